/*
 * Fetches a post's JSON using the caller's cookies and a user agent picked by index, then saves
 * the media it describes through FileSaver. A 200 reply is parsed into ModelInstagramResponse and
 * handled in one of three ways: a carousel of children, a single video, or a single image. Any
 * other status passes the same url and index to RetryMediaDownloadThread. Before each save the
 * thread writes fileNamePrefix and either videoUrl or imageUrl on the activity, and it clears the
 * URL after the save call returns. If parsing or saving fails, the thread falls back to the
 * activity's own download method and then to error messages.
 */
package com.melterio.webpostegro.activities

import android.os.Looper
import app.download.core.FileSaver
import app.ui.common.listeners.ErrorMessageTask
import app.ui.utils.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melterio.webpostegro.R
import com.melterio.webpostegro.models.storymodels.ModelGetEdgetoNode
import com.melterio.webpostegro.models.storymodels.ModelInstagramResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Each instance makes one request for url. Call start() rather than run(), because OkHttp's
 * execute() blocks until the reply arrives and must stay off the main thread.
 */
class MediaDownloadThread(private val url: String, private val cookies: String, private val index: Int, private val activity: MainLauncherActivity) : Thread() {
    public override fun run() {
        // Gives this worker thread its own message queue, because some Android APIs called later
        // on it need a Looper to exist.
        Looper.prepare()
        var client: OkHttpClient = OkHttpClient().newBuilder().build()
        // index must be a valid position in AppUtils.userAgentsList. This line runs outside the
        // try, so a bad index ends the thread before any request.
        var request: Request = Request.Builder().url(url).method("GET", null).addHeader("Cookie", this.cookies)
            .addHeader("User-Agent", AppUtils.userAgentsList.get(index)).build()
        var response: Response
        try {
            // An IOException here, such as having no network, skips everything below and reaches
            // the outermost catch, which posts ErrorMessageTask to the UI thread.
            response = client.newCall(request).execute()
            System.err.println("workkkkkkkkk 6 " + response.code)
            var code: Int = response.code
            // Only exactly 200 counts as success, so a 404 and a 429 both lead to the retry
            // thread.
            if (code != 200) {
                // Calling string() reads the whole body and closes the response, so this path
                // leaves no connection open.
                System.out.println("working errpr \t Value: " + response.body!!.string())
                // Retry the request with the saved temporary cookies
                RetryMediaDownloadThread(url, index, activity).start()
            } else {
                try {
                    var jsonString: String = response.body!!.string()
                    var listType: java.lang.reflect.Type =
                        object : TypeToken<ModelInstagramResponse?>() {
                        }.getType()
                    // An empty body makes Gson return null, which fails the non-null assignment.
                    // The catch below then takes over.
                    var response1: ModelInstagramResponse =
                        Gson().fromJson<ModelInstagramResponse>(jsonString, listType)
                    // A non-null edge_sidecar_to_children marks a carousel. Each child is saved on
                    // its own, and all of them share the owner's username prefix.
                    if (response1.modelGraphshortcode.shortcode_media.edge_sidecar_to_children != null) {
                        var rootObject: ModelGetEdgetoNode =
                            response1.modelGraphshortcode.shortcode_media.edge_sidecar_to_children
                        // For owner username "user1" the prefix is "user1_", which goes in front
                        // of the name that AppUtils.fileNameFromUrl returns. The ".mp4" extension
                        // is passed as a separate argument.
                        activity.fileNamePrefix = response1.modelGraphshortcode.shortcode_media.owner.username + "_"
                        for (element in rootObject.modelEdNodes) {
                            if (element.modelNode.isIs_video) {
                                activity.videoUrl = element.modelNode.video_url
                                FileSaver.downloadFile(
                                    activity,
                                    activity.videoUrl,
                                    activity.fileNamePrefix + AppUtils.fileNameFromUrl(activity.videoUrl),
                                    ".mp4"
                                )
                                // The dialog is dismissed after every child, so in a carousel the
                                // first dismiss comes when the first save call returns. Each
                                // dismiss is wrapped in a try, so a failure there does not stop
                                // the loop.
                                try {
                                    activity.progressDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // The field is reset to empty once the save call returns, so it
                                // holds a URL only while that call runs.
                                activity.videoUrl = ""
                            } else {
                                // The last display resource is taken as the image to save
                                activity.imageUrl = element.modelNode.display_resources.get(
                                    element.modelNode.display_resources.size - 1
                                ).src
                                FileSaver.downloadFile(
                                    activity,
                                    activity.imageUrl,
                                    activity.fileNamePrefix + AppUtils.imageNameFromUrl(activity.imageUrl),
                                    ".png"
                                )
                                activity.imageUrl = ""
                                try {
                                    activity.progressDialog.dismiss()
                                } catch (e32: Exception) {
                                    e32.printStackTrace()
                                }
                            }
                        }
                    } else if (response1.modelGraphshortcode.shortcode_media.isIs_video) {
                        // A post with no children and isIs_video true is a single video, and its
                        // video_url is read straight from shortcode_media.
                        activity.fileNamePrefix = response1.modelGraphshortcode.shortcode_media.owner.username + "_"
                        activity.videoUrl = response1.modelGraphshortcode.shortcode_media.video_url
                        FileSaver.downloadFile(
                            activity,
                            activity.videoUrl,
                            activity.fileNamePrefix + AppUtils.fileNameFromUrl(activity.videoUrl),
                            ".mp4"
                        )
                        try {
                            activity.progressDialog.dismiss()
                        } catch (e4: Exception) {
                            e4.printStackTrace()
                        }
                        activity.videoUrl = ""
                    } else {
                        // When a post is neither a carousel nor a video, it is treated as a single
                        // image.
                        activity.fileNamePrefix = response1.modelGraphshortcode.shortcode_media.owner.username + "_"
                        // With three display_resources, size - 1 is 2, which is the last entry. An
                        // empty list gives index -1, and the IndexOutOfBoundsException that
                        // follows lands in the catch below.
                        activity.imageUrl = response1.modelGraphshortcode.shortcode_media.display_resources.get(
                            response1.modelGraphshortcode.shortcode_media.display_resources.size - 1
                        ).src
                        FileSaver.downloadFile(
                            activity,
                            activity.imageUrl,
                            activity.fileNamePrefix + AppUtils.imageNameFromUrl(activity.imageUrl),
                            ".png"
                        )
                        try {
                            activity.progressDialog.dismiss()
                        } catch (e42: Exception) {
                            e42.printStackTrace()
                        }
                        activity.imageUrl = ""
                    }
                } catch (th: Exception) {
                    // This catch handles any failure after a 200 reply: Gson errors, a null
                    // anywhere in the parsed chain, a bad index, or a throw from FileSaver.
                    System.err.println("workkkkkkkkk 5nn errrr " + th.message)
                    try {
                        System.err.println("workkkkkkkkk 4")
                        // Fall back to the activity's own download path
                        activity.downloadInstagramImageOrVideodata(url, "")
                    } catch (th2: Exception) {
                        try {
                            // This runs only if the fallback download also throws.
                            // AppUtils.showMessage is then called from this worker thread. If that
                            // throws too, ErrorMessageTask is posted to the UI thread instead.
                            activity.progressDialog.dismiss()
                            System.err.println("workkkkkkkkk 5.1")
                            th2.printStackTrace()
                            AppUtils.showMessage(
                                activity,
                                activity.getString(R.string.error_occ)
                            )
                        } catch (e52: Exception) {
                            e52.printStackTrace()
                            activity.runOnUiThread(
                                ErrorMessageTask(
                                    activity
                                )
                            )
                        }
                    }
                }
            }
        } catch (e7: Exception) {
            // This catch handles network errors, a throw while starting the retry thread, and
            // anything that escapes the nested handlers above. If posting ErrorMessageTask fails,
            // the inner catch discards that failure.
            try {
                System.out.println("response1122334455:   Failed1 " + e7.message)
                activity.runOnUiThread(ErrorMessageTask(activity))
            } catch (e72: Exception) {
            }
        }


    }

}
