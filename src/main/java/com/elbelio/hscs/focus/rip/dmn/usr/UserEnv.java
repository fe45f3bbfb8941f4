/*
 * Holds the tunable settings for login, logout and session handling, with defaults set in the
 * field initialisers. Several setters take minutes or days and convert them to milliseconds when
 * storing, while their getters return milliseconds, so a value read from a getter cannot be passed
 * back to its setter unchanged. The remaining fields are stored exactly as given.
 */
package com.elbelio.hscs.focus.rip.dmn.usr;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
 * The two local authentication fields have no initialiser, so they hold false and 0 until set.
 */
public class UserEnv {

    /**
     * 再ログインできる時間帯. 単位：ミリ秒.
     */
    private long reLoginTime = 1 * 60 * 1000L;

    /**
     * 最終ログイン日時とストレージログアウト処理を行う実行間隔.<br>
     * 7日 * 24時間 * 60分 * 60秒 * 1000ミリ秒
     */
    private long logoutDay = 7 * 24 * 60 * 60L * 1000;

    /**
     * ストレージログアウト処理スレッドスリープ.
     */
    private long logoutThreadSleep = 1L;

    /**
     * 自動ログインできる時間帯. 単位：ミリ秒.
     */
    private long autoLogoutLoginTime = 5 * 60 * 1000L;

    /**
     * 再ログインするまでの間隔.
     */
    private long loginInterruptTime = 1000L;

    /**
     * アイドルセッションの監視間隔.
     */
    private long sessionMonitoringInterval = 5L;

    /**
     * 外部セッションをキープアライブする間隔.
     */
    private long keepAliveExternalSessionInterval = 20L;

    /**
     * アイドルセッションの監視対象とするセッションの生存時間. 単位：ミリ秒.
     */
    private long sessionAliveTime = 5 * 60 * 1000L;

    /**
     * セッションの最大数.
     */
    private int maxSessionCount = 16;

    /**
     * RESTからのGUM DKCセッションの最大数.
     */
    private int maxGumDkcSessionFromRestCount = 64;

    /**
     * ユーザ権限一覧取得時のタイムアウト設定.
     */
    private long permissionCollectionTimeout = 5L;

    /**
     * ローカル認証を有効にするかどうか.
     */
    private boolean localAuthenticationEnable;

    /**
     * ローカル認証の接続タイムアウト.
     */
    private int localAuthenticationConnectTimeout;

    /**
     * {@link #reLoginTime}のgetterメソッドです.
     * 
     * @return 再ログインできる時間帯
     */
    public long getReLoginTime() {
        return reLoginTime;
    }

    /**
     * {@link #reLoginTime}のsetterメソッドです.
     * 
     * @param setReLoginTime
     *            再ログインできる時間帯. 単位：分
     */
    public void setReLoginTime(final long setReLoginTime) {
        // The argument is in minutes. Example: setReLoginTime(1) stores 60,000, the same as the
        // default.
        this.reLoginTime = setReLoginTime * 60 * 1000;
    }

    /**
     * {@link #logoutDay}のgetterメソッドです
     * 
     * @return 最終ログイン日時とストレージログアウト処理を行う実行間隔.
     */
    public long getLogoutDay() {
        return logoutDay;
    }

    /**
     * {@link #logoutDay}のsetterメソッドです
     * 
     * @param setLogoutDay
     *            最終ログイン日時とストレージログアウト処理を行う実行間隔. 単位：日
     */
    public void setLogoutDay(final long setLogoutDay) {
        // The argument is in days. Example: setLogoutDay(7) stores 604,800,000, the same as the
        // default; the 60L literal keeps the product in long arithmetic.
        this.logoutDay = setLogoutDay * 24 * 60 * 60L * 1000;
    }

    /**
     * {@link #logoutThreadSleep}のgetterメソッドです
     * 
     * @return ストレージログアウト処理スレッドスリープ.
     */
    public long getLogoutThreadSleep() {
        // There is no setter, so this always returns the initial value of 1.
        return logoutThreadSleep;
    }

    /**
     * {@link #autoLogoutLoginTime}のgetterメソッドです.
     * 
     * @return 自動ログインできる時間帯.
     */
    public long getAutoLogoutLoginTime() {
        return autoLogoutLoginTime;
    }

    /**
     * {@link #autoLogoutLoginTime}のsetterメソッドです.
     * 
     * @param autoLogoutLoginTime
     *            自動ログインできる時間帯. 単位：分
     */
    public void setAutoLogoutLoginTime(final long autoLogoutLoginTime) {
        // The argument is in minutes. Example: setAutoLogoutLoginTime(5) stores 300,000, matching
        // the default.
        this.autoLogoutLoginTime = autoLogoutLoginTime * 60 * 1000;
    }

    /**
     * {@link #loginInterruptTime}のgetterメソッドです.
     * 
     * @return 再ログインするまでの間隔.
     */
    public long getLoginInterruptTime() {
        // There is no setter, so this is fixed at 1000.
        return loginInterruptTime;
    }

