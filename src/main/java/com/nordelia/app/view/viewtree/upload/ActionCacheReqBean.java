package com.nordelia.app.view.viewtree.upload;

import java.io.Serializable;
import java.util.List;

/**
 * Request body naming an aid and the tree ids it covers. aid is public, so it can be set without
 * the setter.
 */
public class ActionCacheReqBean implements Serializable {
    public String aid;
    private List<String> treeIds;

    public String getAid() {
        return aid;
    }

    public List<String> getTreeIds() {
        return treeIds;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setTreeIds(List<String> treeIds) {
        this.treeIds = treeIds;
    }
}
