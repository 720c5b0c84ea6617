/*
 * Gives grid items pixel offsets from a spacing given in dp: vertical space is split between top
 * and bottom, and horizontal space is shared out by column.
 */
package com.telvorix.wifi.wifi;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * GridView 条目之间的间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public int topSpacing;
    public int bottomSpacing;

    /**
     * @param context  
     * @param spanCount 列数
     * @param spacing 间距(dp)
     */
    public GridSpacingItemDecoration(Context context,int spanCount, int spacing) {
        this.spanCount = spanCount;
        // Converts dp to pixels for the current screen density; the cast drops the fraction.
        this.spacing=(int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,spacing,context.getResources().getDisplayMetrics());
        // An odd total gives the extra pixel to the bottom, for example 15 px becomes 7 on top and
        // 8 below.
        this.topSpacing=this.spacing/2;
        this.bottomSpacing=this.spacing-topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        outRect.top = topSpacing;
        outRect.bottom = bottomSpacing;
        // With spanCount 3 and spacing 30, columns get left/right of 0/20, 10/10 and 20/0, so
        // outer edges get none and each gap between neighbours totals 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

    }
}
