/*
 * Runs on its own thread and repeats a GET for a post URL with the cookies held in
 * AppUtils.myInstagramTempCookies and a fixed desktop user agent. It parses the JSON answer into
 * ModelInstaWithLogin through ModelInstaWithLoginFallbackTypeToken and passes each media URL to
 * FileSaver.downloadFile. It shares state with MainLauncherActivity: before each download it
 * writes the activity's userPrefix and videoUrl or imageUrl fields, clears the URL afterwards and
 * dismisses the activity's progressDialog. Dialogs and error messages are posted with
 * runOnUiThread because run() never executes on the main thread.
 */
package com.melterio.webpostegro.activities

import app.download.core.FileSaver
import app.common.base.runnables.DownloadErrorRunnable
import app.ui.listeners.PrivateAccountDialogRunnable
import app.ui.utils.AppUtils

import okhttp3.Request
import okhttp3.OkHttpClient
import okhttp3.Response

import com.google.gson.Gson
import com.melterio.webpostegro.models.instawithlogin.ModelInstaWithLogin

/**
 * Requests a post again with the temporary Instagram cookies and downloads its media.
 */
class CookieFallbackFetchThread(
    private val url: String,
    private val failedResponse: Response,
    private val mainActivity: MainLauncherActivity
) : Thread() {
    companion object {
        const val DEFAULT_STATUS = 0
    }

    /**
     * Uses the temporary cookies rather than the caller's. Non-200 shows
     * PrivateAccountDialogRunnable; parse and request failures show DownloadErrorRunnable.
     */
    override fun run() {
        // A new client is built on each run, so its connection pool and settings are not shared
        // with any other run.
        val client = OkHttpClient().newBuilder()
        val httpClient = client.build()
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.method("GET", null)
        requestBuilder.addHeader("Cookie", AppUtils.myInstagramTempCookies)
        // This fixed desktop user agent is used instead of the indexed list that
        // UserAgentFetchThread picks from.
        requestBuilder.addHeader(
            "User-Agent",
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, "
                    + "like Gecko) Chrome/92.0.4515.107 Safari/537.36"
        )
        val request = requestBuilder.build()

        try {
            // execute() blocks this worker thread until the answer arrives; an IOException here
            // skips the inner try and goes to the outer catch.
            val getResponse = httpClient.newCall(request).execute()
            // Every status other than 200 gets the same dialog. The response is closed first
            // because its body is never read on this path.
            if (getResponse.code != 200) {
                System.err.println("workkkkkkkkk 6bbb errrr ")
                getResponse.close()
                mainActivity.runOnUiThread(
                    PrivateAccountDialogRunnable(mainActivity)
                )
                return
            }
            // Empty items, missing versions or a null body (body!!) all throw here and end in
            // DownloadErrorRunnable.
            try {
                // The whole body is read into one string before parsing. If Gson returns null, for
                // example for an empty body, the cast to ModelInstaWithLogin throws and the inner
                // catch handles it.
                val fetchedVideoVersioning = Gson().fromJson(
                    getResponse.body!!.string(),
                    ModelInstaWithLoginFallbackTypeToken().type
                ) as ModelInstaWithLogin
                val fetchedMediaType = fetchedVideoVersioning.items[0].mediaType
                // mediaType 8 is handled as a carousel: every child is downloaded in order, and
                // the return below skips the single-item path. Example: children of types 1, 2 and
                // 1 give a .png, then a .mp4, then a .png, all with the same username prefix.
                if (fetchedMediaType == 8) {
                    mainActivity.userPrefix =
                        fetchedVideoVersioning.items[0].user.username + "_"
                    val carouselMedia = fetchedVideoVersioning.items[0].carouselMedia
                    val variantCount: Int = carouselMedia.size
                    // Children are processed one after another on this thread. An exception on
                    // child j stops the loop, but children before j have already been passed to
                    // FileSaver.
                    for (j in 0 until variantCount) {
                        // Only mediaType 2 is treated as video; every other value, including
                        // unknown ones, takes the first image candidate.
                        if (carouselMedia[j].mediaType == 2) {
                            mainActivity.videoUrl =
                                carouselMedia[j].videoVersions[0].geturl()
                            // The saved name is userPrefix plus the name AppUtils derives from the
                            // URL, and the extension is passed separately; for user example_user
                            // the name starts with "example_user_".
                            FileSaver.downloadFile(
                                mainActivity, mainActivity.videoUrl,
                                mainActivity.userPrefix + AppUtils.fileNameFromUrl(
                                    mainActivity.videoUrl
                                ),
                                ".mp4"
                            )
                            try {
                                // The dismiss is guarded so that a failure here cannot stop the
                                // remaining children. It runs after every child, so later children
                                // are downloaded with the dialog already closed.
                                mainActivity.progressDialog.dismiss()
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                            mainActivity.videoUrl = ""
                        } else {
                            mainActivity.imageUrl =
                                carouselMedia[j].imageVersions2.candidates[0].geturl()
                            FileSaver.downloadFile(
                                mainActivity, mainActivity.imageUrl,
                                mainActivity.userPrefix + AppUtils.fileNameFromUrl(
                                    mainActivity.imageUrl
                                ),
                                ".png"
                            )
                            // In this branch the URL is cleared before the dismiss, the reverse of
                            // the video branch; both orders leave the field empty afterwards.
                            mainActivity.imageUrl = ""
                            try {
                                mainActivity.progressDialog.dismiss()
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                    }
                    return
                }
                // Single post: only items[0] is used, and any further items in the answer are
                // ignored.
                mainActivity.userPrefix =
                    fetchedVideoVersioning.items[0].user.username + "_"
                val item = fetchedVideoVersioning.items[0]
                if (item.mediaType == 2) {
                    mainActivity.videoUrl = item.videoVersions[0].geturl()
                    FileSaver.downloadFile(
                        mainActivity, mainActivity.videoUrl,
                        mainActivity.userPrefix + AppUtils.fileNameFromUrl(
                            mainActivity.videoUrl
                        ),
                        ".mp4"
                    )
                    try {
                        mainActivity.progressDialog.dismiss()
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                    mainActivity.videoUrl = ""
                } else {
                    mainActivity.imageUrl = item.imageVersions2.candidates[0].geturl()
                    FileSaver.downloadFile(
                        mainActivity, mainActivity.imageUrl,
                        mainActivity.userPrefix + AppUtils.fileNameFromUrl(
                            mainActivity.imageUrl
                        ),
                        ".png"
                    )
                    try {
                        mainActivity.progressDialog.dismiss()
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                    mainActivity.imageUrl = ""
                }
            } catch (e: Exception) {
                // Parse, index and download errors all end here. The UI post has its own guard so
                // that a failing runOnUiThread cannot escape run().
                System.err.println("workkkkkkkkk 5nn errrr " + e.message)
                e.printStackTrace()
                try {
                    mainActivity.runOnUiThread(
                        DownloadErrorRunnable(mainActivity)
                    )
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // A failed request ends in the same error message as an unreadable answer.
            e.printStackTrace()
            mainActivity.runOnUiThread(DownloadErrorRunnable(mainActivity))
        }
    }
}
