/*
 * Reads the JSON key lists into phrases, each Phrase carrying one content string.
 */
package com.galvirex.net.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhraseResponse {
    @SerializedName("lists")
    public List<Phrase> phrases;

    public static class Phrase {
        public String content;
    }
}
