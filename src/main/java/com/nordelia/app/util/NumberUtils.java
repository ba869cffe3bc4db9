/*
 * Formats amount text and turns displayed amounts back into plain numbers. String inputs go
 * through parse into BigDecimal, so rounding works on the exact decimal value. countryFormat and
 * dotFormat build a new half-up DecimalFormat on each call. Text that fails to parse either counts
 * as zero (the OrZero and balance variants) or comes back unchanged. normalizeAmount and
 * toPlainNumber produce the dot form that parse accepts.
 */
package com.nordelia.app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number text for amounts and prices. The "money" family follows the user's country
 * (CountryFormatUtils.isCommaDecimal: "1.234,56" instead of "1,234.56"); the others always use a
 * dot decimal so their output can be parsed again. Amounts are rounded half-up.
 */
public class NumberUtils {

    private static DecimalFormat countryFormat(String pattern) {
        // Starts from US symbols and swaps only the two separators, so the pattern keeps its
        // meaning: with comma decimals, 1234.5 under "#,##0.00" gives "1.234,50".
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        if (CountryFormatUtils.getInstance().isCommaDecimal()) {
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
        }
        DecimalFormat format = new DecimalFormat(pattern, symbols);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    private static DecimalFormat dotFormat(String pattern) {
        // Fixed US symbols keep the output the same whatever the device locale is.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    /**
     * Parses a plain number ("1234.5", " 12 "); null for empty or unparsable text.
     */
    private static BigDecimal parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // BigDecimal accepts only plain or exponent notation, so grouped or localized text
            // such as "1,234.50" fails here and gives null.
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Two decimals, no grouping, with a dot decimal in every country, e.g. "1000.00"; unparsable
     * text is returned as is. The keypads parse it again with Double.parseDouble (preset tags).
     */
    public static StringBuilder formatMoney(String value) {
        BigDecimal number = parse(value);
        // "999.995" rounds half-up to "1000.00", "abc" comes back as "abc", and null gives an
        // empty builder.
        return new StringBuilder(number == null ? (value == null ? "" : value) : dotFormat("0.00").format(number));
    }

    /** Grouped with two decimals in the country's format; unparsable or empty text counts as zero. */
    public static String formatMoneyOrZero(String value) {
        BigDecimal number = parse(value);
        // "" and "abc" both give "0.00", and "1234.567" gives "1,234.57".
        return countryFormat("#,##0.00").format(number == null ? BigDecimal.ZERO : number);
    }

    /** Grouped with two decimals in the country's format; unparsable text is returned as is. */
    public static String formatAmount(String value) {
        BigDecimal number = parse(value);
        // Text that is already grouped or localized fails parse, so formatted text passes through
        // unchanged.
        if (number == null) {
            return value == null ? "" : value;
        }
        return countryFormat("#,##0.00").format(number);
    }

    public static String formatAmount(double value) {
        return countryFormat("#,##0.00").format(value);
    }

    public static String formatBalance(String value) {
        // Same as formatMoneyOrZero, so an empty balance shows as zero.
        return formatMoneyOrZero(value);
    }

    public static String formatGroupedTwoDecimals(String value) {
        return formatMoneyOrZero(value);
    }

    /** Grouped whole number in the country's format, e.g. "1,000" or "1.000". */
    public static String formatGroupedInteger(String value) {
        BigDecimal number = parse(value);
        if (number == null) {
            return value == null ? "" : value;
        }
        return countryFormat("#,##0").format(number);
    }

    /** Two decimals, no grouping, in the country's format, e.g. "1234.50" or "1234,50". */
    public static String formatTwoDecimalsString(String value) {
        BigDecimal number = parse(value);
        if (number == null) {
            return value == null ? "" : value;
        }
        return countryFormat("0.00").format(number);
    }

    /** Up to two decimals without trailing zeros in the country's format, e.g. "12.5". */
    public static String formatOptionalDecimals(String value) {
        BigDecimal number = parse(value);
        if (number == null) {
            return value == null ? "" : value;
        }
        // "1234.5" gives "1,234.5" and "3.00" gives "3".
        return countryFormat("#,##0.##").format(number);
    }

    /** Grouped with two decimals and a dot decimal, e.g. "10,000.00". */
    public static String formatDoubleTwoDecimals(double value) {
        return dotFormat("#,##0.00").format(value);
    }

    /** Plain number with at most two decimals, e.g. 12.50 gives "12.5". */
    public static String formatDoubleValue(double value) {
        // 12.999 rounds half-up to 13.00 and is shown as "13".
        return dotFormat("0.##").format(value);
    }

    /** Price with five decimals, e.g. "1.08530". */
    public static String formatFiveDecimals(String value) {
        BigDecimal number = parse(value);
        if (number == null) {
            return value == null ? "" : value;
        }
        // BigDecimal is used directly, so there is no grouping and always a dot: "1.0853" gives
        // "1.08530" and "1.085305" gives "1.08531".
        return number.setScale(5, RoundingMode.HALF_UP).toPlainString();
    }

    public static BigDecimal toBigDecimal(String value) {
        BigDecimal number = parse(value);
        // Unlike parse, this never returns null; empty or bad text counts as zero.
        return number == null ? BigDecimal.ZERO : number;
    }

    /**
     * Typed amount to a plain number: the currency symbol (the keypads' input starts from the
     * amount label, "₹10") and grouping removed and a comma decimal (country format) turned into
     * a dot, e.g. "1.234,5" gives "1234.5".
     */
    public static String normalizeAmount(String value) {
        if (value == null) {
            return "";
        }
        String text = value.replace(CountryFormatUtils.getInstance().getCurrencySymbol(), "").trim();
        if (CountryFormatUtils.getInstance().isCommaDecimal()) {
            return text.replace(".", "").replace(',', '.');
        }
        // Without comma decimals, commas are grouping only, so "1,234.5" gives "1234.5".
        return text.replace(",", "");
    }

    /** Formatted money text such as "R$ 1.234,56" to a plain number "1234.56". */
    public static String toPlainNumber(String value) {
        if (value == null) {
            return "";
        }
        // Every character other than digits, dots and commas is removed first, the currency symbol
        // and spaces included, so normalizeAmount only has to handle the separators.
        return normalizeAmount(value.replaceAll("[^0-9.,]", ""));
    }

    public static boolean isAlphanumeric(String value) {
        // Needs at least one ASCII letter or digit; empty text and null give false.
        return value != null && value.matches("[A-Za-z0-9]+");
    }
}
