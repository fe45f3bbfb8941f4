/*
 * Converts the array returned by the key-license-status RMI call into a list of
 * RmiInterfaceKeyLicenseStatus models, one per element, in the same order. The base
 * RmiInterfaceParser receives the model type and an empty typed array, and convertToModel does the
 * field-by-field copy.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.licensekey.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceKeyLicenseStatus;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_PPKgetKeyLicenseStatus;

/**
 * RMI ライセンスキー情報のInterface用ライセンスキー状態取得パーサークラス
 */
public class RmiInterfaceGetKeyLicenseStatusParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceKeyLicenseStatus> {

    /**
     * E for modelType is separate from the fixed element type RmiInterfaceKeyLicenseStatus. The
     * factory passes the caller's class through unchanged.
     */
    public RmiInterfaceGetKeyLicenseStatusParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceKeyLicenseStatus[0]);
    }

    @Override
    public List<RmiInterfaceKeyLicenseStatus> convertToModel(Object rmiData) {

        Robj_interface_PPKgetKeyLicenseStatus[] dataArray = null;

        // instanceof is false for null, so a null rmiData also goes to Assert.fail.
        if (rmiData instanceof Robj_interface_PPKgetKeyLicenseStatus[]) {
            dataArray = (Robj_interface_PPKgetKeyLicenseStatus[]) rmiData;
        } else {
            Assert.fail();
        }

        // An empty array gives an empty list, not null.
        List<RmiInterfaceKeyLicenseStatus> modelList = new ArrayList<RmiInterfaceKeyLicenseStatus>();

        for (Robj_interface_PPKgetKeyLicenseStatus tempData : dataArray) {
            RmiInterfaceKeyLicenseStatus model = new RmiInterfaceKeyLicenseStatus();
            // Each getter's value goes to the model setter of the matching field, for example
            // getStrPPID into setPPId and getLUserSize into setUserSize.
            model.setPPName(tempData.getStrPPName());
            model.setPPId(tempData.getStrPPID());
            model.setKeyKind(tempData.getNKeyKind());
            model.setAccountType(tempData.getNAccountType());
            model.setDetailStatus(tempData.getNDetailStatus());
            model.setInstallStatus(tempData.getNInstallStatus());
            model.setPermitVolume(tempData.getNPermitVolume());
            model.setUserSize(tempData.getLUserSize());
            model.setMeterCapacity(tempData.getLMeterCapacity());
            model.setRemainingTerm(tempData.getNRemainingTerm());
            model.setOverTerm(tempData.getNOverTerm());
            model.setScreenStatus(tempData.getNScreenStatus());

            modelList.add(model);
        }

        return modelList;
    }
}
