/*
 * RecyclerView that swaps a plain GridLayoutManager or LinearLayoutManager for its over-scroll
 * counterpart, and corrects the scrollbar offset and range by the over-scroll offset the layout
 * manager reports.
 */
package com.calrolin.uikit.widget.recyclerview.overscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with over-scroll bounce.
 * <p>
 * Usage: just use {@code setLayoutManager()} as usual — over-scroll behavior is automatically added based
 * on the layout manager type. Pull the list past the edge and release to see the bounce-back animation.
 */
public class OverScrollRecyclerView extends RecyclerView {

    public OverScrollRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int computeVerticalScrollOffset() {
        int offset = 0;
        if (getLayoutManager() instanceof OverScrollEffect.OverScrollable) {
            offset = ((OverScrollEffect.OverScrollable) getLayoutManager()).getOffset();
        }
        // A positive offset (children shifted down past the top) leaves the offset unchanged; a
        // negative one adds its size, e.g. base 500 with offset -30 gives 530.
        if (offset > 0) {
            return super.computeVerticalScrollOffset();
        }
        return super.computeVerticalScrollOffset() - offset;
    }

    @Override
    public final int computeVerticalScrollRange() {
        int offset = getLayoutManager() instanceof OverScrollEffect.OverScrollable
                ? ((OverScrollEffect.OverScrollable) getLayoutManager()).getOffset() : 0;
        int scrollRange = super.computeVerticalScrollRange();
        // The range grows by the offset size either way, e.g. 2000 with offset 40 or -40 gives
        // 2040.
        return scrollRange + Math.abs(offset);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Null and layouts that already implement OverScrollable pass through unchanged; the grid
        // check must come first because GridLayoutManager extends LinearLayoutManager.
        if (layout != null && !(layout instanceof OverScrollEffect.OverScrollable)) {
            if (layout instanceof GridLayoutManager) {
                GridLayoutManager gridLayout = (GridLayoutManager) layout;
                // Only span count, orientation and reverse flag are copied; other settings on the
                // passed layout are not carried over.
                layout = new OverScrollGridManager(this, gridLayout.getSpanCount(), gridLayout.getOrientation(), gridLayout.getReverseLayout());
            } else {
                if (!(layout instanceof LinearLayoutManager)) {
                    throw new IllegalArgumentException("LayoutManager " + layout + " should be subclass of: " + OverScrollEffect.OverScrollable.class.getName());
                }
                LinearLayoutManager linearLayout = (LinearLayoutManager) layout;
                layout = new OverScrollLinearLayoutManager(this, linearLayout.getOrientation(), linearLayout.getReverseLayout());
            }
        }
        super.setLayoutManager(layout);
    }
}
