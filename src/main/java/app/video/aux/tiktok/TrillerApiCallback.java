/*
 * API callback that, on success, downloads the first video URL from the JSON reply as an .mp4, and
 * on either outcome calls DownloadVideosMain.finishRequest.
 */
package app.video.aux.tiktok;

import app.network.callbacks.ApiResponseCallback;
import app.common.text.helpers.DialogStringUtils;
import app.download.core.FileSaver;

import com.androidnetworking.error.ANError;
import com.melterio.webpostegro.webservices.DownloadVideosMain;

import org.json.JSONObject;

public class TrillerApiCallback implements ApiResponseCallback {
    @Override
    public void onResponse(JSONObject jSONObject) {
        System.out.println("mydnewurlis res =" + jSONObject);
        // finishRequest runs before parsing, so a parse failure calls it a second time in the
        // catch below.
        DownloadVideosMain.finishRequest();
        try {
            // This reads videos[0].video_url; a missing key, an empty array or a non-string value
            // throws and is caught, so no download starts.
            FileSaver.downloadFile(DownloadVideosMain.context, jSONObject.getJSONArray("videos").getJSONObject(0).getString("video_url"), "Triller_" + System.currentTimeMillis(), ".mp4");
        } catch (Exception e) {
            e.printStackTrace();
            DownloadVideosMain.finishRequest();
        }
    }

    @Override
    public void onError(ANError aNError) {
        System.out.println(DialogStringUtils.newBuilder("wojfdjhfdjh error = ").append(aNError.getMessage()).toString());
        DownloadVideosMain.finishRequest();
    }
}
