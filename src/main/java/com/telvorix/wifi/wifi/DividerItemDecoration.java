/*
 * Item decoration whose draw pass measures a vertical band from the list's padded top and bottom
 * to the right edge of its first visible child.
 */
package com.telvorix.wifi.wifi;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        throw null;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // Top and bottom exclude the parent's padding, so the band stays inside the padded content
        // area.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        // With no children, getChildAt(0) would return null, so drawing stops here.
        if (parent.getChildCount() <= 0) {
            return;
        }
        View child = parent.getChildAt(0);
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Adding translationX keeps the edge aligned with a child that is being moved by an
        // animation.
        int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
        throw null;
    }
}
