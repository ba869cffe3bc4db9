/*
 * Fetches a scheduled maintenance window from the server and tells a callback which phase it is
 * in. requestServiceUpgradeInfo sends a Volley POST, decodes the body to a string and hands it to
 * onResponse, which parses begin and end times and compares them with the clock. A window starting
 * within three days produces a tip with a formatted time label, while a running window and a
 * finished window each get their own callback. The callback may be null, and each call to it is
 * guarded.
 */
package com.nordelia.app.activity.main;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.model.ServiceUpgradeModel;
import com.nordelia.app.http.data.net.NetService;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.GsonUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ServiceUpgradePresenter {

    /**
     * Formats the start and end hours as HH:mm in the device's default time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
    private OnServiceUpgradeCallBack onServiceUpgradeCallBack;

    public interface OnServiceUpgradeCallBack {
        void startServiceUpgrading(ServiceUpgradeModel serviceUpgradeModel);

        void serviceUpgradingIsEnd();

        void showTipsDialog(ServiceUpgradeModel serviceUpgradeModel);
    }

    public ServiceUpgradePresenter(OnServiceUpgradeCallBack onServiceUpgradeCallBack) {
        this.onServiceUpgradeCallBack = onServiceUpgradeCallBack;
    }

    /**
     * Maps a Calendar.DAY_OF_WEEK constant to its localized name from the app resources; values
     * outside SUNDAY..SATURDAY give an empty string.
     */
    private String getWeekByType(int weekDay) {
        switch (weekDay) {
            case Calendar.MONDAY: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_monday);
            }
            case Calendar.TUESDAY: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_tuesday);
            }
            case Calendar.WEDNESDAY: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_wednesday);
            }
            case Calendar.THURSDAY: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_thursday);
            }
            case Calendar.FRIDAY: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_friday);
            }
            case Calendar.SATURDAY: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_saturday);
            }
            case Calendar.SUNDAY: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_sunday);
            }
            default:
                return "";
        }
    }

    /**
     * Maps a 1-based month (1 = January, 12 = December) to its localized name; the caller adds 1
     * to Calendar.MONTH, which counts from 0. Other values give an empty string.
     */
    private String getMonthByType(int month) {
        switch (month) {
            case 1: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_january);
            }
            case 2: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_february);
            }
            case 3: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_march);
            }
            case 4: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_april);
            }
            case 5: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_may);
            }
            case 6: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_june);
            }
            case 7: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_july);
            }
            case 8: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_august);
            }
            case 9: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_september);
            }
            case 10: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_october);
            }
            case 11: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_november);
            }
            case 12: {
                return MyApplication.getInstance().getResources().getString(R.string.tv_december);
            }
            default:
                return "";
        }

    }

    private void onResponse(String baseResponse) {
        new StringBuilder().append("baseResponse:").append(baseResponse);
        // An empty body, including the empty string produced when decoding fails, or an empty JSON
        // object ends processing without any callback.
        if (!TextUtils.isEmpty(baseResponse) && !"{}".equals(baseResponse)) {
            ServiceUpgradeModel serviceUpgradeModel = GsonUtil.parseJson(baseResponse, ServiceUpgradeModel.class);
            String beginTime = serviceUpgradeModel.getBegin();
            String endTime = serviceUpgradeModel.getEnd();
            // Both times must be present. They are epoch seconds, so they are scaled to
            // milliseconds before comparison; a non-numeric value throws here and is caught in
            // deliverResponse, so no callback fires.
            if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
                long nextDayHourService = Long.parseLong(beginTime) * 1000L;
                long endTimeNextDay = Long.parseLong(endTime) * 1000L;
                long currentTime = new Date().getTime();
                //判断服务升级是否尚未开始         开始时间   比当前时间大
                if (nextDayHourService > currentTime) {
                    //当前时间与开始之间的时间差 为天数
                    float days = (nextDayHourService - currentTime) / (float) (24 * 60 * 60 * 1000);
                    Calendar calendar = Calendar.getInstance();
                    // Only a window starting within three days produces a tip: 36 hours ahead
                    // gives 1.5 and passes, while 80 hours gives about 3.33 and nothing is shown.
                    if (days <= 3) {
                        // The weekday, month and day are taken from the end time, while the hour
                        // range uses both ends, so a window that crosses midnight is labelled with
                        // the day it ends.
                        calendar.setTime(new Date(endTimeNextDay));
                        int week = calendar.get(Calendar.DAY_OF_WEEK);
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        String start = simpleDateFormat.format(new Date(nextDayHourService));
                        String end = simpleDateFormat.format(new Date(endTimeNextDay));
                        // Builds the weekday, month name and day number followed by "th" on one
                        // line, and a range such as "02:00-04:00" on the next; "th" is appended to
                        // every day number.
                        String serviceUpgradeTime = getWeekByType(week) + ", " + getMonthByType(month) + " " + day + "th" + "\n" + start + "-" + end;

                        serviceUpgradeModel.setShowTime(serviceUpgradeTime);
                        if (onServiceUpgradeCallBack != null) {
                            onServiceUpgradeCallBack.showTipsDialog(serviceUpgradeModel);
                        }
                    }
                } else if (endTimeNextDay > currentTime) {

                    if (onServiceUpgradeCallBack != null) {
                        onServiceUpgradeCallBack.startServiceUpgrading(serviceUpgradeModel);
                    }
                } else {
                    // Both start and end lie in the past, so the window is over.
                    if (onServiceUpgradeCallBack != null) {
                        onServiceUpgradeCallBack.serviceUpgradingIsEnd();
                    }
                }
            }
        }
    }


    /**
     * Posts to the URL from NetworkAPIConstant.getHowUrl() through the shared Volley queue; the
     * reply is delivered asynchronously, on the main thread by Volley's default.
     */
    public void requestServiceUpgradeInfo() {
        Request<String> ServiceUpgradeRequest = new Request<String>(Request.Method.POST, NetworkAPIConstant.getHowUrl(),
                new ServiceErrorListener()) {

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    // Decodes with the request's params encoding, UTF-8 unless overridden; an
                    // unsupported charset falls back to an empty string, which onResponse ignores.
                    parsed = new String(response.data, getParamsEncoding());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parsed = "";
                }
                // Cache metadata for the result is derived from the response headers.
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(String response) {
                // Any exception raised while handling the body, such as a number format error or a
                // null model, ends handling with no callback.
                try {
                    onResponse(response);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }
        };
        NetService.getRequestQueue().add(ServiceUpgradeRequest);
    }

    /**
     * Receives Volley failures; it only reads the message, so a failed request leaves the callback
     * untouched.
     */
    class ServiceErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError t) {
            t.getLocalizedMessage();
        }
    }

}
