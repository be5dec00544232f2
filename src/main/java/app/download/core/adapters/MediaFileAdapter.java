/*
 * Binds a list of files to grid rows. Each row loads a thumbnail through Glide, shows a play mark
 * when isVideo accepts the file's extension, and handles two clicks. A tap on the row opens
 * VideoPlayActivity (extras "videourl" and "name") for videos, or FullImageActivity ("myimgfile")
 * for any other file. The save button passes the file's absolute path to the callback given at
 * construction. The files list is kept by reference, not copied.
 */
package app.download.core.adapters;

import app.download.callbacks.UrlCallback;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melterio.webpostegro.R;
import com.melterio.webpostegro.activities.FullImageActivity;
import com.melterio.webpostegro.activities.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Grid of saved files: a thumbnail (a video shows its first frame and a play mark), a tap opens
 * the file in the image viewer or the video player, and the save button hands the file's path to
 * the callback.
 */
public class MediaFileAdapter extends RecyclerView.Adapter<MediaFileAdapter.FileHolder> {

    public final Context context;
    public final ArrayList<File> files;
    /**
     * Receives the absolute path of a row's file when its save button is pressed; the adapter
     * saves nothing itself.
     */
    public final UrlCallback callback;

    public MediaFileAdapter(Context context, ArrayList<File> files, UrlCallback callback) {
        this.context = context;
        this.files = files;
        this.callback = callback;
    }

    public static class FileHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView playMark;
        public final TextView name;
        public final Button saveButton;

        public FileHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            playMark = view.findViewById(R.id.play_mark);
            name = view.findViewById(R.id.file_name);
            saveButton = view.findViewById(R.id.save);
        }
    }

    /** Videos are told apart by their extension. */
    public static boolean isVideo(File file) {
        // Locale.ROOT makes the lowercasing ignore the device language, so "Clip.MOV" counts as a
        // video and "clip.gif" does not.
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mkv")
                || name.endsWith(".webm") || name.endsWith(".mov");
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(LayoutInflater.from(context).inflate(R.layout.item_media_file, parent, false));
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        // file and video are final so the click listeners below can capture them; each bind sets
        // new listeners, replacing those of the row the recycled holder showed before.
        final File file = files.get(position);
        final boolean video = isVideo(file);

        // Glide is given the file whatever its type, so images and videos share this one load
        // call.
        Glide.with(context).load(file).centerCrop().into(holder.thumbnail);
        // Visibility is set both ways because a recycled holder keeps the play mark of its
        // previous row.
        holder.playMark.setVisibility(video ? View.VISIBLE : View.GONE);
        holder.name.setText(file.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The branch follows isVideo, so a video whose extension is not on that list opens
                // in FullImageActivity.
                if (video) {
                    intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("videourl", file.getAbsolutePath());
                    intent.putExtra("name", file.getName());
                } else {
                    intent = new Intent(context, FullImageActivity.class);
                    intent.putExtra("myimgfile", file.getAbsolutePath());
                }
                context.startActivity(intent);
            }
        });

        holder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onUrlReady(file.getAbsolutePath());
            }
        });
    }
}
