/*
 * Gson fills these classes by reflection. Fields without @SerializedName take their JSON key from
 * the field name: code, title, user, username, candidates and url. A key missing from the JSON
 * leaves its field null, or zero for media_type. So callers indexing items, video_versions or
 * candidates can meet null or empty lists.
 */
package com.melterio.webpostegro.models.instawithlogin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a post's JSON in the "items" format. media_type 1 is an image, 2 a video and 8 a
 * carousel whose carousel_media entries are images or videos themselves.
 */
public class ModelInstaWithLogin {
    private List<ModelItem> items;

    public List<ModelItem> getItems() {
        return items;
    }

    public static class ModelItem {
        private String code;
        private String title;
        @SerializedName("media_type")
        private int mediaType;
        private ModelUser user;
        @SerializedName("carousel_media")
        private List<ModelItem> carouselMedia;
        @SerializedName("video_versions")
        private List<ModelMediaVersion> videoVersions;
        @SerializedName("image_versions2")
        private ModelImageVersions imageVersions2;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public int getMediaType() {
            return mediaType;
        }

        public ModelUser getUser() {
            return user;
        }

        public List<ModelItem> getCarouselMedia() {
            return carouselMedia;
        }

        public List<ModelMediaVersion> getVideoVersions() {
            return videoVersions;
        }

        public ModelImageVersions getImageVersions2() {
            return imageVersions2;
        }
    }

    public static class ModelUser {
        private String username;

        public String getUsername() {
            return username;
        }
    }

    public static class ModelImageVersions {
        private List<ModelMediaVersion> candidates;

        public List<ModelMediaVersion> getCandidates() {
            return candidates;
        }
    }

    public static class ModelMediaVersion {
        private String url;

        public String geturl() {
            return url;
        }
    }
}
