/* Stand-in for MaterialSearchView (br.com.mauker.materialsearchview, not among the libraries this
   build takes from a registry): a search bar view. The project only finds it in a layout (InstagramBulkBinding)
   and calls none of its members, so here it is a plain container made from a layout. */
package br.com.mauker.materialsearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A search bar.
 */
public class MaterialSearchView extends FrameLayout {

    public MaterialSearchView(Context context) {
        super(context);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
