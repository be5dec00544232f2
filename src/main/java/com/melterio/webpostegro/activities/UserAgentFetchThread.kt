/*
 * Runs on a worker thread, sends a GET with the caller's cookies and the user agent at
 * userAgentCounter in AppUtils.userAgentsList, parses the JSON with
 * ModelInstaWithLoginRetryTypeToken and passes each media URL to FileSaver.downloadFile. Like
 * CookieFallbackFetchThread, it writes MainLauncherActivity's userPrefix, videoUrl and imageUrl
 * before each download, clears the URL afterwards and dismisses the shared progressDialog. Unlike
 * that thread, its parse-failure path calls AppUtils.showMessage and progressDialog.dismiss
 * directly on this thread and uses runOnUiThread only as the last resort. That is why run() begins
 * by preparing a Looper.
 */
package com.melterio.webpostegro.activities

import app.download.core.FileSaver
import app.common.base.runnables.RequestErrorRunnable
import app.ui.utils.AppUtils
import app.ui.utils.InstagramPrefsLoader

import okhttp3.Request
import okhttp3.OkHttpClient

import android.os.Looper

import com.google.gson.Gson
import com.melterio.webpostegro.R
import com.melterio.webpostegro.models.instawithlogin.ModelInstaWithLogin

/**
 * Requests a post with the given cookies and user agent and downloads its media.
 * A refused request is handed to [CookieFallbackFetchThread]; an unreadable answer
 * is retried with the saved Instagram session.
 */
