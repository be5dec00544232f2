/*
 * Opens a tapped story row in a full-screen activity, the video player for URLs containing ".80"
 * or ".111" and the image viewer for all others, passing the URL as an intent extra.
 */
package app.story.adapter;

import app.common.text.helpers.DialogStringUtils;

import android.content.Intent;
import android.view.View;

import com.melterio.webpostegro.activities.FullImageActivity;
import com.melterio.webpostegro.activities.VideoPlayActivity;

public class OpenMediaListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final String url;

    public OpenMediaListener(StoryAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Built first as the video intent and replaced in the image branch, so exactly one intent
        // is started per tap.
        Intent intent = new Intent(adapter.context, VideoPlayActivity.class);

        String file = url;

        if (file.contains(".80") || file.contains(".111")) {
            DialogStringUtils.printConcat("hsdfhjdsfsdfsdf ", file, System.out);
            intent.putExtra("videourl", file);
            intent.putExtra("name", file);
        } else {
            Intent intent2 = new Intent(adapter.context, FullImageActivity.class);
            intent2.putExtra("myimgfile", file);
            // Sent as the string "true" rather than a boolean extra, so the receiving activity has
            // to read it as a string.
            intent2.putExtra("isfbimage", "true");
            intent = intent2;
        }

        // Added after the branch so the flag is set on whichever intent was chosen.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        adapter.context.startActivity(intent);
    }
}
