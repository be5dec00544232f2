/* Stand-in for the UniversalVideoView library's UniversalVideoView (not served by any Maven
 * registry the build uses): a plain android.widget.VideoView that can be driven by the stand-in
 * UniversalMediaController. */
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video view; playback, preparing and completion come from VideoView itself.
 */
public class UniversalVideoView extends VideoView {

    public UniversalMediaController mediaController;

    public UniversalVideoView(Context context) {
        super(context);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Links the controller bar under the video to this player. */
    public void setMediaController(UniversalMediaController controller) {
        mediaController = controller;
        controller.setMediaPlayer(this);
    }
}
