/*
 * Per-user session state: a user key, the account (ID, password, permissions), the target storage,
 * several last-activity timestamps, a count of operations in progress, a per-user logger, and
 * storage session info keyed by GUM IP. Each new instance takes a fresh logger sequence number.
 * updateAuthorization then carries the key, timestamps, counter and logger over from a previous
 * instance, so a re-authenticated user keeps that history. The counter is an AtomicInteger and the
 * session map a ConcurrentHashMap. clone makes a shallow copy that shares both.
 */
package com.elbelio.hscs.focus.rip.dmn.usr;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.MessageIDAllocator;
import com.elbelio.hscs.focus.rip.fw.logger.RipLoggerFactory;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.usr.IUserLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * <p>認証情報です。
 *
 */
public class Authentication implements IUserLogger, Cloneable {
    
    /**
     * Class-wide logger for internal traces, kept separate from the per-user logger field.
     */
    private static ICommonLogger authenticationLogger = CommonLoggerFactory.getLogger(Authentication.class);
    
    /** ユーザーキー */
    private long uk;
    
    /** 前回の処理実行日時 */
    private long lastExecuteTime;
    
    /** 前回のログイン日時 */
    private long lastLoginTime;
    
    /** 前回の自動ログアウト判定後のログイン日時 */
    private long lastAutoLogoutLoginTime;
    
    /** 前回のGumダイレクト接続セッションを維持するための定期処理時間 */
    private long lastAutoKeepAliveGumSessionTime;
    
    /** ユーザログ出力用のロガーインスタンス */
    private ICommonLogger logger;
    
    /** アカウント情報 （ユーザID、パスワードと権限情報が格納されている）*/
    private AccountInfo accountInfo;
    
    /**
     * ユーザログ出力用のロガーに対して設定されている連番です。
     */
    private long loggerUserId;
    
    /**
     * 処理数のカウント
     */
    private final AtomicInteger executeCount = new AtomicInteger();
    
    /**
     * ストレージ情報
     */
    private StorageEntity storage;
    
    /** 処理中の GumIPアドレス(キー)に対応する、GumDkc内のセッション情報のマップ */
    private final Map<String, GumDkcSessionInfo> gumDkcSessionInfoMap;
    
    /**
     * コンストラクタ
     * @param uk ユーザーキー
     * @param storage ストレージ情報
     * @param userId ユーザID
     * @param userPassword ユーザパスワード
     */
    public Authentication(long uk, StorageEntity storage, String userId, String userPassword) {
        // Delegates with isNew set to true, so all four timestamps start at the current time.
        this(uk, storage, userId, userPassword, true);
    }
    
    /**
     * コンストラクタ
     * @param uk ユーザーキー
     * @param storage ストレージ情報
     * @param userId ユーザID
     * @param userPassword ユーザパスワード
     * @param isNew 新規作成 フラグ 真ならプロパティの日付等を現在日時で初期化
     */
    public Authentication(long uk, StorageEntity storage, String userId, String userPassword, boolean isNew) {
        this.uk = uk;
        this.storage = storage;
        this.accountInfo = new AccountInfo(userId, userPassword);
        // ConcurrentHashMap rejects null keys and values, so callers of the session methods must
        // pass a non-null IP and non-null session info.
        this.gumDkcSessionInfoMap = new ConcurrentHashMap<String, GumDkcSessionInfo>();
        
        // When isNew is false, the four timestamps stay 0 until they are set or copied in by
        // updateAuthorization.
        if (isNew) {
            long currentTime = System.currentTimeMillis();
            lastExecuteTime = currentTime;
            lastLoginTime = currentTime;
            lastAutoLogoutLoginTime = currentTime;
            lastAutoKeepAliveGumSessionTime = currentTime;
        }
        
        // The sequence number is taken first because the user logger is created with it. Each
        // construction uses up one number from the allocator.
        this.loggerUserId = MessageIDAllocator.getInstance().getNextMessageID();
        this.logger = RipLoggerFactory.getLogger(userId, loggerUserId);
    }
    
    /**
     * 認証情報を更新します。<br>
     * ユーザID及びパスワードはそのままで、前回の認証情報からキー、日時、処理数、ロガーを引き継ぎます。
     * @param oldAuth 前回の認証情報
     */
    public void updateAuthorization(Authentication oldAuth) {
        // Only the key, timestamps, count, logger and its sequence number are copied; account
        // info, storage and the GUM session map stay this instance's own. The logger built by this
        // instance's constructor is dropped in favour of the old one, so user log lines keep the
        // old sequence number.
        this.uk = oldAuth.getUK();
        this.lastExecuteTime = oldAuth.getLastExecuteTime();
        this.lastLoginTime = oldAuth.getLastLoginTime();
        this.lastAutoLogoutLoginTime = oldAuth.getLastAutoLogoutLoginTime();
        this.lastAutoKeepAliveGumSessionTime = oldAuth.getLastAutoKeepAliveGumSessionTime();
        // Copies the count value into this instance's own AtomicInteger rather than sharing the
        // old counter object.
        this.executeCount.set(oldAuth.getExecuteCount());
        this.logger = oldAuth.getLogger();
        this.loggerUserId = oldAuth.getLoggerUserId();
    }
    
