package com.elbelio.hscs.focus.core.fw.cmn.base;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * メッセージ下位モジュールの - プロパティファイル 位置に準拠した - メッセージ定義クラス。
 * メッセージ毎の共通定義を保持する。
 * MsgDef クラスはMsgBundleクラスの子であることが必須：メッセージ定義とメッセージ実体を関連づけるため。
 */
public class MsgDef implements Serializable {

    private static final long serialVersionUID = 1L;

    protected MsgBundle m_parent;

    protected String m_resourceID;

    private String m_messageID;

    private String m_messageType;

    private String m_loggerName;

    private String m_messageIDAndType;

    /**
     * コンストラクタ
     * @param parent この MsgDef 定義が所属するメッセージリソースのルート定義のMsgBundleクラスのインスタンス。
     * @param resourceID メッセージ定義先のキー文字列。上位モジュールは MsgBundle でキーとして使用。
     * @param messageID メッセージID。
     * @param messageType メッセージタイプ。
     * @param loggerName ロガー名。
     */
    public MsgDef(MsgBundle parent, String resourceID, String messageID, String messageType, String loggerName) {
        ParamUtil.checkNonNull(parent, "parent");
        ParamUtil.checkNonNull(resourceID, "resourceID");
        // ID and type must be given together or both left null, because the prefix is built as ID
        // plus type.
        ParamUtil.check((messageID == null && messageType == null) || (messageID != null && messageType != null), "messageID and messageType");
        if (null != messageID) { // messageIDは必須ではないため null チェックを行う。
            // The limit counts UTF-8 bytes, not characters: 16 ASCII characters pass, but 6
            // Japanese characters (18 bytes) fail.
            ParamUtil.check(getUTF8Length(messageID) <= 16, "messageID size");
        }
        this.m_parent = parent;
        this.m_resourceID = resourceID;
        this.m_messageID = messageID;
        this.m_messageType = messageType;
        this.m_loggerName = loggerName;

        if (m_messageID != null) {
            // For example, ID "ABC001" with type "E" gives "ABC001-E".
            m_messageIDAndType = messageID + "-" + messageType;
        }
    }

    /**
     * コンストラクタ
     * @param parent この MsgDef 定義が所属するメッセージリソースのルート定義のMsgBundleクラスのインスタンス。
     * @param resourceID メッセージ定義先のキー文字列。上位モジュールは MsgBundle でキーとして使用。
     */
    public MsgDef(MsgBundle parent, String resourceID) {
        this(parent, resourceID, null, null, null);
    }

    /**
     * 指定された引数にしたがってメッセージをフォーマットする。
     * メッセージID、メッセージタイプを除いたメッセージ実体をフォーマットして返す。
     * 出力のフォーマットは MessageFormat.formtを使う。
     * @param params メッセージパラメータ。{ @code null }の場合はパラメータ無しを意味する。
     * @param sb 結果を追加する{@code StringBuffer}。
     * @param locale ロケール。{@code null}の場合はデフォルトのロケールを使う。
     * @return 整形された文字列をappendした{@code StringBuffer}のインスタンス。
     */
    StringBuffer formatBody(String[] params, StringBuffer sb, Locale locale) {
        String str = null;
        // リソースバンドルからこの下位モジュールのメッセージリソースを取得。
        try {
            // A missing key leaves sb unchanged, so the message is output as just its prefix, or
            // as empty, instead of throwing.
            str = m_parent.getResourceBundle(locale).getString(m_resourceID);
        } catch (MissingResourceException mre) {
            // メッセージID定義は存在するが、メッセージリソースがない場合の処理
            return sb;
        }

        // The pattern is parsed on every call; a malformed pattern throws
        // IllegalArgumentException. Placeholders with no matching parameter are printed as
        // written, for example "{1}".
        MessageFormat messageFormat = new MessageFormat(str);
        // The result is appended to sb. A null locale only selects the bundle: MessageFormat here
        // always uses the default locale to format numbers and dates.
        return messageFormat.format(params, sb, null);
    }

    /**
     * メッセージIDを取り出す。
     * @return メッセージID。
     */
    public String getMessageID() {
        return m_messageID;
    }

    /**
     * メッセージタイプを取り出す。
     * @return メッセージタイプ。
     */
    public String getMessageType() {
        return m_messageType;
    }

    /**
     * メッセージID-タイプを取り出す。
     * メッセージタイプがある場合は "-"でタイプを連結して返す。
     * @return メッセージID と タイプを取り出す。
     */
    public String getMessageIDAndType() {
        return m_messageIDAndType;
    }

    /**
     * リソースIDを取り出す。
     * @return リソースID。
     */
    public String getResourceID() {
        return m_resourceID;
    }

    /**
     * メッセージに対するロガー名を取り出す。
     * @return ロガー名。
     */
    public String getLoggerName() {
        return m_loggerName;
    }

    /**
     * UTF-8での文字列長(バイト数)を取得する。
     * @param str 対象の文字列
     * @return UTF-8での文字長
     */
    private int getUTF8Length (String str) {
        if (null == str) return -1;
        int ret = 0;
        try {
            ret = str.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            ret = str.length();
        }
        return ret;
    }

}
