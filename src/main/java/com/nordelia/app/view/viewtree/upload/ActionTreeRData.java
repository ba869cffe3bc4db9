package com.nordelia.app.view.viewtree.upload;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.Serializable;

/**
 * Pairs a tree hash with its JSON so the two can be compared or replaced together.
 */
public class ActionTreeRData implements Serializable {
    private int hashCode;
    private JsonNode jsonObject;

    public int getHashCode() {
        return hashCode;
    }

    public JsonNode getJsonObject() {
        return jsonObject;
    }

    public void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }

    public void setJsonObject(JsonNode jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * Sets hash and JSON in one call so one is never updated without the other.
     */
    public void updateData(int hashData, JsonNode jsonData) {
        this.hashCode = hashData;
        this.jsonObject = jsonData;
    }
}
