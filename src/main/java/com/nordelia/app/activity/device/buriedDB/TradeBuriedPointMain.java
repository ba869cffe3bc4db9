/*
 * Front door for the buried-point store. init records the context and database name that
 * DatabaseManage reads when it is first loaded. The save and delete methods forward to
 * DatabaseManage and turn its row ids into booleans. onDestroy stops the upload scheduler. One
 * instance exists, created through the holder class.
 */
package com.nordelia.app.activity.device.buriedDB;

import android.content.Context;

import com.nordelia.app.activity.device.buriedDB.manage.DatabaseManage;
import com.nordelia.app.activity.device.buriedDB.manage.UploadTradeBuriedPointService;
import com.nordelia.app.activity.device.buriedDB.manage.UploadTreeBuriedSynBuried;

public class TradeBuriedPointMain {

    private Context context;
    private String tradeBuriedPointDBName;
    public final String TAG = TradeBuriedPointMain.class.getSimpleName();

    public static TradeBuriedPointMain getInstance() {
        return TradeBuriedPointMainHolder.getInstance2();
    }

    public boolean delete(int type, String rowId) {
        return DatabaseManage.getInstance().delete(type, rowId);
    }

    public Context getContext() {
        return context;
    }

    public String getTradeBuriedPointDBName() {
        return tradeBuriedPointDBName;
    }

    /**
     * A call with either argument null is ignored and earlier values stay. It must run before
     * anything touches DatabaseManage, since that class reads both values only once.
     */
    public void init(Context context, String tradeBuriedPointDBName) {
        if (context == null) {
            return;
        }
        if (tradeBuriedPointDBName == null) {
            return;
        }
        this.context = context;
        this.tradeBuriedPointDBName = tradeBuriedPointDBName;
    }

    public void onDestroy() {
        UploadTradeBuriedPointService.getInstance().onDestroy();
        getInstance();
    }

    /**
     * Returns true when the insert yields a row id of 0 or more; -1 from DatabaseManage means
     * failure. If DatabaseManage cannot be loaded, the NoClassDefFoundError becomes false instead
     * of propagating.
     */
    public boolean save(String json) {
        long rowId;
        try {
            rowId = DatabaseManage.getInstance().insert(json);
        }catch (NoClassDefFoundError e){
            return  false;
        }
        return rowId >= 0;
    }

    public boolean saveCacheTree(String jsonTreeCache, String currentTreeName){
        return  DatabaseManage.getInstance().insertUpdateTreeCache(jsonTreeCache,currentTreeName)>=0;
    }

    public boolean saveTree(String currentSessionId, String json) {
        new StringBuilder().append("saveTree content ").append(json);
        long rowId = DatabaseManage.getInstance().insertTree(currentSessionId,json);
        return  rowId>=0;
    }

    /**
     * Releases the tree sync lock only when the caller reports it was held; false leaves it as is.
     */
    public void synCallback(boolean isLocked){
        if(isLocked){
            UploadTreeBuriedSynBuried.getInstance().setLocked(false);
        }
    }

    private static class TradeBuriedPointMainHolder {
        private static final TradeBuriedPointMain trade_buried_point = new TradeBuriedPointMain();

        static TradeBuriedPointMain getInstance2() {
            return trade_buried_point;
        }
    }

    private TradeBuriedPointMain() {
    }
}
