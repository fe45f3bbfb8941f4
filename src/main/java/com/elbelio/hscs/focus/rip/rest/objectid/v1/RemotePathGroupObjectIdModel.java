package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * リモートパスグループオブジェクトIDクラス。
 */
public class RemotePathGroupObjectIdModel extends ObjectIdModelBase {

    /**
     * リモートストレージシリアル番号。
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "remoteSerialNumber", regexp = "^[0-9]+$")
    private String remoteSerialNumber;

    /**
     * リモートストレージタイプID。
     */
    @ObjectIdMapKey(order = 2)
    @ValidateConditionString(value = "remoteStorageTypeId", regexp = "r9|R9|m8|M8|r8|R8|r7|R7|m7|M7|r5|R5|r6|R6")
    private String remoteStorageTypeId;

    /**
     * パスグループ ID または CU 番号。
     */
    @ObjectIdMapKey(order = 3)
    @ValidateConditionInt("pathGroupIdOrCuNumber")
    private String pathGroupIdOrCuNumber;

    /**
     * リモートストレージシリアル番号を取得する。
     *
     * @return リモートストレージシリアル番号
     */
    public String getRemoteSerialNumber() {
        // Key fields are numbered 1 to 3: serial number, storage type, then path group or CU
        // number. The serial number must be digits only, e.g. "123456", and has no length limit.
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
        // Accepts one of seven two-character codes, all lower or all upper case, such as "r9" or
        // "R9".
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
     * パスグループ ID または CU 番号を取得する。
     *
     * @return パスグループID または CU番号
     */
    public String getPathGroupIdOrCuNumber() {
        // Held as a String although the validator checks it as an integer. This field has no
        // MapCvt conversion.
        return pathGroupIdOrCuNumber;
    }

    /**
     * パスグループ ID または CU 番号を設定する。
     *
     * @param pathGroupIdOrCuNumber パスグループID または CU番号
     */
    public void setPathGroupIdOrCuNumber(String pathGroupIdOrCuNumber) {
        // Stores the value as given. This setter applies none of the field's validation.
        this.pathGroupIdOrCuNumber = pathGroupIdOrCuNumber;
    }
}
