/*
 * Immutable pair of an int and a boolean, fixed by the constructor and read through two getters.
 */
package com.galvirex.event;

public class StateOpenMallEvent {
private final int mpage;
private final boolean mOpen_mall;
public StateOpenMallEvent(int id , boolean b){
    this.mpage = id;
    this.mOpen_mall = b;
}

    public int getMpage(){
        return mpage;
    }

    public boolean getOPenmall(){
        return mOpen_mall;
    }
}
