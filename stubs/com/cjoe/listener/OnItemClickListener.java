// Stand-in for the in-house com.cjoe library (not served): OnItemClickListener, told which item was
// clicked.
package com.cjoe.listener;

public interface OnItemClickListener<T> {
    void onClick(T item);
}
