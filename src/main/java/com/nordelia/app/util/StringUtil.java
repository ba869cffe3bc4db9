/*
 * Static string helpers: cleaning numeric text, inserting separators into digit input, validating
 * and masking text, and building spans that color matched parts of a string. Each method is
 * independent, though containsAccentedChar and containsSpecialChar share the two character tables
 * kept as fields. Many return the input or an empty result on null or empty text.
 * formatDigitsWithDashes, isAllDigits and isShortAlpha, however, require a non-null argument.
 */
package com.nordelia.app.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * 移除 多余的零
     */

    public static String removeTrailingZeros(String number) {
        if (TextUtils.isEmpty(number)) return number;

        // 移除千分位逗号
        if (number.contains(",")) {
            number = number.replace(",", "");
        }

        // 如果包含小数点
        if (number.contains(".")) {
            String[] parts = number.split("\\.");
            // "1,234.00" becomes "1234" here. "12.50" skips this branch and drops its last
            // character to give "12.5", and only one trailing zero is removed in that branch.
            if ((parts.length > 1 && "00".endsWith(parts[1]))) {
                return number.replace(".00", "");
            } else if (parts.length > 1 && parts[1].endsWith("0")) {
                number = number.substring(0, number.length() - 1);
            }

        }


        return number;
    }

    /**
     * 将如 12345678901 转换为 (12)34567-8901
     */
    public static StringBuilder formatParenPhone(String input) {
        if (TextUtils.isEmpty(input)) return new StringBuilder();
        StringBuilder result = new StringBuilder();
        // Shorter input gets only the parts it reaches: "5" gives "(5" and "12345" gives
        // "(12)345".
        if (input.length() >= 1) {
            String firstChar = input.substring(0, 1);
            result.append("(").append(firstChar);
            if (input.length() >= 2) {
                String secondChar = input.substring(1, 2);
                result.append(secondChar).append(")");
                if (input.length() >= 7) {
                    result.append(input, 2, 7).append("-").append(input.substring(7));
                } else {
                    result.append(input.substring(2));
                }
            } else {
                result.append(input.substring(1));
            }
        } else {
            result.append(input);
        }
        return result;
    }


    /**
     * 截断输入文本到指定长度
     *
     * @param str   输入字符串
     * @param index 最大长度
     * @return 截断后的字符串
     */
    public static String truncate(String str, int index) {
        try {
            String fixedText = "";
            // An index of 0 or less leaves the string whole; null or empty input comes back as "".
            if (!TextUtils.isEmpty(str) && str.length() > index && index > 0) {
                fixedText = str.substring(0, index);
            } else {
                fixedText = str;
            }
            fixedText = TextUtils.isEmpty(fixedText) ? "" : fixedText;
            return fixedText;
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * 去掉 "-" 后在第 5 位之后插入 "-"，如 12345678 转换为 12345-678
     *
     * @param input 输入字符串
     * @return 格式化后的字符串
     */
    public static StringBuilder formatDashAfterFive(String input) {
        if (TextUtils.isEmpty(input)) return new StringBuilder();
        // Existing dashes are stripped first, so formatting "12345-678" again yields the same
        // text. Exactly five characters give "12345-" with a trailing dash.
        input = input.replace("-", "");
        StringBuilder result = new StringBuilder();
        if (input.length() >= 5) {
            result.append(input.substring(0, 5)).append("-").append(input.substring(5));
        } else {
            result.append(input);
        }
        return result;
    }

    /***将如 12345678901 转换为 123.456.789-01*/
    public static StringBuilder formatDottedId(String input) {
        if (TextUtils.isEmpty(input)) return new StringBuilder();
        // Separators are stripped first so already formatted text can be reformatted. Each
        // separator is added as soon as its group is full, so "123456" becomes "123.456." and nine
        // digits end with "-".
        input = input.replace(".", "").replace("-", "");
        StringBuilder result = new StringBuilder();
        if (input.length() >= 3) {
            result.append(input.substring(0, 3)).append(".");
            if (input.length() >= 6) {
                result.append(input.substring(3, 6)).append(".");
                if (input.length() >= 9) {
                    result.append(input.substring(6, 9)).append("-").append(input.substring(9));
                } else {
                    result.append(input.substring(6));
                }
            } else {
                result.append(input.substring(3));
            }
        } else {
            result.append(input);
        }
        return result;
    }


    /**
     * 将数字串格式化为类似：123-4567-8901-234 的格式。
     * <p>
     * 1. 过滤掉所有非数字字符（允许用户输入空格、字符等）。
     * 2. 在第 3、7、11 位数字之前添加一个 "-" 分隔符。
     * <p>
     * 示例：
     * 888888888 --> 888-8888-88
     * 12345678  --> 123-4567-8
     *
     * @param input 用户输入的原始字符串
     * @return 格式化后的字符串
     */
    public static StringBuilder formatDigitsWithDashes(String input) {
        StringBuilder formatted = new StringBuilder();

        // 过滤掉非数字字符
        String digitsOnly = input.replaceAll("[^0-9]", "");

        // 逐字符遍历，并在第 3、7、11 位字符之前添加 '-'
        for (int i = 0; i < digitsOnly.length(); i++) {
            // Digits after index 11 stay in the last group with no further dash, so 13 digits give
            // "123-4567-8901-23".
            if (i == 3) {
                formatted.append("-");
            } else if (i == 7) {
                formatted.append("-");
            } else if (i == 11) {
                formatted.append("-");
            }
            formatted.append(digitsOnly.charAt(i));
        }
        return formatted;
    }

    public static float toFloatOrZero(String newText) {
        float newY = 0;
        if (!TextUtils.isEmpty(newText)) {
            // Non-numeric text makes Float.parseFloat throw NumberFormatException; only null and
            // "" map to 0.
            newY = Float.parseFloat(newText);
        }
        return newY;
    }


    /**
     * 判断字符串中是否包含两个或两个以上连续的空格。
     *
     * @param input 要检查的字符串
     * @return 如果包含两个或两个以上连续的空格，则返回 true；否则返回 false
     */
    public static boolean hasMultipleSpaces(String input) {
        // Null and empty give false. After that only literal space characters count, so a tab
        // between two spaces breaks the run.
        if (input == null || input.isEmpty()) {
            return false;
        }
        // 正则表达式：.*[ ]{2,}.* 表示字符串中存在两个及以上连续的空格
        return input.matches(".*[ ]{2,}.*");
    }

    /**
     * 对文本中与正则表达式匹配的部分设置颜色
     *
     * @param text  原始文本
     * @param regex 正则表达式字符串
     * @param color 用于显示的颜色
     * @return SpannableStringBuilder 处理后的文本
     */
    public static SpannableStringBuilder highlightPattern(String text, String regex, int color) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder("");
        }
        // A null or empty regex returns the text unstyled; an invalid one makes Pattern.compile
        // throw.
        if (TextUtils.isEmpty(regex)) {
            return new SpannableStringBuilder(text);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);

        // find moves past each match, so every non-overlapping occurrence gets its own span.
        while (matcher.find()) {
            // 对匹配到的区域设置颜色
            builder.setSpan(new ForegroundColorSpan(color),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }


    /**
     * Colours every literal occurrence of target in text.
     */
    public static SpannableStringBuilder getHighlightText(String text, String target, int color) {
        // Quoting makes regex metacharacters literal, so "1.5" colors only "1.5" and not "125". An
        // empty or null target passes through and yields uncolored text.
        return highlightPattern(text, TextUtils.isEmpty(target) ? target : Pattern.quote(target), color);
    }

    /**
     * 对文本中与多个正则表达式匹配的部分设置颜色
     *
     * @param text       原始文本
     * @param regexList  正则表达式字符串列表
     * @param color      用于显示的颜色
     * @return SpannableStringBuilder 处理后的文本
     */
    public static SpannableStringBuilder highlightPatterns(String text, List<String> regexList, int color) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder("");
        }
        // A null list returns an empty builder, not the text itself.
        if (regexList == null) {
            return new SpannableStringBuilder("");
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // Patterns are applied in list order to the same builder, so matches of different patterns
        // may overlap, and each match gets its own span.
        for (int i = 0; i < regexList.size(); i++) {
            String regex = regexList.get(i);
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                // 对匹配到的区域设置颜色
                builder.setSpan(new ForegroundColorSpan(color),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }



        }

        return builder;
    }

    /**
     * 验证字符串是否为有效的电子邮件地址。
     * 有效性：
     * 1. 本地部分（@之前）不能为空，可以包含字母、数字、下划线以及 !#$%&'*+/=?^`{|}~- 等字符，并可用点（.）分隔。
     * 2. 域名部分（@之后）由一个或多个标签组成，标签由字母、数字、下划线和短横线（-）组成，不能以短横线开头或结尾。
     * 3. 不能包含空格或其他非法字符。
     *
     * @param emailStr 要验证的电子邮件地址
     * @return 如果是有效的电子邮件地址，则返回 true；否则返回 false
     */
    public static boolean isEmailAddress(String emailStr) {
        if (emailStr == null) {
            return false;
        }
        // 正则表达式模式，检查电子邮件地址的有效性
        // [\w!#$%&'*+/=?^_`{|}~-]+ 匹配本地部分的字符
        // (?:\.[\w!#$%&'*+/=?^_`{|}~-]+)* 匹配本地部分的额外部分（可选）
        // @ 匹配@符号
        // (?:[\w](?:[\w-]*[\w])?\.)+ 匹配域名部分的一个或多个标签
        // [\w](?:[\w-]*[\w])? 匹配顶级域名（TLD）的部分
        Pattern validEmailAddressRegex = Pattern.compile("[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?");
        Matcher matcher = validEmailAddressRegex.matcher(emailStr);
        return matcher.matches();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isAllDigits(String s) {
        int len = s.length();
        // Scans from the end; an empty string has no characters to fail on and returns true.
        while (--len >= 0) {
            if (!Character.isDigit(s.charAt(len))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字符串是否只包含英文字母（大小写）和空格。
     *
     * @param input 要检查的字符串
     * @return 如果字符串仅包含英文字母和空格，则返回 true；否则返回 false
     */
    public static boolean isAlphaOrSpace(final String input) {
        // 首先检查字符串是否为 null 或空字符串
        if (input == null || input.isEmpty()) {
            return false;
        }

        // 正则表达式：^[a-zA-Z\s]+$
        // ^ 表示字符串的开始
        // [a-zA-Z\s]+ 表示一个或多个英文字母或空格字符
        // $ 表示字符串的结束
        return input.matches("^[a-zA-Z\\s]+$");
    }


    /**
     * 特殊符号
     */
    static String special = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\]<>/?~\uff01@#\uffe5%\u2026\u2026&*_\u2014+|{}\u2018\u201d\u201c\u2019]";

    /**
     * 判断是否包含重音字符
     */
    static String accent = "ÁÂÃÀáâãàÓÔÕÒóôõòÇçÉÊÈËéêèëÚÛÙúûùÍÎÌÏíîìïĘĖĒËÄÅÆªęėēëäåæÖŒØŌºÏĮĪïįīöœøōÜŪüūā";

    public static boolean containsAccentedChar(String s) {
        if (s == null) return false;
        int length = accent.length();
        for (int i = 0; i < length; i++) {
            // Each character of the accent table is tested separately, so one such character
            // anywhere makes the result true.
            if (s.contains(String.valueOf(accent.charAt(i)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否包含主要特殊符号  如果包含返回true
     *
     * @param str 文本
     * @return 包含特殊符号返回 true
     */
    public static boolean containsSpecialChar(String str) {
        if (str == null) return false;
        boolean flag = false;
        Pattern pattern = Pattern.compile(special);
        Matcher matcher = pattern.matcher(str);
        // A single character from the special class anywhere in the string is enough for find to
        // succeed.
        if (matcher.find()) {
            flag = true;
        }
        return flag;
    }


    public static boolean isShortAlpha(String s, int shortLimit) {
        // The length limit is checked first. The pattern then accepts only ASCII letters and
        // spaces, so "" and anything with digits or accents give false.
        if (s.length() > shortLimit) return false;
        String regExpPwdStrength =
                "^([a-zA-Z\\ ]{1,999})";
        return Pattern.matches(Pattern.compile(regExpPwdStrength).pattern(), s);
    }

    /***
     * 查找 字符串中的一个部分显示颜色
     *
     * @param labelLabelTextField
     * @param target
     */
    public static void highlightInView(String labelLabelTextField, String target, int color, TextView labelLabel) {
        try {

            int start = labelLabelTextField.indexOf(target);
            int end = start + target.length();
            // If the target is missing, the view keeps its current text. Any exception, such as
            // one from a null argument, is swallowed with the same result.
            if (start < 0) {
                return;
            }

            SpannableString span = new SpannableString(labelLabelTextField);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

            span.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            labelLabel.setText(span);
        } catch (Exception e) {

        }
    }

    /***
     *  隐私保护
     * @param str
     * @return
     */
    public static String maskMiddle(String str) {
        if (str != null && str.length() > 8) {
            // The lookarounds replace each character that has at least four characters before and
            // after it, keeping the first and last four: "1234567890" becomes "1234**7890".
            // Strings of eight or fewer characters are returned unchanged.
            return str.replaceAll("(?<=.{4}).(?=.{4})", "*");
        }
        return str;
    }

    /***
     * 去除多余的空格
     * @param input
     * @return
     */
    public static String collapseWhitespace(String input) {
        if (input == null) return null;
        // Leading and trailing whitespace is collapsed to one space but not trimmed, so "  a\tb "
        // becomes " a b ".
        return input.replaceAll("\\s+", " "); // \\s+ 表示匹配一个或多个空白字符，并替换成单个空格
    }

    /** 移除重音字符 */
    public static String removeAccents(String str) {
        String from = "ÁÂÃÀáâãàÓÔÕÒóôõòÇçÉÊÈéêèÚÛÙúûùÍÎÌíîìĘĖĒËÄÅÆªĀęėēëäåæÖŒØŌºÏĮĪïįīöœøōÜŪüūā";
        // The two tables are paired by index: each character of from is replaced by the character
        // at the same position in to.
        String to = "AAAAaaaaOOOOoooo" + "CcEEEeeeUUUuuuIIIiii" + "EEEEAAAAAeeeeaaa" + "OOOOOIIIIiioooo" + "UUuua";
        try {
            for (int i = 0; i < from.length(); i++) {
                String from_str = String.valueOf(from.charAt(i));
                String to_str = String.valueOf(to.charAt(i));
                if (!TextUtils.isEmpty(str) && str.contains(from_str))
                    str = str.replaceAll(from_str, to_str);
            }
        } catch (Exception exception) {
        }
        return str;
    }

    // 示例：邮箱字符串为 "username@example.com"

    public static String maskEmailLocalPart(String email) {
        if (email == null || email.isEmpty()) {
            return email;
        }
        // 查找@符号的位置
        int atIndex = email.indexOf('@');
        // This also covers a missing "@", for which indexOf gives -1.
        if (atIndex <= 4) {
            // 如果@前面的字符串长度小于等于4，直接返回原字符串
            return email;
        }

        // 使用StringBuilder来构建新的字符串
        StringBuilder maskedEmail = new StringBuilder(email);
        // 从第四个字符开始替换为*，到@之前的所有字符
        for (int i = 3; i < atIndex; i++) {
            maskedEmail.setCharAt(i, '*');
        }

        return maskedEmail.toString();
        // 示例：use*****@example.com
    }
}
