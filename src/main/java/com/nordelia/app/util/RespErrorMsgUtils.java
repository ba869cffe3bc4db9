/*
 * Turns a response error code string into a localized, user-facing message read from the app's
 * string resources. getAppRespErrorMessage supplies the application context and hands the code to
 * getRespErrorMessage, which does the actual lookup. The lookup is a single string switch that
 * maps each listed code to one R.string entry. A null context, a null or empty code, a code with
 * no case, or any exception during lookup all end with the initial empty message. No state is kept
 * between calls, so either method can be used in any order and as often as needed.
 */
package com.nordelia.app.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;

/**
 * 响应错误信息工具类
 */
public class RespErrorMsgUtils {
    /**
     * Entry point for callers that hold no Context of their own. It takes the context from the
     * MyApplication singleton and passes the code through unchanged, so the result is exactly what
     * getRespErrorMessage would give for that context and code.
     */
    public static String getAppRespErrorMessage(String respErrorCoce){
        // This line runs outside the try block of getRespErrorMessage. If getInstance() returned
        // null, the NullPointerException would reach the caller instead of being turned into an
        // empty message.
        Context context = MyApplication.getInstance().getApplicationContext();
        return getRespErrorMessage(context,respErrorCoce);
    }
    /**
     * Resolves the message in three steps: get Resources from the context, check that the code has
     * text, then let the switch pick the string id for that exact code. Matching is exact and
     * case-sensitive on the whole string, so " 4001" with a leading space or "04001" with a
     * leading zero finds no case and the empty default is returned. Example: passing "20005" with
     * a valid context returns the text of resp_code_20005 in the context's current locale.
     */
    public static String getRespErrorMessage(Context context, String respErrorCoce){
        // Default result for every path that never reaches an assignment in the switch: null
        // context, null or empty code, unlisted code, or an exception thrown during lookup.
        String errorMsg = "";
        // Any exception thrown inside this block is caught by the empty handler below, for example
        // Resources.NotFoundException from getString. Because getString throws before the
        // assignment happens, errorMsg keeps its empty default in that case instead of holding a
        // partial value.
        try{
            // Checking the context here lets callers pass null without a NullPointerException.
            // resource then becomes null, and the check below skips the whole switch.
            Resources resource =(context!=null)?context.getResources(): null;
            // TextUtils.isEmpty is true for both null and "", so both are rejected here. The null
            // case matters because a switch on a null String throws NullPointerException. That
            // would be swallowed by the catch anyway, but this check keeps the normal path from
            // depending on it.
            if(resource != null && !TextUtils.isEmpty(respErrorCoce)){
                // Java's string switch compares the string's hash and then checks equality, so
                // only an identical string selects a case. Each case ends in break, so the order
                // of cases has no effect. Labels must be unique or the class will not compile.
                // There is no default branch, so an unlisted code leaves errorMsg untouched. To
                // support a new code, add a case here together with a string resource for it.
                switch (respErrorCoce){
                    // The four-digit codes 4001 through 4005 each select the resource whose name
                    // carries the same number, so "4003" yields resp_code_4003.
                    case "4001":
                        errorMsg = resource.getString(R.string.resp_code_4001);
                        break;
                    case "4002":
                        errorMsg = resource.getString(R.string.resp_code_4002);
                        break;
                    case "4003":
                        errorMsg = resource.getString(R.string.resp_code_4003);
                        break;
                    case "4004":
                        errorMsg = resource.getString(R.string.resp_code_4004);
                        break;
                    case "4005":
                        errorMsg = resource.getString(R.string.resp_code_4005);
                        break;
                    // The codes beginning with 10 are not kept in numeric order. For example,
                    // 10210 to 10220 and 10315 appear further down, after 10516. Search the whole
                    // switch for a code before adding one, since a repeated label is a compile
                    // error.
                    case "10000":
                        errorMsg = resource.getString(R.string.resp_code_10000);
                        break;
                    case "10100":
                        errorMsg = resource.getString(R.string.resp_code_10100);
                        break;
                    case "10101":
                        errorMsg = resource.getString(R.string.resp_code_10100);
                        break;
                    case "10200":
                        errorMsg = resource.getString(R.string.resp_code_10200);
                        break;
                    case "10201":
                        errorMsg = resource.getString(R.string.resp_code_10201);
                        break;
                    case "10202":
                        errorMsg = resource.getString(R.string.resp_code_10202);
                        break;
                    case "10203":
                        errorMsg = resource.getString(R.string.resp_code_10203);
                        break;
                    case "10204":
                        errorMsg = resource.getString(R.string.resp_code_10204);
                        break;
                    case "10205":
                        errorMsg = resource.getString(R.string.resp_code_10205);
                        break;
                    case "10206":
                        errorMsg = resource.getString(R.string.resp_code_10206);
                        break;
                    case "10207":
                        errorMsg = resource.getString(R.string.resp_code_10207);
                        break;
                    case "10208":
                        errorMsg = resource.getString(R.string.resp_code_10208);
                        break;
                    case "10213":
                        errorMsg = resource.getString(R.string.resp_code_10213);
                        break;
                    case "10227":
                        errorMsg = resource.getString(R.string.resp_code_10227);
                        break;
                    case "10301":
                        errorMsg = resource.getString(R.string.resp_code_10301);
                        break;
                    case "10302":
                        errorMsg = resource.getString(R.string.resp_code_10302);
                        break;
                    case "10303":
                        errorMsg = resource.getString(R.string.resp_code_10303);
                        break;
                    case "10304":
                        errorMsg = resource.getString(R.string.resp_code_10304);
                        break;
                    case "10305":
                        errorMsg = resource.getString(R.string.resp_code_10305);
                        break;
                    case "10306":
                        errorMsg = resource.getString(R.string.resp_code_10306);
                        break;
                    case "10307":
                        errorMsg = resource.getString(R.string.resp_code_10307);
                        break;
                    case "10308":
                        errorMsg = resource.getString(R.string.resp_code_10308);
                        break;
                    case "10309":
                        errorMsg = resource.getString(R.string.resp_code_10309);
                        break;

                    // 10310 through 10313 continue the 103xx run, and each selects the resource
                    // with its own number.
                    case "10310":
                        errorMsg = resource.getString(R.string.resp_code_10310);
                        break;
                    case "10311":
                        errorMsg = resource.getString(R.string.resp_code_10311);
                        break;
                    case "10312":
                        errorMsg = resource.getString(R.string.resp_code_10312);
                        break;
                    case "10313":
                        errorMsg = resource.getString(R.string.resp_code_10313);
                        break;
                    case "10314":
                        errorMsg = resource.getString(R.string.resp_code_10304);
                        break;
                    case "10319":
                        errorMsg = resource.getString(R.string.resp_code_10319);
                        break;
                    // Within this run the labels are out of numeric order (10404 and 10405 come
                    // before 10402 and 10403). This does not change the result, because each
                    // string matches only its own case.
                    case "10401":
                        errorMsg = resource.getString(R.string.resp_code_10401);
                        break;
                    case "10404":
                        errorMsg = resource.getString(R.string.resp_code_10404);
                        break;
                    case "10405":
                        errorMsg = resource.getString(R.string.resp_code_10405);
                        break;
                    case "10402":
                        errorMsg = resource.getString(R.string.resp_code_10402);
                        break;
                    case "10403":
                        errorMsg = resource.getString(R.string.resp_code_10403);
                        break;
                    // 10502 through 10516 below each map to the same-numbered resource. Extending
                    // this run means adding both the case and a string named resp_code_ plus the
                    // code.
                    case "10501":
                        errorMsg = resource.getString(R.string.resp_code_10302);
                        break;
                    case "10502":
                        errorMsg = resource.getString(R.string.resp_code_10502);
                        break;
                    case "10503":
                        errorMsg = resource.getString(R.string.resp_code_10503);
                        break;
                    case "10504":
                        errorMsg = resource.getString(R.string.resp_code_10504);
                        break;
                    case "10505":
                        errorMsg = resource.getString(R.string.resp_code_10505);
                        break;
                    case "10506":
                        errorMsg = resource.getString(R.string.resp_code_10506);
                        break;
                    case "10507":
                        errorMsg = resource.getString(R.string.resp_code_10507);
                        break;
                    case "10508":
                        errorMsg = resource.getString(R.string.resp_code_10508);
                        break;
                    case "10509":
                        errorMsg = resource.getString(R.string.resp_code_10509);
                        break;
                    case "10510":
                        errorMsg = resource.getString(R.string.resp_code_10510);
                        break;
                    case "10511":
                        errorMsg = resource.getString(R.string.resp_code_10511);
                        break;
                    case "10512":
                        errorMsg = resource.getString(R.string.resp_code_10512);
                        break;
                    case "10513":
                        errorMsg = resource.getString(R.string.resp_code_10513);
                        break;
                    case "10514":
                        errorMsg = resource.getString(R.string.resp_code_10514);
                        break;
                    case "10515":
                        errorMsg = resource.getString(R.string.resp_code_10515);
                        break;
                    case "10516":
                        errorMsg = resource.getString(R.string.resp_code_10516);
                        break;
                    // These 102xx codes sit apart from the other 102xx cases above. A lookup for
                    // "10215" still lands here, because the switch dispatches on the string value
                    // and not on position.
                    case "10210":
                        errorMsg = resource.getString(R.string.resp_code_10210);
                        break;
                    case "10211":
                        errorMsg = resource.getString(R.string.resp_code_10211);
                        break;
                    case "10212":
                        errorMsg = resource.getString(R.string.resp_code_10212);
                        break;
                    case "10215":
                        errorMsg = resource.getString(R.string.resp_code_10215);
                        break;
                    case "10216":
                        errorMsg = resource.getString(R.string.resp_code_10216);
                        break;
                    case "10217":
                        errorMsg = resource.getString(R.string.resp_code_10217);
                        break;
                    case "10218":
                        errorMsg = resource.getString(R.string.resp_code_10218);
                        break;
                    case "10219":
                        errorMsg = resource.getString(R.string.resp_code_10219);
                        break;
                    case "10220":
                        errorMsg = resource.getString(R.string.resp_code_10220);
                        break;

                    case "10315":
                        errorMsg = resource.getString(R.string.resp_code_10315);
                        break;
                    // The 106xx and 108xx codes come next. Only the listed values are handled; for
                    // example, "10604" or "10806" would find no case and return the empty default.
                    case "10600":
                        errorMsg = resource.getString(R.string.resp_code_10600);
                        break;
                    case "10601":
                        errorMsg = resource.getString(R.string.resp_code_10601);
                        break;
                    case "10602":
                        errorMsg = resource.getString(R.string.resp_code_10602);
                        break;
                    case "10603":
                        errorMsg = resource.getString(R.string.resp_code_10603);
                        break;
                    case "10807":
                        errorMsg = resource.getString(R.string.resp_code_10807);
                        break;
                    case "10808":
                        errorMsg = resource.getString(R.string.resp_code_10808);
                        break;
                    case "10809":
                        errorMsg = resource.getString(R.string.resp_code_10809);
                        break;
                    // "105061" has six digits and is its own label, separate from "10506" above.
                    // Because matching is exact, neither string can select the other's case, and a
                    // code that gains or loses a digit falls into the empty default.
                    case "105061":
                        errorMsg = resource.getString(R.string.resp_code_105061);
                        break;
                    case "10547":
                        errorMsg = resource.getString(R.string.resp_code_10547);
                        break;
                    case "10548":
                        errorMsg = resource.getString(R.string.resp_code_10548);
                        break;
                    case "10549":
                        errorMsg = resource.getString(R.string.resp_code_10549);
                        break;

                    // Every code from 20000 through 20033 has its own case, each selecting the
                    // resource with the same number. For example, "20017" yields resp_code_20017,
                    // while "20034" has no case and returns the empty default.
                    case "20000":
                        errorMsg = resource.getString(R.string.resp_code_20000);
                        break;
                    case "20001":
                        errorMsg = resource.getString(R.string.resp_code_20001);
                        break;
                    case "20002":
                        errorMsg = resource.getString(R.string.resp_code_20002);
                        break;
                    case "20003":
                        errorMsg = resource.getString(R.string.resp_code_20003);
                        break;
                    case "20004":
                        errorMsg = resource.getString(R.string.resp_code_20004);
                        break;
                    case "20005":
                        errorMsg = resource.getString(R.string.resp_code_20005);
                        break;
                    case "20006":
                        errorMsg = resource.getString(R.string.resp_code_20006);
                        break;
                    case "20007":
                        errorMsg = resource.getString(R.string.resp_code_20007);
                        break;
                    case "20008":
                        errorMsg = resource.getString(R.string.resp_code_20008);
                        break;
                    case "20009":
                        errorMsg = resource.getString(R.string.resp_code_20009);
                        break;
                    case "20010":
                        errorMsg = resource.getString(R.string.resp_code_20010);
                        break;
                    case "20011":
                        errorMsg = resource.getString(R.string.resp_code_20011);
                        break;
                    case "20012":
                        errorMsg = resource.getString(R.string.resp_code_20012);
                        break;
                    case "20013":
                        errorMsg = resource.getString(R.string.resp_code_20013);
                        break;
                    case "20014":
                        errorMsg = resource.getString(R.string.resp_code_20014);
                        break;
                    case "20015":
                        errorMsg = resource.getString(R.string.resp_code_20015);
                        break;
                    case "20016":
                        errorMsg = resource.getString(R.string.resp_code_20016);
                        break;
                    case "20017":
                        errorMsg = resource.getString(R.string.resp_code_20017);
                        break;
                    case "20018":
                        errorMsg = resource.getString(R.string.resp_code_20018);
                        break;
                    case "20019":
                        errorMsg = resource.getString(R.string.resp_code_20019);
                        break;
                    case "20020":
                        errorMsg = resource.getString(R.string.resp_code_20020);
                        break;
                    case "20021":
                        errorMsg = resource.getString(R.string.resp_code_20021);
                        break;
                    case "20022":
                        errorMsg = resource.getString(R.string.resp_code_20022);
                        break;
                    case "20023":
                        errorMsg = resource.getString(R.string.resp_code_20023);
                        break;
                    case "20024":
                        errorMsg = resource.getString(R.string.resp_code_20024);
                        break;
                    case "20025":
                        errorMsg = resource.getString(R.string.resp_code_20025);
                        break;
                    case "20026":
                        errorMsg = resource.getString(R.string.resp_code_20026);
                        break;
                    case "20027":
                        errorMsg = resource.getString(R.string.resp_code_20027);
                        break;
                    case "20028":
                        errorMsg = resource.getString(R.string.resp_code_20028);
                        break;
                    case "20029":
                        errorMsg = resource.getString(R.string.resp_code_20029);
                        break;
                    case "20030":
                        errorMsg = resource.getString(R.string.resp_code_20030);
                        break;
                    case "20031":
                        errorMsg = resource.getString(R.string.resp_code_20031);
                        break;
                    case "20032":
                        errorMsg = resource.getString(R.string.resp_code_20032);
                        break;
                    case "20033":
                        errorMsg = resource.getString(R.string.resp_code_20033);
                        break;
                    // 29999 is the last label and stands apart from the contiguous 200xx run above
                    // it. Any other code beginning with 2, such as "21000", is not matched.
                    case "29999":
                        errorMsg = resource.getString(R.string.resp_code_29999);
                        break;
                }
            }
        }catch (Exception ex){

        }

        // The caller receives either a localized message or the empty default. Callers that must
        // show something for unknown codes, missing context or lookup failures need to test for an
        // empty result themselves, since no exception reaches them from inside this method.
        return errorMsg;
    }
}
