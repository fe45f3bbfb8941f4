package com.elbelio.hscs.focus.rip.dmn.base;

/**
 * HTTPヘッダ定数クラス。<br>
 */
public class RipHttpConst {

    /** 送信元識別ヘッダ：エージェントの種類 */
    public static final String HEADER_X_AGENT_TYPE = "X-Agent-Type";

    /** 送信元識別ヘッダ：エージェントのリクエストID */
    public static final String HEADER_X_AGENT_REQUEST_ID = "X-Agent-Request-Id";

    /**
     * コンストラクタ
     */
    private RipHttpConst() {
    }

}
