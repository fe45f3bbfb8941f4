/*
 * Request model naming the kind of file to download as a DownloadFileType enum; Jackson binds it
 * through the bean accessors and ignores unknown properties. setFileType returns this, so calls
 * can be chained.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.DownloadFileType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ファイルダウンロード
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonFileDownload extends JsonDataModel {

    /**
     * ダウンロードファイル区分
     */
    private DownloadFileType fileType;

    /**
     * ダウンロードファイル区分の取得
     * @return ダウンロードファイル区分
     */
    public DownloadFileType getFileType() {
        return fileType;
    }

    /**
     * ダウンロードファイル区分の設定
     * @param fileType ダウンロードファイル区分
     * @return ファイルダウンロード
     */
    public JsonFileDownload setFileType(DownloadFileType fileType) {
        this.fileType = fileType;
        return this;
    }

}
