/*
 * Parses the result of the PRM progress query. getOutputData pulls the
 * Robj_interface_RJiPRMProgress out of the call's output object, which is the type convertToModel
 * accepts. convertToModel then copies its status and progress into a single
 * RmiInterfaceClprProgressStatus.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceClprProgressStatus;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiPRMProgress;
import sanproject.common.Robj_interface_RJiPRMgetProgress_OUT;

public class RmiInterfacePRMGetProgressParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceClprProgressStatus> {

    public RmiInterfacePRMGetProgressParser(Class<E> modelClass) {
        super(modelClass, new RmiInterfaceClprProgressStatus[0]);
    }

    @Override
    public Robj_interface_RJiPRMProgress getOutputData(Object outputIFObj) {
        Robj_interface_RJiPRMgetProgress_OUT outputIF =
                (Robj_interface_RJiPRMgetProgress_OUT) outputIFObj;
        return outputIF.getPRMProgress();
    }

    @Override
    public List<RmiInterfaceClprProgressStatus> convertToModel(Object obj) {
        Robj_interface_RJiPRMProgress data = null;

        if (obj instanceof Robj_interface_RJiPRMProgress) {
            data = (Robj_interface_RJiPRMProgress) obj;
        }
        else {
            Assert.fail();
        }

        // The list always holds exactly one model, with the execution status and the progress
        // value copied without change.
        List<RmiInterfaceClprProgressStatus> modelList = new ArrayList<RmiInterfaceClprProgressStatus>();
        RmiInterfaceClprProgressStatus model = new RmiInterfaceClprProgressStatus();

        model.setExecStatus(data.getStatus());
        model.setProgressStatus(data.getProgress());
        modelList.add(model);


        return modelList;
    }

}
