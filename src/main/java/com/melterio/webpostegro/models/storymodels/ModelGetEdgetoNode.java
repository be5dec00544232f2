package com.melterio.webpostegro.models.storymodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of edge_sidecar_to_children: the edges of a carousel post, each holding one node.
 */
public class ModelGetEdgetoNode {

    @SerializedName("edges")
    private List<ModelEdNode> modelEdNodes;

    public List<ModelEdNode> getModelEdNodes() {
        return modelEdNodes;
    }

    public static class ModelEdNode {
        @SerializedName("node")
        private ModelInstagramResponse.ModelNode modelNode;

        public ModelInstagramResponse.ModelNode getModelNode() {
            return modelNode;
        }
    }
}
