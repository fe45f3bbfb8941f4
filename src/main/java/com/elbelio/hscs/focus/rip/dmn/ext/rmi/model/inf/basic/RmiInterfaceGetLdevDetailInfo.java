package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

import java.util.List;

/**
 * getLdevDetailInfo <br>
 * LDEVの詳細情報を取得する時のレスポンスモデルクラス
 */
public class RmiInterfaceGetLdevDetailInfo extends RmiDataModel {

    /**
     * LDEVの指定
     */
    private List<RmiInterfaceLdevIndex> reqestDatas = null;
    /**
     * v07_02_01のサポート可否
     */
    private boolean isSupported_07_02_01 = false;
    /**
     * v08_03_01のサポート可否
     */
    private boolean isSupported_08_03_01 = false;
    /**
     * v08_05_00のサポート可否
     */
    private boolean isSupported_08_05_00 = false;
    /**
     * v08_05_02のサポート可否
     */
    private boolean isSupported_08_05_02 = false;
    /**
     * v08_07_01のサポート可否
     */
    private boolean isSupported_08_07_01 = false;
    /**
     * v09_02_02のサポート可否
     */
    private boolean isSupported_09_02_02 = false;
    /**
     * ストレージシリーズ
     */
    private StorageSeries storageSeries;
    
    /**
     * LUNプロパティ
     */
    private List<RmiInterfaceLuseInfoDetail> luseInfoDetailList = null;
    
    /**
     * LUNプロパティ、 VP/容量再構成ステータス、セキュリティ情報等の情報
     */
    private List<RmiInterfaceLdevDetailInfo> ldevDetaildInfo = null;

    /**
     * LDEVの容量サマリ情報
     */
    private RmiInterfaceCapacitySummaryByLdevDetailInfo capacitySummaryByLdevDetailInfo = null;
    
    /**
     * 内部用getter isSupported_07_02_01
     * @return isSupported_07_02_01
     */
    public boolean isSupported_07_02_01() {
    	// Every version flag starts false, so an instance reports a feature as unsupported until a
    	// caller sets the flag explicitly.
    	return isSupported_07_02_01;
    }
    /**
     * 内部用setter isSupported_07_02_01
     * @param isSupported_07_02_01 プロパティ値
     */
    public void setSupported_07_02_01(boolean isSupported_07_02_01) {
    	this.isSupported_07_02_01 = isSupported_07_02_01;
    }
    
    /**
     * 内部用getter isSupported_08_03_01
     * @return isSupported_08_03_01.
     */
    public boolean isSupported_08_03_01() {
    	return isSupported_08_03_01;
    }
    /**
     * 内部用setter isSupported_08_03_01
     * @param isSupported_08_03_01 プロパティ値
     */
    public void setSupported_08_03_01(boolean isSupported_08_03_01) {
    	this.isSupported_08_03_01 = isSupported_08_03_01;
    }
    
    /**
     * 内部用getter isSupported_08_05_00
     * @return isSupported_08_05_00
     */
    public boolean isSupported_08_05_00() {
    	return isSupported_08_05_00;
    }
    /**
     * 内部用setter isSupported_08_05_00
     * @param isSupported_08_05_00 プロパティ値
     */
    public void setSupported_08_05_00(boolean isSupported_08_05_00) {
    	this.isSupported_08_05_00 = isSupported_08_05_00;
    }

