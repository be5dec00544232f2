/*
 * Shows story media URLs in a RecyclerView, one inflated row per URL. Each bind loads a Glide
 * thumbnail, shows or hides a play overlay and attaches listeners carrying the URL and this
 * adapter, whose context they use. The list is read directly, so changes to it need a notify call.
 */
package app.story.adapter;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melterio.webpostegro.R;

import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case getItemCount reports zero and onBindViewHolder is never called.
     */
    public List<String> urls;
    public Context context;


    /**
     * Looks up the row's four image views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class StoryViewHolder extends RecyclerView.ViewHolder {

        public View root;
        public ImageView image;
        public ImageView playButton;
        public ImageView optionButton, downloadButton;


        public StoryViewHolder(View view) {
            super(view);
            this.root = view;
            this.downloadButton = view.findViewById(R.id.download);
            this.optionButton = view.findViewById(R.id.option);
            this.playButton = view.findViewById(R.id.play);
            this.image = view.findViewById(R.id.image);
        }
    }

    public StoryAdapter(Context context, List<String> list) {
        this.urls = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.urls == null ? 0 : this.urls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it twice.
        return new StoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_snapchat_story, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        StoryViewHolder storyViewHolder = (StoryViewHolder) holder;

        String url = this.urls.get(i);

        // Crops first and then rounds the corners by 15, so the rounding applies to the cropped
        // result.
        Glide.with(this.context).load(url).transform(
                new CenterCrop(), new RoundedCorners( 15)).into(storyViewHolder.image);

        // URLs containing ".80" or ".111" are videos and get a play overlay
        if (url.contains(".80") || url.contains(".111")) {
            storyViewHolder.playButton.setVisibility(View.VISIBLE);

        } else {
            // Set in both branches because a recycled row keeps the visibility from the item it
            // last showed.
            storyViewHolder.playButton.setVisibility(View.GONE);
        }


        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        storyViewHolder.root.setOnClickListener(new OpenMediaListener(this, url));

        storyViewHolder.optionButton.setVisibility(View.GONE);

        storyViewHolder.downloadButton.setVisibility(View.VISIBLE);
        storyViewHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, url));

    }

}
