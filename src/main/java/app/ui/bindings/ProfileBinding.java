/*
 * Holds the views of a CoordinatorLayout screen as public final fields: a floating action button,
 * title and subtitle text, cover and background images, a circular avatar, bio and status text, a
 * ProgressBar and a RecyclerView. The views are found by the caller and passed in, and the
 * constructor only stores them.
 */
package app.ui.bindings;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileBinding {

    public final CoordinatorLayout root;

    public final FloatingActionButton fab;

    public final TextView titleText;

    /**
     * Typed as TextView and filled from the searchInput argument, the fifth of sixteen. A caller
     * must put the intended view in that position, because the constructor pairs arguments by
     * position, not by name.
     */
    public final TextView subtitleText;

    public final ImageView coverImage;

    public final CircleImageView avatar;

    public final TextView bioText;

    public final ProgressBar progressBar;

    public final TextView statusText;

    public final RecyclerView postsList;

    public final ImageView backgroundImage;

    public ProfileBinding(CoordinatorLayout rootView,
                          EditText subtitleText, FloatingActionButton fab,
                          TextView titleText, TextView searchInput,
                          ImageView coverImage, TextView toolbarTitle,
                          CircleImageView avatar, TextView bioText,
                          LinearLayout headerCard, LinearLayout postsHeader,
                          ProgressBar progressBar, LinearLayout toolbar,
                          TextView statusText, RecyclerView postsList,
                          ImageView backgroundImage) {
        this.root = rootView;
        this.fab = fab;
        this.titleText = titleText;
        this.subtitleText = searchInput;
        this.coverImage = coverImage;
        this.avatar = avatar;
        this.bioText = bioText;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.postsList = postsList;
        this.backgroundImage = backgroundImage;
    }

}
