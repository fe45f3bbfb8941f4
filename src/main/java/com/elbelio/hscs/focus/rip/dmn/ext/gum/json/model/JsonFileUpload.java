/*
 * Pairs an upload file kind with the multipart file to send, and offers a static factory that
 * fills both for an encryption key backup upload. Each setter returns the same instance, so values
 * can be set in one chained expression, as the factory does.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.UploadFileType;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFile;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ファイルアップロード
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonFileUpload extends JsonDataModel {

    /**
     * アップロードファイル区分
     */
    private UploadFileType fileType;

    /**
     * アップロードするファイル
     */
    private MultipartFile fileData;

    /**
     * 暗号化鍵ファイルのアップロードリクエストを取得
     * @param fileData アップロードする暗号化鍵ファイル
     * @return ファイルアップロード
     */
    public static JsonFileUpload getEncryptionKeyFileRequest(MultipartFile fileData) {
        // The kind is always EncryptionKeyBackupFile here; the given file is stored without any
        // check, so a null argument yields a request with no file.
        return new JsonFileUpload().setFileType(UploadFileType.EncryptionKeyBackupFile).setFileData(fileData);
    }

    /**
     * アップロードファイル区分の取得
     * @return アップロードファイル区分
     */
    public UploadFileType getFileType() {
        return fileType;
    }

    /**
     * アップロードファイル区分の設定
     * @param fileType アップロードファイル区分
     * @return ファイルアップロード
     */
    public JsonFileUpload setFileType(UploadFileType fileType) {
        this.fileType = fileType;
        // Returning this is what lets the factory call setFileData directly on the result.
        return this;
    }

    /**
     * アップロードするファイルの取得
     * @return アップロードするファイル
     */
    public MultipartFile getFileData() {
        return fileData;
    }

    /**
     * アップロードするファイルの設定
     * @param fileData アップロードするファイル
     * @return ファイルアップロード
     */
    public JsonFileUpload setFileData(MultipartFile fileData) {
        // The reference is stored as given, so the caller's MultipartFile object is the one held.
        this.fileData = fileData;
        return this;
    }

}