    /**
     * 内部用getter isSupported_08_05_02
     * @return isSupported_08_05_02.
     */
    public boolean isSupported_08_05_02() {
        return isSupported_08_05_02;
    }
    /**
     * 内部用setter isSupported_08_05_02
     * @param isSupported_08_05_02 プロパティ値
     */
    public void setSupported_08_05_02(boolean isSupported_08_05_02) {
        this.isSupported_08_05_02 = isSupported_08_05_02;
    }
    /**
     * 内部用getter isSupported_08_07_01
     * @return isSupported_08_07_01.
     */
    public boolean isSupported_08_07_01() {
        return isSupported_08_07_01;
    }
    /**
     * 内部用setter isSupported_08_07_01
     * @param isSupported_08_07_01 プロパティ値
     */
    public void setSupported_08_07_01(boolean isSupported_08_07_01) {
        this.isSupported_08_07_01 = isSupported_08_07_01;
    }
    /**
     * 内部用getter isSupported_09_02_02
     * @return isSupported_09_02_02.
     */
    public boolean isSupported_09_02_02() {
        return isSupported_09_02_02;
    }
    /**
     * 内部用setter isSupported_09_02_02
     * @param isSupported_09_02_02 プロパティ値
     */
    public void setSupported_09_02_02(boolean isSupported_09_02_02) {
        this.isSupported_09_02_02 = isSupported_09_02_02;
    }
    /**
     * reqestDatas の getter
     * @return the reqestDatas
     */
    public List<RmiInterfaceLdevIndex> getReqestDatas() {
        // This returns the stored list itself, so changes made through it are seen by this model.
        // It is null until set.
        return reqestDatas;
    }

    /**
     * reqestDatas の setter
     * @param reqestDatas the reqestDatas to set
     */
    public void setReqestDatas(List<RmiInterfaceLdevIndex> reqestDatas) {
        // The list is stored as given with no copy or null check, and later changes by the caller
        // show through here.
        this.reqestDatas = reqestDatas;
    }

    
    /**
     * ストレージシリーズの getter
     * @return the storageSeries
     */
    public StorageSeries getStorageSeries() {
        // This field has no initial value and stays null until setStorageSeries is called.
        return storageSeries;
    }

    
    /**
     * ストレージシリーズの setter
     * @param storageSeries the storageSeries to set
     */
    public void setStorageSeries(StorageSeries storageSeries) {
        this.storageSeries = storageSeries;
    }
    
    /**
     * LUNプロパティ の getter
     * @return the luseInfoDetailList
     */
    public List<RmiInterfaceLuseInfoDetail> getLuseInfoDetailList() {
        // This is null until set. Callers must handle null as well as an empty list.
        return luseInfoDetailList;
    }
    
    /**
     * LUNプロパティ の setter
     * @param luseInfoDetailList the luseInfoDetailList to set
     */
    public void setLuseInfoDetailList(
            List<RmiInterfaceLuseInfoDetail> luseInfoDetailList) {
        this.luseInfoDetailList = luseInfoDetailList;
    }
    
    /**
     * LDEV情報 の getter
     * @return the ldevDetaildInfo
     */
    public List<RmiInterfaceLdevDetailInfo> getLdevDetaildInfo() {
        // The field name keeps its spelling as declared. The getter and setter names follow it, so
        // renaming one means renaming all three.
        return ldevDetaildInfo;
    }
    
    /**
     * LDEV情報 の setter
     * @param ldevDetaildInfo the ldevDetaildInfo to set
     */
    public void setLdevDetaildInfo(List<RmiInterfaceLdevDetailInfo> ldevDetaildInfo) {
        this.ldevDetaildInfo = ldevDetaildInfo;
    }

    /**
     * LDEVの容量サマリ情報 の getter
     * @return the capacitySummaryByLdevDetailInfo
     */
    public RmiInterfaceCapacitySummaryByLdevDetailInfo getCapacitySummaryByLdevDetailInfo() {
        // This summary is a single object, not a list, and it stays null until a setter provides
        // it.
        return capacitySummaryByLdevDetailInfo;
    }
    
    /**
     * LDEVの容量サマリ情報 の setter
     * @param capacitySummaryByLdevDetailInfo the capacitySummaryByLdevDetailInfo to set
     */
    public void setCapacitySummaryByLdevDetailInfo(
            RmiInterfaceCapacitySummaryByLdevDetailInfo capacitySummaryByLdevDetailInfo) {
        this.capacitySummaryByLdevDetailInfo = capacitySummaryByLdevDetailInfo;
    }
    
	
}
