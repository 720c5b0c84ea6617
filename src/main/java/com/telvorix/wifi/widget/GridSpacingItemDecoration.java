/*
 * RecyclerView decoration that spaces grid cells evenly. The dp spacing is converted to pixels
 * once, and vertical space is split into top and bottom halves. Each item's left and right insets
 * come from its column, so the outer edges stay flush and the inner gaps match.
 */
package com.telvorix.wifi.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public int topSpacing;
    public int bottomSpacing;

    public GridSpacingItemDecoration(Context context, int spanCount, int spacingDp) {
        this.spanCount = spanCount;
        spacing = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                spacingDp,
                context.getResources().getDisplayMetrics()
        );
        topSpacing = spacing / 2;
        // Bottom takes the remainder so an odd pixel is not lost; for example, 7 px gives a top of
        // 3 and a bottom of 4.
        bottomSpacing = spacing - topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The column is the adapter position modulo the span count; for example, position 7 with 3
        // spans is column 1.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        outRect.top = topSpacing;
        outRect.bottom = bottomSpacing;
        // Example with 3 columns and 30 px: column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, and column 2 gets 20 and 0, so each inner gap is 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
    }
}
