/*
 * Integer codes for network timeouts, download and upload progress messages, result types and
 * network errors, plus the parsed URI of the preferred APN setting.
 */
package com.miterix.artglitter.common;

import android.net.Uri;

public class FusionCode {

    /**
     * Stream socket connection timeout.
     */
    public final static int MAX_CONNECTION_TIMEOUT = 10000;
    /**
     * Stream socket output timeout.
     */
    public final static int MAX_UPLOAD_TIMEOUT = 30000;
    /**
     * Download connection timeout.
     */
    public final static int DOWNLOAD_CONNECTION_TIMEOUT = 60000;

    /**
     * Download stages run 3000–3005. The upload group below uses the same last digit for the same
     * stage at 4000–4005.
     */
    public final static int MSG_DOWNLOAD_START = 3000;
    public final static int MSG_DOWNLOAD_REFRESH = 3001;
    public final static int MSG_DOWNLOAD_PROCESS = 3002;
    public final static int MSG_DOWNLOAD_SUCCESS = 3003;
    public final static int MSG_DOWNLOAD_FAILED = 3004;
    public final static int MSG_DOWNLOAD_CANCLED = 3005;

    public final static int MSG_UPLOAD_START = 4000;
    public final static int MSG_UPLOAD_REFRESH = 4001;
    public final static int MSG_UPLOAD_PROCESS = 4002;
    public final static int MSG_UPLOAD_SUCCESS = 4003;
    public final static int MSG_UPLOAD_FAILED = 4004;
    public final static int MSG_UPLOAD_CANCLED = 4005;

    public final static int MSG_REQUEST_CANCLE = 0;

    /**
     * 300–302 tell apart the result form. 300 and 301 equal Constants.RETURN_JSONOBJECT_SUCCESS
     * and RETURN_JSONOBJECT_FAILED.
     */
    public final static int RETURN_JSONOBJECT = 300;

    public final static int RETURN_JSONARRAY = 301;

    public final static int RETURN_BITMAP = 302;

    /**
     * Fusion返回的code值
     */
    public static final int NETWORK_CANCLE = 521;
    /**
     * 520 and 521 sit above the generic 500, so a test such as code >= 500 matches all three.
     */
    public static final int NETWORK_TIMEOUT_ERROR = 520;
    public static final int NETWORK_ERROR = 500;

    /**
     * 查询Android设备当前正在使用的APN接入点设置
     */
    public static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

}
