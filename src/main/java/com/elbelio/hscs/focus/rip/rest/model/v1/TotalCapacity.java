/*
 * Groups three TotalCapacityForm objects, each a free-space and total-capacity pair in blocks, for
 * the internal pool, external volumes and the overall total. The three are independent references,
 * and nothing here derives the total from the other two.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * プール容量合計・プール容量合計に関するモデルクラスです。
 */
@XmlRootElement
public class TotalCapacity extends BodyRootModelBase {

    /**
     * 統合プール容量単位:Blockを保有します。
     */
    private TotalCapacityForm internal;

    /**
     * 外部ボリューム容量単位:Blockを保有します。
     */
    private TotalCapacityForm external;

    /**
     * 合計容量単位:Blockを保有します。
     */
    private TotalCapacityForm total;

    /**
     * 統合プール容量単位:Blockを取得します。
     * 
     * @return 統合プール容量単位:Block 統合プール容量単位:Block
     */
    public TotalCapacityForm getInternal() {
        // Returns null if no internal form was set.
        return internal;
    }

    /**
     * 統合プール容量単位:Blockを設定します。
     * 
     * @param internal 統合プール容量単位:Block
     */
    public void setInternal(TotalCapacityForm internal) {
        this.internal = internal;
    }

    /**
     * 外部ボリューム容量単位:Blockを取得します。
     * 
     * @return 外部ボリューム容量単位:Block 外部ボリューム容量単位:Block
     */
    public TotalCapacityForm getExternal() {
        return external;
    }

    /**
     * 外部ボリューム容量単位:Blockを設定します。
     * 
     * @param external 外部ボリューム容量単位:Block
     */
    public void setExternal(TotalCapacityForm external) {
        this.external = external;
    }

    /**
     * 合計容量単位:Blockを取得します。
     * 
     * @return 合計容量単位:Block 合計容量単位:Block
     */
    public TotalCapacityForm getTotal() {
        // Not computed from internal and external; it holds whatever object was passed to
        // setTotal.
        return total;
    }

    /**
     * 合計容量単位:Blockを設定します。
     * 
     * @param total 合計容量単位:Block
     */
    public void setTotal(TotalCapacityForm total) {
        this.total = total;
    }

}