class UserAgentFetchThread(
    private val url: String,
    private val userCookies: String,
    private val userAgentCounter: Int,
    private val mainActivity: MainLauncherActivity
) : Thread() {
    companion object {
        const val DEFAULT_USER_AGENT_INDEX = 0
    }

    override fun run() {
        // The error path below calls AppUtils.showMessage and progressDialog.dismiss on this
        // thread, not through runOnUiThread. prepare() throws if this thread already has a Looper.
        Looper.prepare()
        // A fresh client per run, so no connection pool or settings carry over between attempts.
        val client = OkHttpClient().newBuilder()
        val httpClient = client.build()
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.method("GET", null)
        requestBuilder.addHeader("Cookie", userCookies)
        // userAgentCounter must be a valid index into AppUtils.userAgentsList. An out-of-range
        // value throws before the try block, escapes run() and ends the thread with no message to
        // the user.
        requestBuilder.addHeader("User-Agent", AppUtils.userAgentsList[userAgentCounter])
        val request = requestBuilder.build()

        try {
            // execute() blocks until the answer arrives; a network failure goes to the outer
            // catch.
            val getResponse = httpClient.newCall(request).execute()
            // For any non-200 status the same url goes to a new CookieFallbackFetchThread, and
            // this thread returns without touching the progress dialog.
            if (getResponse.code != 200) {
                getResponse.close()
                CookieFallbackFetchThread(url, getResponse, mainActivity).start()
                return
            }
            // A null body throws outside the inner try. It reaches the outer catch and its error
            // message.
            val response = getResponse.body!!.string()
            System.out.println("working errpr \t Value: $response")
            try {
                // Gson returning null, for example for an empty body, makes the cast throw, so the
                // stored-session path below runs.
                val fetchedVideoVersioning = Gson().fromJson(
                    response,
                    ModelInstaWithLoginRetryTypeToken().type
                ) as ModelInstaWithLogin
                System.out.println("workkkkk777 " + fetchedVideoVersioning.items[0].code)
                val fetchedMediaType = fetchedVideoVersioning.items[0].mediaType
                // mediaType 8 is handled as a carousel and returns after the loop. Example:
                // children of types 2 and 1 give a .mp4 and then a .png, both named with the
                // username prefix followed by "_".
                if (fetchedMediaType == 8) {
                    mainActivity.userPrefix =
                        fetchedVideoVersioning.items[0].user.username + "_"
                    val carouselMedia = fetchedVideoVersioning.items[0].carouselMedia
                    val variantCount: Int = carouselMedia.size
                    var j = 0
                    // An exception on any child ends the loop and falls into the stored-session
                    // path; children before it have already been passed to FileSaver.
                    while (j < variantCount) {
                        // Only mediaType 2 is treated as video; every other child uses
                        // imageVersions2.candidates[0].
                        if (carouselMedia[j].mediaType == 2) {
                            mainActivity.videoUrl =
                                carouselMedia[j].videoVersions[0].geturl()
                            FileSaver.downloadFile(
                                mainActivity,
                                mainActivity.videoUrl,
                                mainActivity.userPrefix + AppUtils.fileNameFromUrl(
                                    mainActivity.videoUrl
                                ),
                                ".mp4"
                            )
                            // Guarded so that a failed dismiss does not stop the rest of the
                            // carousel; the dismiss repeats for every child.
                            try {
                                mainActivity.progressDialog.dismiss()
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                            mainActivity.videoUrl = ""
                        } else {
                            mainActivity.imageUrl =
                                carouselMedia[j].imageVersions2.candidates[0].geturl()
                            FileSaver.downloadFile(
                                mainActivity,
                                mainActivity.imageUrl,
                                mainActivity.userPrefix + AppUtils.fileNameFromUrl(
                                    mainActivity.imageUrl
                                ),
                                ".png"
                            )
                            mainActivity.imageUrl = ""
                            try {
                                mainActivity.progressDialog.dismiss()
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                        j++
                    }
                    return
                }
                // Single post: only items[0] is read, and videoVersions[0] or candidates[0] must
                // exist or the catch below runs.
                val item = fetchedVideoVersioning.items[0]
                mainActivity.userPrefix =
                    fetchedVideoVersioning.items[0].user.username + "_"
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
                // Every failure after the body is read lands here, including an empty items list,
                // a missing version or candidate and errors thrown by FileSaver.
                System.err.println("workkkkkkkkk 5nn errrr " + e.message)
                try {
                    System.err.println("workkkkkkkkk 4")
                    val userCredentials = InstagramPrefsLoader(mainActivity)
                        .loadPreferences()
                    // The stored session is used only when a user id exists, is not empty and is
                    // not the sentinel "oopsDintWork". For example, id 123 with session abc gives
                    // the cookie "ds_user_id=123; sessionid=abc".
                    if (userCredentials != null && userCredentials.PREFERENCE_USERID != null && userCredentials.PREFERENCE_USERID != "oopsDintWork" && userCredentials.PREFERENCE_USERID != "") {
                        System.err.println("workkkkkkkkk 5.2")
                        // The activity receives the same url with the new cookie, and this thread
                        // returns while leaving the dialog open.
                        mainActivity.downloadInstagramImageOrVideodata(
                            url,
                            "ds_user_id=" + userCredentials.PREFERENCE_USERID + "; sessionid=" + userCredentials.PREFERENCE_SESSIONID
                        )
                        return
                    }
                    // No usable session: the dialog is dismissed and the error_occ text is shown
                    // from this worker thread.
                    mainActivity.progressDialog.dismiss()
                    System.err.println("workkkkkkkkk 5.1")
                    e.printStackTrace()
                    AppUtils.showMessage(
                        mainActivity,
                        mainActivity.getString(R.string.error_occ)
                    )
                } catch (e1: Exception) {
                    // If loading preferences, the activity call or showMessage throws, the dismiss
                    // and message are tried once more; if that also throws, RequestErrorRunnable
                    // is posted to the UI thread.
                    try {
                        mainActivity.progressDialog.dismiss()
                        System.err.println("workkkkkkkkk 5.1")
                        e1.printStackTrace()
                        AppUtils.showMessage(
                            mainActivity,
                            mainActivity.getString(R.string.error_occ)
                        )
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                        try {
                            mainActivity.runOnUiThread(
                                RequestErrorRunnable(mainActivity)
                            )
                        } catch (e3: Exception) {
                            // nothing left to report to
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failed request lands here. It ends in the error message, with no fallback.
            try {
                System.out.println("response1122334455:   Failed1 " + e.message)
                // The UI post is wrapped so that no exception leaves run() from this final
                // handler.
                mainActivity.runOnUiThread(RequestErrorRunnable(mainActivity))
            } catch (e1: Exception) {
                // the dialog may already be gone
            }
        }
    }
}
