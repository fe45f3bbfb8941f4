/*
 * Records one storage session opened through a GUM: its session ID, its creation and last-access
 * times, and two Long number values. Setting the session ID restarts both timestamps, while
 * updateStorageSessionAccessedTime moves only the last-access time forward.
 */
package com.elbelio.hscs.focus.rip.dmn.usr;

import java.util.Date;

/**
 * <p>Gum DKC セッション情報です。
 * 
 */
public class GumDkcSessionInfo {
    
    /**
     * ストレージセッションID
     */
    private String storageSessionId = null;
    
    /**
     * ストレージセッションの作成日時
     */
    private Date storageSessionCreatedTime;
    
    /**
     * ストレージセッションの最終アクセス日時
     */
    private Date storageSessionAccessedTime;
    
    /**
     * 番号インデックス
     */
    private Long indexNumber;
    
    /**
     * 番号インクリメント値
     */
    private Long incNumber;
    
    /**
     * ストレージセッションIDを取得します
     * @return ストレージセッションID
     */
    public String getStorageSessionId() {
        return this.storageSessionId;
    }
    
    /**
     * ストレージセッションIDを設定します
     * 
     * @param sessionId ストレージセッションID
     */
    public void setStorageSessionId(String sessionId) {
        this.storageSessionId = sessionId;
        
        // Both dates are null until the first setStorageSessionId call. Setting the ID again, even
        // to the same value, resets the creation time.
        this.storageSessionCreatedTime = new Date();
        // The access time is a clone, so the two fields hold separate Date objects with equal
        // values, and mutating one returned Date does not alter the other.
        this.storageSessionAccessedTime = (Date)this.storageSessionCreatedTime.clone();
    }
    
    /**
     * 番号インデックスを取得します。
     * @return 番号インデックス
     */
    public Long getIndexNumber() {
        // indexNumber and incNumber are boxed Longs that stay null until set.
        return indexNumber;
    }
    
    /**
     * 番号インデックスを設定します。
     * @param indexNumber 番号インデックス
     */
    public void setIndexNumber(Long indexNumber) {
        this.indexNumber = indexNumber;
    }
    
    /**
     * 番号インクリメント値を取得します。
     * @return 番号インクリメント値
     */
    public Long getIncNumber() {
        return incNumber;
    }
    
    /**
     * 番号インクリメント値を設定します。
     * @param incNumber 番号インクリメント値
     */
    public void setIncNumber(Long incNumber) {
        this.incNumber = incNumber;
    }
    
    /**
     * ストレージセッションの作成日時を取得します。
     * @return ストレージセッションの作成日時
     */
    public Date getStorageSessionCreatedTime() {
        return storageSessionCreatedTime;
    }
    
    /**
     * ストレージセッションの最終アクセス日時を取得します。
     * @return ストレージセッションの最終アクセス日時
     */
    public Date getStorageSessionAccessedTime() {
        return storageSessionAccessedTime;
    }
    
    /**
     * ストレージセッションの最終アクセス日時を更新します。
     */
    public void updateStorageSessionAccessedTime() {
        // Replaces the Date object instead of mutating it, so a Date returned earlier by the
        // getter keeps its old value.
        this.storageSessionAccessedTime = new Date();
    }
    
}
