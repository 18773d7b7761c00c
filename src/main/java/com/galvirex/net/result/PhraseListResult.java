/*
 * Holds the common chat phrases from the reply's lists array; each entry carries only its text.
 */
package com.galvirex.net.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The common chat phrases (/api/ImEasemob/getChatCommonExpressions).
 */
public class PhraseListResult {
    @SerializedName("lists")
    public List<Phrase> phrases;

    public static class Phrase {
        public String content;
    }
}
