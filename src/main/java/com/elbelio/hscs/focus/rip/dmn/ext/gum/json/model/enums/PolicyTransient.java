package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

/**
 * 同時実行用イベントポリシー.<br>
 */
public enum PolicyTransient {

    /** 同時実行を許可しない. */
    OFF(0),

    /** 同時実行を許可する. */
    ON(1);

    /**
     * Used only to trace unparsable values before the generic error is thrown.
     */
    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(PolicyTransient.class);

    private final int value;

    /**
     * コンストラクタ.
     *
     * @param value event postにセットする値.
     */
    PolicyTransient(int value) {
        this.value = value;
    }

    /**
     * 値の型変換.<br>
     *
     * @param value int型の値.
     * @return {@link PolicyTransient}.
     * @throws RestException value に対応する Enum が存在しない場合
     */
    public static PolicyTransient of(int value) throws RestException {

        for (PolicyTransient e : values()) {
            // Only 0 and 1 are accepted. Any other int is logged and rejected.
            if (e.value == value) {
                return e;
            }
        }
        // The trace records the bad value, while the client only gets the generic unexpected-error
        // message.
        LogMsg logmsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Cannot parse malformed preCheckErr value: '" + value + "'.");
        LOGGER.put("of", logmsg);
        LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
        throw new RestException(msg);
    }

    /**
     * event post にセットする int 値を取得する。<br>
     *
     * @return event postにセットする値.
     */
    public int getValue() {
        return value;
    }
}
