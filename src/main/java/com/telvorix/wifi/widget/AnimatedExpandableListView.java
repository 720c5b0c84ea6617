/*
 * Animates group expansion by keeping a set of opening group positions in the adapter: the
 * adapter's final getChildView fades in children of any group in that set, while collapse fades
 * out the visible children first and collapses only once the fade has run. Both paths use the same
 * 300 ms for the fade and for the delayed step, so the group closes just as the fade ends.
 */
package com.telvorix.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.HashSet;
import java.util.Set;

/**
 * ExpandableListView whose groups can open and close with an animation: the children of a group
 * fade in as it opens and fade out before it closes. Its adapter gives the children through
 * getRealChildrenCount / getRealChildView.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    public static final long ANIMATION_DURATION = 300L;

    public AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast means any adapter that is not an AnimatedExpandableListAdapter throws
        // ClassCastException after super has already taken it; the animated methods rely on this
        // field being set.
        this.adapter = (AnimatedExpandableListAdapter) adapter;
    }

    public boolean expandGroupWithAnimation(final int groupPos) {
        // The group must be in the set before expandGroup, because the layout that builds its
        // child views reads the set in getChildView; the delayed removal then stops later rebinds
        // of those children from fading in again.
        adapter.openingGroups.add(groupPos);
        boolean expanded = expandGroup(groupPos);
        postDelayed(() -> adapter.openingGroups.remove(groupPos), ANIMATION_DURATION);
        return expanded;
    }

    public boolean collapseGroupWithAnimation(final int groupPos) {
        for (int i = 0; i < getChildCount(); i++) {
            long position = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(position) == PACKED_POSITION_TYPE_CHILD && getPackedPositionGroup(position) == groupPos) {
                // Only rows now on screen get the fade; setFillAfter keeps them at zero alpha
                // until the delayed collapse removes them.
                getChildAt(i).startAnimation(fade(1f, 0f));
            }
        }
        postDelayed(() -> collapseGroup(groupPos), ANIMATION_DURATION);
        return true;
    }

    public static AlphaAnimation fade(float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(ANIMATION_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        public final Set<Integer> openingGroups = new HashSet<>();

        public abstract int getRealChildrenCount(int groupPosition);

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            if (openingGroups.contains(groupPosition)) {
                view.startAnimation(fade(0f, 1f));
            } else {
                // Rebound or recycled views lose a fade left over from an earlier open or close,
                // which fillAfter would otherwise keep in place.
                view.clearAnimation();
            }
            return view;
        }
    }
}
