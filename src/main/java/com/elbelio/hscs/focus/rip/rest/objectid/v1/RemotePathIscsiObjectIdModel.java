/*
 * Holds the four parts that identify a remote iSCSI path in ObjectIdMapKey order 1 to 4: local
 * port, remote serial number, remote storage type and remote port. Each field also carries a
 * string validation rule. The getters and setters only read and write the fields and do no
 * checking of their own.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * リモートパスiSCSIオブジェクトIDクラス。
 */
public class RemotePathIscsiObjectIdModel extends ObjectIdModelBase {

    /**
     * ローカルポート ID。
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "localPortId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String localPortId;

    /**
     * リモートストレージシリアル番号。
     */
    @ObjectIdMapKey(order = 2)
    @ValidateConditionString(value = "remoteSerialNumber", regexp = "^[0-9]+$")
    private String remoteSerialNumber;

    /**
     * リモートストレージタイプ ID。
     */
    @ObjectIdMapKey(order = 3)
    @ValidateConditionString(value = "remoteStorageTypeId", regexp = "r9|R9|m8|M8|r8|R8|r7|R7|m7|M7|r5|R5|r6|R6")
    private String remoteStorageTypeId;

    /**
     * リモートポート ID。
     */
    @ObjectIdMapKey(order = 4)
    @ValidateConditionString(value = "remotePortId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String remotePortId;

    /**
     * ローカルポートIDを取得する。
     *
     * @return ローカルポートID
     */
    public String getLocalPortId() {
        // Both port fields use the same pattern: one of four case mixes of "cl", one letter or
        // digit, a hyphen, then one letter. So "CL1-A" fits, while "CL10-A" cannot, because only
        // one character may sit before the hyphen.
        return localPortId;
    }

    /**
     * ローカルポートIDを設定する。
     *
     * @param localPortId ローカルポートID
     */
    public void setLocalPortId(String localPortId) {
        // Stores the argument as given, null included; the port pattern is not applied on this
        // path.
        this.localPortId = localPortId;
    }

    /**
     * リモートストレージシリアル番号を取得する。
     *
     * @return リモートストレージシリアル番号
     */
    public String getRemoteSerialNumber() {
        // The rule ^[0-9]+$ admits digits only and needs at least one. The serial stays a String,
        // so a value such as "0123" keeps its leading zero.
        return remoteSerialNumber;
    }

    /**
     * リモートストレージシリアル番号を設定する。
     *
     * @param remoteSerialNumber リモートストレージシリアル番号
     */
    public void setRemoteSerialNumber(String remoteSerialNumber) {
        this.remoteSerialNumber = remoteSerialNumber;
    }

    /**
     * リモートストレージタイプIDを取得する。
     *
     * @return リモートストレージタイプID
     */
    public String getRemoteStorageTypeId() {
        // The type pattern lists seven two-character codes, each allowed in lower or upper case,
        // for example "r9" or "R9".
        return remoteStorageTypeId;
    }

    /**
     * リモートストレージタイプIDを設定する。
     *
     * @param remoteStorageTypeId リモートストレージタイプID
     */
    public void setRemoteStorageTypeId(String remoteStorageTypeId) {
        this.remoteStorageTypeId = remoteStorageTypeId;
    }

    /**
     * リモートポートIDを取得する。
     *
     * @return リモートポートID
     */
    public String getRemotePortId() {
        // Same port pattern as the local port. The two ports are validated separately, so they
        // need not match each other.
        return remotePortId;
    }

    /**
     * リモートポートIDを設定する。
     *
     * @param remotePortId リモートポートID
     */
    public void setRemotePortId(String remotePortId) {
        this.remotePortId = remotePortId;
    }
}
