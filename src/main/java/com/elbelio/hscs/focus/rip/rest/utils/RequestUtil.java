package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.rip.dmn.enums.RequestMode;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.rest.base.model.RestHeader;

/**
 * リクエストUtilクラス
 * 
 */
public class RequestUtil {

    /**
     * リクエストモードを取得する。<br>
     *
     * @param requestData RequestData
     * @return REQUEST_MODE
     * @see #getRequestMode(RequestData, RequestMode)
     */
    public static RequestMode getRequestMode(RequestData requestData) {
        // Falls back to DIRECT when the header is absent or holds no mode.
        return getRequestMode(requestData, RequestMode.DIRECT);
    }

    /**
     * リクエストモードを取得する。<br>
     * ヘッダが設定されていない、または不正な値の場合は、デフォルト値をリクエストモードとして返す。<br>
     *
     * @param requestData RequestData
     * @param defaultValue リクエストモードのデフォルト値
     * @return REQUEST_MODE
     * @see com.elbelio.hscs.focus.rip.dmn.enums.RequestMode
     */
    public static RequestMode getRequestMode(RequestData requestData, RequestMode defaultValue) {
        RequestMode requestMode = null;

        RestHeader restHeader = getRestHeader(requestData);
        if (restHeader != null) {
            requestMode = restHeader.getRequestMode();
        }

        if (requestMode == null) {
            requestMode = defaultValue;
        }

        return requestMode;
    }

    /**
     * RestHeaderを取得する。
     *
     * @param requestData RequestData
     * @return RestHeader。該当しない場合は{@code null}
     */
    public static RestHeader getRestHeader(RequestData requestData) {
        if (requestData.getHeaderModel() instanceof RestHeader) {
            // Returns null when the header model is not a RestHeader, including when it is null.
            return (RestHeader)requestData.getHeaderModel();
        }
        return null;
    }

    /**
     * リクエストモードが{@link RequestMode#PROXY}であるかを判定する
     *
     * @param requestData リクエストデータ
     * @return 判定結果
     */
    public static boolean isProxyRequestMode(RequestData requestData) {
        // Passes null as the default so that a missing mode is never treated as PROXY.
        RequestMode requestMode = getRequestMode(requestData, null);
        return isProxyRequestMode(requestMode);
    }

    /**
     * リクエストモードが{@link RequestMode#PROXY}であるかを判定する
     *
     * @param requestMode リクエストモード
     * @return 判定結果
     */
    public static boolean isProxyRequestMode(RequestMode requestMode) {
        if (RequestMode.PROXY == requestMode) {
            return true;
        }
        return false;
    }

}
