/*
 * Turns a LogMsg into the user-facing message text in Japanese or English. Each getMessage
 * overload builds a locale list, from the JVM default, a QueryContext or a JobQueryData (the last
 * two narrowed by the configured supported locales), and passes it to the list overload. That
 * overload formats the body through getMessageBody and returns only the part before the first
 * "#delimiter#".
 */
package com.elbelio.hscs.focus.rip.fw.rest.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.handler.JobQueryData;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * メッセージユーティリティクラス
 */
public class MessageUtil {

    /** 保守トレース開始メッセージ */
    public static final LogMsg START_TRACE_MSG = RipMessage.get().TRACE_MAINTENANCE_TRACE("Start");

    /** 保守トレース終了メッセージ */
    public static final LogMsg END_TRACE_MSG = RipMessage.get().TRACE_MAINTENANCE_TRACE("End");


    /**
     * 指定されたロケールのメッセージ本文を取得する.
     * 日本語が含まれる場合は日本語、それ以外は英語となる。
     * @param locales 対象のロケール
     * @return メッセージ本文(区切り文字含む)
     */
    public static String getMessageBody(LogMsg msg, List<Locale> locales) {
        String localeMsg = "";
        // Order in the list does not matter: a list of Locale.US and Locale.JAPAN gives Japanese.
        // A null list, or one holding neither JAPANESE nor JAPAN, falls back to English.
        if (locales != null && (locales.contains(Locale.JAPANESE) || locales.contains(Locale.JAPAN))) {
            localeMsg = msg.formatBody(Locale.JAPANESE);
        } else {
            localeMsg = msg.formatBody(Locale.ENGLISH);
        }

        return localeMsg;        
    }

    /**
     * デフォルトロケールのメッセージを取得する.
     * @param msg 対象のメッセージ
     * @return メッセージ本文(区切り文字抜き)
     */
    public static String getMessage(LogMsg msg) {

        // The default locale is wrapped in a one-element list so it takes the same
        // Japanese-or-English choice as request locales.
        List<Locale> locales = Arrays.asList(Locale.getDefault());
        return getMessage(msg, locales);
    }

    /**
     * QueryContextから要求された言語のメッセージを取得する.
     * @param context 要求のコンテキスト
     * @return メッセージ本文(区切り文字抜き)
     */
    public static String getMessage(LogMsg msg, QueryContext context) {

        // context must not be null, and RestConfigHolder must already hold a config, or this line
        // throws.
        List<Locale> locales = context.getLocale(RestConfigHolder.getConfig().getSupportLocales());
        return getMessage(msg, locales);
    }

    /**
     * JobQueryDataから要求された言語のメッセージを取得する.
     * @param jobQueryData
     * @return メッセージ本文(区切り文字抜き)
     */
    public static String getMessage(LogMsg msg, JobQueryData jobQueryData) {

        List<Locale> locales = jobQueryData.getLocale(RestConfigHolder.getConfig().getSupportLocales());
        return getMessage(msg, locales);
    }

    /**
     * 指定されたロケールのメッセージを取得する.
     * @param locales 対象のロケール
     * @return メッセージ本文(区切り文字抜き)
     */
    public static String getMessage(LogMsg msg, List<Locale> locales) {

        String localeMsg = MessageUtil.getMessageBody(msg, locales);
        // 区切文字で分割した先頭パートの文字列を返す
        String[] splittedMsg = localeMsg.split("#delimiter#");
        // Exactly three parts are required. "a#delimiter#b#delimiter#" yields only 2, because
        // String.split drops trailing empty strings, so it fails like a body with no delimiter,
        // which yields 1.
        Assert.check(splittedMsg.length == 3, "Message "
                + msg.getLogMsgDef().getMessageIDAndType() + " isn't written in \"msg-focus-restapi.xls\" file");
        return splittedMsg[0];
    }
}
