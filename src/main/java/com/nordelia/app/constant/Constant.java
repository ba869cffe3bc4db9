/*
 * Holds app-wide numeric constants: quick trade amounts, reply codes checked after a trade submit
 * or a Facebook login, file kinds, and the symbol icon lookup arrays.
 */
package com.nordelia.app.constant;

public class Constant {
    /** Quick trade amounts, in rupees; other countries scale them by CountryConstants rate. */
    public static final int[] DEFAULT_AMOUNTS = {20, 50, 100, 500, 1000, 5000};

    /** Trade-submit failure codes that open their own dialogs. */
    public static final int ERROR_10319 = 10319;
    public static final int ERROR_10320 = 10320;

    /** Facebook account states, named after the reply codes they stand for. */
    public static final int FB_ACCOUNT_NOT_REGISTER = 10223;
    public static final int FB_ACCOUNT_NOT_BIND_EMAIL = 10224;
    public static final int FB_ACCOUNT_HAD_BEEN_BIND = 10225;

    /**
     * File kinds run from 0 to 3, with 0 meaning the kind could not be determined.
     */
    public static final int FILE_UNKNOWN = 0;
    public static final int FILE_IMAGE = 1;
    public static final int FILE_PDF = 2;
    public static final int FILE_OTHER = 3;

    /** Symbols with a bundled icon, and those icons by index; none are bundled. */
    public static final String[] coinNames = {};
    public static final int[] coinIcons = {};
}
