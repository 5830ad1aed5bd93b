/*
 * Linear layout that hands each vertical scroll to an OverScrollEffect, which calls back into
 * scrollContentBy to move the content and turns any distance the list could not scroll into a
 * translationY offset on its children.
 */
package com.calrolin.uikit.widget.recyclerview.overscroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Over-scrollable linear layout manager.
 * <p>
 * Automatically plugs into the {@link OverScrollRecyclerView} — just use {@code setLayoutManager()}
 * on the recyclerview as usual.
 */
public class OverScrollLinearLayoutManager extends LinearLayoutManager implements OverScrollEffect.OverScrollable {

    public final OverScrollEffect overScrollHelper;

    public OverScrollLinearLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), orientation, reverseLayout);
        this.overScrollHelper = new OverScrollEffect(recyclerView);
    }

    @Override
    public final int scrollContentBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Bypasses the override below so the real LinearLayoutManager scroll runs and its consumed
        // amount is returned.
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public final int getOffset() {
        return overScrollHelper.offset;
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        overScrollHelper.handleScroll(this, dy, recycler, state);
        // Always claims the whole dy, because any part the list did not scroll is handled by the
        // over-scroll helper.
        return dy;
    }
}
