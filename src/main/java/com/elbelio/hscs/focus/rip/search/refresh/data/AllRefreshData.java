/*
 * Holds full-refresh state: one storage data holder, created with each instance, and a
 * conversion-error flag.
 */
package com.elbelio.hscs.focus.rip.search.refresh.data;

public class AllRefreshData {

    private AllRefreshStorageData allRefreshStorageData;

    private boolean convertError;

    public AllRefreshData() {
        this.allRefreshStorageData = new AllRefreshStorageData();
        // The flag starts false and can only be raised, never cleared, so a single failed
        // conversion marks the whole refresh.
        this.convertError = false;
    }

    /**
     * 全更新用の仕入先情報を格納したクラスを返却する
     * @return {@link AllRefreshStorageData}
     */
    public AllRefreshStorageData getAllRefreshStorageData() {
        return allRefreshStorageData;
    }

    /**
     * 更新時の変換エラーの有無を取得します。
     * @return エラーの場合はtrue, エラーでない場合はfalse
     */
    public boolean getConvertError() {
        return this.convertError;
    }

    /**
     * 更新時の変換エラーありを設定します。
     */
    public void setConvertError() {
        this.convertError = true;
    }
}
