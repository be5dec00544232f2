/*
 * Repeats a post request with AppUtils.myInstagramTempCookies in place of cookies passed by the
 * caller; MediaDownloadThread starts it after a non-200 reply. A 200 reply is parsed and saved the
 * same way as in the first attempt: carousel children, a single video or a single image. As there,
 * the owner's username becomes the file name prefix, and the activity's fileNamePrefix, videoUrl
 * and imageUrl are set before each FileSaver call. There is no further retry or fallback. A
 * non-200 status posts PrivateAccountTask to the UI thread, and parse, save or network failures
 * post ErrorMessageTask.
 */
package com.melterio.webpostegro.activities

import app.download.core.FileSaver
import app.ui.common.listeners.ErrorMessageTask
import app.ui.listeners.PrivateAccountTask
import app.ui.utils.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melterio.webpostegro.models.storymodels.ModelGetEdgetoNode
import com.melterio.webpostegro.models.storymodels.ModelInstagramResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The index selects the user agent from AppUtils.userAgentsList. MediaDownloadThread passes its
 * own index, so the retry sends the same agent as the failed attempt.
 */
class RetryMediaDownloadThread(
    private val url: String,
    private val index: Int,
   private val activity: MainLauncherActivity
) : Thread() {
    /**
     * No Looper is prepared here, and every message shown to the user goes through runOnUiThread.
     */
    public override fun run() {
        val client: OkHttpClient = OkHttpClient().newBuilder().build()
        // The cookie header is read from AppUtils.myInstagramTempCookies when run() starts, not
        // when the thread object is built.
        val request: Request = Request.Builder().url(url).method("GET", null)
            .addHeader("Cookie", AppUtils.myInstagramTempCookies)
            .addHeader("User-Agent", AppUtils.userAgentsList.get(index)).build()
        val response: Response


        try {
            response = client.newCall(request).execute()
            System.err.println("workkkkkkkkk 6 1 " + response.code)
            // Any non-200 status posts PrivateAccountTask. The body is never read on this path, so
            // close() is needed to release the connection.
            if (response.code != 200) {
                System.err.println("workkkkkkkkk 6bbb errrr ")
                response.close()
                activity.runOnUiThread(
                    PrivateAccountTask(
                        activity
                    )
                )
            } else {
                try {
                    var responseText: String = response.body!!.string()
                    var type =
                        object : TypeToken<ModelInstagramResponse?>() {}.getType()
                    // If fromJson returns null or a field along the chain is missing, the
                    // exception lands in the catch below and no file is saved.
                    var rs: ModelInstagramResponse =
                        Gson().fromJson<ModelInstagramResponse>(responseText, type);

                    // A non-null edge_sidecar_to_children marks a carousel, and each child node is
                    // saved separately under the same prefix.
                    if (rs.modelGraphshortcode.shortcode_media.edge_sidecar_to_children != null) {
                        var children: ModelGetEdgetoNode =
                            rs.modelGraphshortcode.shortcode_media.edge_sidecar_to_children
                        // For username "user1" every file in the carousel starts with "user1_".
                        activity.fileNamePrefix = rs.modelGraphshortcode.shortcode_media.owner.username + "_";
                        for (element in children.modelEdNodes) {


                            if (element.modelNode.isIs_video) {
                                activity.videoUrl = element.modelNode.video_url
                                FileSaver.downloadFile(
                                    activity,
                                    activity.videoUrl,
                                    activity.fileNamePrefix + AppUtils.fileNameFromUrl(activity.videoUrl),
                                    ".mp4"
                                )
                                // The dialog is dismissed after each child's save call. Repeated
                                // dismissals are wrapped in a try, so a failure there does not
                                // stop the loop.
                                try {
                                    activity.progressDialog.dismiss()
                                } catch (e2: Exception) {
                                    e2.printStackTrace()
                                }
                                activity.videoUrl = ""
                            } else {
                                // The last display_resources entry is used. With four entries size
                                // - 1 is 3, and an empty list gives -1, which throws into the
                                // catch below.
                                activity.imageUrl = element.modelNode.display_resources.get(
                                    element.modelNode.display_resources.size - 1
                                ).src
                                FileSaver.downloadFile(
                                    activity,
                                    activity.imageUrl, activity.fileNamePrefix + AppUtils.imageNameFromUrl(activity.imageUrl),
                                    ".png"
                                )
                                activity.imageUrl = ""

                                try {
                                    activity.progressDialog.dismiss()
                                } catch (e2: Exception) {
                                    e2.printStackTrace()
                                }
                            }

                        }
                    } else if (rs.modelGraphshortcode.shortcode_media.isIs_video) {
                        // A post with no children and isIs_video true is saved as one .mp4 from
                        // shortcode_media.video_url.
                        activity.fileNamePrefix = rs.modelGraphshortcode.shortcode_media.owner.username + "_";
                        activity.videoUrl = rs.modelGraphshortcode.shortcode_media.video_url
                        FileSaver.downloadFile(
                            activity,
                            activity.videoUrl,
                            activity.fileNamePrefix + AppUtils.fileNameFromUrl(activity.videoUrl),
                            ".mp4"
                        )
                        try {
                            activity.progressDialog.dismiss()
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                        activity.videoUrl = ""
                    } else {
                        // When a post is neither a carousel nor a video, it is saved as one .png
                        // from the last display resource.
                        activity.fileNamePrefix = rs.modelGraphshortcode.shortcode_media.owner.username + "_";
                        activity.imageUrl = rs.modelGraphshortcode.shortcode_media.display_resources.get(
                            rs.modelGraphshortcode.shortcode_media.display_resources.size - 1
                        ).src
                        FileSaver.downloadFile(
                            activity,
                            activity.imageUrl,
                            activity.fileNamePrefix + AppUtils.imageNameFromUrl(activity.imageUrl),
                            ".png"
                        )
                        try {
                            activity.progressDialog.dismiss()
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                        activity.imageUrl = ""
                    }
                } catch (e3: Exception) {
                    // Unlike the first attempt, a parse or save failure here has no fallback
                    // download, and the user only gets ErrorMessageTask.
                    try {
                        System.err.println("workkkkkkkkk 4vvv errrr " + e3.message)
                        e3.printStackTrace()
                        try {
                            activity.runOnUiThread(ErrorMessageTask(activity))
                        } catch (e4: Exception) {
                            e4.printStackTrace()
                        }
                    } catch (e22: Exception) {
                        e22.printStackTrace()
                    }
                }
            }
        } catch (e5: Exception) {
            // Network errors from execute() end here. This runOnUiThread call has no try around
            // it, so a throw from it ends the thread.
            e5.printStackTrace()
            activity.runOnUiThread(ErrorMessageTask(activity))

        }


    }

}
