/*
 * Bundles the language list with the proficiency weight list; either list may be null.
 */
package com.galvirex.bean;

import java.util.List;

public class LanguageResultBean {
    public List<LanguageBean> lang;
    public List<LanguageProficiencyBean> langWeight;
}
