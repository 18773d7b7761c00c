/*
 * Wraps one value of any type as a multi-view list item.
 */
package com.caltabex.adapter.item;

import com.fast.library.Adapter.multi.Item;

public class DataItem<T> implements Item {

    public T data;

    public DataItem(T data) {
        this.data = data;
    }
}
