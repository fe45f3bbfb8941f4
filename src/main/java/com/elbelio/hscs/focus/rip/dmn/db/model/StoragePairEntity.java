/*
 * Records one pairing of two storage devices by their device id strings, with its own key.
 * selfDevId carries a @DbUnique that names partnerDevId as an addition, so the uniqueness marker
 * refers to both ids together. No validation is done on either id.
 */
package com.elbelio.hscs.focus.rip.dmn.db.model;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;

/**
 * Storageペア情報
 *
 */
public class StoragePairEntity extends DatabaseEntity {

    /** 固有番号 */
    @DbUnique
    private long uk;

    /** 自装置のデバイスID */
    @DbUnique(add = "partnerDevId")
    private String selfDevId;

    /** 相手装置のデバイスID */
    private String partnerDevId;

    /**
     * ユニークキーを取得します。
     */
    @Override
    public long getUk() {
        return uk;
    }

    /**
     * ユニークキーを設定します。
     */
    @Override
    public void setUk(long uk) {
        this.uk = uk;
    }

    /**
     * 自装置のデバイスID情報を取得します。
     */
    public String getSelfDevId() {
        // This may be null; nothing here checks that it differs from partnerDevId.
        return selfDevId;
    }

    /**
     * 自装置のデバイスID情報を設定します。
     */
    public void setSelfDevId(String selfDevId) {
        this.selfDevId = selfDevId;
    }

    /**
     * 相手装置のデバイスID情報を取得します。
     */
    public String getPartnerDevId() {
        return partnerDevId;
    }

    /**
     * 相手装置のデバイスID情報を設定します。
     */
    public void setPartnerDevId(String partnerDevId) {
        this.partnerDevId = partnerDevId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Output format comes from StringUtil.toString applied to this entity.
        return StringUtil.toString(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public StoragePairEntity clone() {
        // The cast assumes super.clone() keeps StoragePairEntity as the runtime class.
        return (StoragePairEntity) super.clone();
    }
}
