package com.elbelio.hscs.focus.rip.rest.model.v1;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * プール容量合計・プール容量合計に関するモデルクラスです。
 */
@XmlRootElement
public class TotalCapacityForm {

    /**
     * 空き容量を保有します。
     */
    private Long freeSpace;

    /**
     * 全体容量を保有します。
     */
    private Long totalCapacity;

    /**
     * 空き容量を取得します。
     * 
     * @return Long 空き容量単位:Block 空き容量
     */
    public Long getFreeSpace() {
        // The value is in blocks. Null means it was not set, and this class does not check that it
        // is at most totalCapacity.
        return freeSpace;
    }

    /**
     * 空き容量を設定します。
     * 
     * @param freeSpace 空き容量単位:Block
     */
    public void setFreeSpace(Long freeSpace) {
        this.freeSpace = freeSpace;
    }

    /**
     * 全体容量を取得します。
     * 
     * @return Long 全体容量単位:Block 全体容量
     */
    public Long getTotalCapacity() {
        // The value is in blocks, held in a Long so large pools do not overflow an int.
        return totalCapacity;
    }

    /**
     * 全体容量を設定します。
     * 
     * @param totalCapacity 全体容量単位:Block
     */
    public void setTotalCapacity(Long totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

}
