/*
 * List-loading state codes 0–9, a page size of 5 and string success flags.
 */
package com.miterix.artglitter.common;

public final class LoadDataConsts {
    public static final int STATE_LOAD_DATA                         = 0;//初始化、刷新显示的是Loading View
    public static final int STATE_LOAD_DATA_SUCCESS                 = 1;
    public static final int STATE_LOAD_DATA_FAILED                  = 2;
    public static final int STATE_LOAD_MORE_DATA                    = 3;
    public static final int STATE_LOAD_MORE_DATA_SUCCESS            = 4;
    public static final int STATE_LOAD_MORE_DATA_FAILED             = 5;

    /**
     * Empty-result states for the first load (6) and for load-more (7), kept apart from the failed
     * states 2 and 5.
     */
    public static final int STATE_LOAD_DATA_NO_CONTENT              = 6;
    public static final int STATE_LOAD_MORE_DATA_NO_CONTENT         = 7;

    public static final int STATE_LOAD_MORE_DATA_SHOW_BUTTON        = 8;

    public static final int STATE_NET_ERROR = 9;

    public static final int PAGESIZE = 5;

    /**
     * Strings, so compare them with equals, not ==.
     */
    public static final String IS_SUCCESS = "1";
    public static final String IS_NOT_SUCCESS = "0";
}
