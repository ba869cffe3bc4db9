/*
 * Computes a JSON Patch between two view-tree snapshots with zjsonpatch, suppresses a patch that
 * repeats the last one recorded for the same tree hash, and merges replace operations by parent
 * path. difCcHashCode maps a tree hash code to the text hash of the last patch kept for that tree,
 * and lCHashCode is a working copy of that value. generateDiff returns one of: -1 when there is
 * nothing new to upload, null in some equal-tree cases, the merged JSONArray, or the raw patch
 * converted to org.json.
 */
package com.nordelia.app.view.viewtree.actionCollect;

import com.fasterxml.jackson.databind.JsonNode;
import com.flipkart.zjsonpatch.JsonDiff;
import com.nordelia.app.view.viewtree.upload.ActionUploadController;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DifferJsonCompare {
    private static final int IS_SAME_CHANGE_NOT_UPLOAD = -1;
    private int lCHashCode;
    private HashMap<Integer, Integer> difCcHashCode = new HashMap<>();

    /**
     * 检查JSON Key，判断是对象还是数组
     * @param node JsonNode
     */
    private Object checkJsonKey(JsonNode node) {
        // The Jackson node is converted by reparsing its text. A parse failure is swallowed and
        // null is returned.
        boolean isArray = node.isArray();
        try {
            if (isArray) {
                return new JSONArray(node.toString());
            } else {
                return new JSONObject(node.toString());
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Original記録済から次のと同じ時には、多重に記録するな。
     * @param forserUpdate boolean
     * @param treeJson JsonNode
     * @param treeHashCode int
     * @param updateJsonTree JsonNode
     */
    public Object generateDiff(boolean forserUpdate, JsonNode treeJson, int treeHashCode, JsonNode updateJsonTree) {
        JsonNode differPatch = JsonDiff.asJson(treeJson, updateJsonTree);

        // A forced update drops the stored hash, so even a repeated patch is returned. Otherwise
        // the stored hash, if any, is loaded.
        if (forserUpdate) {
            if (difCcHashCode.containsKey(treeHashCode)) {
                difCcHashCode.remove(treeHashCode);
            }
            lCHashCode = 0;
        } else {
            if (difCcHashCode.containsKey(treeHashCode)) {
                int oldCode = difCcHashCode.get(treeHashCode);
                lCHashCode = oldCode;
            } else {
                lCHashCode = 0;
            }
        }
        // Equal trees return -1 only when the update is not forced and no hash is stored for the
        // tree; every other equal case returns null.
        if (differPatch.isEmpty()) {
            if (!forserUpdate) {
                if (lCHashCode == 0) {
                    return IS_SAME_CHANGE_NOT_UPLOAD;
                }
            }
            return null;
        }
        String differJson = differPatch.toString();
        // A non-forced patch whose text hash matches the stored one counts as a repeat and returns
        // -1. Otherwise the new hash is stored for the next call.
        if (lCHashCode == 0) {
            lCHashCode = differJson.hashCode();
            difCcHashCode.put(treeHashCode, lCHashCode);
        } else {
            if (!forserUpdate) {
                if (lCHashCode == differJson.hashCode()) {
                    return IS_SAME_CHANGE_NOT_UPLOAD;
                }
            }
        }
        lCHashCode = differJson.hashCode();
        difCcHashCode.put(treeHashCode, lCHashCode);
        if (differPatch.isArray()) {
            HashMap<String, JSONObject> modelHashMap = new HashMap<>();
            JSONArray resultArray = new JSONArray();
            try {
                JSONArray differArray = new JSONArray(differJson);

                for (int i = 0; i < differArray.length(); i++) {
                    JSONObject patchItem = differArray.getJSONObject(i);
                    String op = patchItem.optString("op");
                    String path = patchItem.optString("path");
                    Object value = patchItem.opt("value");
                    // Replace ops that share a parent path merge into one item placed where the
                    // first of them appeared. For example, /a/b/x=1 and /a/b/y=2 become op
                    // replace, path /a/b, l {x:1, y:2}. Other ops pass through unchanged.
                    if ("replace".equals(op)) {
                        // A path with no slash gives -1 here, so substring throws and control goes
                        // to the catch.
                        int endIndex = path.lastIndexOf("/");
                        String lPath = path.substring(0, endIndex);
                        String lValueName = path.substring(endIndex + 1);
                        JSONObject updateReplacePatch = modelHashMap.get(lPath);
                        if (updateReplacePatch != null) {
                            JSONObject lObject = updateReplacePatch.optJSONObject("l");
                            lObject.put(lValueName, value);
                        } else {
                            JSONObject cPatchItem = new JSONObject();
                            resultArray.put(cPatchItem);
                            modelHashMap.put(lPath, cPatchItem);
                            JSONObject updateReplaceUpdate = new JSONObject();
                            updateReplaceUpdate.put(lValueName, value);
                            cPatchItem.put("l", updateReplaceUpdate);
                            cPatchItem.put("path", lPath);
                            cPatchItem.put("op", op);

                        }
                    } else {
                        resultArray.put(patchItem);
                    }
                }
            } catch (Exception e) {
                // The error is reported and the unmerged patch is returned in place of the merged
                // result.
                ActionUploadController.getInstance().sendTException(e);
                return checkJsonKey(differPatch);
            }
            if (resultArray.length() > 0) {
                return resultArray;
            } else {
                return checkJsonKey(differPatch);
            }

        } else
            return checkJsonKey(differPatch);
    }
}
