/*
 * Runs one logged-in download attempt off the UI thread. It sends a GET with the given cookie and
 * a user agent from AppUtils.userAgentsList. On a 200 it parses the JSON and hands each media URL
 * to FileSaver.downloadFile. On any other status it passes the url and the closed response to
 * RetryLoginDownloadThread. The fragment, held here as activity, receives its UI changes through
 * its host activity's runOnUiThread. Its myVideoUrlIs and myPhotoUrlIs fields carry each URL for
 * one save.
 */
package com.melterio.webpostegro.fragments

import android.os.Looper
import android.view.View
import app.download.core.FileSaver
import app.ui.utils.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melterio.webpostegro.models.instawithlogin.ModelInstaWithLogin
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Worker for the logged-in response format: fetches url with the cookie, parses
 * ModelInstaWithLogin and saves the media of items[0].
 */
class LoginDownloadThread(val url: String, val cookie: String, val userAgentIndex: Int,
                         val activity: DownloadMainFragment): Thread()
{
    companion object
    {
        // Index of the first user agent; DownloadMainFragment starts here.
        const val START_INDEX = 0
    }

    override fun run()
    {
        // Each attempt is a new Thread, so this prepare runs once per thread; the Looper is never
        // looped.
        Looper.prepare()
        // A fresh client per attempt, so nothing is shared with the retry thread's client.
        val clientBuilder = OkHttpClient().newBuilder()
        val client = clientBuilder.build()
        val requestBulder = Request.Builder()
        // url() throws IllegalArgumentException on a malformed URL, and this runs outside the try,
        // so the thread would end without resetting the views.
        requestBulder.url(url)
        requestBulder.method("GET", null)

        requestBulder.addHeader("Cookie", cookie)
        // userAgentIndex must be a valid index into AppUtils.userAgentsList. The lookup is outside
        // the try, so a bad index ends the thread before any UI reset.
        requestBulder.addHeader("User-Agent", AppUtils.userAgentsList[userAgentIndex])
        val request = requestBulder.build()
        try
        {
            val call = client.newCall(request)
            // execute blocks this worker thread; network errors land in the outer catch.
            val response = call.execute()
            // The body is read only on 200. On any other status the response is closed unread and
            // RetryLoginDownloadThread repeats the request with the stored temporary cookies.
            if (response.code != 200)
            {
                response.close()
                // The retry receives a response that is already closed.
                RetryLoginDownloadThread(
                        this.url, response, activity
                )
                        .start()
            } else
            {
                // string() reads the whole body and closes it.
                val responseText = response.body!!.string()
                println("working errpr \t Value: $responseText")
                try
                {
                    val postType = object : TypeToken<ModelInstaWithLogin?>(){}.type
                    // A body that parses to null fails the non-null type here and lands in the
                    // inner catch.
                    val modelInstagramLoginResponse: ModelInstaWithLogin = Gson().fromJson(responseText, postType)
                    // Indexes items[0] before branching, so an empty items list goes straight to
                    // the failure message.
                    println("workkkkk777 ${modelInstagramLoginResponse.items[0].code}")
                    // mediaType 8 is handled as a carousel of carouselMedia. Inside it and at top
                    // level, 2 is saved as video and any other value as a photo.
                    if (modelInstagramLoginResponse.items[0].mediaType == 8)
                    {

                        val modelGetEdgetoNode = modelInstagramLoginResponse.items[0].carouselMedia
                        // Children are saved in order and each posts success text, so the last
                        // one's text remains; a failing child stops the loop, and earlier children
                        // are already handed to FileSaver.
                        for (i in 0 until modelGetEdgetoNode.size)
                        {
                            if (modelGetEdgetoNode[i].mediaType == 2)
                            {
                                // Uses the first videoVersions or candidates entry. An empty list
                                // throws and shows the failure text.
                                activity.myVideoUrlIs = modelGetEdgetoNode[i].videoVersions[0].geturl()
                                // The name is items[0].title, an underscore and the current
                                // milliseconds, e.g. title abc at 12345 gives abc_12345; every
                                // child in a carousel shares the title.
                                FileSaver.downloadFile(activity.activity, activity.myVideoUrlIs,
                                        modelInstagramLoginResponse.items[0].title + "_" + System.currentTimeMillis(), ".mp4")
                                // Posted only while the fragment has an activity; otherwise the
                                // update is dropped.
                                activity.activity?.runOnUiThread(Runnable {
                                    activity.downloadTv.text = "Download"
                                    activity.downloadProgress.visibility = View.GONE
                                    activity.itemDownloadText.text = "Video Downloaded Successfully ..."
                                })
                                activity.myVideoUrlIs = ""

                            } else
                            {
                                activity.myPhotoUrlIs = modelGetEdgetoNode[i].imageVersions2.candidates[0].geturl()
                                FileSaver.downloadFile(activity.activity, activity.myPhotoUrlIs,
                                        modelInstagramLoginResponse.items[0].title + "_" + System.currentTimeMillis(), ".png")

                                // In the photo branch the field is cleared before the post; the
                                // runnable does not read it, so the order makes no difference.
                                activity.myPhotoUrlIs = ""
                                activity.activity?.runOnUiThread(Runnable {
                                    activity.downloadTv.text = "Download"
                                    activity.downloadProgress.visibility = View.GONE
                                    activity.itemDownloadText.text = "Photo Downloaded Successfully ..."
                                })
                            }
                        }
                    } else
                    {
                        // A single item takes the same rule as a child: 2 is a video, anything
                        // else a photo.
                        if (modelInstagramLoginResponse.items[0].mediaType == 2)
                        {
                            activity.myVideoUrlIs = modelInstagramLoginResponse.items[0].videoVersions[0].geturl()
                            FileSaver.downloadFile(activity.activity, activity.myVideoUrlIs,
                                    modelInstagramLoginResponse.items[0].title + "_" + System.currentTimeMillis(), ".mp4")
                            activity.activity?.runOnUiThread(Runnable {
                                activity.downloadTv.text = "Download"
                                activity.downloadProgress.visibility = View.GONE
                                activity.itemDownloadText.text = "Video Downloaded Successfully ..."
                            })
                            activity.myVideoUrlIs = ""

                        } else
                        {
                            activity.myPhotoUrlIs = modelInstagramLoginResponse.items[0].imageVersions2.candidates[0].geturl()
                            FileSaver.downloadFile(activity.activity, activity.myPhotoUrlIs,
                                    modelInstagramLoginResponse.items[0].title + "_" + System.currentTimeMillis(), ".png")
                            activity.activity?.runOnUiThread(Runnable {
                                activity.downloadTv.text = "Download"
                                activity.downloadProgress.visibility = View.GONE
                                activity.itemDownloadText.text = "Photo Downloaded Successfully ..."
                            })
                            activity.myPhotoUrlIs = ""
                        }
                    }
                } catch (e: Exception)
                {
                    System.err.println("workkkkkkkkk 5nn errrr ${e.message}")
                    e.printStackTrace()
                    // Reached when the request succeeded but parsing, indexing or FileSaver threw.
                    activity.activity?.runOnUiThread(Runnable {
                        activity.downloadTv.text = "Download"
                        activity.downloadProgress.visibility = View.GONE
                        activity.itemDownloadText.text = "Failed to download due to some technical error! Please try again later."
                    })
                }
            }

        } catch (e: Exception)
        {
            // Anything thrown while posting the failure message is swallowed.
            try
            {
                println("response1122334455: " + "  Failed1 ${e.message}")
                // Covers network errors, a null body and failures while starting the retry.
                activity.activity?.runOnUiThread(Runnable {
                    activity.downloadTv.text = "Download"
                    activity.downloadProgress.visibility = View.GONE
                    activity.itemDownloadText.text = "Failed to download due to some technical error! Please try again later."
                })
            } catch (e: Exception)
            {
            }
        }
    }


}
