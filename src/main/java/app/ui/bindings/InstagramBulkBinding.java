/*
 * Inflates activity_instagram_bulk_downloader and binds a RecyclerView, a MaterialSearchView and a
 * TextView to public final fields. inflate checks the ids in the order recycler_view,
 * searchinstaprofile, txt_search_click and builds the binding only when all three are found.
 * Otherwise it throws a NullPointerException naming the first id that was missing.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.mauker.materialsearchview.MaterialSearchView;

import com.melterio.webpostegro.R;

public final class InstagramBulkBinding {

    public final LinearLayout root;

    public final RecyclerView recyclerView;

    public final MaterialSearchView searchView;

    public final TextView clickText;

    public InstagramBulkBinding(LinearLayout rootView, RecyclerView recyclerView,
                                MaterialSearchView searchView, TextView clickText) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.clickText = clickText;
    }

    
    public static InstagramBulkBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_instagram_bulk_downloader, null, false);

        // id is updated before each lookup so the error after the nesting names the lookup that
        // failed. For example, if recycler_view is found but searchinstaprofile is missing, id is
        // R.id.searchinstaprofile and txt_search_click is never looked up.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            id = R.id.searchinstaprofile;
            MaterialSearchView searchView = root.findViewById(R.id.searchinstaprofile);
            if (searchView != null) {
                id = R.id.txt_search_click;
                TextView clickText = root.findViewById(R.id.txt_search_click);
                if (clickText != null) {
                    // The layout's top element must be a LinearLayout for this cast to succeed.
                    // The root returned inside the binding has no parent.
                    return new InstagramBulkBinding((LinearLayout) root, recyclerView, searchView, clickText);
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
