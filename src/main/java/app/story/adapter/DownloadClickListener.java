/*
 * Handles a tap on a story row's download button by choosing a file name prefix and extension from
 * the URL, then passing the URL to FileSaver with the adapter's context. Each instance holds the
 * single URL captured when the row was bound.
 */
package app.story.adapter;

import app.download.core.FileSaver;
import app.common.text.helpers.DialogStringUtils;

import android.view.View;

public class DownloadClickListener implements View.OnClickListener {

    /**
     * Only its context is used here, as the Android context FileSaver needs.
     */
    public final StoryAdapter adapter;
    public final String url;

    public DownloadClickListener(StoryAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {


        String url = this.url;
        String fileName;

        // URLs containing ".80" or ".111" are saved as videos, everything else as images
        if (url.contains(".80") || url.contains(".111")) {

            fileName = DialogStringUtils.appendTimestamp(DialogStringUtils.newBuilder(
                    "snapchat__video_"));

            // This substring test must match the ones in StoryAdapter and OpenMediaListener, or a
            // row shown as video could be saved with a .png extension.
            FileSaver.downloadFile(adapter.context, url, fileName, ".mp4");

        } else {

            fileName = DialogStringUtils.appendTimestamp(DialogStringUtils.newBuilder(
                    "snapchat__image_"));

            DialogStringUtils.printConcat("myalldatais = ", url, System.out);

            FileSaver.downloadFile(adapter.context, url, fileName, ".png");

        }
    }


}
