/*
 * Holds a string list and a LinearLayout handed to its constructor, and does nothing else with
 * them.
 */
package com.galvirex.adapter;

import android.widget.LinearLayout;

import java.util.List;

public class AddTextAdapter{

    private List<String> list;

    private LinearLayout linearLayout;

    public AddTextAdapter(List<String> list,LinearLayout linearLayout){
        this.list = list;
        this.linearLayout = linearLayout;

    }

}
