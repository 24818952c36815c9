/*
 * Stand-in for the shrunk support library's grid layout manager: the number of columns that
 * RecyclerView shows.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
