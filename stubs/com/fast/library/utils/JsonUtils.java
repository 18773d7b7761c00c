// Stand-in for the in-house com.fast.library framework (not served): JsonUtils, the same JSON writing
// as GsonUtils.
package com.fast.library.utils;

public class JsonUtils {

    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }
}
