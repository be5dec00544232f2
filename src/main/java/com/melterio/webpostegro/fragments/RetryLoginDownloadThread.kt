/*
 * Fetches a post's JSON once more on a worker thread and parses it with Gson into
 * ModelInstaWithLogin. It saves each image or video the post lists through FileSaver, and it posts
 * each outcome to the fragment's views with runOnUiThread. The thread shares state with the
 * fragment through myVideoUrlIs and myPhotoUrlIs. Each of these is set just before its save and
 * reset to an empty string afterwards. Failures clear the static DownloadMainFragment.isLoggedIn
 * or show the technical error text.
 */
package com.melterio.webpostegro.fragments

import android.view.View
import app.download.core.FileSaver
import app.ui.utils.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melterio.webpostegro.models.instawithlogin.ModelInstaWithLogin
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Second attempt for LoginDownloadThread: repeats the request with AppUtils.myInstagramTempCookies
 * and a fixed desktop user agent. A failure here asks the user to save login credentials.
 */
class RetryLoginDownloadThread(val url: String, val response: Response,
                         val activity: DownloadMainFragment): Thread()
{
    companion object
    {
        const val START_INDEX = 0
    }

    override fun run()
    {
        // No Looper is prepared on this thread, unlike the two first-attempt workers.
        val clientBuilder = OkHttpClient().newBuilder()
        // A client with OkHttp's default settings is built for this one call.
        val client = clientBuilder.build()
        val RequestBulder = Request.Builder()
        RequestBulder.url(url)
        // OkHttp accepts GET only with a null body.
        RequestBulder.method("GET", null)
        RequestBulder.addHeader("Cookie", AppUtils.myInstagramTempCookies)
        RequestBulder.addHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.107 Safari/537.36")
        val request = RequestBulder.build()
        try
        {
            // execute blocks this thread until the response headers arrive. An IOException here
            // skips both branches and lands in the outer catch.
            val retryResponse = client.newCall(request).execute()
            // Any non-200 status is treated as a missing login: isLoggedIn is cleared and the
            // credentials prompt replaces the item view.
            if (retryResponse.code != 200)
            {
                System.err.println("workkkkkkkkk 6bbb errrr ")
                // The body is never read on this path, so closing the response frees its
                // connection.
                retryResponse.close()
                // If the fragment has no activity, activity.activity is null and this runnable is
                // never posted, so the views keep showing progress.
                activity.activity?.runOnUiThread(Runnable {
                    // Cleared inside the runnable, so if the fragment has no activity the flag
                    // keeps its value.
                    DownloadMainFragment.isLoggedIn = false
                    activity.downloadTv.text = "Download"
                    activity.downloadProgress.visibility = View.GONE
                    activity.itemDownloadText.visibility = View.GONE
                    activity.semiItem.visibility = View.GONE
                    activity.main.visibility = View.VISIBLE
                    activity.itemText.visibility = View.VISIBLE
                    activity.mainItemTv.text = "Please save your INSTAGRAM account logincredentails in settings to download IGTV/Carousel type posts"
                })
            } else
            {
                try
                {
                    val postType = object : TypeToken<ModelInstaWithLogin?>(){}.type
                    // body!! throws when there is no body, and string() reads the whole body into
                    // memory. Either failure lands in the inner catch and is shown as a login
                    // problem.
                    val modelInstagramLoginResponse: ModelInstaWithLogin = Gson().fromJson(retryResponse.body!!.string(), postType)
                    // Same mediaType handling as LoginDownloadThread: 8 carousel, 2 video, else
                    // photo. items[0], videoVersions[0] and candidates[0] must exist or the catch
                    // below runs.
                    if (modelInstagramLoginResponse.items[0].mediaType == 8)
                    {
                        // Each carousel child is saved in list order, and each posts its own
                        // success text. For a carousel of a video then two photos, three saves run
                        // and the text ends as the photo message.
                        val modelGetEdgetoNode = modelInstagramLoginResponse.items[0].carouselMedia
                        for (i in 0 until modelGetEdgetoNode.size)
                        {
                            if (modelGetEdgetoNode[i].mediaType == 2)
                            {
                                // The first entry of videoVersions is taken. A child with an empty
                                // list throws, and that ends the loop for the remaining children.
                                activity.myVideoUrlIs = modelGetEdgetoNode[i].videoVersions[0].geturl()
                                // Here file names come from AppUtils.fileNameFromUrl for both videos
                                // and photos, not from the post title.
                                FileSaver.downloadFile(activity.activity, activity.myVideoUrlIs,
                                        AppUtils.fileNameFromUrl(activity.myVideoUrlIs), ".mp4")
                                activity.activity?.runOnUiThread(Runnable {
                                    activity.downloadTv.text = "Download"
                                    activity.downloadProgress.visibility = View.GONE
                                    activity.itemDownloadText.text = "Video Downloaded Successfully ..."
                                })
                                // The runnable above does not read this field, so resetting it
                                // after posting does not change what is shown.
                                activity.myVideoUrlIs = ""

                            } else
                            {
                                activity.myPhotoUrlIs = modelGetEdgetoNode[i].imageVersions2.candidates[0].geturl()
                                FileSaver.downloadFile(activity.activity, activity.myPhotoUrlIs,
                                        AppUtils.fileNameFromUrl(activity.myPhotoUrlIs), ".png")

                                // Reset here before the message is posted; as the runnable does
                                // not read it, this order does the same as the video branch's.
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
                        if (modelInstagramLoginResponse.items[0].mediaType == 2)
                        {
                            // A single video: as in the carousel, only videoVersions[0] is used.
                            activity.myVideoUrlIs = modelInstagramLoginResponse.items[0].videoVersions[0].geturl()
                            FileSaver.downloadFile(activity.activity, activity.myVideoUrlIs,
                                    AppUtils.fileNameFromUrl(activity.myVideoUrlIs), ".mp4")
                            activity.activity?.runOnUiThread(Runnable {
                                activity.downloadTv.text = "Download"
                                activity.downloadProgress.visibility = View.GONE
                                activity.itemDownloadText.text = "Video Downloaded Successfully ..."
                            })
                            activity.myVideoUrlIs = ""

                        } else
                        {
                            // Any mediaType other than 2 or 8 ends here, including 0, which a
                            // missing media_type key leaves.
                            activity.myPhotoUrlIs = modelInstagramLoginResponse.items[0].imageVersions2.candidates[0].geturl()
                            FileSaver.downloadFile(activity.activity, activity.myPhotoUrlIs,
                                    AppUtils.fileNameFromUrl(activity.myPhotoUrlIs), ".png")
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
                    // A parse or save failure is also reported as a login problem, not as a
                    // technical error.
                    System.err.println("workkkkkkkkk 5nn errrr ${e.message}")
                    e.printStackTrace()
                    activity.activity?.runOnUiThread(Runnable {
                        DownloadMainFragment.isLoggedIn = false
                        activity.downloadTv.text = "Download"
                        activity.downloadProgress.visibility = View.GONE
                        activity.itemDownloadText.text = "Download"
                        activity.semiItem.visibility = View.GONE
                        activity.main.visibility = View.VISIBLE
                        activity.itemText.visibility = View.VISIBLE
                        activity.mainItemTv.text = "Please save your INSTAGRAM account login credentials in settings to download IGTV/Carousel type posts"
                    })
                }
            }

        } catch (e: Exception)
        {
            // Network errors end in the failure text, as in LoginDownloadThread.
            e.printStackTrace()
            // This catch also covers anything thrown in the non-200 branch before its runnable is
            // posted.
            activity.activity?.runOnUiThread(Runnable {
                activity.downloadTv.text = "Download"
                activity.downloadProgress.visibility = View.GONE
                activity.itemDownloadText.text = "Failed to download due to some technical error! Please try again later."
            })
        }

    }

}
