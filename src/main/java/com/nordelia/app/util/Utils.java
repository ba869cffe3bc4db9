/*
 * Static helpers for checking input (email, names, PAN, digit strings), formatting CPF numbers,
 * measuring screens and converting dp, switching locale, and reading device identifiers.
 * Identifier getters cache in static fields and read stored values through SPUtils on first use;
 * getDeviceUuid creates and stores a UUID when none exists. dpToPx records the display metrics
 * that getDeviceInfo appends, so that part reads "null" until a conversion has run. applyLocale
 * and wrapContextWithLocale compare only the language code, and both change the JVM default
 * locale.
 */
package com.nordelia.app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Process-wide caches filled lazily by the getters below; displayInfo is written only by
     * dpToPx.
     */
    private static String deviceAId, userAdId, deviceUuid, randomId, deviceInfo, displayInfo;


    /**
     * match "A@b"形式, "A@b@c"or"dadb"
     */
    public static boolean hasSingleAtSign(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        String atSign = "@";
        // split drops trailing empty strings. So "a@b" and "@b" give two parts and pass, while
        // "a@" gives one part and "a@b@c" gives three, and both fail.
        String[] atSignSeparated = email.split(atSign);
        return atSignSeparated.length == 2;
    }

    public static boolean isValidEmailLocalPart(String emailLocalPart) {
        if (TextUtils.isEmpty(emailLocalPart)) {
            return false;
        }

        String atSign = "@";
        // Only the text before the first "@" is tested, so "john.doe@x" tests "john.doe". For "@x"
        // that part is empty, and the + quantifier rejects it.
        return emailLocalPart.split(atSign)[0].matches("^[A-Za-z0-9-_.]+$");
    }

    /**
     * 校验名称中的字符是否合法
     */
    public static boolean isValidNameText(String name) {
        boolean isValid;
        // Accepts ASCII letters, digits, apostrophe, underscore, hyphen, dot, slash, parentheses,
        // and the ideographic, regular and no-break spaces. An empty name fails because of the +
        // quantifier.
        isValid = name.matches("^[a-zA-Z0-9\\'_\\-\\.\\/\\(\\)\\u3000|\\u0020|\\u00A0]+$");

        return isValid;
    }

    public static boolean isAllDigits(String string) {
        int i = string.length();
        // Character.isDigit also accepts non-ASCII digits. An empty string returns true because
        // the loop never runs.
        while (--i >= 0) {
            if (!Character.isDigit(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // 判断是否是平板
    public static boolean isTablet(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // Pixels divided by dpi give inches per side, and the diagonal is compared with 7. A
            // 1080x1920 screen at 400 dpi gives the square root of 2.7 squared plus 4.8 squared,
            // about 5.5, so it is not a tablet.
            double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
            double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
            double screenInches = Math.sqrt(x + y);// 屏幕尺寸
            if (screenInches >= 7.0) {
                return true;
            }
        } catch (Exception e) {
            // Any failure while reading the display counts as not a tablet.
            return false;
        }
        return false;
    }

    /**
     * 验证Pan Number是否合法
     * 合法：返回true
     * 非法：返回false
     */
    public static boolean isValidPanNumber(String panNumber) {
        if (TextUtils.isEmpty(panNumber) || panNumber.length() != 10 || panNumber.contains(" ")) {
            return false;
        }
        // The layout is five letters, four digits and one letter, in either case: "ABCDE1234F"
        // passes and "ABCD51234F" fails. Since the length is fixed at 10, each * pattern still
        // covers every position in its slice.
        String prefix = panNumber.substring(0, 5);
        String infix = panNumber.substring(5, 9);
        String suffix = panNumber.substring(9, 10);
        boolean regex1 = prefix.matches("[a-zA-Z]*");
        boolean regex2 = infix.matches("[0-9]*");
        boolean regex3 = suffix.matches("[a-zA-Z]*");
        if ((regex1 && regex2 && regex3)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 测量View高和宽
     */
    public static void measureView(View v) {
        // UNSPECIFIED lets the view report the size it wants; read it afterwards through
        // getMeasuredWidth and getMeasuredHeight.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
    }


    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    public static void setLocale(Context context, String lan) {
        applyLocale(context, lan, false);
    }

    /**
     * 切换应用语言，force为true时强制更新
     */
    public static void applyLocale(Context context, String lan, boolean force) {
        if (TextUtils.isEmpty(lan)) {
            return;
        }
        // Only the language part is compared, so a region-only change is skipped unless force is
        // true.
        boolean sameLanguage = Utils.getCurrentLocale(context).getLanguage()
                .equals(new Locale(lan).getLanguage());
        if (sameLanguage && !force) {
            return;
        }
        Locale myLocale = new Locale(lan);
        // Changes the default locale for the whole process, which also affects formatting
        // elsewhere.
        Locale.setDefault(myLocale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= 24) {
            config.setLocale(myLocale);
        } else {
            config.locale = myLocale;
        }
        res.updateConfiguration(config, dm);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {

        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * 格式化CPF号码
     */
    public static StringBuilder formatCpf(String cpfString) {
        if (TextUtils.isEmpty(cpfString)) {
            return new StringBuilder();
        }
        // Existing separators are stripped first, so formatted input is reformatted the same way.
        // "12345678901" becomes "123.456.789-01". Partial input keeps the separator once a group
        // is full: "123456" gives "123.456.".
        cpfString = cpfString.replace(".", "");
        cpfString = cpfString.replace("-", "");

        StringBuilder sb = new StringBuilder();
        if (cpfString.length() >= 3) {
            sb.append(cpfString.substring(0, 3));
            sb.append(".");
            if (cpfString.length() >= 6) {
                sb.append(cpfString.substring(3, 6));
                sb.append(".");
                if (cpfString.length() >= 9) {
                    sb.append(cpfString.substring(6, 9));
                    sb.append("-");
                    sb.append(cpfString.substring(9));
                } else {
                    sb.append(cpfString.substring(6));
                }
            } else {
                sb.append(cpfString.substring(3));
            }
        } else {
            sb.append(cpfString);
        }
        return sb;
    }

    /**
     * dp转换成px
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Side effect: records the metrics that getDeviceInfo appends.
        displayInfo = metrics.toString() + ",dpi:" + metrics.densityDpi;
        // Adding 0.5 before truncating rounds the result: 16 dp at density 2.75 gives 44.5,
        // returned as 44.
        return (int) (dp * metrics.density + 0.5f);
    }

    private static String getSecureAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAndroidId(Context context) {
        // Looks up ANDROID_ID through Settings.System first and falls back to Settings.Secure when
        // that is empty.
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(ANDROID_ID)) {
            ANDROID_ID = getSecureAndroidId(context);
        }
        return ANDROID_ID;
    }


    public static String getRandomId() {
        if (TextUtils.isEmpty(randomId)) {
            // The hash code of a random UUID string, as decimal text that may be negative; it is
            // created once per process.
            randomId = UUID.randomUUID().toString().hashCode() + "";
        }
        return randomId;
    }

    public static String getDeviceInfo() {
        // The Build part is assembled once, while displayInfo is appended fresh on each call.
        if (!TextUtils.isEmpty(deviceInfo)) {
            return deviceInfo + "," + displayInfo;
        }
        deviceInfo = "board:" + Build.BOARD + ","
                + "CPU_ABI:" + Build.CPU_ABI + ","
                + "id:" + Build.ID + ","
                + "model:" + Build.MODEL + ","
                + "product:" + Build.PRODUCT + ","
                + "hardware:" + Build.HARDWARE;
        return deviceInfo + "," + displayInfo;
    }

    /**
     * @return 当前语言类型
     */
    public static Locale getCurrentLocale(Context context) {
        // From Android N on, the first entry of the locale list is used. Earlier versions, or an
        // empty list, fall back to the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration configuration = context.getResources().getConfiguration();
            LocaleList localeList = configuration.getLocales();
            int size = localeList.size();
            if (size > 0) {
                return localeList.get(0);
            }
        }
        return context.getResources().getConfiguration().locale;
    }

    /**
     * 返回指定语言的上下文
     */
    public static Context wrapContextWithLocale(Context context, String lan) {
        if (TextUtils.isEmpty(lan)) {
            return context;
        }
        Locale currentLocale = getCurrentLocale(context);
        boolean sameLanguage = currentLocale.getLanguage()
                .equals(new Locale(lan).getLanguage());
        // Below Android N, or when the language already matches, the given context is returned
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || sameLanguage) {
            return context;
        }
        Locale myLocale = new Locale(lan);
        Locale.setDefault(myLocale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(myLocale);
        // Callers must use the returned context to get resources in the new language.
        return context.createConfigurationContext(config);
    }


    public static String getDeviceAId() {
        if (TextUtils.isEmpty(deviceAId)) {
            // An empty stored value leaves the cache empty, so storage is read again on the next
            // call.
            deviceAId = SPUtils.getUserString("device_A_ID", "");
            if (TextUtils.isEmpty(deviceAId)) {
                deviceAId = "";
            }
        }
        return deviceAId;
    }

    public static String getDeviceUuid() {
        if (TextUtils.isEmpty(deviceUuid)) {
            String lastId = SPUtils.getUserString("device_uuid", "");
            deviceUuid = lastId;
            // When nothing is stored, a new UUID is generated and written back under device_uuid
            // for later reads.
            if (TextUtils.isEmpty(lastId)) {
                UUID uuid = UUID.randomUUID();
                deviceUuid = uuid.toString();
                SPUtils.putUserString("device_uuid", deviceUuid);
            }
        }
        return deviceUuid;
    }

    public static String getAdId() {
        return getUserAdId();
    }

    public static String getUserAdId() {
        if (TextUtils.isEmpty(userAdId)) {
            userAdId = SPUtils.getUserString("user_ad_id", "");
            if (TextUtils.isEmpty(userAdId)) {
                userAdId = "";
            }
        }
        return userAdId;
    }

    public static String generateUuid() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * These setters change only the in-memory cache and write nothing to storage.
     */
    public static void setDeviceAId(String deviceAId) {
        Utils.deviceAId = deviceAId;
    }

    public static void setDeviceUuid(String deviceUuid) {
        Utils.deviceUuid = deviceUuid;
    }

    public static void setUserAdId(String userAdId) {
        Utils.userAdId = userAdId;
    }

    public static boolean containsAccentedChars(String name) {
        // Each listed character is checked as a plain substring. Only precomposed letters match,
        // so a base letter followed by a combining accent is not found.
        String[] accentedCharsArray = {"Á", "Â", "Ã", "À", "á", "â", "ã", "à"
                , "Ó", "Ô", "Õ", "Ò", "ó", "ô", "õ", "ò"
                , "Ç", "ç"
                , "É", "Ê", "È", "Ë", "é", "ê", "è", "ë"
                , "Ú", "Û", "Ù", "ú", "û", "ù"
                , "Í", "Î", "Ì", "Ï", "í", "î", "ì", "ï"
                , "Ę", "Ė", "Ē", "Ë", "Ä", "Å", "Æ", "ª", "ę", "ė", "ē", "ë", "ä", "å", "æ"
                , "Ö", "Œ", "Ø", "Ō", "º", "Ï", "Ī", "Į", "ï", "ī", "į", "ö", "œ", "ø", "ō"
                , "Ü", "Ū", "ü", "ū", "ā"};
        if (name == null) return false;
        for (String ch : accentedCharsArray) {
            if (name.contains(ch)) return true;
        }
        return false;
    }

    /**
     * 判断字符串中是否含有字母与数字
     */
    public static boolean containsDigitAndLetter(String str) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        if (str == null || "".equals(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            // Any Unicode digit or letter counts, not only ASCII.
            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            }
            if (Character.isLetter(str.charAt(i))) {     //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        if (isDigit && isLetter) {
            return true;
        }
        return false;
    }

    public static boolean isValidEmail(String phoneNumber) {
        if (phoneNumber == null || "".equals(phoneNumber)) {
            return false;
        }

        Pattern regex = Pattern.compile("^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$");
        Matcher matcher = regex.matcher(phoneNumber);
        return matcher.matches();
    }

    public static boolean isValidEmailAddress(final String email) {

        if (email == null) {
            return false;
        }
        //NOTE: Valid emails will follow this pattern
        //first availablePart: contains one ore more word with the _ charter
        //second availablePart: contains each word separate by . with each word containing at least one char
        String regex = "[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?";
        Matcher m = Pattern.compile(regex).matcher(email);
        return m.matches();

    }

    public static boolean isValidEmailDomain(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        String[] parts = phoneNumber.split("@");
        if (parts.length < 2) {
            return false;
        }
        phoneNumber = parts[1];
        Pattern regex = Pattern.compile("(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?");
        Matcher matcher = regex.matcher(phoneNumber);
        return matcher.matches();
    }

    public static boolean startsWithAlphanumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern regex = Pattern.compile("[0-9A-Za-z]");
        // Tests only the first character, against ASCII letters and digits.
        Matcher matcher = regex.matcher(str.substring(0, 1));
        return matcher.matches();

    }
}