    /**
     * ユーザーキーを設定します。
     * @param uk ユーザーキー
     */
    public void setUK(long uk) {
        this.uk = uk;
    }
    
    /**
     * ユーザーキーを取得します。
     * @return ユーザーキー
     */
    public long getUK() {
        return uk;
    }
    
    /**
     * 前回の処理実行日時をミリ秒で取得します。
     * @return 前回の処理実行日時(mmsc)
     */
    public long getLastExecuteTime() {
        return lastExecuteTime;
    }
    
    /**
     * 前回の処理実行日時を現在の時間で更新します。
     */
    public void updateLastExecuteTime() {
        // Every update method uses System.currentTimeMillis, so all timestamps are epoch
        // milliseconds comparable with the values passed to the setters.
        lastExecuteTime = System.currentTimeMillis();
    }
    
    /**
     * 前回のログイン時間をミリ秒で取得します。
     * @return 前回のログイン時間(mmsc)
     */
    public long getLastLoginTime() {
        return lastLoginTime;
    }
    
    /**
     * 前回のログイン時間を現在の時間で更新します。
     */
    public void updateLastLoginTime() {
        lastLoginTime = System.currentTimeMillis();
    }
    
    /**
     * 前回の自動ログアウト判定後のログイン時間をミリ秒で取得します。
     * @return 前回の自動ログアウト判定後のログイン時間(mmsc)
     */
    public long getLastAutoLogoutLoginTime() {
        return lastAutoLogoutLoginTime;
    }
    
    /**
     * 前回の自動ログアウト判定後のログイン時間を現在の時間で更新します。
     */
    public void updateLastAutoLogoutLoginTime() {
        lastAutoLogoutLoginTime = System.currentTimeMillis();
    }
    
    /**
     * 前回の自動ログアウト判定後のログイン時間を設定します。
     * @param lastAutoLogoutLoginTime 前回の自動ログアウト判定後のログイン日時(mmsc)
     */
    public void setLastAutoLogoutLoginTime(long lastAutoLogoutLoginTime) {
        this.lastAutoLogoutLoginTime = lastAutoLogoutLoginTime;
    }
    
    /**
     * 前回のGumダイレクト接続セッションを維持するための定期処理時間をミリ秒で取得します。
     * @return 前回のGumダイレクト接続セッションを維持するための定期処理時間(mmsc)
     */
    public long getLastAutoKeepAliveGumSessionTime() {
        return this.lastAutoKeepAliveGumSessionTime;
    }
    
    /**
     * 前回のGumダイレクト接続セッションを維持するための定期処理時間を現在の時間で更新します。
     */
    public void updateLastAutoKeepAliveGumSessionTime() {
        this.lastAutoKeepAliveGumSessionTime = System.currentTimeMillis();
    }
    
    /**
     * 前回のGumダイレクト接続セッションを維持するための定期処理時間を設定します。
     * @param lastAutoKeepAliveGumSessionTime 前回のGumダイレクト接続セッションを維持するための定期処理時間(mmsc)
     */
    public void setLastAutoKeepAliveGumSessionTime(long lastAutoKeepAliveGumSessionTime) {
        this.lastAutoKeepAliveGumSessionTime = lastAutoKeepAliveGumSessionTime;
    }
    
    /**
     * ユーザログ出力用のロガーを取得します。
     * @return ユーザログ出力用のロガー
     */
    @Override
    public ICommonLogger getLogger() {
        return logger;
    }
    
    /**
     * 処理数を設定します。<br>
     * バックアップして保持していた値を設定する場合以外はincrementExecuteCountメソッドを使用してください。
     * @param executeCount バックアップしていた処理数
     */
    public void setExecuteCount(int executeCount) {
        // Overwrites the counter outright, bypassing the increment and decrement rules; it is
        // meant for restoring a saved value.
        this.executeCount.set(executeCount);
    }
    
    /**
     * アカウント情報を取得します。
     * @return アカウント情報
     */
    public AccountInfo getAccountInfo() {
        return accountInfo;
    }
    
