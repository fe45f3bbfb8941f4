package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

/**
 * getParityGroupInfo <br>
 * 
 */
public class RmiInterfaceGetParityGroupInfo extends RmiDataModel {

    /**
     * パリティグループ IDのリスト
     */
    private List<RmiInterfaceParityGroupIndex> reqParityGroupList = null;

    /**
     * v07_02_01のサポート可否
     */
    private boolean isSupported_07_02_01 = false;
    /**
     * v09_00_00のサポート可否
     */
    private boolean isSupported_09_00_00 = false;
    /**
     * v08_04_03のサポート可否
     */
    private boolean isSupported_08_04_03 = false;
    /**
     * v08_05_00のサポート可否
     */
    private boolean isSupported_08_05_00 = false;

    /**
     * パリティグループのリスト
     */
    private List<RmiInterfaceParityGroupInfoDetail> rspParityGroupList = null;

    /**
     * reqParityGroupList の getter
     * @return the reqParityGroupList
     */
    public List<RmiInterfaceParityGroupIndex> getReqParityGroupList() {
        // This request list is null by default. It is returned as stored, not copied.
        return reqParityGroupList;
    }

    /**
     * reqParityGroupList の setter
     * @param reqParityGroupList the reqParityGroupList to set
     */
    public void setReqParityGroupList(
            List<RmiInterfaceParityGroupIndex> reqParityGroupList) {
        this.reqParityGroupList = reqParityGroupList;
    }
    /**
     * 内部用getter isSupported_07_02_01
     * @return isSupported_07_02_01
     */
    public boolean isSupported_07_02_01() {
    	// The version flags are independent booleans and all default to false. No ordering between
    	// versions is enforced here, so setting a later version does not set earlier ones.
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
     * 内部用getter isSupported_09_00_00
     * @return isSupported_09_00_00.
     */
    public boolean isSupported_09_00_00() {
    	// This flag is declared before the 08_04_03 and 08_05_00 flags, but nothing depends on
    	// declaration order.
    	return isSupported_09_00_00;
    }
    /**
     * 内部用setter isSupported_09_00_00
     * @param isSupported_09_00_00 プロパティ値
     */
    public void setSupported_09_00_00(boolean isSupported_09_00_00) {
    	this.isSupported_09_00_00 = isSupported_09_00_00;
    }
    
    /**
     * 内部用getter isSupported_08_04_03
     * @return isSupported_08_04_03
     */
    public boolean isSupported_08_04_03() {
    	return isSupported_08_04_03;
    }
    /**
     * 内部用setter isSupported_08_04_03
     * @param isSupported_08_04_03 プロパティ値
     */
    public void setSupported_08_04_03(boolean isSupported_08_04_03) {
    	this.isSupported_08_04_03 = isSupported_08_04_03;
    }
    /**
     * 内部用getter isSupported_08_05_00
     * @return isSupported_08_05_00.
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
     * rspParityGroupList の getter
     * @return the rspParityGroupList
     */
    public List<RmiInterfaceParityGroupInfoDetail> getRspParityGroupList() {
        // The response list is separate from the request list, and both start null until
        // populated.
        return rspParityGroupList;
    }

    /**
     * rspParityGroupList の setter
     * @param rspParityGroupList the rspParityGroupList to set
     */
    public void setRspParityGroupList(
            List<RmiInterfaceParityGroupInfoDetail> rspParityGroupList) {
        // This is stored by reference without a copy.
        this.rspParityGroupList = rspParityGroupList;
    }
}
