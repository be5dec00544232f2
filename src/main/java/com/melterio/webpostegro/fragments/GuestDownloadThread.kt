/*
 * Runs one post download on a worker thread. It sends a GET with the given cookie and user agent,
 * parses the JSON with Gson into ModelInstagramResponse, and saves each media item through
 * FileSaver. A post with edge_sidecar_to_children is walked child by child; otherwise the single
 * shortcode_media node is saved. Videos are saved from video_url as .mp4, and photos from the last
 * display_resources entry as .png. The fragment's url fields are set before each save and cleared
 * after it, and every view change is posted through runOnUiThread.
 */
package com.melterio.webpostegro.fragments

import android.os.Looper
import android.view.View
import app.download.core.FileSaver
import app.ui.utils.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melterio.webpostegro.models.storymodels.ModelInstagramResponse
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * run() blocks on a synchronous network call and on each file save, so start it with start()
 * rather than calling run() on the main thread.
 */
class GuestDownloadThread(val url: String, val cookie: String,
                        val userAgentIndex: Int, val fragment: DownloadMainFragment): Thread()
{
    companion object
    {
        const val START_INDEX = 0
    }

    override fun run()
    {
        // Prepares a Looper for this worker thread. It is never looped, and RetryLoginDownloadThread
        // runs without one.
        Looper.prepare()
        val clientBuilder = OkHttpClient().newBuilder()
        val client = clientBuilder.build()
        val requestB = Request.Builder()
        requestB.url(url)
        requestB.method("GET", null)
        requestB.addHeader("Cookie", cookie)
        // userAgentIndex must be a valid index into AppUtils.userAgentsList. This lookup runs before
        // the try, so an out-of-range index ends the thread with the progress views unchanged.
        requestB.addHeader("User-Agent", AppUtils.userAgentsList[userAgentIndex])
        val request = requestB.build()
        try
        {
            // execute() blocks until the reply arrives. A network IOException skips everything
            // below and goes to the outer catch, which resets the views and shows the failure
            // text.
            val response = client.newCall(request).execute()
            System.err.println("workkkkkkkkk 6 ${response.code}")
            // The body is read in full before the status check, so the retry path also consumes
            // it. A null body throws here and is handled by the outer catch.
            val responseText = response.body!!.string()
            if (response.code != 200)
            {
                // Any non-200 status hands off to RetryGuestDownloadThread with the same url and user
                // agent index. The cookie is not passed along.
                RetryGuestDownloadThread(this.url, this.userAgentIndex, fragment).start()
            } else
            {
                try
                {
                    // The anonymous subclass keeps the generic type at runtime, so Gson gets
                    // ModelInstagramResponse rather than a raw map.
                    val postType = object : TypeToken<ModelInstagramResponse?>(){}.type
                    // Malformed JSON, or a null modelGraphshortcode or shortcode_media in the next
                    // lines, throws inside this try and ends in the inner catch with the failure
                    // text.
                    val modelInstagramResponse: ModelInstagramResponse = Gson().fromJson(responseText, postType)
                    if (modelInstagramResponse.modelGraphshortcode.shortcode_media.edge_sidecar_to_children != null)
                    {
                        val modelGetEdgetoNode = modelInstagramResponse.modelGraphshortcode.shortcode_media.edge_sidecar_to_children
                        // Children are saved one after another on this thread. The views are
                        // updated after each save, so the text shown at the end matches the last
                        // child's type.
                        for (i in 0 until modelGetEdgetoNode.modelEdNodes.size)
                        {
                            val nodemodel = modelGetEdgetoNode.modelEdNodes[i].modelNode
                            if (nodemodel.isIs_video)
                            {
                                // These fragment fields are written from this worker thread, and
                                // the fragment reads them for the FileSaver call.
                                fragment.myVideoUrlIs = nodemodel.video_url
                                FileSaver.downloadFile(fragment.activity, fragment.myVideoUrlIs,
                                        AppUtils.fileNameFromUrl(fragment.myVideoUrlIs), ".mp4")
                                // If the fragment has no activity at this point, the safe call
                                // skips the view update and nothing is shown.
                                fragment.activity?.runOnUiThread(Runnable {
                                    fragment.downloadTv.text = "Download"
                                    fragment.downloadProgress.visibility = View.GONE
                                    fragment.itemDownloadText.text = "Video Downloaded Successfully ..."
                                })
                                fragment.myVideoUrlIs = ""

                            } else
                            {
                                // The last entry is taken: with three entries, size - 1 gives
                                // index 2. An empty list gives index -1, which throws and reaches
                                // the inner catch.
                                fragment.myPhotoUrlIs = nodemodel.display_resources[nodemodel.display_resources.size - 1].src
                                FileSaver.downloadFile(fragment.activity, fragment.myPhotoUrlIs,
                                        AppUtils.imageNameFromUrl(fragment.myPhotoUrlIs), ".png")

                                // The url is cleared once the save returns. The runnable below
                                // reads no url field, so clearing it before or after posting gives
                                // the same result.
                                fragment.myPhotoUrlIs = ""
                                fragment.activity?.runOnUiThread(Runnable {
                                    fragment.downloadTv.text = "Download"
                                    fragment.downloadProgress.visibility = View.GONE
                                    fragment.itemDownloadText.text = "Photo Downloaded Successfully ..."
                                })
                            }
                        }
                    } else
                    {
                        // Single-item post: the media fields are read directly from
                        // shortcode_media.
                        val nodemodel = modelInstagramResponse.modelGraphshortcode.shortcode_media
                        if (nodemodel.isIs_video)
                        {
                            fragment.myVideoUrlIs = nodemodel.video_url
                            FileSaver.downloadFile(fragment.activity, fragment.myVideoUrlIs,
                                    AppUtils.fileNameFromUrl(fragment.myVideoUrlIs), ".mp4")
                            fragment.activity?.runOnUiThread(Runnable {
                                fragment.downloadTv.text = "Download"
                                fragment.downloadProgress.visibility = View.GONE
                                fragment.itemDownloadText.text = "Video Downloaded Successfully ..."
                            })
                            fragment.myVideoUrlIs = ""

                        } else
                        {
                            fragment.myPhotoUrlIs = nodemodel.display_resources[nodemodel.display_resources.size - 1].src
                            FileSaver.downloadFile(fragment.activity, fragment.myPhotoUrlIs,
                                    AppUtils.imageNameFromUrl(fragment.myPhotoUrlIs), ".png")

                            fragment.activity?.runOnUiThread(Runnable {
                                fragment.downloadTv.text = "Download"
                                fragment.downloadProgress.visibility = View.GONE
                                fragment.itemDownloadText.text = "Photo Downloaded Successfully ..."
                            })
                            fragment.myPhotoUrlIs = ""
                        }

                    }

                } catch (e: Exception)
                {
                    System.err.println("workkkkkkkkk 5nn errrr ${e.message}")
                    e.printStackTrace()
                    // Any parse or save error after a 200 reply ends the whole loop. Children
                    // already saved stay saved.
                    fragment.activity?.runOnUiThread(Runnable {
                        fragment.downloadTv.text = "Download"
                        fragment.downloadProgress.visibility = View.GONE
                        fragment.itemDownloadText.text = "Failed to download due to some technical error! Please try again later."
                    })
                }
            }
            // This runs after the success path, the inner catch and the retry hand-off alike, and
            // prints the raw body.
            println("working errpr \t Value: $responseText")
        } catch (e: Exception)
        {
            // Any exception from posting the failure update is caught and dropped, so the thread
            // ends quietly.
            try
            {
                println("response1122334455: " + "  Failed1 ${e.message}")
                fragment.activity?.runOnUiThread(Runnable {
                    fragment.downloadTv.text = "Download"
                    fragment.downloadProgress.visibility = View.GONE
                    fragment.itemDownloadText.text = "Failed to download due to some technical error! Please try again later."
                })
            } catch (e: Exception)
            {
            }
        }

    }

}
