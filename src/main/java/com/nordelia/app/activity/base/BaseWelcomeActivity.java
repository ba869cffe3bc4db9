/*
 * Provides the shared startup behaviour for welcome screens: it reads remote feature switches,
 * fills a table of per-symbol integers, builds a signed websocket URL for the logged-in user and
 * reacts to socket events. connectSocket calls getSocketSign, which stores the user's token in
 * userSocketToken just before SocketManage.connect reads it, so the token and the URL are always
 * built in the same call. Incoming socket messages are dispatched on their businessType field.
 * LOGIN_SUCCESS sends a heartbeat and then hands control to the subclass through
 * socketConnectIsOk, while closes reach the subclass through socketConnectError. A second socket,
 * TreeSocketPresent, uploads recorded tree data and deletes local rows once the server
 * acknowledges them.
 */
package com.nordelia.app.activity.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.device.buriedDB.TradeBuriedPointMain;
import com.nordelia.app.activity.device.buriedDB.manage.DatabaseManage;
import com.nordelia.app.activity.device.buriedDB.manage.UploadTreeBuriedSynBuried;
import com.nordelia.app.activity.main.WelcomeConfigContract;
import com.nordelia.app.activity.main.WelcomeConfigPresent;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.WelConfigTypeModel;
import com.nordelia.app.entity.response.ResponseWelResponse;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.socket.SocketManage;
import com.nordelia.app.socket.TreeSocketPresent;
import com.nordelia.app.socket.listener.SocketServerCallback;
import com.nordelia.app.socket.listener.TreeSocketCallBack;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.RSAUtils;
import com.nordelia.app.util.RechargeAgencyUtils;
import com.nordelia.app.util.TDSdkAnalyticsUtils;
import com.nordelia.app.view.viewtree.actionCollect.VChangedTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description Base Class
 */
public abstract class BaseWelcomeActivity extends BaseNewActivity implements SocketServerCallback, TDSdkAnalyticsUtils.TDSDKEventCollectionCallBack {

    /**
     * Java token of the current user. getSocketSign writes it as a side effect and connectSocket
     * then passes it to SocketManage.connect. If reading the user fails, the previous value stays,
     * and it is null before the first successful read.
     */
    private String userSocketToken;
    /**
     * Created and connected only by initTreeDataSocketUpload, so it is null until that method has
     * run.
     */
    protected TreeSocketPresent treeSocketPresent;// Collect socket upload classes

