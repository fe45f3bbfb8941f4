/*
 * Turns a checkLicenseSx response object into a one-element list holding a single
 * RmiInterfaceCheckRet. The two vendor flags, the domestic and overseas flags, and the OEM type
 * are copied across unchanged.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceCheckRet;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.RCobj_interface_CheckRet;

/**
 * RMI Interface checkLicenseSx変換サービス
 * 
 * @param <E> RMI Interface model
 */
public class RmiInterfaceCheckLicenseSxParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceCheckRet> {

    /**
     * コンストラクタ
     * 
     * @param modelType RMI Interface model型
     */
    public RmiInterfaceCheckLicenseSxParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceCheckRet[0]);
    }

    /**
     * RMI Interface checkLicenseSxコールレスポンスをmodel形式へ変換する
     * 
     * @param rmiData checkLicenseSxコールレスポンス
     * @return RmiInterfaceCheckRet List
     */
    @Override
    public List<RmiInterfaceCheckRet> convertToModel(Object rmiData) {
        RCobj_interface_CheckRet data = null;
        // Only an RCobj_interface_CheckRet instance is accepted. A null response fails this
        // instanceof test and, like any other type, goes to Assert.fail().
        if (rmiData instanceof RCobj_interface_CheckRet) {

            data = (RCobj_interface_CheckRet) rmiData;
        } else {
            Assert.fail();
        }
        List<RmiInterfaceCheckRet> modelList = new ArrayList<RmiInterfaceCheckRet>();

        RmiInterfaceCheckRet model = new RmiInterfaceCheckRet();

        model.setHitachiFlag(data.isHitachiVender());
        model.setHPFlag(data.isHPVender());
        model.setDomesticFlag(data.isInternal());
        model.setOverseasFlag(data.isExternal());
        model.setOemType(data.getNOEMTYPE());

        // The result holds exactly one entry for each response, so the model is read at index 0.
        modelList.add(model);
        return modelList;
    }

}
