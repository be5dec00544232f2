package com.melterio.webpostegro.fragments

import android.os.Looper
import android.view.View
import app.download.core.FileSaver
import app.download.handlers.LoginPromptTask4
import app.ui.utils.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melterio.webpostegro.models.storymodels.ModelInstagramResponse
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Second attempt for GuestDownloadThread: repeats the request with AppUtils.myInstagramTempCookies
 * and saves what the ModelInstagramResponse lists. No further retry follows: a refused request
 * ends in the login prompt (LoginPromptTask4), any other failure in the failure text.
 */
class RetryGuestDownloadThread(val url: String, val userAgentIndex: Int,
                        val fragment: DownloadMainFragment): Thread()
{
    companion object
    {
        const val START_INDEX = 0
    }

    override fun run()
    {
        // Prepared like the first-attempt workers, so nothing FileSaver does on this thread needs one.
        Looper.prepare()
        val clientBuilder = OkHttpClient().newBuilder()
        val client = clientBuilder.build()
        try
        {
            // The temp cookies are read when the thread runs; the request is built inside the try
            // so a missing cookie ends in the failure text too.
            val requestBuilder = Request.Builder()
            requestBuilder.url(url)
            requestBuilder.method("GET", null)
            requestBuilder.addHeader("Cookie", AppUtils.myInstagramTempCookies)
            requestBuilder.addHeader("User-Agent", AppUtils.userAgentsList[userAgentIndex])
            val request = requestBuilder.build()
            val response = client.newCall(request).execute()
            System.err.println("workkkkkkkkk 6 1 ${response.code}")
            if (response.code != 200)
            {
                response.close()
                // Refused twice: the post needs a login. The views are reset, then the prompt
                // closes the link dialog and offers the login screen.
                DownloadMainFragment.isLoggedIn = false
                report("This post is private. Please log in to Instagram to download it.")
                fragment.activity?.runOnUiThread(LoginPromptTask4(fragment))
            } else
            {
                val responseText = response.body!!.string()
                try
                {
                    val postType = object : TypeToken<ModelInstagramResponse?>(){}.type
                    val modelInstagramResponse: ModelInstagramResponse = Gson().fromJson(responseText, postType)
                    val shortcodeMedia = modelInstagramResponse.modelGraphshortcode.shortcode_media
                    // A carousel saves each child, a single post its own media; each save posts
                    // its success text.
                    val nodes = if (shortcodeMedia.edge_sidecar_to_children != null)
                        shortcodeMedia.edge_sidecar_to_children.modelEdNodes.map { it.modelNode }
                    else
                        listOf(shortcodeMedia)
                    for (nodemodel in nodes)
                    {
                        if (nodemodel.isIs_video)
                        {
                            fragment.myVideoUrlIs = nodemodel.video_url
                            FileSaver.downloadFile(fragment.activity, fragment.myVideoUrlIs,
                                    AppUtils.fileNameFromUrl(fragment.myVideoUrlIs), ".mp4")
                            report("Video Downloaded Successfully ...")
                            fragment.myVideoUrlIs = ""
                        } else
                        {
                            // The last display_resources entry is the largest size.
                            fragment.myPhotoUrlIs = nodemodel.display_resources[nodemodel.display_resources.size - 1].src
                            FileSaver.downloadFile(fragment.activity, fragment.myPhotoUrlIs,
                                    AppUtils.imageNameFromUrl(fragment.myPhotoUrlIs), ".png")
                            report("Photo Downloaded Successfully ...")
                            fragment.myPhotoUrlIs = ""
                        }
                    }
                } catch (e: Exception)
                {
                    System.err.println("workkkkkkkkk 4vvv errrr ${e.message}")
                    e.printStackTrace()
                    report("Failed to download due to some technical error! Please try again later.")
                }
            }
        } catch (e: Exception)
        {
            println("response1122334455: " + "  Failed2 ${e.message}")
            report("Failed to download due to some technical error! Please try again later.")
        }
    }

    // Resets the download button and progress on the UI thread and shows text.
    private fun report(text: String)
    {
        fragment.activity?.runOnUiThread(Runnable {
            fragment.downloadTv.text = "Download"
            fragment.downloadProgress.visibility = View.GONE
            fragment.itemDownloadText.text = text
        })
    }
}
