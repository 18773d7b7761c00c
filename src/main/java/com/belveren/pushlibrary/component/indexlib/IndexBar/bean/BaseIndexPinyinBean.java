package com.belveren.pushlibrary.component.indexlib.IndexBar.bean;

/**
 * An item listed beside an IndexBar; getTarget is the text it is indexed by.
 */
public abstract class BaseIndexPinyinBean {

    public abstract String getTarget();
}
