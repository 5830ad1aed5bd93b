/*
 * Grid layout that sends every vertical scroll through an OverScrollEffect bound to the given
 * RecyclerView, which either shrinks the current offset, scrolls the grid via scrollContentBy, or
 * turns the leftover distance into translationY on the visible children.
 */
package com.calrolin.uikit.widget.recyclerview.overscroll;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Over-scrollable grid layout manager.
 * <p>
 * Automatically plugs into the {@link OverScrollRecyclerView} — just use {@code setLayoutManager()}
 * on the recyclerview as usual.
 */
public class OverScrollGridManager extends GridLayoutManager implements OverScrollEffect.OverScrollable {

    public final OverScrollEffect overScrollHelper;

    public OverScrollGridManager(RecyclerView recyclerView, int spanCount, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), spanCount, orientation, reverseLayout);
        this.overScrollHelper = new OverScrollEffect(recyclerView);
    }

    @Override
    public final int scrollContentBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Runs the plain GridLayoutManager scroll, so handleScroll can tell how much of dy the
        // grid really used.
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public final int getOffset() {
        return overScrollHelper.offset;
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        overScrollHelper.handleScroll(this, dy, recycler, state);
        // Reports the full dy as consumed, whatever the grid itself scrolled.
        return dy;
    }
}
