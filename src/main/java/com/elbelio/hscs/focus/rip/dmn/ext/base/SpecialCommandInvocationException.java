/*
 * Defines an exception that carries an SsbCode and builds its detail code from that code and the
 * content message. The constructor calls generateDetailCode after the superclass constructor has
 * run. Any override of generateDetailCode therefore runs before a subclass's own fields are
 * initialised.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.cmn.base.MsgDef;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;

/**
 * <p>
 * SpecialCommandInvocationExceptionクラス
 * </p>
 *
 */
public class SpecialCommandInvocationException extends RipException {

    /** 
     * ssbCode
     */
    private final SsbCode ssbCode;

    /** 
     * コンストラクタ
     *
     * @param ssbCode ssbCode
     * @param contentMsgDef contentMsgDef
     */
    public SpecialCommandInvocationException(SsbCode ssbCode, LogMsg contentMsgDef){
        // Delegates with a null cause, so both constructors compute the detail code the same way.
        this (ssbCode, contentMsgDef, null);
    }
    /** 
     * コンストラクタ
     *
     * @param ssbCode ssbCode
     * @param contentMsg contentMsg
     * @param e e
     */
    public SpecialCommandInvocationException(SsbCode ssbCode, LogMsg contentMsg, Throwable e){
        super (contentMsg, e);
        this.ssbCode = ssbCode;
        // Overwrites the inherited detail code only when both the SsbCode and the message allow
        // one to be built.
        this.detailCode = generateDetailCode(ssbCode, contentMsg);
    }

    /** 
     * ssbCodeを取得します。
     *
     * @return ssbCode
     */
    public SsbCode getSsbCode() {
        return ssbCode;
    }

    /**
     * detailCode生成
     * @param ssbCode ssbCode
     * @param contentMsg contentMsg
     * @return detailCode
     */
    protected String generateDetailCode(SsbCode ssbCode, LogMsg contentMsg) {
        // ssbCodenullチェック
        if (ssbCode == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
            // Returning the current detail code keeps whatever value the superclass already holds
            // when either SSB part is missing.
            return getDetailCode();
        }
        if (contentMsg == null) {
            return getDetailCode();
        }

        // メッセージ定義取得
        MsgDef contentMsgDef = contentMsg.getMsgDef();

        // detailCode生成
        String msgId = contentMsgDef.getMessageID().substring(4); // メッセージIDにはモジュール識別子が前置しているため除去
        // The kind segment is fixed at "2" for every detail code built here.
        String kind = "2";
        String msgType = contentMsgDef.getMessageType();
        String ssb1 = ssbCode.getSsb1();
        String ssb2 = ssbCode.getSsb2();

        StringBuilder strBuilder = new StringBuilder();
        // For example, message ID "ABCD1234", type "E", ssb1 "X" and ssb2 "Y" give "1234E-2-X-Y".
        // A message ID shorter than four characters makes substring throw.
        strBuilder.append(msgId).append(msgType).append("-").append(kind).append("-")
        .append(ssb1).append("-").append(ssb2);

        return strBuilder.toString();
    }
}
