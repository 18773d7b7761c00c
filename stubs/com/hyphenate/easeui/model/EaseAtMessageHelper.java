// Stand-in for EaseUI's EaseAtMessageHelper (the Hyphenate UI kit, not served): the "@" mentions of
// a group message. The plain input menu offers no member to pick for a mention, so a text mentions
// no picked user; it may still mention everyone ("@all").
package com.hyphenate.easeui.model;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class EaseAtMessageHelper {

    private static final String AT_ALL = "@all";
    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();

    private EaseAtMessageHelper() {
    }

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    public boolean containsAtUsername(String content) {
        return false;
    }

    public boolean containsAtAll(String content) {
        return content != null && content.toLowerCase().contains(AT_ALL);
    }

    public List<String> getAtMessageUsernames(String content) {
        return new ArrayList<>();
    }

    public JSONArray atListToJsonArray(List<String> usernames) {
        return new JSONArray(usernames);
    }
}
