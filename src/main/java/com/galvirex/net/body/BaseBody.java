/*
 * Keeps a body's request parameters in a key-sorted TreeMap and signs them: subclasses put their
 * fields into map, and mapAddAuthCode then swaps any old authcode for a fresh signature from
 * getAuthCode.
 */
package com.galvirex.net.body;

import com.galvirex.utils.StringUtil;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BaseBody implements Serializable {
    public static final String KEY_AUTHCODE = "authcode";
    public TreeMap<String, String> map = new TreeMap<String, String>();

    /**
     * Subclasses call this first and call mapAddAuthCode again after adding their own fields, so
     * the second call replaces this interim signature.
     */
    public Map<String, String> getMap() {
        return mapAddAuthCode(map);
    }

    public static Map<String, String> mapAddAuthCode(TreeMap<String, String> map) {
        // "authcode" sorts before keys such as "pass" or "uid", so without this removal a stale
        // authcode would be the value signed.
        map.remove(KEY_AUTHCODE);
        String signature = BaseBody.getAuthCode(map);
        map.put(KEY_AUTHCODE, signature);
        return map;
    }
    public static Map<String, String> mapAddAuthCode2(TreeMap<String, String> map) {
        map.remove(KEY_AUTHCODE);
        // Because os is added before signing, with keys os, pass and uid the signed value is
        // "android".
        map.put("os","android");
        String signature = BaseBody.getAuthCode(map);
        map.put(KEY_AUTHCODE, signature);
        return map;
    }

    // Signs only the value of the first entry (keys are sorted) plus the salt
    public static String getAuthCode(TreeMap<String, String> paramsMap) {
        Set<java.util.Map.Entry<String, String>> key = paramsMap.entrySet();
        Iterator<java.util.Map.Entry<String, String>> it = key.iterator();
        String values = "";

        while (it.hasNext()) {
            Map.Entry<String, String> mapEntry = it.next();
            System.out.println("key= " + mapEntry.getKey());
            values = mapEntry.getValue();
            break;
        }
        String salt = "YOUR_AUTH_SALT";
        return StringUtil.getMD5(values + (salt));
    }
}
