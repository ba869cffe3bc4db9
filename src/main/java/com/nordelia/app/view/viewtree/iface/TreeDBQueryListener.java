package com.nordelia.app.view.viewtree.iface;

import java.util.List;

/**
 * Outcome of a tree query: queryDBCallBack on success, queryDBFail on failure. Tree ids and
 * creation times come as separate lists.
 */
public interface TreeDBQueryListener {
    /**
     * 查询数据库中符合条件的树
     * @param pageName
     * @param parentPageName
     * @param treeId id
     * @param createTime
     */
    void queryDBCallBack(List<String> treeId,List<Long> createTime, String pageName, String parentPageName);
    void queryDBFail();
}
