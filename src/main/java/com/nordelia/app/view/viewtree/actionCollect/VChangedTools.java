/*
 * Holds one process-wide flag telling whether view trees should be recorded; the flag starts
 * false.
 */
package com.nordelia.app.view.viewtree.actionCollect;

/**
 * Process-wide switch for view-tree recording; off until the start-up config turns it on.
 */
public class VChangedTools {
    /**
     * Double-checked locking: volatile makes a fully built instance visible to other threads, and
     * the lock ensures only one instance is created.
     */
    private static volatile VChangedTools instance;
    /**
     * volatile, so a change made on one thread is seen by readers on other threads.
     */
    private volatile boolean treeRecord;

    public static VChangedTools getInstance() {
        if (instance == null) {
            synchronized (VChangedTools.class) {
                if (instance == null) {
                    instance = new VChangedTools();
                }
            }
        }
        return instance;
    }

    public boolean isTreeRecord() {
        return treeRecord;
    }

    public void setTreeRecord(boolean treeRecord) {
        this.treeRecord = treeRecord;
    }
}
