/*
 * Checks that OverScrollRecyclerView swaps a plain GridLayoutManager or LinearLayoutManager for
 * its overscroll subclass, and refuses a StaggeredGridLayoutManager with IllegalArgumentException.
 */
package com.calrolin.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import org.robolectric.RuntimeEnvironment;

import com.calrolin.uikit.widget.recyclerview.overscroll.OverScrollGridManager;
import com.calrolin.uikit.widget.recyclerview.overscroll.OverScrollLinearLayoutManager;
import com.calrolin.uikit.widget.recyclerview.overscroll.OverScrollRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverScrollRecyclerViewTest {
    @Test
    public void layoutManagersGainTheBounce() {
        // Built from code with a null attribute set, so no layout inflation is involved.
        OverScrollRecyclerView list = new OverScrollRecyclerView(RuntimeEnvironment.getApplication(), null);
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 4, RecyclerView.HORIZONTAL, false));
        assertTrue(list.getLayoutManager() instanceof OverScrollGridManager);
        // The grid's span count of 4 carries over to the replacement manager.
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        assertTrue(list.getLayoutManager() instanceof OverScrollLinearLayoutManager);
        // A staggered grid has no overscroll counterpart here, so setting it throws.
        assertThrows(IllegalArgumentException.class,
                () -> list.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)));
    }
}
