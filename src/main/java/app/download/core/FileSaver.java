package app.download.core;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.melterio.webpostegro.R;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Saves media under Downloads/InstaStory/images|videos|audios/, the folders the gallery reads,
 * choosing the folder by the file's extension.
 */
public class FileSaver {

    public static final String ROOT_FOLDER = "InstaStory";

    /**
     * "videos" for .mp4, "audios" for .mp3, .m4a and .wav, "images" for anything else.
     */
    public static String folderFor(String extension) {
        String ext = extension.toLowerCase();
        if (ext.endsWith(".mp4")) {
            return "videos";
        }
        if (ext.endsWith(".mp3") || ext.endsWith(".m4a") || ext.endsWith(".wav")) {
            return "audios";
        }
        return "images";
    }

    /**
     * Hands the url to Android's DownloadManager, to be saved as Downloads/InstaStory/&lt;folder&gt;/
     * name + extension.
     */
    public static void downloadFile(Context context, String url, String name, String extension) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name + extension);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                ROOT_FOLDER + "/" + folderFor(extension) + "/" + name + extension);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    /**
     * Copies a local file into the app's folder of its kind. keepName true keeps the file's own
     * name (a status saved from elsewhere); false gives the copy a new name, as the file may
     * already sit in that folder.
     */
    public static void save(Context context, String path, boolean keepName) {
        File source = new File(path);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot > 0 ? name.substring(dot) : "";
        if (!keepName) {
            name = (dot > 0 ? name.substring(0, dot) : name) + "_" + System.currentTimeMillis() + extension;
        }
        File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                ROOT_FOLDER + "/" + folderFor(extension) + "/" + name);
        try {
            FileUtils.copyFile(source, target);
            Toast.makeText(context, context.getString(R.string.file_saved), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
        }
    }
}
