/*
 * Lists the HORCM configuration kinds, each with a fixed self-use flag: SelfSingle and SelfPair
 * are self-use, while None and User are not.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

/**
 * HORCMコンフィグ種別.
 */
public enum HorcmConfigType {

    /** 設定ファイルが存在しない. */
    None(false),

    /** ユーザーが使用するインスタンス. */
    User(false),

    /**
     * セルフ一方向のためのインスタンス
     */
    SelfSingle(true),

    /**
     * セルフ双方向のためのインスタンス.
     */
    SelfPair(true);

    /** 自分用のコンフィグか?. */
    private boolean isSelf;

    private HorcmConfigType(boolean isSelf) {
        this.isSelf = isSelf;
    }

    /**
     * 自分用HORCMコンフィグ種別であることを取得する。
     * 
     * @return 自分用の場合に{@code true}、そうでない場合に{@code false}。
     */
    public boolean isSelf() {
        return isSelf;
    }

}