    /**
     * Flushes the events queued by TDSdkAnalyticsUtils whenever any message arrives;
     * appStartCollectionCallBack is the only sender here. The Handler is bound to the looper of
     * the thread that constructs the activity.
     */
    private Handler handlerEvent = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            TDSdkAnalyticsUtils.getInstance().flushEvents();
            // Returning false lets the Handler go on to its own handleMessage, which adds nothing
            // here.
            return false;
        }
    });

    /**
     * Builds the envelope used by every outgoing socket message in this class: the account number
     * and user id of the current user, the business type, and the current time in milliseconds
     * under mark. A missing user entity makes the first getter throw, and the caller has to handle
     * that.
     */
    private JSONObject paramJson(String businessType, JSONObject data) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accountNumber", UserManager.getInstance().getUserEntity().getMobile());
        jsonObject.put("userId", UserManager.getInstance().getUserEntity().getUserId());
        jsonObject.put("businessType", businessType);
        jsonObject.put("mark", System.currentTimeMillis());
        // The data object is attached only when it has at least one key, so requestHeartBeat,
        // which passes null, sends no data field at all.
        if (null != data && data.length() != 0) {
            jsonObject.put("data", data);
        }
        return jsonObject;
    }

    @Override
    public void appStartCollectionCallBack() {
        // Flush collected events shortly after app start
        if (!isDestroyed() && !isFinishing()) {
            // Skipped once the activity is finishing or destroyed, so no flush is scheduled for a
            // screen that is going away. Otherwise the events are flushed about 2000 ms later by
            // the handler above.
            handlerEvent.sendEmptyMessageDelayed(1, 2000L);
        }
    }

    /**
     * Logs a request event, asks the server for three switch keys and applies each returned switch
     * in order. A key set to "1" turns its feature on and any other value turns it off, while keys
     * the server leaves out keep their current state. For example, a list holding buriedUpload_2=1
     * and agent_use=0 turns tree recording on, turns the recharge agency off, and leaves analytics
     * collection as it was. If the same key appears twice, the later entry wins.
     */
    protected void getEventPageSaveConfig() {
        // get_tree_config
        BaseBuried.getInstance().uploadBuried("get_tree_config", "welcome", BaseBuried.buiriedRequest);
        // The loading and tokenInvalid callbacks are empty, so only reqConfig and reqFailed change
        // any state.
        new WelcomeConfigPresent(new WelcomeConfigContract.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void reqConfig(Object object) {
                if (object instanceof ResponseWelResponse) {
                    List<WelConfigTypeModel> configList = ((ResponseWelResponse) object).getSysConfigList();
                    if (configList != null && !configList.isEmpty()) {
                        for (WelConfigTypeModel model : configList) {
                            if ("buriedUpload_2".equals(model.getConfigKey())) {
                                // Turning recording off also stops the tree upload service, while
                                // turning it on only sets the flag and starts nothing here.
                                if ("1".equals(model.getConfigValue())) {
                                    // switch for tree recording
                                    VChangedTools.getInstance().setTreeRecord(true);
                                    // get_tree_config
                                    BaseBuried.getInstance().uploadBuried("get_tree_config", "welcome", BaseBuried.buiriedResponse, "open");
                                } else {
                                    // Shutting down and saving
                                    UploadTreeBuriedSynBuried.getInstance().stopService();
                                    VChangedTools.getInstance().setTreeRecord(false);
                                    // get_tree_config
                                    BaseBuried.getInstance().uploadBuried("get_tree_config", "welcome", BaseBuried.buiriedResponse, "close");
                                }
                            } else if ("TDAnalytics".equals(model.getConfigKey())) {
                                // This activity is passed as the TDSDKEventCollectionCallBack,
                                // which makes appStartCollectionCallBack the hook for the delayed
                                // flush. Only the open case is logged; closing sends no event.
                                if ("1".equals(model.getConfigValue())) {
                                    // Initiate switch, event upload
                                    TDSdkAnalyticsUtils.getInstance().setCollectionEnabled(BaseWelcomeActivity.this, true, BaseWelcomeActivity.this);
                                    BaseBuried.getInstance().uploadBuried("td_analytics", "welcome", BaseBuried.buiriedResponse, "open");
                                } else {
                                    // close switch
                                    TDSdkAnalyticsUtils.getInstance().setCollectionEnabled(BaseWelcomeActivity.this, false, BaseWelcomeActivity.this);
                                }
                            } else if ("agent_use".equals(model.getConfigKey())) {
                                // Both states of the agency switch are logged, unlike the
                                // analytics switch above.
                                if ("1".equals(model.getConfigValue())) {
                                    // open agent
                                    RechargeAgencyUtils.getInstance().setOpened(true);
                                    BaseBuried.getInstance().uploadBuried("recharge_agency", "welcome", BaseBuried.buiriedResponse, "open");
                                } else {
                                    //close agent
                                    RechargeAgencyUtils.getInstance().setOpened(false);
                                    BaseBuried.getInstance().uploadBuried("recharge_agency", "welcome", BaseBuried.buiriedResponse, "close");
                                }
                            }
                        }
                    } else {

                        // Empty config list, close all the services
                        UploadTreeBuriedSynBuried.getInstance().stopService();
                        VChangedTools.getInstance().setTreeRecord(false);
                        // An empty or null list switches off tree recording and analytics
                        // collection but leaves the recharge agency flag untouched.
                        TDSdkAnalyticsUtils.getInstance().setCollectionEnabled(BaseWelcomeActivity.this, false, BaseWelcomeActivity.this);
                        // get_tree_config
                        BaseBuried.getInstance().uploadBuried("get_tree_config", "welcome", BaseBuried.buiriedResponse, "close");
                    }
                } else {
                    // Unexpected response, close tree recording
                    UploadTreeBuriedSynBuried.getInstance().stopService();
                    // A response of any other type only shuts tree recording; analytics and agency
                    // keep their state.
                    VChangedTools.getInstance().setTreeRecord(false);
                    // get_tree_config
                    BaseBuried.getInstance().uploadBuried("get_tree_config", "welcome", BaseBuried.buiriedResponse, "close");
                }
            }

            @Override
            public void reqFailed(String errorMsg) {
                // A failed request changes no switch, so every feature keeps its prior state; only
                // the error text is logged.
                BaseBuried.getInstance().uploadBuried("get_tree_config", "welcome", BaseBuried.buiriedResponse, "failed:" + errorMsg);
            }

            @Override
            public void tokenInvalid() {

            }
        }).getConfig(new ArrayList<String>() {{
            // Only these three keys are requested, matching the three branches handled in
            // reqConfig.
            add("buriedUpload_2");
            add("TDAnalytics");
            add("agent_use");
        }});
    }

    /**
     * Puts a fixed integer for each symbol key into the given map and replaces any value already
     * stored under the same key. Keys not listed here are left alone. The map is raw, so the keys
     * are Strings and the values are Integers through autoboxing.
     */
    protected void initProductAccuracy(Map productAccuracyMap) {

        if (null == productAccuracyMap) {
            productAccuracyMap = new HashMap<>();
        }

        // 外汇
        productAccuracyMap.put("fx_saudcad", 6);
        productAccuracyMap.put("fx_saudchf", 6);
        productAccuracyMap.put("fx_saudjpy", 4);
        productAccuracyMap.put("fx_saudnzd", 6);
        productAccuracyMap.put("fx_saudusd", 6);
        productAccuracyMap.put("fx_sbch", 5);
        productAccuracyMap.put("fx_sbchusdt", 5);
        productAccuracyMap.put("fx_sbitcoin", 3);
        productAccuracyMap.put("fx_sbtcusd", 6);
        productAccuracyMap.put("fx_scadchf", 6);
        productAccuracyMap.put("fx_scadjpy", 4);
        productAccuracyMap.put("fx_schfjpy", 4);
        productAccuracyMap.put("fx_seos", 6);
        productAccuracyMap.put("fx_seosusdt", 6);
        productAccuracyMap.put("fx_sethbtc", 6);
        productAccuracyMap.put("fx_sethereum", 4);
        productAccuracyMap.put("fx_sethusd", 6);
        productAccuracyMap.put("fx_seuraud", 6);
        productAccuracyMap.put("fx_seurcad", 6);
        productAccuracyMap.put("fx_seurchf", 6);
        productAccuracyMap.put("fx_seurgbp", 6);
        productAccuracyMap.put("fx_seurjpy", 4);
        productAccuracyMap.put("fx_seurnzd", 6);
        productAccuracyMap.put("fx_seurrub", 5);
        productAccuracyMap.put("fx_seurusd", 6);
        productAccuracyMap.put("fx_sfb", 6);
        productAccuracyMap.put("fx_sgbpaud", 6);
        productAccuracyMap.put("fx_sgbpcad", 6);
        productAccuracyMap.put("fx_sgbpchf", 6);
        productAccuracyMap.put("fx_sgbpjpy", 4);
        productAccuracyMap.put("fx_sgbpnzd", 6);
        productAccuracyMap.put("fx_sgbpusd", 6);
        productAccuracyMap.put("fx_sltcusd", 6);
        productAccuracyMap.put("fx_slitecoin", 5);
        productAccuracyMap.put("fx_snzdcad", 6);
        productAccuracyMap.put("fx_snzdchf", 6);
        productAccuracyMap.put("fx_snzdjpy", 4);
        productAccuracyMap.put("fx_snzdusd", 6);
        productAccuracyMap.put("fx_susdcad", 6);
        productAccuracyMap.put("fx_susdchf", 6);
        productAccuracyMap.put("fx_susdjpy", 4);
        productAccuracyMap.put("fx_susdmxn", 5);
        productAccuracyMap.put("fx_susdnok", 6);
        productAccuracyMap.put("fx_susdrub", 5);
        productAccuracyMap.put("fx_susdsgd", 6);
        productAccuracyMap.put("fx_susdtry", 5);
        productAccuracyMap.put("fx_sxlm", 6);
        productAccuracyMap.put("fx_sxlmusdt", 6);
        productAccuracyMap.put("fx_sxrpusd", 6);

        // 商品
        productAccuracyMap.put("cmd_xauusd", 3);
        productAccuracyMap.put("cmd_xagusd", 5);
        // Keys in this block carry the fx_ prefix even though they follow the commodity entries;
        // lookups depend only on the exact key string, not on this grouping.
        productAccuracyMap.put("fx_oeurgbp", 6);
        productAccuracyMap.put("fx_ousdchf", 6);
        productAccuracyMap.put("fx_oeurjpy", 6);
        productAccuracyMap.put("fx_onzdusd", 6);
        productAccuracyMap.put("fx_oaudcad", 6);
        productAccuracyMap.put("fx_oeurusd", 6);
        productAccuracyMap.put("fx_ousdsgd", 6);
        productAccuracyMap.put("fx_ousdinr", 4);
        productAccuracyMap.put("fx_ogbpusd", 6);
        productAccuracyMap.put("fx_ousdjpy", 5);
        productAccuracyMap.put("fx_ousdhkd", 6);
        productAccuracyMap.put("fx_ogbpjpy", 6);

        productAccuracyMap.put("fx_seurczk", 6);
        productAccuracyMap.put("fx_seurdkk", 6);
        productAccuracyMap.put("fx_seurhkd", 6);
        productAccuracyMap.put("fx_seurhuf", 6);
        productAccuracyMap.put("fx_seurmxn", 6);
        productAccuracyMap.put("fx_seurnok", 6);
        productAccuracyMap.put("fx_seurpln", 6);
        productAccuracyMap.put("fx_seurron", 6);
        productAccuracyMap.put("fx_seursek", 6);
        productAccuracyMap.put("fx_seursgd", 6);
        productAccuracyMap.put("fx_seurtry", 6);
        productAccuracyMap.put("fx_seurzar", 6);
        productAccuracyMap.put("fx_sgbpczk", 6);
        productAccuracyMap.put("fx_sgbpdkk", 6);
        productAccuracyMap.put("fx_sgbphkd", 6);
        productAccuracyMap.put("fx_sgbphuf", 6);
        productAccuracyMap.put("fx_sgbpmxn", 6);
        productAccuracyMap.put("fx_sgbpnok", 6);
        productAccuracyMap.put("fx_sgbppln", 6);
        productAccuracyMap.put("fx_sgbpsek", 6);
        productAccuracyMap.put("fx_sgbpsgd", 6);
        productAccuracyMap.put("fx_sgbptry", 6);
        productAccuracyMap.put("fx_sgbpzar", 6);
        productAccuracyMap.put("fx_snoksek", 6);
        productAccuracyMap.put("fx_snzdsgd", 6);
        productAccuracyMap.put("fx_susdcnh", 6);
        productAccuracyMap.put("fx_susdczk", 6);
        productAccuracyMap.put("fx_susddkk", 6);
        productAccuracyMap.put("fx_susdhkd", 6);
        productAccuracyMap.put("fx_susdhuf", 6);
        productAccuracyMap.put("fx_susdils", 6);
        productAccuracyMap.put("fx_susdpln", 6);
        productAccuracyMap.put("fx_susdron", 6);
        productAccuracyMap.put("fx_susdsek", 6);
        productAccuracyMap.put("fx_susdthb", 6);
        productAccuracyMap.put("fx_susdzar", 6);

        productAccuracyMap.put("idx_ous100", 6);
        productAccuracyMap.put("idx_ous30", 6);

        //new currency
        productAccuracyMap.put("fx_openusd", 6);
        productAccuracyMap.put("fx_ousdbrl", 6);
        productAccuracyMap.put("fx_ousdmxn", 6);
        productAccuracyMap.put("fx_ousousd", 6);

        //new crypto
        productAccuracyMap.put("fx_obtcusd", 4);
        productAccuracyMap.put("fx_ocardano", 6);
        productAccuracyMap.put("fx_odogecoin", 6);
        productAccuracyMap.put("fx_osolusd", 6);
        productAccuracyMap.put("fx_otronusd", 6);

        // commodities
        productAccuracyMap.put("cmd_oukousd", 4);

        // new index
        productAccuracyMap.put("idx_ous500", 6);

        //new commodities
        productAccuracyMap.put("cmd_oxagusd", 6);
        productAccuracyMap.put("cmd_oxauusd", 6);

        //new stock
        productAccuracyMap.put("stk_oapple", 6);
        productAccuracyMap.put("stk_otesla", 6);
        productAccuracyMap.put("stk_ogoogle", 6);
        productAccuracyMap.put("stk_ometa", 6);
        productAccuracyMap.put("stk_oamazon", 6);

        //new crypto
        productAccuracyMap.put("fx_oethusd", 4);

        //new currrency
        productAccuracyMap.put("fx_ousdcop", 6);

        //index
        productAccuracyMap.put("idx_oaus200", 6);
        productAccuracyMap.put("idx_oeu50", 6);
        productAccuracyMap.put("idx_ofr40", 6);
        productAccuracyMap.put("idx_oger30", 6);
        productAccuracyMap.put("idx_ohk33", 6);
        productAccuracyMap.put("idx_ojp225", 6);
        productAccuracyMap.put("idx_osp35", 6);
        productAccuracyMap.put("idx_ouk100", 6);

        //stock
        productAccuracyMap.put("stk_ofb", 6);

        productAccuracyMap.put("fx_ogala", 6);
        productAccuracyMap.put("fx_oarbusd", 6);
        productAccuracyMap.put("fx_olink", 5);
        productAccuracyMap.put("fx_owif", 6);
        productAccuracyMap.put("fx_ofloki", 6);
        productAccuracyMap.put("fx_odash", 5);
        productAccuracyMap.put("fx_oimx", 6);
        productAccuracyMap.put("fx_oicp", 5);
        productAccuracyMap.put("fx_odotsgd", 6);
        productAccuracyMap.put("fx_ojupiter", 6);
        productAccuracyMap.put("fx_owld", 6);
        productAccuracyMap.put("fx_o1000sats", 6);
        productAccuracyMap.put("fx_onzdjpy", 5);
        productAccuracyMap.put("fx_oordi", 5);
        productAccuracyMap.put("fx_opepe", 6);
        productAccuracyMap.put("fx_obch", 4);
        productAccuracyMap.put("fx_oiota", 6);
        productAccuracyMap.put("fx_oeurthb", 5);
        productAccuracyMap.put("fx_ousdthb", 5);
        productAccuracyMap.put("fx_ojpythb", 6);
        productAccuracyMap.put("cmd_oxauxag", 5);
        productAccuracyMap.put("fx_oaudchf", 6);
        productAccuracyMap.put("fx_oaudjpy", 5);
        productAccuracyMap.put("fx_oaudnzd", 6);
        productAccuracyMap.put("fx_oaudusd", 6);
        productAccuracyMap.put("fx_obeam", 6);
        productAccuracyMap.put("fx_obonk", 6);
        productAccuracyMap.put("fx_ocadchf", 6);
        productAccuracyMap.put("fx_ocadjpy", 4);
        productAccuracyMap.put("fx_ochfjpy", 4);
        productAccuracyMap.put("fx_ochfnok", 5);
        productAccuracyMap.put("fx_ocosmos", 6);
        productAccuracyMap.put("fx_oeos", 6);
        productAccuracyMap.put("fx_oeuraud", 6);
        productAccuracyMap.put("fx_oeurcad", 6);
        productAccuracyMap.put("fx_oeurchf", 6);
        productAccuracyMap.put("fx_oeurnzd", 6);
        productAccuracyMap.put("fx_ogbpaud", 6);
        productAccuracyMap.put("fx_ogbpcad", 6);
        productAccuracyMap.put("fx_ogbpchf", 6);
        productAccuracyMap.put("fx_ogbpnzd", 6);
        productAccuracyMap.put("fx_ograph", 6);
        productAccuracyMap.put("fx_ohmstr", 6);
        productAccuracyMap.put("fx_oinj", 5);
        productAccuracyMap.put("fx_oltcn", 5);
        productAccuracyMap.put("fx_omana", 6);
        productAccuracyMap.put("fx_omatic", 6);
        productAccuracyMap.put("fx_onear", 6);
        productAccuracyMap.put("fx_onokjpy", 5);
        productAccuracyMap.put("fx_onot", 6);
        productAccuracyMap.put("fx_onzdcad", 6);
        productAccuracyMap.put("fx_onzdchf", 6);
        productAccuracyMap.put("fx_opyth", 6);
        productAccuracyMap.put("fx_oripple", 6);
        productAccuracyMap.put("fx_oronin", 6);
        productAccuracyMap.put("fx_osand", 6);
        productAccuracyMap.put("fx_osei", 6);
        productAccuracyMap.put("fx_ostacks", 6);
        productAccuracyMap.put("fx_otia", 6);
        productAccuracyMap.put("fx_oton", 5);
        productAccuracyMap.put("fx_ousdcad", 6);
        productAccuracyMap.put("fx_ousdnok", 5);
        productAccuracyMap.put("fx_ousdpln", 6);
        productAccuracyMap.put("fx_ousdsek", 5);
        productAccuracyMap.put("fx_ousdtry", 5);
        productAccuracyMap.put("fx_ousdzar", 5);
        productAccuracyMap.put("idx_oger30uk100", 6);
        productAccuracyMap.put("idx_ojpyidx", 4);
        productAccuracyMap.put("idx_ous30jp225", 4);
        productAccuracyMap.put("idx_ous100jp225", 5);
        productAccuracyMap.put("idx_ous500jp225", 5);
        productAccuracyMap.put("idx_ous2000", 3);
        productAccuracyMap.put("idx_ousdidx", 4);
        productAccuracyMap.put("stk_oaig", 5);
        productAccuracyMap.put("stk_oamznebay", 6);
        productAccuracyMap.put("stk_oamznhbbd", 6);
        productAccuracyMap.put("stk_obaidu", 5);
        productAccuracyMap.put("stk_ociti", 5);
        productAccuracyMap.put("stk_ococacola", 5);
        productAccuracyMap.put("stk_ogoogmsft", 6);
        productAccuracyMap.put("stk_ogs", 4);
        productAccuracyMap.put("stk_ohbbd", 5);
        productAccuracyMap.put("stk_ointcibm", 6);
        productAccuracyMap.put("stk_ointel", 5);
        productAccuracyMap.put("stk_ojpm", 4);
        productAccuracyMap.put("stk_omcd", 4);
        productAccuracyMap.put("stk_ometagoog", 6);
        productAccuracyMap.put("stk_oms", 4);
        productAccuracyMap.put("stk_omsft", 6);
        productAccuracyMap.put("stk_omsftaapl", 6);
        productAccuracyMap.put("stk_onflxamzn", 6);
        productAccuracyMap.put("stk_onike", 5);
        productAccuracyMap.put("stk_onvdaamd", 6);
        productAccuracyMap.put("stk_osnap", 5);
        productAccuracyMap.put("stk_otslaf", 5);
        productAccuracyMap.put("fx_otrump", 6);
        productAccuracyMap.put("fx_oondo", 6);
        productAccuracyMap.put("fx_omelania", 6);
        productAccuracyMap.put("fx_oonyx", 6);
        productAccuracyMap.put("fx_ohbar", 6);
        productAccuracyMap.put("fx_odydx", 6);
        productAccuracyMap.put("stk_ovaulta", 6);
        productAccuracyMap.put("fx_otao", 4);
        productAccuracyMap.put("cmd_ong", 6);
        productAccuracyMap.put("fx_ofart", 6);
        productAccuracyMap.put("stk_olabubu", 6);
        productAccuracyMap.put("fx_ofet", 6);
        productAccuracyMap.put("stk_opudgy", 5);
        productAccuracyMap.put("fx_oray", 6);
        productAccuracyMap.put("fx_osui", 6);
        productAccuracyMap.put("fx_orender", 6);
        productAccuracyMap.put("cmd_ouranium", 3);
        productAccuracyMap.put("fx_oshibusd", 6);
        productAccuracyMap.put("stk_oairlines", 3);
        productAccuracyMap.put("stk_ocannabis", 3);
        productAccuracyMap.put("stk_ocasino", 3);
        productAccuracyMap.put("stk_ofwonk", 5);
        productAccuracyMap.put("stk_oklarna", 5);
        productAccuracyMap.put("stk_omagnificent7", 3);
        productAccuracyMap.put("stk_opalantir", 4);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Both flags are set before super.attachBaseContext, so any use of them while the base
        // context is attached sees the values chosen here.
        isRemoveFragmentSaveInstance = false;
        Locale locale = Locale.getDefault();
        String language = null;
        if (null != locale) {
            language = locale.getLanguage();
        }

        // A language code starting with zh turns language switching off. Exactly pt stores
        // Portuguese as the current language, which isBrazilHttps later checks for logged-out
        // users. Any other language leaves both fields as the superclass set them.
        if (!TextUtils.isEmpty(language) && language.startsWith("zh")) {
            isNeedChangeLng = false;
        } else if ("pt".equals(language)) {
            // Portuguese system language becomes the current language
            currentLocalLng = language;
        }
        super.attachBaseContext(newBase);
    }

    /**
     * Delegates to SocketManage.forceClose; the flag only labels the close, and onMessage passes
     * wel_logout for a connect error.
     */
    public void closeSocketConnect(String flag) {
        // Force close the socket
        SocketManage.getInstance().forceClose(flag);
    }

    /**
     * Connect websocket
     */
    public void connectSocket(SocketServerCallback callback) {
        // getSocketSign must run first because it refreshes userSocketToken, which is passed along
        // with its result. The string handed over as the sign is the whole websocket URL built
        // there.
        String signStr = getSocketSign();
        SocketManage.getInstance().connect(false, "", userSocketToken, signStr, callback);
    }

    /**
     * get socket sign
     */
    public String getSocketSign() {
        // Stays empty if any step below throws, for example when getUserEntity returns null. In
        // that case callers get an empty string rather than an exception.
        String socketUrl = "";
        try {
            String userId;
            String accountNumber;
            // The URL flag is "0" for a real (non-simulated) account and "1" otherwise
            String isActual = UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate() ? "0" : "1";
            // clientId is the user id of the simulate account and is taken only when both a user
            // and a simulate entity exist. Otherwise it stays null and the clientId parameter is
            // left out of the URL.
            String clientId = UserManager.getInstance().getUserEntity() == null ? null : (UserManager.getInstance().getSimulateEntity() == null ? null : String.valueOf(UserManager.getInstance().getSimulateEntity().getUserId()));
            userSocketToken = UserManager.getInstance().getUserEntity().getJavaToken();
            accountNumber = UserManager.getInstance().getUserEntity().getMobile();
            userId = "" + UserManager.getInstance().getUserEntity().getUserId();
            // The plain text token=…&accountNumber=… is encrypted with the default RSA public key
            // from RSAUtils, so the token travels only inside the sign parameter.
            String signStr = "token=" + userSocketToken
                    + "&accountNumber=" + accountNumber;
            signStr = RSAUtils.encryptByPublicKey(signStr, RSAUtils.getDefaultPublicKey());

            new StringBuilder().append("SocketManage ").append(" signStr= \n").append(signStr);
            // Parameters are appended directly to the base URL, with no separator added before
            // userId. The result has a shape like base +
            // userId=42&sign=…&accountNumber=…&isActual=0&authVersion=2.
            StringBuilder webSocketUrl = new StringBuilder();
            webSocketUrl.append(NetworkAPIConstant.getWebSocketUrl());
            webSocketUrl.append("userId=" + userId);
            webSocketUrl.append("&");
            webSocketUrl.append("sign=" + signStr);
            webSocketUrl.append("&");
            webSocketUrl.append("accountNumber=" + accountNumber);
            // TextUtils.isEmpty treats both null and an empty id as absent, so a user without a
            // simulate entity sends no clientId.
            if (!TextUtils.isEmpty(clientId)) {
                webSocketUrl.append("&");
                webSocketUrl.append("clientId=");
                webSocketUrl.append(clientId);
            }
            // isActual and authVersion always come last, and authVersion is fixed at 2.
            webSocketUrl.append("&");
            webSocketUrl.append("isActual=");
            webSocketUrl.append(isActual);
            webSocketUrl.append("&");
            webSocketUrl.append("authVersion=");
            webSocketUrl.append(2);
            socketUrl = webSocketUrl.toString();

        } catch (Exception e) {

        }
        return socketUrl;
    }

    /**
     * Opens the tree-data socket and connects its acknowledgements to the local store. Each call
     * creates and connects a new instance and overwrites treeSocketPresent.
     */
    protected void initTreeDataSocketUpload() {
        treeSocketPresent = new TreeSocketPresent(new TreeSocketCallBack() {
            @Override
            public void onMessage(List<Long> messageIds) {
                // Each acknowledged id is removed through DatabaseManage with type 2, the id
                // turned into a string; a null or empty list deletes nothing.
                if (messageIds != null && messageIds.size() > 0) {
                    // Delete the uploaded tree records

                    for (int i = 0; i < messageIds.size(); i++) {
                        long messageSaveId = messageIds.get(i);
                        DatabaseManage.getInstance().delete(2, "" + messageSaveId);

                        new StringBuilder().append("delete-tree-success:").append(messageSaveId);
                    }
                }
                // Called after every acknowledgement, even an empty one, so TradeBuriedPointMain
                // is told the sync finished in all cases.
                TradeBuriedPointMain.getInstance().synCallback(true);
            }

            @Override
            public void onOpen() {
                // socket open
                BaseBuried.getInstance().uploadBuried("open", "tree_socket", BaseBuried.buiriedResponse);
            }

            @Override
            public void onClose(String description) {
            }

            @Override
            public void onError() {
            }
        });
        treeSocketPresent.connect();
    }

    /**
     * Whether the current user is Brazilian (by country, or by language when not logged in)
     */
    public boolean isBrazilHttps() {
        // Login state decides the test. Logged-out users are judged by the language stored in
        // attachBaseContext, and logged-in users by the country on their profile.
        UserEntity userEntity = UserManager.getInstance().getUserEntity();

        if (null == userEntity) {
            // If not logged in, use language judgment
            if (CountryConstants.BRAZIL.getLanguage().equals(currentLocalLng)) {
                return true;
            }
            return false;
        } else {
            // For a logged-in user the language is ignored, so a Portuguese phone with an account
            // from another country returns false.
            return CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry());
        }
    }

    /**
     * Reports the state of the shared SocketManage connection, the same one connectSocket opens.
     */
    public boolean isConnect() {
        return SocketManage.getInstance().isConnected();
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // Close code 1000 is the WebSocket normal-closure code; here it is logged as a logout and
        // passed on as LOGIN_FAIL. Any other code is passed as text such as "code:1006, reason:…".
        if (code == 1000) {
            BaseBuried.getInstance().uploadBuried("logOut", "welcome", BaseBuried.buiriedResponse, "code=1000");
            socketConnectError("LOGIN_FAIL");
        } else {
            socketConnectError("code:" + code + ", reason:" + reason);
        }
    }

    @Override
    public void onError(Exception exception) {
        // Failure callback
        if (SocketManage.getInstance().isConnected()) {
            // The error is logged and the socket force-closed only while SocketManage still
            // reports a connection. An error on a socket that is already closed produces no event
            // and no subclass callback.
            BaseBuried.getInstance().uploadBuried("socketErr", "welcome", BaseBuried.buiriedResponse, "LoginFail;" + exception.getLocalizedMessage());
            SocketManage.getInstance().forceClose("wel_error");
        }
    }

    @Override
    public void onExceptionStr(String exceptionStr) {
        // Exception text and pre-close reasons are only logged; neither changes socket state.
        BaseBuried.getInstance().uploadBuried("socketException", "welcome", BaseBuried.buiriedLoadStart, exceptionStr);
    }

    @Override
    public void onForceCloseSocket(String reason) {
        BaseBuried.getInstance().uploadBuried("preCloseSocket", "welcome", BaseBuried.buiriedLoadStart, reason);
    }

    @Override
    public void onMessage(final String contentMsg) {
        // receive message
        try {
            // Content that is not a JSON object throws and is printed by the catch below. Objects
            // without businessType are dropped silently, as are business types not matched below.
            JSONObject attrObject = new JSONObject(contentMsg);
            if (!attrObject.has("businessType")) {
                return;
            }
            String businessType = attrObject.getString("businessType");
            if ("LOGIN_SUCCESS".equals(businessType)) {
                // Login Success
                BaseBuried.getInstance().uploadBuried("socketMsg", "welcome", BaseBuried.buiriedResponse, "login_success");
                // The heartbeat goes out before socketConnectIsOk, so the subclass's success
                // handling starts with the heartbeat already sent.
                requestHeartBeat();
                socketConnectIsOk();
            } else if ("CONNECT_ERROR".equals(businessType)) {
                // Connect error
                BaseBuried.getInstance().uploadBuried("logOut", "welcome", BaseBuried.buiriedResponse, "socket_msg:connectError");
                // A connect error closes through closeSocketConnect with the flag wel_logout,
                // while a failed login or a login elsewhere closes directly with LOGIN_FAIL. No
                // branch of this method calls socketConnectError itself.
                closeSocketConnect("wel_logout");
            } else if ("LOGIN_FAIL".equals(businessType) || "ANOTHER_LOGIN".equals(businessType)) {
                // Login failed or logged in elsewhere
                BaseBuried.getInstance().uploadBuried("socketMsg", "welcome", BaseBuried.buiriedResponse, "LOGIN_FAIL");
                SocketManage.getInstance().forceClose("LOGIN_FAIL");
            } else if ("DEPOSIT_PUSH".equals(businessType)) {
                // deposit and gp push
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the deposit and attribution branches move to the UI thread through
                        // runOnUiThread; the other branches run on whichever thread delivered the
                        // message.
                        EventManage.getInstance().sendDepositGpEvent(BaseWelcomeActivity.this, contentMsg);
                    }
                });
            } else if ("AF_INFO_CHANGE".equals(businessType)) {
                // Attribution information changed
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The raw message string is passed on unchanged for the analytics utility
                        // to read.
                        TDSdkAnalyticsUtils.getInstance().handleAttributionInfo(contentMsg);
                    }
                });
            }
        } catch (Exception e) {
            // Parse failures and exceptions from the branches above are only printed, so one bad
            // message does not stop later ones.
            e.printStackTrace();
        }

    }

    @Override
    public void onOpen(String uri, int socketType) {
        // Open and start-of-connect events are logged as load-start points. Success is reported
        // only later, when LOGIN_SUCCESS arrives in onMessage.
        BaseBuried.getInstance().uploadBuried("socketOpen", "welcome", BaseBuried.buiriedLoadStart);
    }

    @Override
    public void onStartConnect(String uri) {
        BaseBuried.getInstance().uploadBuried("onStartConnect", "welcome", BaseBuried.buiriedLoadStart, uri);

    }

    /**
     * Called by onClose with LOGIN_FAIL for close code 1000, or with a code and reason text for
     * any other code.
     */
    public abstract void socketConnectError(String tag);

    /**
     * Called only after a LOGIN_SUCCESS message and the heartbeat that follows it.
     */
    public abstract void socketConnectIsOk();

    /**
     * Sends one heartbeat per call and schedules none of its own, so in this class it runs once
     * per LOGIN_SUCCESS. Nothing is sent while disconnected, and any exception from building or
     * sending the message, such as a missing user, is dropped.
     */
    protected void requestHeartBeat() {
        try {
            if (!SocketManage.getInstance().isConnected()) {
                return;
            }
            JSONObject data = null;
            JSONObject paramJson = paramJson("HEARTBEAT", data);
            SocketManage.getInstance().sendMessage(paramJson);
        } catch (Exception e) {

        }
    }

    /**
     * Normal link
     */
    @Override
    public void isNormalConnect() {

    }
}
