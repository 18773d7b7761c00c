/*
 * Holds the sign wizard's current page and the chosen occupation and direction, as both list
 * positions and option values, in one shared instance.
 */
package com.caltabex.data;

/**
 * 开发者签约向导中已选择的职业、方向和所在页，进程内共用一份。
 */
public class SignStore {

    private static final SignStore INSTANCE = new SignStore();

    public int pageIndex;
    public int occupation_position;
    public int direction_position;
    public String occupation_op;
    public String direction_op;

    public static SignStore get() {
        return INSTANCE;
    }
}
