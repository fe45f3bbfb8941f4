/*
 * Groups a firmware version object with a list of firmware detail entries, both filled by Jackson
 * through the plain setters, with unknown properties skipped. The getters return the stored
 * references as they are, so a missing "details" property yields null rather than an empty list,
 * and callers must check for null before iterating.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ファームウェア
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonFirmware extends JsonDataModel {

    /**
     * ファームウェアバージョン番号
     */
    private JsonFirmwareVersion firmware;

    /**
     * ファームウェア詳細
     */
    private List<JsonFirmwareDetail> details;

    /**
     * ファームウェアバージョン番号の設定.
     * @param firmware ファームウェアバージョン番号
     */
    public void setFirmware(JsonFirmwareVersion firmware) {
        this.firmware = firmware;
    }

    /**
     * ファームウェアバージョン番号の取得.
     * @return firmware ファームウェアバージョン番号
     */
    public JsonFirmwareVersion getFirmware() {
        return firmware;
    }

    /**
     * ファームウェア詳細の設定.
     * @param details ファームウェア詳細
     */
    public void setDetails(List<JsonFirmwareDetail> details) {
        this.details = details;
    }

    /**
     * ファームウェア詳細の取得.
     * @return 　details ファームウェア詳細
     */
    public List<JsonFirmwareDetail> getDetails() {
        return details;
    }
}
