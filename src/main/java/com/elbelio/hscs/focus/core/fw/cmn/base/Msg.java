/*
 * Formats a message from its MsgDef and parameters, rendering each parameter to a string before
 * handing the array to MsgDef.formatBody. format prefixes the "ID-Type" string and a space when
 * the definition has one; for example ID "E001" with type "E" gives "E001-E " followed by the
 * body. Parameters that are themselves Msg objects are rendered recursively with the same locale.
 * A null locale means the bundle's default.
 */
package com.elbelio.hscs.focus.core.fw.cmn.base;

import java.io.Serializable;
import java.util.Locale;

/**
 * メッセージ単体の共通データを保持するクラス。
 * メッセージ毎に共通なデータは MsgDef クラスが保持す。
 */
public class Msg implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * メッセージ定義
     */
    protected MsgDef m_msgDef;

    /**
     * メッセージパラメータ。
     */
    protected Object[] m_params;

    /**
     * コンストラクタ。
     */
    public Msg(MsgDef msgDef, Object[] params) {
        ParamUtil.checkNonNull(msgDef, "msgDef");
        m_msgDef = msgDef;
        m_params = params;
    }

    @Override
    public String toString() {
        return format();
    }

    /**
     * Passes true, so nested Msg parameters also carry their own ID-Type prefix.
     */
    public String format(Locale locale) {
        StringBuffer sb = new StringBuffer();
        String messageIDAndType = m_msgDef.getMessageIDAndType();
        if (messageIDAndType != null) {
            sb.append(messageIDAndType);
            sb.append(" ");
        }
        return formatBody(sb, locale, true).toString();
    }

    public String format() {
        return format((Locale) null);
    }

    /**
     * Null parameters stay null in the string array, and a null m_params array is passed on as a
     * null array. The flag decides whether nested messages go through format or formatBody.
     */
    StringBuffer formatBody(StringBuffer sb, Locale locale, boolean includesMessageIdInNestedMessages) {
        String[] paramStrings = null;
        if (m_params != null) {
            paramStrings = new String[m_params.length];
            for (int i = 0; i < m_params.length; i++) {
                Object o = m_params[i];
                if (o == null) {
                    paramStrings[i] = null;
                } else if (o instanceof Msg) {
                    Msg msg = (Msg) o;
                    if (includesMessageIdInNestedMessages) {
                        paramStrings[i] = msg.format(locale);
                    } else {
                        // formatBody(Locale) passes false again, so no message at any nesting
                        // depth gets an ID prefix.
                        paramStrings[i] = msg.formatBody(locale);
                    }
                } else {
                    paramStrings[i] = o.toString();
                }
            }
        }
        return m_msgDef.formatBody(paramStrings, sb, locale);
    }

    public String formatBody(Locale locale) {
        // Starts from an empty buffer, so unlike format, the top-level message carries no ID-Type
        // prefix either.
        return formatBody(new StringBuffer(), locale, false).toString();
    }

    public String formatBody() {
        return formatBody((Locale) null);
    }

    public MsgDef getMsgDef() {
        return m_msgDef;
    }

    public int getParamCount() {
        if (m_params == null) {
            return 0;
        }
        return m_params.length;
    }

    /**
     * Both checks throw IllegalArgumentException before the array is read, so an out-of-range
     * index never reaches m_params; with null parameters the count is 0 and every index is
     * rejected.
     */
    public Object getParamAt(int index) {
        ParamUtil.check(index >= 0, "index", "must be >= 0");
        ParamUtil.check(index < getParamCount(), "index", "must be less than the number of parameters");
        return m_params[index];
    }
}
