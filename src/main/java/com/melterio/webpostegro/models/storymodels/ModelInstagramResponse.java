package com.melterio.webpostegro.models.storymodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a post page's JSON in the "graphql" format: graphql.shortcode_media, whose
 * edge_sidecar_to_children lists the items of a carousel post.
 */
public class ModelInstagramResponse {

    @SerializedName("graphql")
    private ModelGraphshortcode modelGraphshortcode;

    public ModelGraphshortcode getModelGraphshortcode() {
        return modelGraphshortcode;
    }

    public static class ModelGraphshortcode {
        private ModelNode shortcode_media;

        public ModelNode getShortcode_media() {
            return shortcode_media;
        }
    }

    /**
     * One post or one carousel child: a video (is_video with video_url) or an image whose
     * display_resources run from the smallest to the largest size.
     */
    public static class ModelNode {
        private boolean is_video;
        private String video_url;
        private List<ModelDisplayResource> display_resources;
        private ModelOwner owner;
        private ModelGetEdgetoNode edge_sidecar_to_children;

        public boolean isIs_video() {
            return is_video;
        }

        public String getVideo_url() {
            return video_url;
        }

        public List<ModelDisplayResource> getDisplay_resources() {
            return display_resources;
        }

        public ModelOwner getOwner() {
            return owner;
        }

        public ModelGetEdgetoNode getEdge_sidecar_to_children() {
            return edge_sidecar_to_children;
        }
    }

    public static class ModelDisplayResource {
        private String src;

        public String getSrc() {
            return src;
        }
    }

    public static class ModelOwner {
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
