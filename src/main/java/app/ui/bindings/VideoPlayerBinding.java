/*
 * Holds the views of a video layout as public final fields, set once in the constructor: a
 * RelativeLayout root, two ImageViews, a UniversalMediaController, a play ImageButton and a
 * UniversalVideoView.
 */
package app.ui.bindings;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public final class VideoPlayerBinding {

    public final RelativeLayout root;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final UniversalMediaController mediaController;

    public final ImageButton playButton;

    public final UniversalVideoView videoView;

    /**
     * imageOne and imageTwo share a type and are paired by position, so swapping them compiles but
     * exchanges the two fields.
     */
    public VideoPlayerBinding(RelativeLayout rootView, ImageView imageOne,
                              ImageView imageTwo, UniversalMediaController mediaController,
                              ImageButton playButton, FrameLayout overlay,
                              UniversalVideoView videoView) {
        this.root = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.mediaController = mediaController;
        this.playButton = playButton;
        this.videoView = videoView;
    }

}
