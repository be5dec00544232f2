/*
 * Holds a ScrollView root with name, username, followers and following text views, a circular
 * avatar, a ProgressBar and a RecyclerView as public final fields set once in the constructor.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileScrollBinding {

    public final ScrollView root;

    public final TextView nameText;

    public final TextView usernameText;

    public final CircleImageView avatar;

    public final ProgressBar progressBar;

    public final TextView followersText;

    public final TextView followingText;

    public final RecyclerView list;

    /**
     * Fields are matched to arguments by position, not by name: nameText takes clipboardText,
     * usernameText takes followersText, avatar takes clipboardIcon, followersText takes btnClear
     * and followingText takes titleText. A change to the argument list must keep these pairings,
     * or callers will bind the wrong views.
     */
    public ProfileScrollBinding(ScrollView rootView, TextView clipboardText,
                                TextView followersText, ImageView imgBack,
                                CircleImageView clipboardIcon, LinearLayout clearCard,
                                LinearLayout emptyState, ProgressBar progressBar,
                                LinearLayout toolbar, TextView btnClear,
                                TextView titleText, RecyclerView list,
                                ImageView imgSettings) {
        this.root = rootView;
        this.nameText = clipboardText;
        this.usernameText = followersText;
        this.avatar = clipboardIcon;
        this.progressBar = progressBar;
        this.followersText = btnClear;
        this.followingText = titleText;
        this.list = list;
    }

}
