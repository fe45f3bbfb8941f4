package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.def;

/**
 * Refresh処理種別[Enumeration]
 */
public enum RefreshType {

    /**
     * 監視/Agent内部方式
     */
    NORMAL(0),

    /**
     * 強制収集方式
     */
    MANUAL(1);

    /**
     * RMI Interfaceでの実際の値
     */
    private int valueOnRmi;

    /**
     * コンストラクタ
     * 
     * @param valueOnRmi RMI Interfaceでの実際の値
     */
    private RefreshType(int valueOnRmi) {
        // The number sent over RMI is kept apart from ordinal(), so reordering the constants does
        // not change what is sent.
        this.valueOnRmi = valueOnRmi;
    }

    /**
     * RMI Interfaceでの実際の値を取得する
     * 
     * @return RMI Interfaceでの実際の値
     */
    public int getValueOnRmi() {
        return valueOnRmi;
    }

}
