/*
 * Holds the query parameters of a GET on encryption keys as plain fields, each tied by
 * @RestRequestMapKey to the request key of the same name. The two numeric keys name ToInt in
 * @MapCvt, while the key type and the two creation time bounds stay as text. The getters and
 * setters only read and write the fields and check nothing.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;

/**
 * <p>GET /encryption-keys請求のクエリモデル</p>
 */
public class EncryptionKeyQueryModel extends QueryModelBase {

    @RestRequestMapKey("keyType")
    private String keyType;

    /**
     * Integer rather than int, so the field stays null until a value is set, and a caller can tell
     * an absent start ID from zero.
     */
    @RestRequestMapKey("startKeyId")
    @MapCvt(value = ToInt.class, type = 1)
    private Integer startKeyId;

    @RestRequestMapKey("keyCount")
    @MapCvt(value = ToInt.class, type = 1)
    private Integer keyCount;

    @RestRequestMapKey("startCreatedTime")
    private String startCreatedTime;

    @RestRequestMapKey("endCreatedTime")
    private String endCreatedTime;

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public Integer getStartKeyId() {
        return startKeyId;
    }

    public void setStartKeyId(Integer startKeyId) {
        this.startKeyId = startKeyId;
    }

    public Integer getKeyCount() {
        return keyCount;
    }

    public void setKeyCount(Integer keyCount) {
        this.keyCount = keyCount;
    }

    public String getStartCreatedTime() {
        return startCreatedTime;
    }

    public void setStartCreatedTime(String startCreatedTime) {
        this.startCreatedTime = startCreatedTime;
    }

    public String getEndCreatedTime() {
        return endCreatedTime;
    }

    public void setEndCreatedTime(String endCreatedTime) {
        this.endCreatedTime = endCreatedTime;
    }
}