    /**
     * アカウント情報を設定します。
     * @param accountInfo アカウント情報
     */
    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }
    
    /**
     * 処理数を取得します
     * @return 処理数
     */
    public int getExecuteCount() {
        return executeCount.intValue();
    }
    
    /**
     * 処理数を加算します。
     * @return 加算後の処理数
     */
    public int incrementExecuteCount() {
        // Atomic increment that returns the new value, so a count of 0 becomes 1 and 1 is
        // returned.
        return executeCount.incrementAndGet();
    }
    
    /**
     * 処理数を減算します。
     * @return 減算後の処理数
     */
    public int decrementExecuteCount() {
        
        final String METHOD_NAME = "decrementExecuteCount";
        
        // The counter cannot be taken below zero through this method: when it is already 0, the
        // value is left unchanged and 0 is returned.
        if (executeCount.intValue() > 0) {
            return executeCount.decrementAndGet();
        }
        // The exception is created only to capture the current stack trace for the trace log and
        // is never thrown. Example: with a count of 2 the method returns 1; with a count of 0 it
        // logs a trace and returns 0.
        IllegalThreadStateException e = new IllegalThreadStateException();
        String stackTrace = ExceptionUtils.getStackTrace(e);
        LogMsg stMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
        authenticationLogger.put(METHOD_NAME, stMsg);
        return 0;
    }
    
    /**
     * ユーザログ出力用のロガーに対して設定された連番を取得します。
     * @return ユーザログ出力用のロガーに対して設定された連番
     */
    @Override
    public long getLoggerUserId() {
        return loggerUserId;
    }
    
    /**
     * ストレージ情報を設定します。
     * @param storage ストレージ情報
     */
    public void setStorage(StorageEntity storage) {
        this.storage = storage;
    }
    
    /**
     * ストレージ情報を取得します。
     * @return ストレージ情報
     */
    public StorageEntity getStorage() {
        return storage;
    }
    
    /**
     * ユーザIDを取得します
     * @return ユーザID
     */
    public String getUserId() {
        // Reads through accountInfo, which the constructor always sets; it must not be replaced
        // with null through setAccountInfo.
        return accountInfo.getUserId();
    }
    
    /**
     * ユーザパスワードを取得します
     * @return ユーザパスワード
     */
    public String getUserPassword() {
        return accountInfo.getUserPassword();
    }
    
    /**
     * 認証情報を複製して取得します。
     * @return 複製した認証情報
     */
    @Override
    public Authentication clone() {
        try {
            
            // Object.clone makes a shallow copy. The clone shares this instance's AccountInfo,
            // StorageEntity, logger, AtomicInteger counter and session map, so incrementing the
            // count or adding a session on either object is seen by both.
            return (Authentication)super.clone();
            
        } catch (CloneNotSupportedException e) {
            
            final String METHOD_NAME = "clone";
            
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            authenticationLogger.put(METHOD_NAME, traceMsg);
            
            // The class implements Cloneable, so this branch is not expected to run. If it does,
            // it logs the trace and throws InternalError.
            throw new InternalError();
        }
    }
    
    /**
     * 引数で指定したところから、セッションオブジェクト( {@link GumDkcSessionInfo} )を取得します。
     * @param gumIp GumのIPアドレス (Nullの場合、Nullが返されます)
     * @return セッションオブジェクト (該当のgumIpに紐付かない場合、Nullが返されます)
     */
    public GumDkcSessionInfo getGumDkcSessionInfo(String gumIp) {
        // The null check is needed because ConcurrentHashMap.get throws NullPointerException on a
        // null key.
        return (gumIp == null) ? null : this.gumDkcSessionInfoMap.get(gumIp);
    }
    
    /**
     * セッション情報をGum IPアドレス毎に設定します。<br>
     * すでに存在するセッション情報は上書きします。
     * @param gumIp Gum IPアドレス
     * @param gumDkcSessionInfo GumDkcセッション情報
     */
    public void setGumDkcSessionInfo(String gumIp, GumDkcSessionInfo gumDkcSessionInfo) {
        // Replaces any existing entry for the same IP.
        this.gumDkcSessionInfoMap.put(gumIp, gumDkcSessionInfo);
    }
    
    /**
     * 全てのセッション情報を削除します。
     */
    public void deleteAllGumDkcSessionInfo() {
        this.gumDkcSessionInfoMap.clear();
    }
    
    /**
     * 指定したGum IPアドレスに紐づくセッション情報を削除します。
     * @param gumIp Gum IPアドレス
     */
    public void deleteGumDkcSessionInfo(String gumIp) {
        // gumIp must not be null; removing an IP that has no entry does nothing.
        this.gumDkcSessionInfoMap.remove(gumIp);
    }
}
