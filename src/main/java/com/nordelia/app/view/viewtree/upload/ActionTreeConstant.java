package com.nordelia.app.view.viewtree.upload;

/**
 * Short key strings written into the uploaded JSON, so changing a value changes the output format.
 * Several values are shared by constants in different groups, so a key alone does not tell which
 * constant wrote it.
 */
public class ActionTreeConstant {
        public static final String DIALOG_DISMISS = "S";


        public static final String CHILDREN = "h";
        public static final String VIEW_ID = "z";
        public static final String VIEW_CLASS = "k";
        public static final String VIEW_RECT_LEFT = "e";
        public static final String VIEW_RECT_TOP = "f";
        public static final String VIEW_RECT_RIGHT = "j";
        public static final String VIEW_RECT_BOTTOM = "q";

        public static final String VIEW_DRAW_LEFT = "O";
        public static final String VIEW_DRAW_TOP = "o";
        public static final String VIEW_DRAW_RIGHT = "U";
        public static final String VIEW_DRAW_BOTTOM = "u";


        public static final String VIEW_PADDING_LEFT = "P";
        public static final String VIEW_PADDING_RIGHT = "Q";
        public static final String VIEW_PADDING_TOP = "V";
        public static final String VIEW_PADDING_BOTTOM = "W";

        public static final String VIEW_VISIBILITY = "v";
        public static final String VIEW_SELECTED = "Z";
        public static final String VIEW_HINT = "w";
        public static final String VIEW_THEME_TYPE = "T";
        public static final String VIEW_BACKGROUND = "b";
        public static final String VIEW_BACKGROUND_COLOR = "g";
        public static final String VIEW_CHECKED= "K";
        public static final String VIEW_COLOR= "L";
        public static final String VIEW_TEXT= "m";
        public static final String VIEW_LINE_SPACE= "l";
        public static final String VIEW_TEXT_SIZE= "T";
        public static final String VIEW_GRAVITY= "G";
        public static final String VIEW_TEXT_HASH_VALUE= "M";
        public static final String VIEW_RES= "R";


        public static final String DEVICE_SCREEN_INFO = "N";
        public static final String DEVICE_APP_NAME = "m";
        public static final String DEVICE_APP_VERSION = "v";
        public static final String DEVICE_ANDROID_ID = "a";

        public static final String EVENT_TYPE = "t";
        public static final String EVENT_TIME = "E";
    public static final String EVENT_PAGE_NAME = "n";

    //上传的session_id
    public static final String SESSION_ID = "s";

    public static final String DEVICE_INFO_CONTENT = "D";
    public static final String TREE_ID = "i";
    public static final String TREE_COUNT = "C";
    public static final String TREE_DATA_VALUE = "v";

    public static final String EVENT_PAGE_PARENT_NAME = "pn";
    public static final String TOUCH_START_X = "x";
    public static final String TOUCH_START_Y = "y";

    public static final String TOUCH_END_X = "X";
    public static final String TOUCH_END_Y = "Y";

    public static final String TOUCH_FRONT_TO_BACK = "f";
    public static final String TOUCH_BACK_TO_FRONT = "b";

    public static final String TOUCH_SLIDE = "s";
    public static final String TOUCH_INPUT = "i";
    public static final String TOUCH_CLICK = "c";

    public static final String TOUCH_DELETE = "d";
    public static final String TOUCH_COUNT = "c";
    public static final String TOUCH_TYPE = "tt";

    /**
     * Values for the event-type field, one per kind of upload record.
     */
    public static final String TYPE_DIALOG_VALUE = "W";
    public static final String TYPE_DEVICE_INFO_VALUE = "D";
    public static final String TYPE_TOUCH_VALUE = "T";
    public static final String TYPE_TREE_VALUE = "R";
    public static final String TYPE_TREE_SECOND_VALUE = "U";
    public static final String TYPE_ERROR_VALUE = "E";
    public static final String TYPE_SESSION_INFO_VALUE = "S";
    public static final String TYPE_PATCH_VALUE = "P";
    public static final String HASH_CODE = "hash_code";





    /**
     * Integer view-kind codes, kept separate from the string keys above.
     */
    public static final int TEXTVIEW_TYPE =1;
    public static final int IMAGEVIEW_TYPE = 2;
    public static final int EDIT_TEXT_TYPE = 3;
    public static final int CHECK_BOX_TYPE = 4;
    public static final int MY_BASE_FRAME_LAYOUT = 5;

}
