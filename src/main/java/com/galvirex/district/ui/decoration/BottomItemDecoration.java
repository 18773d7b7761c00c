/*
 * Draws a divider drawable below list items and reserves the same space under each one.
 * getItemOffsets adds offset pixels to the bottom of every item except the adapter's last, and
 * onDraw paints the drawable into that gap for each attached child except the last one on screen.
 * Both use the same offset, so the drawn divider and the reserved gap line up.
 */
package com.galvirex.district.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/***
 * 在列表项底部加上分割线（最后一项除外）
 */
public class BottomItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height in pixels of the gap, which is also the height of the drawn divider.
     */
    private int offset;//item相邻的两条水平分割线之间的间隔高度
    private Drawable drawable;//分割线的图片

    public BottomItemDecoration(int offset, Drawable drawable) {
        this.offset = offset;
        this.drawable = drawable;
    }

    /**
     * 绘制间隔
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int left = parent.getPaddingLeft();
        // The divider spans the list width inside its horizontal padding.
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation keeps the divider following a child while it animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));//item底部间隔的top值
            int bottom = top + offset;//item底部间隔的bottom值
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
        }
    }

    /**
     * @param outRect 能够设置在item的内容区域的上下左右加入间距BottomDecoration的大小
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //下面去掉最后一个Item的底部Margin
        if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
            // Example: with 5 items, positions 0 to 3 get offset at the bottom and position 4 gets
            // none.
            outRect.bottom = offset;
        }
    }
}
