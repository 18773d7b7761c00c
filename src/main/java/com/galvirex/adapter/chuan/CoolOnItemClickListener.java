/*
 * Callback for a list item's click by position, or a long click with its view.
 */
package com.galvirex.adapter.chuan;

import android.view.View;

public interface CoolOnItemClickListener {
    void onItemClick(int position);
    void onItemLongClick(View view ,int position);
}
