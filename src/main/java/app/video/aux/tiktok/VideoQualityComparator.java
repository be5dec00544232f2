package app.video.aux.tiktok;

import com.melterio.webpostegro.models.DlApismodels.VideoModel;

import java.util.Comparator;

/**
 * Only tells equal quality labels from different ones. The constructor argument is not kept, and a
 * null quality throws.
 */
public class VideoQualityComparator implements Comparator {
    public VideoQualityComparator(VideoLinkFetcher.ResponseHandler handler) {}

    // 0 when both qualities match (ignoring case), 1 otherwise
    @Override
    public int compare(Object obj, Object obj2) {
        return !((VideoModel) obj).getQuality().equalsIgnoreCase(((VideoModel) obj2).getQuality()) ? 1 : 0;
    }
}
