/*
 * Fills the tiers already present on a REST pool with RAID, drive and substance details taken from
 * a list of RMI tier records. setPoolTierInfo pairs the n-th RMI record with the pool tier whose
 * number is n, starting at 1. For each pair it resolves the RAID level through an enum lookup,
 * then passes the same drive attribute word to setDriveInfo and getPoolSubstanceStatus. Any value
 * that no lookup recognizes is written as "Unknown", or as -1 for a drive speed.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfaceTierInfo;
import com.elbelio.hscs.focus.rip.rest.enums.PoolTierDriveSpeed;
import com.elbelio.hscs.focus.rip.rest.enums.PoolTierDriveType;
import com.elbelio.hscs.focus.rip.rest.enums.PoolTierRaidLevel;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.model.v1.Tier;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RmiPoolTierAnalyzer :RMIから取得した情報から、Poolのtierに関する逐次評価処理をまとめたもの
 */
public class RmiPoolTierAnalyzer {

    private static final String UNKNOWN = "Unknown";

    /**
     * Marks a drive speed that could not be resolved; setDriveInfo writes it both when the drive
     * type lookup fails and when the speed lookup fails.
     */
    private static final Integer UNKNOWN_INTEGER = -1;

    private static final String SUBSTANCE_STATUS_INTERNAL = "Internal";
    private static final String SUBSTANCE_STATUS_EXTERNAL = "External";

    /**
     * Masks over the drive attribute word that share no bits; getPoolSubstanceStatus counts the
     * set bits under each to choose Internal or External.
     */
    protected static final int POOL_DISK_INTERNAL_VOLUME = 0xF0F0;
    protected static final int POOL_DISK_EXTERNAL_VOLUME = 0x0F00;

    /**
     * RMIのtier情報をプールのtierに設定する。
     * @param pool : 設定先のプール
     * @param rmiTierInfoList : RMIから取得したtier情報
     */
    public void setPoolTierInfo(final Pool pool,
            final List<RmiInterfaceTierInfo> rmiTierInfoList) {

        // With no pool tiers or no RMI records there is nothing to pair, so the pool is left
        // unchanged.
        if(pool.getTiers().isEmpty()){
            return;
        }

        if(rmiTierInfoList.isEmpty()){
            return;
        }
        

        //tier番号をキーにして格納しておく。
        Map<Integer, Tier> tierMap = new HashMap<Integer, Tier>();
        // Duplicate tier numbers overwrite earlier entries, so the last tier in the pool's list
        // wins.
        for(Tier  tier : pool.getTiers()){
            tierMap.put(tier.getTierNumber(), tier);
        }

        //RMI側はtier1から順に情報が入っている想定
        int count = 1;
        // Records are matched by position: with pool tiers 1 and 3 only, the second record finds
        // no tier 2 and the loop stops, so the third record is never applied even though tier 3
        // exists.
        for (RmiInterfaceTierInfo rmiTierInfo : rmiTierInfoList) {
            Tier tier = tierMap.get(count);
            if(tier == null){
                break;
            }
            PoolTierRaidLevel poolTierRaidLevel = PoolTierRaidLevel
                    .getPoolTierRaidLevel(rmiTierInfo.getRaidLevel());
            // An unrecognized RAID code sets both level and type to Unknown instead of leaving the
            // earlier values in place.
            if(poolTierRaidLevel != null){
                tier.setRaidLevel(poolTierRaidLevel.getRaidLevel());
                tier.setRaidType(poolTierRaidLevel.getRaidType());
            }else{
                tier.setRaidLevel(UNKNOWN);
                tier.setRaidType(UNKNOWN);
            }
            setDriveInfo(tier, rmiTierInfo.getDriveAttribute());

            tier.setSubstance(getPoolSubstanceStatus(rmiTierInfo.getDriveAttribute()));
            count++;
        }

    }

    /**
     * ドライブ情報 を設定する。
     * @param tier :
     * @param driveAttribute :
     */
    private void setDriveInfo(Tier tier, int driveAttribute) {
        // SSD and SCM tiers get a drive type name but no drive speed; their speed field is not
        // touched.
        List<PoolTierDriveType> driveSpeedUnSupportedList = 
                Arrays.asList(PoolTierDriveType.SSD, PoolTierDriveType.SCM);
        
        PoolTierDriveType poolTierDriveType = PoolTierDriveType.getPoolTierDriveType(driveAttribute);

        // For an unrecognized drive type the name becomes Unknown, the speed becomes -1 and the
        // speed lookup is skipped.
        if (poolTierDriveType == null) {
            tier.setDriveTypeName(UNKNOWN);
            tier.setDriveSpeed(UNKNOWN_INTEGER);
            return;
        }

        if (driveSpeedUnSupportedList.contains(poolTierDriveType)) {
            tier.setDriveTypeName(poolTierDriveType.getDriveType());
            return;
        }

        tier.setDriveTypeName(poolTierDriveType.getDriveType());

        // The speed is resolved from the same attribute word as the drive type.
        PoolTierDriveSpeed poolTierDriveSpeed = PoolTierDriveSpeed
                .getPoolTierDriveSpeed(driveAttribute);

        if (poolTierDriveSpeed == null) {
            tier.setDriveSpeed(UNKNOWN_INTEGER);
        } else {
            tier.setDriveSpeed(poolTierDriveSpeed.getDriveSpeed());
        }
    }

    /**
     * ドライブの実体種別を取得する。
     * @return RestDriveSubstance. Internal, External, Unknown:その他
     */
    public String getPoolSubstanceStatus(int driveAttribute) {
        //RMIのプールtierのドライブ情報をInternal部分かExternal部分でbit落とし
        //それぞれのドライブ情報が定義したDriveTypeに該当していればその数がカウントされる。
        int internalBitCount = Integer.bitCount(driveAttribute & POOL_DISK_INTERNAL_VOLUME);
        // Example: 0x0010 sets one bit under the internal mask and none under the external one,
        // giving Internal; 0x0100 gives External; 0x0110 sets bits under both and gives Unknown,
        // as does 0x000F, which sets none.
        int externalBitCount = Integer.bitCount(driveAttribute & POOL_DISK_EXTERNAL_VOLUME);

        //DriveTypeにあわないドライブ情報が混在している場合。
        if (internalBitCount > 0 && externalBitCount > 0){
            return UNKNOWN;
        }else if(internalBitCount > 0) {
            return SUBSTANCE_STATUS_INTERNAL;
        }else if(externalBitCount > 0) {
            return SUBSTANCE_STATUS_EXTERNAL;
        }
        //その他の不正な定義の場合
        return UNKNOWN;
    }

}
