/*
 * Mutable holder for one boolean flag, toUse, set in the constructor and changeable later.
 */
package com.galvirex.vo;

public class CashCardToUseVO {
    private boolean toUse;

    public CashCardToUseVO(boolean toUse) {
        this.toUse = toUse;
    }

    public boolean isToUse() {
        return toUse;
    }

    public void setToUse(boolean toUse) {
        this.toUse = toUse;
    }
}
