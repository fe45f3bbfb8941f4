/*
 * Wraps two GUM JSON calls made through the caller's client and keeps no state of its own.
 * getAlert sends a GetAlertList request for a category, start index and count, and converts the
 * response through AlertUtils into an ordered map, reversed for categories that AlertUtils marks
 * as reversed. getAlertTotalCount sends GetAlertTotalCount and parses the returned count. A
 * JsonInvocationException from execute is passed on to the caller unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alert.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClientWithoutAuthenticationForPfOnGum;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlert;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertTotalCount;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonAlertTotalCountRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.rest.handler.alert.util.AlertUtils;
import com.elbelio.hscs.focus.rip.rest.model.v1.Alert;

import java.util.LinkedHashMap;

/**
 * アラートを取得・設定するロジック部クラスです。
 *
 */
public class AlertGetLogic {

    /**
     * 取得対象のstart番目からcount個分のアラートをGumから取得して返します。
     *
     * @param client GumAPIの発行に使用するJsonClientです。
     * @param category 取得対象のアラート種別です。
     * @param start 取得対象となるアラート情報の開始インデックスです。
     * @param count 取得するアラート情報の数です。
     * @return 取得したアラート情報のリストです。
     * @throws JsonInvocationException GumAPIの実行失敗時のエラーです。
     */
    public LinkedHashMap<String, Alert> getAlert(JsonClientWithoutAuthenticationForPfOnGum client,
                                              String category,
                                              Integer start,
                                              Integer count)
            throws JsonInvocationException {

        // It is always replaced by the converted map below before the return.
        LinkedHashMap<String, Alert> result = null;

        // Gumへのリクエストを作成する
        JsonAlertRequest jsonRequest = new JsonAlertRequest();
        jsonRequest.setCategory(category);
        // Start and count are sent as decimal strings; for example, a start of 16 becomes "16".
        jsonRequest.setStartIndex(start.toString());
        jsonRequest.setGetCount(count.toString());

        // GumAPIを実行し、アラート一覧を取得する
        JsonBody<?> jsonResponse = client.execute(
                JsonInterface.GetAlertList, jsonRequest);

        // レスポンスからアラート情報を取り出す
        JsonAlert jsonAlert = jsonResponse.getBody(JsonAlert.class);
        // Gumから取得したアラートを変換してリスト化
        // reverse時はリストの順番を逆にする
        result = AlertUtils.transAlertList(jsonAlert, AlertUtils.checkReverse(category));

        // The map from AlertUtils is returned as is; AlertGetController hands it straight to
        // holder.putAlert.
        return result;
    }

    /**
     * アラートの総数をGumから取得して返します。
     *
     * @param client GumAPIの発行に使用するJsonClientです。
     * @param category 取得対象のアラート種別です。
     * @return 取得したアラートの総数です。
     * @throws JsonInvocationException GumAPIの実行失敗時のエラーです。
     */
    public Integer getAlertTotalCount(JsonClientWithoutAuthenticationForPfOnGum client,
                                              String category)
            throws JsonInvocationException {
        //総数通信
        // Gumへのリクエストを作成する
        JsonAlertTotalCountRequest jsonRequest = new JsonAlertTotalCountRequest();
        // The total is asked for one category at a time, the same category string used for the
        // alert list.
        jsonRequest.setCategory(category);

        // GumAPIを実行し、アラート総数を取得する
        JsonBody<?> jsonResponse = client.execute(
                JsonInterface.GetAlertTotalCount, jsonRequest);

         // レスポンスからアラート総数を取り出す
         JsonAlertTotalCount jsonAlert = jsonResponse.getBody(JsonAlertTotalCount.class);

         // The count arrives as text. Integer.parseInt throws NumberFormatException, not
         // JsonInvocationException, if that text is not a decimal number.
         return Integer.parseInt(jsonAlert.getTotalCount());
    }
}
