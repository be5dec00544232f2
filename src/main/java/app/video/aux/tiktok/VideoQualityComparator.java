package app.video.aux.tiktok;

import com.melterio.webpostegro.models.DlApismodels.VideoModel;

import java.util.Comparator;

/**
 * Orders videos by their quality labels, ignoring case. The constructor argument is not kept, and
 * a null quality throws.
 */
public class VideoQualityComparator implements Comparator<VideoModel> {
    public VideoQualityComparator(VideoLinkFetcher.ResponseHandler handler) {}

    // 0 when both qualities match (ignoring case), else the sign of their order
    @Override
    public int compare(VideoModel first, VideoModel second) {
        return first.getQuality().compareToIgnoreCase(second.getQuality());
    }
}
