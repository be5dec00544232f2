/*
 * Looks up the downloadable forms of a video link through a remote getLinks service and lets the
 * user pick one. fetch builds the lookup address from a string resource and queues a JSON request.
 * ResponseHandler parses the answer, drops repeated qualities, then posts to the main looper to
 * show either a not-found alert or a list dialog with one row per VideoModel. A failed request
 * reports a download error, and closing the list finishes the request.
 */
package app.video.aux.tiktok;

import app.common.text.helpers.DialogStringUtils;
import app.network.callbacks.ApiResponseCallback;
import app.network.common.ApiRequest;
import app.network.common.Priority;
import app.network.common.ResponseType;
import app.network.internal.RequestQueue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidnetworking.error.ANError;
import com.melterio.webpostegro.R;
import com.melterio.webpostegro.models.DlApismodels.VideoModel;
import com.melterio.webpostegro.webservices.DownloadVideosMain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the getLinks lookup (the one TikTokDownloadThread falls back on) for the downloadable forms
 * of any other link, and shows one row per quality in DownloadVideosMain.downloadDialog.
 */
public class VideoLinkFetcher {
    public final Context context;

    public final String videoUrl;

    public VideoLinkFetcher(Context context, String videoUrl) {
        this.context = context;
        this.videoUrl = videoUrl;
    }

    /**
     * Queues the lookup; ResponseHandler gets its answer.
     */
    public void fetch() {
        // Uri.encode escapes characters such as ?, & and / in the trimmed link before it is placed
        // into the resource's format.
        String lookup = this.context.getString(R.string.getlinks_api_url, Uri.encode(this.videoUrl.trim()));
        ApiRequest.Builder<JSONObject> builder = new ApiRequest.Builder<>(lookup);
        builder.priority = Priority.MEDIUM;
        ApiRequest<JSONObject> request = new ApiRequest<>(builder);
        request.responseType = ResponseType.JSON_OBJECT;
        request.callback = new ResponseHandler();
        RequestQueue.getInstance().addRequest(request);
    }

    /**
     * Turns the lookup's answer (data.title, data.av[] with video, data.a[] with audio; each entry
     * a url, a quality and a mime) into VideoModels, one per quality, and shows them.
     */
    public class ResponseHandler implements ApiResponseCallback {
        @Override
        public void onResponse(JSONObject response) {
            List<VideoModel> models;
            String title;
            try {
                JSONObject data = response.optJSONObject("data");
                // A missing data object is treated as empty. The title then becomes "Video" and no
                // models are added, so the not-found alert appears instead of an error.
                if (data == null) {
                    data = new JSONObject();
                }
                // Each run of characters that are unusable in file names, or of whitespace,
                // becomes a single underscore, e.g. "My clip: part 2" gives "My_clip_part_2".
                title = data.optString("title", "Video").replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
                // The title is capped at 60 characters and is later handed to each row's listener
                // as the file title.
                if (title.length() > 60) {
                    title = title.substring(0, 60);
                }
                models = new ArrayList<>();
                // Video entries are added before audio ones. Since onePerQuality keeps the first
                // of any entries the comparator finds equal, a video entry wins over a matching
                // audio entry.
                addModels(models, data.optJSONArray("av"), "video/mp4");
                addModels(models, data.optJSONArray("a"), "audio/mp4");
                models = onePerQuality(models);
            } catch (Exception e) {
                DialogStringUtils.printExceptionAndStop(e, DialogStringUtils.newBuilder("getLinks answer error "), System.out);
                return;
            }
            List<VideoModel> shown = models;
            // These are copied to locals assigned only once because the lambda may capture only
            // effectively final variables, and models and title are assigned inside the try.
            String fileTitle = title;
            new Handler(Looper.getMainLooper()).post(() -> show(shown, fileTitle));
        }

        @Override
        public void onError(ANError error) {
            System.out.println("getLinks error " + error.getMessage());
            DownloadVideosMain.onDownloadError();
        }

        private void addModels(List<VideoModel> models, JSONArray entries, String defaultFormat) throws Exception {
            if (entries == null) {
                return;
            }
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                String url = entry.optString("url");
                // optString gives "" for an absent url, so entries whose url is missing or not
                // http(s) are skipped.
                if (!url.startsWith("http")) {
                    continue;
                }
                // Anything after a semicolon is cut, e.g. "video/mp4; codecs=avc1" gives
                // "video/mp4". When an entry has no quality, this format also serves as its label.
                String format = entry.optString("mime", defaultFormat).split(";")[0].trim();
                models.add(new VideoModel(url, entry.optString("quality", format), format));
            }
        }

        private List<VideoModel> onePerQuality(List<VideoModel> models) {
            VideoQualityComparator comparator = new VideoQualityComparator(this);
            List<VideoModel> kept = new ArrayList<>();
            for (VideoModel model : models) {
                boolean seen = false;
                for (VideoModel other : kept) {
                    // A model is kept only if it compares unequal to every model already kept, so
                    // list order decides which of equal entries survives.
                    seen |= comparator.compare(model, other) == 0;
                }
                if (!seen) {
                    kept.add(model);
                }
            }
            return kept;
        }

        private void show(List<VideoModel> models, String title) {
            Context context = DownloadVideosMain.context;
            if (models.isEmpty()) {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setMessage(R.string.video_not_found)
                        .setPositiveButton(R.string.video_dialog_ok, new DownloadDismissListener(this))
                        .create();
                DownloadVideosMain.showDialog(dialog);
                return;
            }
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_download_list);
            ((TextView) dialog.findViewById(R.id.downloadTitle)).setText(title);
            LinearLayout list = dialog.findViewById(R.id.downloadList);
            for (VideoModel model : models) {
                View row = LayoutInflater.from(context).inflate(R.layout.item_download_quality, list, false);
                ((TextView) row.findViewById(R.id.qualityText)).setText(model.getQuality());
                ((TextView) row.findViewById(R.id.formatText)).setText(model.getFormat());
                // The row and its download button share one listener, so tapping either starts the
                // same download with the same title.
                DownloadItemClickListener listener = new DownloadItemClickListener(model.getFormat(), model.getUrl(), title);
                row.setOnClickListener(listener);
                row.findViewById(R.id.qualityDownload).setOnClickListener(listener);
                list.addView(row);
            }
            dialog.findViewById(R.id.downloadClose).setOnClickListener(DialogCloseClickListener.INSTANCE);
            // However the list closes, the request's progress ends with it.
            dialog.setOnDismissListener(d -> DownloadVideosMain.finishRequest());
            DownloadVideosMain.downloadDialog = dialog;
            DownloadVideosMain.showDialog(dialog);
            // The size is set after the dialog is shown, making the window span the full width and
            // fit its content height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
