/*
 * Contract a draggable adapter uses to read items by index and to move, swap, remove or restore
 * them; each Data gives an id and a view type.
 */
package com.galvirex.drag;

public interface AbstractDataProvider {
    Data getItem(int index);

    int getCount();

    int undoLastRemoval();

    void moveItem(int fromPosition, int toPosition);

    void swapItem(int fromPosition, int toPosition);

    void removeItem(int position);

    public interface Data {
        long getId();

        int getViewType();
    }
}
