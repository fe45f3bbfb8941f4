/*
 * Collects the files and form fields of a multipart body. Files are kept in a list in the order
 * they were added. Fields are kept in a LinkedHashMap, so they iterate in first-insertion order
 * and setting an existing key replaces its value. close closes every held file, so an instance can
 * be used in try-with-resources.
 */
package com.elbelio.hscs.focus.rip.fw.http.multipart;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * multipart/form-data 形式のBODY定義モデル。
 * 
 * 当クラスを使用する事で指定したファイルをマルチパート形式でBODYにセットする。
 * 
 * @see  ModelBase
 */
public class MultipartFormdata extends ModelBase implements AutoCloseable {

    /** ファイルデータを保持するリスト */
    private List<MultipartFile> fileDataList = new ArrayList<MultipartFile>();

    /** フォームフィールドを保持するマップ */
    private Map<String, String> formFieldMap = new LinkedHashMap<String, String>();

    /**
     * ファイルデータのリストを取得する。
     * 
     * @return ファイルデータのリスト
     */
    public List<MultipartFile> getFileDataList() {
        // Returns the live list, so files that callers add or remove here change what close later
        // closes.
        return fileDataList;
    }

    /**
     * 先頭ファイルデータを取得する。
     * 
     * @return 先頭ファイルデータ(ファイルデータが存在しない場合はnull)
     */
    public MultipartFile getFirstFileData() {
        // An empty list yields null rather than an IndexOutOfBoundsException.
        if (0 < fileDataList.size()) {
            return fileDataList.get(0);
        } else {
            return null;
        }
    }

    /**
     * BODY用のファイルデータを追加設定する。
     * 
     * @param fileData セットするファイルデータのインスタンス
     */
    public void setFileData(MultipartFile fileData) {
        // Appends rather than replaces, so repeated calls accumulate files.
        fileDataList.add(fileData);
    }

    /**
     * フォームフィールドデータ用のマップオブジェクトの取得.
     * 
     * @return フォームフィールドデータ用のマップオブジェクト
     */
    public Map<String, String> getFormFieldMap() {
        return this.formFieldMap;
    }

    /**
     * 指定キーのフォームフィールドデータを取得する。
     * 
     * @param key フィールドのキー項目
     * @return 指定キーのフォームフィールド(存在しない場合はnull)
     */
    public Map.Entry<String, String> getFormField(String key) {
        // Scans entries in insertion order and returns the map's own entry, so calling setValue on
        // it updates the stored field.
        for (Map.Entry<String, String> formField : formFieldMap.entrySet()) {
            if (formField.getKey().equals(key)) {
                return formField;
            }
        }
        return null;
    }

    /**
     * フォームフィールドの値を取得する.
     * 
     * @param key フィールドのキー項目
     * @return フィールドの値.キー項目がフォームに存在しない場合はnull.
     */
    public String getFormFieldValue(String key) {
        return formFieldMap.get(key);
    }

    /**
     * フォームフィールドデータの設定.
     * 
     * @param key   フィールドのキー項目
     * @param value フィールドの値
     */
    public void setFormField(String key, String value) {
        this.formFieldMap.put(key, value);
    }

    /**
     * 保持している全ファイルデータをクローズする。
     */
    @Override
    public void close() {
        // Files are closed in list order; an exception from one file stops the loop before the
        // rest are closed.
        if (!this.fileDataList.isEmpty()) {
            for (MultipartFile fileData : this.fileDataList) {
                fileData.close();
            }
        }
    }
}
