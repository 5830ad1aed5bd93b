package com.calrolin.uikit.widget.recyclerview.overscroll;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Core implementation of the over-scroll bounce effect.
 * <p>
 * - When the content cannot scroll further, the leftover scroll distance is turned into a translationY
 *   of all visible child views.
 * - When scrolling stops, the list scrolls back by the current offset.
 */
public final class OverScrollEffect {

    public long scrollStartTime;

    /**
     * Bounce distance in dp, converted to px during init
     */
    public int maxOverScroll = 40;

    /**
     * Current over-scroll offset in px, applied as translationY to the visible children.
     */
    public int offset = 0;

    public RecyclerView.Adapter lastAdapter;
    public final AdapterChangeObserver adapterObserver = new AdapterChangeObserver(this);

    /**
     * AdapterDataObserver that reapplies translationY after childView refresh.
     */
    public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {

        private final OverScrollEffect effect;

        AdapterChangeObserver(OverScrollEffect effect) {
            this.effect = effect;
        }

        @Override
        public final void onChanged() {
            // Wait for the layout to finish, then reapply translationY
            effect.recyclerView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new GlobalLayoutReapplier(this));
        }

        public final class GlobalLayoutReapplier implements ViewTreeObserver.OnGlobalLayoutListener {

            private final AdapterChangeObserver observer;

            GlobalLayoutReapplier(AdapterChangeObserver observer) {
                this.observer = observer;
            }

            @Override
            public final void onGlobalLayout() {
                // Removed first so each onChanged reapplies the offset only once.
                observer.effect.recyclerView
                        .getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                // Child views rebound after a data change lose their translationY, so the current
                // offset is applied again once layout ends.
                observer.effect.setOffset(observer.effect.offset);
            }
        }
    }

    public final RecyclerView recyclerView;

    public OverScrollEffect(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        // dp -> px conversion
        this.maxOverScroll = (int) (maxOverScroll * recyclerView.getContext().getResources().getDisplayMetrics().density);

        // When scrolling stops, scroll back by the current offset
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int targetCompensatedOffset = offset;
                    // Scrolling by the offset lets handleScroll shrink it back to zero through the
                    // same-sign branches.
                    OverScrollEffect.this.recyclerView.smoothScrollBy(0, targetCompensatedOffset);
                    // Resetting lets the next fling start a fresh time decay.
                    scrollStartTime = 0;
                }
            }
        });
    }

    /**
     * Core scroll handler, called by the LayoutManager on every vertical scroll.
     */
    public final void handleScroll(
            OverScrollEffect.OverScrollable scrollable,
            int dy,
            final RecyclerView.Recycler recycler,
            final RecyclerView.State state) {
        // While offset and dy have the same sign, shrink the offset toward zero instead of scrolling the content
        if (offset > 0 && dy > 0) {
            // Offset and dy share a sign, so the scroll reduces the overshoot first; the result is
            // clamped at zero and any excess dy is not passed to the content.
            int newCompensatedOffset = offset - dy;
            if (newCompensatedOffset >= 0) {
                setOffset(newCompensatedOffset);
            } else {
                setOffset(0);
            }
            return;
        } else if (offset < 0 && dy < 0) {
            // Mirror of the branch above for an overshoot in the negative direction.
            int newCompensatedOffset = offset - dy;
            if (newCompensatedOffset <= 0) {
                setOffset(newCompensatedOffset);
            } else {
                setOffset(0);
            }
            return;
        }

        // Only reached when no overshoot is being reduced in the same direction.
        int consumed = scrollable.scrollContentBy(dy, recycler, state);
        int remainingDY = dy - consumed;

        if (remainingDY != 0) {
            if (remainingDY < 0 && offset < 0) {
                // Adding -remainingDY to a negative offset moves it toward zero or past it.
                setOffset(offset + -remainingDY);
                return;
            }

            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                // Fling past the edge: the leftover distance is damped by the current offset and elapsed time
                if (scrollStartTime <= 0) {
                    // Marks the moment the fling first hit the edge for the time-based damping.
                    scrollStartTime = System.currentTimeMillis();
                }
                int usedOffset = Math.abs(offset);
                // Distance-based factor (integer division)
                float decay = (maxOverScroll - usedOffset) / maxOverScroll;
                // Time-based factor, in whole steps of 180ms
                long timeScale = (System.currentTimeMillis() - scrollStartTime) / 180L;
                // At the edge with no offset and under 180 ms this is (2 + 1) / 3 = 1; in the next
                // step with some offset it is 0.
                float multiple = ((1 - timeScale) * 2.0F + decay) / 3.0F;
                multiple = multiple * multiple * multiple;
                // Cubing flattens small factors; values at or below 0.05 stop the overshoot
                // entirely.
                multiple = multiple <= 0.05f ? 0 : multiple;
                int distanceCalc = (int) (remainingDY * multiple);
                if (Math.abs(distanceCalc) <= 0) {
                    // No more movement left: scroll back by the current offset
                    recyclerView.smoothScrollBy(0, offset);
                    scrollStartTime = 0;
                } else {
                    setOffset(offset + -distanceCalc);
                }
            } else if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                // Finger dragging past the edge: follow at half the leftover distance
                int moreOffset = -remainingDY / 2;
                setOffset(offset + moreOffset);
            }
        } else {
            // The content consumed the whole scroll: reset the offset
            setOffset(0);
        }
    }

    /**
     * Sets the over-scroll offset and applies it as translationY to all visible child views.
     */
    public final void setOffset(int newOffset) {
        this.offset = newOffset;
        final RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            final RecyclerView.Adapter currentAdapter = recyclerView.getAdapter();
            // The adapter observer is moved whenever the adapter differs from the last one seen,
            // so data changes keep reapplying the offset.
            if (currentAdapter != lastAdapter) {
                if (lastAdapter != null) {
                    lastAdapter.unregisterAdapterDataObserver(adapterObserver);
                }
                if (currentAdapter != null) {
                    currentAdapter.registerAdapterDataObserver(adapterObserver);
                }
                lastAdapter = currentAdapter;
            }
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Only attached children get the translation; views bound later rely on the
                // observer or the next setOffset.
                recyclerView.getChildAt(i).setTranslationY(newOffset);
            }
        }
    }

    /**
     * Abstraction of the over-scrollable layout manager.
     */
    public interface OverScrollable {

        /**
         * Scrolls the content view and returns the actual amount scrolled.
         */
        int scrollContentBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state);

        /**
         * Returns the current over-scroll offset.
         */
        int getOffset();
    }
}
