package com.galvirex.modelv2;

public enum  SearchType {
    /**
     * value is not the ordinal. RECRUIT has ordinal 1 but value 2, so send value.
     */
    ALL(0),RECRUIT(2),DEVELOPER(1);
    public int value;
    private SearchType(int value){
        this.value = value;
    }
}
