/*
 * Keeps one SQLite database with three tables: buried-point records, tree action rows tagged with
 * a session id, and a tree cache keyed by a unique tree name. The single instance is built lazily
 * through the holder class and opens the database in its constructor, using the context and name
 * that TradeBuriedPointMain.init stored, so init must run before the first getInstance call. Each
 * data method reopens mDb through the helper when it is closed. A missing helper or database, or
 * any exception, becomes -1, false, null or a listener failure instead of a thrown error.
 */
package com.nordelia.app.activity.device.buriedDB.manage;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.device.buriedDB.TradeBuriedPointMain;
import com.nordelia.app.view.viewtree.iface.TreeDBQueryListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatabaseManage {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_CURRENT_TREE_NAME = "current_tree_name";
    public static final String KEY_CURRENT_SESSION_ID = "session_Id";
    public static final String KEY_CREATE_TIME = "create_time";
    private static final String DATABASE_TABLE = "tradeburiedpoint_tab";
    private static final String DATABASE_TABLE_T_CACHE = "tree_cache_tab";
    private static final String DATABASE_TABLE_T_ACTION = "tree_action_tab";
    /**
     * Read once when this class loads; calling init again later with another name does not change
     * the file used.
     */
    private static final String DATABASE_NAME = TradeBuriedPointMain.getInstance().getTradeBuriedPointDBName();
    /**
     * Current schema version. The next three constants are the versions from which the action
     * table, the cache table and the cache create_time column exist, and onUpgrade compares
     * against them.
     */
    private static final int DATABASE_VERSION = 3;
    private static final int DATABASE_VERSION_T_ACTION = 2;
    private static final int DATABASE_VERSION_T_CACHE_ACTION = 2;
    private static final int DATABASE_VERSION_T_CACHE_ACTION_ADD_CREATE_TIME_COLUMN = 3;
    private static final String CREATE_TABLE =
            "create table " + DATABASE_TABLE + " (" + KEY_ROWID + " integer primary key autoincrement, "

                    + KEY_CONTENT + " text not null, " + KEY_CREATE_TIME + " integer not null);";
    private static final String CREATE_TREE_T_ACTION_TABLE =
            "create table " + DATABASE_TABLE_T_ACTION + " (" + KEY_ROWID + " integer primary key autoincrement, "

                    + KEY_CONTENT + " text, " + KEY_CURRENT_SESSION_ID + " text);";
    /**
     * The UNIQUE tree name lets insertUpdateTreeCache replace a row instead of adding a second one
     * for the same name.
     */
    private static final String CREATE_TREE_T_CACHE_TABLE =
            "create table " + DATABASE_TABLE_T_CACHE + " (" + KEY_ROWID + " integer primary key autoincrement, "

                    + KEY_CONTENT + " text, "
                    + KEY_CREATE_TIME + " integer DEFAULT 0,"
                    + KEY_CURRENT_TREE_NAME + " text UNIQUE );";
    private static final String ADD_TREE_CACHE_CREATE_TIME_COLUMN =
            "ALTER TABLE " + DATABASE_TABLE_T_CACHE + " ADD COLUMN " + KEY_CREATE_TIME + " integer DEFAULT 0";

    /**
     * Type codes for delete(int, String): 2 picks the action table, 3 deletes nothing, and any
     * other value, 1 included, picks the buried-point table.
     */
    public static final int TYPE_BURIED_INFO = 1;
    public static final int TYPE_TREE_ID_INFO = 2;
    public static final int TYPE_TREE_CACHE_INFO = 3;
    private SQLiteDatabase mDb;
    private DatabaseHelper mDbHelper;

    static String getDatabaseName() {
        return DATABASE_NAME;
    }

    /**
     * Sends a caught exception to Crashlytics; if that call throws, a firebaseAppFail event goes
     * out through BaseBuried instead.
     */
    private void firebaseCrashlytics(Exception exception) {
        try {
            FirebaseCrashlytics.getInstance().recordException(exception);
        } catch (Exception exception1) {
            BaseBuried.getInstance().uploadBuried(
                    "firebaseAppFail",
                    "main",
                    BaseBuried.buiriedResponse
            );
        }
    }


    /**
     * Builds the schema. Since it is bound to DATABASE_VERSION, onUpgrade runs only for an
     * existing file with a lower version.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DatabaseManage.getDatabaseName(), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE);
            db.execSQL(CREATE_TREE_T_ACTION_TABLE);
            db.execSQL(CREATE_TREE_T_CACHE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Objects.requireNonNull(TradeBuriedPointMain.getInstance());
            new StringBuilder().append("Upgrading database from version ")
                    .append(oldVersion)
                    .append(" to ")
                    .append(newVersion);
            // Each step tests oldVersion on its own, so a jump across versions applies every
            // missing step. From version 1 both tables are created, the cache one already with
            // create_time, and the ALTER is skipped. From version 2 only the column is added.
            if (oldVersion < DATABASE_VERSION_T_ACTION) {
                db.execSQL(CREATE_TREE_T_ACTION_TABLE);
            }
            if (oldVersion < DATABASE_VERSION_T_CACHE_ACTION) {
                db.execSQL(CREATE_TREE_T_CACHE_TABLE);
            }
            // The lower bound keeps the ALTER off a cache table created just above, which already
            // has the column and would make the statement fail.
            if ((oldVersion >= DATABASE_VERSION_T_CACHE_ACTION) && (oldVersion < DATABASE_VERSION_T_CACHE_ACTION_ADD_CREATE_TIME_COLUMN)) {
                db.execSQL(ADD_TREE_CACHE_CREATE_TIME_COLUMN);
            }
            Log.v("ssss", "update success");
        }
    }

    /**
     * The holder class defers construction, and so the database opening, to the first call, and
     * class loading makes it happen once.
     */
    public static DatabaseManage getInstance() {
        return DatabaseManageHolder.getInstance3();
    }

    private static class DatabaseManageHolder {
        private static final DatabaseManage database = new DatabaseManage();

        static DatabaseManage getInstance3() {
            return database;
        }
    }

    /**
     * Errors while closing are ignored; the methods below reopen mDb through getWritableDatabase
     * when they find it closed.
     */
    public void close() {
        if (mDbHelper != null)
            try {
                mDbHelper.close();
            } catch (Exception exception) {
            }
    }

    public boolean delete(String rowId) {
        return delete(TYPE_BURIED_INFO, rowId);
    }

    /**
     * The where clause 1 matches every row. Returns true only if at least one row was deleted, so
     * an empty table gives false, as does any exception.
     */
    boolean deleteAll() {
        try {
            if (!mDb.isOpen()) {
                mDb = mDbHelper.getWritableDatabase();
            }
            if (mDb == null) {
                return false;
            }
            if (!mDb.isOpen()) {
                return false;
            }
            int ret = mDb.delete(DATABASE_TABLE, " 1 ", null);
            return ret > 0;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Returns the new _id, or -1 when the helper or database is missing, the database cannot be
     * reopened, or the insert fails. TradeBuriedPointMain.save treats any value of 0 or more as
     * success.
     */
    public long insert(String json) {
        long id = -1;
        try {
            if (mDbHelper == null) {
                return -1;
            }
            if (mDb == null) {
                return -1;
            }
            if (!mDb.isOpen()) {
                mDb = mDbHelper.getWritableDatabase();
            }
            if (!mDb.isOpen()) {
                return -1;
            }
            ContentValues initialValues = new ContentValues();
            initialValues.put(KEY_CONTENT, json);
            // The time is put as a string but is still stored as a number because of the column's
            // integer affinity.
            initialValues.put(KEY_CREATE_TIME, "" + System.currentTimeMillis());
            id = mDb.insert(DATABASE_TABLE, null, initialValues);
            return id;
        } catch (Exception exception) {
            return id;
        }
    }

    /**
     * Rows stored here are grouped by this session id in queryTreeInfoData; the result is the new
     * _id or -1.
     */
    public long insertTree(String currentSessionId, String json) {
        try {
            if (mDb == null || mDbHelper == null) {
                return -1;
            }
            if (!mDb.isOpen()) {
                mDb = mDbHelper.getWritableDatabase();
            }
            if (!mDb.isOpen()) {
                return -1;
            }

            ContentValues initialValues = new ContentValues();
            initialValues.put(KEY_CONTENT, json);
            initialValues.put(KEY_CURRENT_SESSION_ID,currentSessionId);
            return mDb.insert(DATABASE_TABLE_T_ACTION, null, initialValues);
        } catch (Exception exception) {

            return -1;
        }
    }

    /**
     * Because the name column is UNIQUE and the conflict mode is REPLACE, saving the same name
     * twice leaves one row with the latest content and time, under a new _id.
     */
    public long insertUpdateTreeCache(String jsonTreeCache, String currentTreeName){
        try {
            if (mDb == null || mDbHelper == null) {
                return -1;
            }
            if (!mDb.isOpen()) {
                mDb = mDbHelper.getWritableDatabase();
            }
            if (!mDb.isOpen()) {
                return -1;
            }
            ContentValues initialValues = new ContentValues();
            initialValues.put(KEY_CONTENT, jsonTreeCache);
            initialValues.put(KEY_CURRENT_TREE_NAME,currentTreeName);
            initialValues.put(KEY_CREATE_TIME,System.currentTimeMillis());
            return mDb.insertWithOnConflict(DATABASE_TABLE_T_CACHE, null, initialValues,SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception exception) {

            return -1;
        }
    }




    /**
     * Reads up to 100 buried-point rows, with no ordering clause, and returns each as a JSON
     * string of the stored object plus a rowid field holding its _id. For example, content with a
     * set to 1 in row 7 gives a string with a = 1 and rowid = 7. Returns null, not an empty array,
     * when the table is empty or the database is unavailable. It also returns null when any row's
     * content is not a JSON object, so one such row voids the whole batch.
     */
    @SuppressLint("Range")
    JSONArray query() {
        Cursor cursor = null;
        try {
            if (mDbHelper == null) {
                return null;
            }
            if (mDb == null) {
                return null;
            }
            if (!mDb.isOpen()) {
                mDb = mDbHelper.getWritableDatabase();
            }

            if (!mDb.isOpen()) {
                return null;
            }

            cursor = mDb.query(DATABASE_TABLE, null, null, null, null, null, null, "100");


            JSONArray jsonArray = new JSONArray();

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    String content = cursor.getString(cursor.getColumnIndex(DatabaseManage.KEY_CONTENT));
                    long rowId = cursor.getInt(cursor.getColumnIndex(DatabaseManage.KEY_ROWID));

                    JSONObject jsonObject = new JSONObject(content);
                    jsonObject.put("rowid", rowId);

                    jsonArray.put(jsonObject.toString());
                    cursor.moveToNext();
                }
                return jsonArray;
            }
        } catch (Exception e) {
            Objects.requireNonNull(TradeBuriedPointMain.getInstance());
            new StringBuilder().append("JSONArray query() error:").append(e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
    /**
     * Returns up to 100 tree cache entries as JSON objects: the stored content plus the tree name
     * under key i and the saved time under create_time. Returns null on an empty table, an
     * unavailable database or content that fails to parse.
     */
    @SuppressLint("Range")
    public List<JSONObject> queryCacheTId(){
        Cursor cursor = null;
        try {

            if (mDb == null || mDbHelper == null) {
                return null;
            }
            if (!mDb.isOpen()) {
                mDb = mDbHelper.getWritableDatabase();
            }

            if (!mDb.isOpen()) {
                return null;
            }

            cursor = mDb.query(DATABASE_TABLE_T_CACHE, null, null, null, null, null, null, "100");

            List<JSONObject> jsonArray = new ArrayList<>();

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    String content = cursor.getString(cursor.getColumnIndex(DatabaseManage.KEY_CONTENT));
                    String currentTreeName = cursor.getString(cursor.getColumnIndex(DatabaseManage.KEY_CURRENT_TREE_NAME));
                    // Rows that existed before the version 3 ALTER read back as the column default
                    // 0.
                    long createTime = cursor.getLong(cursor.getColumnIndex(DatabaseManage.KEY_CREATE_TIME));
                     JSONObject jsonObject =  new JSONObject(content);
                     jsonObject.put("i",currentTreeName);
                     jsonObject.put(KEY_CREATE_TIME,createTime);
                    jsonArray.add(jsonObject);
                    cursor.moveToNext();
                }
                return jsonArray;
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Gives the listener one batch of tree action rows sharing a session id, taken from at most 30
     * rows. The first row sets the session; later rows with the same id are kept, and others are
     * left out and noted in varTreeRange. For example, sessions A, A, B, A give the contents and
     * _ids of rows 0, 1 and 3, session A and varTreeRange ,fir:A,nex:B. An empty table or
     * unavailable database calls queryDBFail, and a null listener returns at once.
     */
    @SuppressLint("Range")
    void queryTreeInfoData(TreeDBQueryListener listener) {
        if(listener==null){
            return;
        }
        Cursor cursor = null;
        try {
            if (mDb == null || mDbHelper == null) {
                listener.queryDBFail();
                return;
            }
            if (!mDb.isOpen()) {
                mDb = mDbHelper.getWritableDatabase();
            }

            if (!mDb.isOpen()) {
                listener.queryDBFail();
                return;
            }

            cursor = mDb.query(DATABASE_TABLE_T_ACTION, null, null, null, null, null, null, "30");

            List<String> jsonArray = new ArrayList<>();
            List<Long> rowIds = new ArrayList<>();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String sessionIdInfo = "";
                String varTreeRange = "";
                for (int i = 0; i < cursor.getCount(); i++) {
                    String content = cursor.getString(cursor.getColumnIndex(DatabaseManage.KEY_CONTENT));
                    long rowId = cursor.getInt(cursor.getColumnIndex(DatabaseManage.KEY_ROWID));
                    String currentSessionIdInfo=  cursor.getString(cursor.getColumnIndex(DatabaseManage.KEY_CURRENT_SESSION_ID));

                    // A null or empty session id does not fix the session, so the next row becomes
                    // the reference; the contents of both rows are kept.
                    if(i==0||TextUtils.isEmpty(sessionIdInfo)){
                        sessionIdInfo = currentSessionIdInfo;
                        rowIds.add(rowId);
                        jsonArray.add(content);
                    }else{

                        if(sessionIdInfo.equals(currentSessionIdInfo)){
                            rowIds.add(rowId);
                            jsonArray.add(content);
                        }else{
                            // Each mismatch overwrites the string, so only the latest one is
                            // reported.
                            varTreeRange = ",fir:"+sessionIdInfo+",nex:"+currentSessionIdInfo;
                        }
                    }

                    cursor.moveToNext();
                }
                listener.queryDBCallBack(jsonArray,rowIds,sessionIdInfo,varTreeRange);
                return;
            }
            listener.queryDBFail();
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Any exception while creating the helper or opening the database is swallowed. mDb then stays
     * null, so every data method returns its failure value.
     */
    private DatabaseManage() {
        try {
            if (mDbHelper == null) {
                mDbHelper = new DatabaseHelper(TradeBuriedPointMain.getInstance().getContext());
            }
            if (mDb == null) {
                if (mDbHelper == null) {
                    return;
                }
                mDb = mDbHelper.getWritableDatabase();
            }
        } catch (Exception exception) {

        }
    }

    /**
     * Returns true only if a row with that _id was removed from the table the type selects.
     * Exceptions are sent to Crashlytics and give false.
     */
    public boolean delete(int type, String rowId) {
        try {
            if (mDbHelper == null) {
                return false;
            }

            if (mDb == null) {
                return false;
            }
            if (!mDb.isOpen()) {
                mDb = mDbHelper.getWritableDatabase();
            }
            if (!mDb.isOpen()) {
                return false;
            }
            if(type==TYPE_TREE_ID_INFO){
                // The _id is bound as a selection argument rather than joined into the SQL text.
                return mDb.delete(DATABASE_TABLE_T_ACTION, KEY_ROWID + "=?", new String[]{rowId}) > 0;
            }else if(type==TYPE_TREE_CACHE_INFO){
                return false;
            }
            return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=?", new String[]{rowId}) > 0;
        } catch (Exception exception) {
            firebaseCrashlytics(exception);
        }
        return false;
    }


}
