/*
 * Holds a ScrollView root, two RecyclerViews and a ToolbarHolder as public final fields set once
 * from constructor arguments.
 */
package app.ui.bindings;

import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollRecyclerBinding {

    public final ScrollView root;

    public final RecyclerView firstRecycler;

    public final RecyclerView secondRecycler;

    public final ToolbarHolder toolbar;

    /**
     * Both lists are RecyclerViews, so swapping the two arguments compiles but puts each list in
     * the other's field.
     */
    public ScrollRecyclerBinding(ScrollView rootView, RecyclerView firstRecycler, RecyclerView secondRecycler, ToolbarHolder toolbar) {
        this.root = rootView;
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
        this.toolbar = toolbar;
    }

}