    /**
     * {@link #sessionMonitoringInterval}のgetterメソッドです.
     * 
     * @return アイドルセッションの監視間隔.
     */
    public long getSessionMonitoringInterval() {
        // Returned exactly as stored; no unit conversion is applied to this value anywhere in this
        // class.
        return sessionMonitoringInterval;
    }

    /**
     * {@link #sessionMonitoringInterval}のsetterメソッドです.
     * 
     * @param sessionMonitoringInterval
     *            アイドルセッションの監視間隔.
     */
    public void setSessionMonitoringInterval(long sessionMonitoringInterval) {
        // Stored without conversion, unlike the minute-based setters such as setSessionAliveTime.
        this.sessionMonitoringInterval = sessionMonitoringInterval;
    }

    /**
     * {@link #keepAliveExternalSessionInterval}のgetterメソッドです.
     * 
     * @return 外部セッションをキープアライブする間隔.
     */
    public long getKeepAliveExternalSessionInterval() {
        return keepAliveExternalSessionInterval;
    }

    /**
     * {@link #keepAliveExternalSessionInterval}のsetterメソッドです.
     * 
     * @param keepAliveExternalSessionInterval
     *            外部セッションをキープアライブする間隔.
     */
    public void setKeepAliveExternalSessionInterval(long keepAliveExternalSessionInterval) {
        this.keepAliveExternalSessionInterval = keepAliveExternalSessionInterval;
    }

    /**
     * {@link #sessionAliveTime}のgetterメソッドです.
     * 
     * @return アイドルセッションの監視対象とするセッションの生存時間.
     */
    public long getSessionAliveTime() {
        return sessionAliveTime;
    }

    /**
     * {@link #sessionAliveTime}のsetterメソッドです.
     * 
     * @param sessionAliveTime
     *            アイドルセッションの監視対象とするセッションの生存時間. 単位：分
     */
    public void setSessionAliveTime(final long sessionAliveTime) {
        // The argument is in minutes, while getSessionAliveTime returns milliseconds. Example:
        // setSessionAliveTime(5) stores 300,000, the default.
        this.sessionAliveTime = sessionAliveTime * 60 * 1000;
    }

    /**
     * {@link #maxSessionCount}のgetterメソッドです.
     * 
     * @return セッションの最大数.
     */
    public int getMaxSessionCount() {
        return maxSessionCount;
    }

    public void setMaxSessionCount(final int maxSessionCount) {
        // No range check is made, so zero or negative counts are stored as given.
        this.maxSessionCount = maxSessionCount;
    }

    /**
     * {@link #maxGumDkcSessionFromRestCount}のgetterメソッド.
     * 
     * @return RESTからのGUM DKCセッションの最大数
     */
    public int getMaxGumDkcSessionFromRestCount() {
        return maxGumDkcSessionFromRestCount;
    }

    public void setMaxGumDkcSessionFromRestCount(int maxGumDkcSessionFromRestCount) {
        // No range check is made; the default of 64 applies until this is called.
        this.maxGumDkcSessionFromRestCount = maxGumDkcSessionFromRestCount;
    }

    /**
     * {@link #permissionCollectionTimeout}のgetterメソッドです。
     * 
     * @return ユーザ権限一覧取得時のタイムアウト設定
     */
    public long getPermissionCollectionTimeout() {
        return permissionCollectionTimeout;
    }

    /**
     * {@link #permissionCollectionTimeout}のsetterメソッドです。
     * 
     * @param permissionCollectionTimeout ユーザ権限一覧取得時のタイムアウト設定
     */
    public void setPermissionCollectionTimeout(long permissionCollectionTimeout) {
        // Stored as given; the default of 5 carries no unit conversion.
        this.permissionCollectionTimeout = permissionCollectionTimeout;
    }

    /**
     * @return localAuthenticationEnable
     */
    public boolean isLocalAuthenticationEnable() {
        return localAuthenticationEnable;
    }

    /**
     * @param localAuthenticationEnable セットする localAuthenticationEnable
     */
    public void setLocalAuthenticationEnable(boolean localAuthenticationEnable) {
        this.localAuthenticationEnable = localAuthenticationEnable;
    }

    /**
     * @return localAuthenticationConnectTimeout
     */
    public int getLocalAuthenticationConnectTimeout() {
        return localAuthenticationConnectTimeout;
    }

    /**
     * @param localAuthenticationConnectTimeout セットする localAuthenticationConnectTimeout
     */
    public void setLocalAuthenticationConnectTimeout(int localAuthenticationConnectTimeout) {
        // The value defaults to 0 until this setter is called.
        this.localAuthenticationConnectTimeout = localAuthenticationConnectTimeout;
    }

    @Override
    public String toString() {
        // Delegates to StringUtil.toString(this), so the output format depends on that helper.
        return StringUtil.toString(this);
    }
}
