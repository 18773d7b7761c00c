package com.galvirex.net.result;

import java.util.List;

/**
 * The common chat phrases (/api/ImEasemob/getChatCommonExpressions).
 */
public class PhraseListResult {
    public List<Phrase> phrases;

    public static class Phrase {
        public String content;
    }
}
