/*
 * App-version payload extending BaseBean: download URL, forced-upgrade flag, source, version text
 * and a list of UpdateModel entries.
 */
package com.nordelia.app.entity.model;

import app.tool.com.lib.bean.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class VersionModel extends BaseBean {
    private String downloadUrl;
    /**
     * Held as a string, not a boolean; no code here interprets its value.
     */
    private String force;
    private String source;
    private List<UpdateModel> updateList;
    private String version;
    private String versionContent;
    private String versionTitle;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Reads the same force field as getForce(), and setEnforceUpgrade writes it, so both names
     * always agree.
     */
    public String getEnforceUpgrade() {
        return force;
    }

    public String getForce() {
        return force;
    }

    public String getSource() {
        return source;
    }

    /**
     * Never returns null: a missing list is replaced by an empty ArrayList that is stored, so
     * items a caller adds to the returned list stay on this object.
     */
    public List<UpdateModel> getUpdateList() {

        if (updateList == null) {
            updateList = new ArrayList<>();
        }
        return updateList;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public String getVersionTitle() {
        return versionTitle;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEnforceUpgrade(String enforceUpgrade) {
        this.force = enforceUpgrade;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionContent(String versionContent) {
        this.versionContent = versionContent;
    }
}
