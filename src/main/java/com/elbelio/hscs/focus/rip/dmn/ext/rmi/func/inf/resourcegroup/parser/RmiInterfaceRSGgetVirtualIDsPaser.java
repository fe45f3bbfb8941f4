/*
 * Converts between the resource-group model and the RMI request and result objects for the
 * get-virtual-IDs call. convertFromModel copies the support version set from the first input model
 * into the inherited supportVersionSet field. convertToModel later reads that field to decide
 * whether each virtual LDEV carries two extra fields, so both must be called in that order on the
 * same instance. convertToModel merges the three result lists into one model object, while
 * setupInputIF and getOutputData only type-check or pass objects through.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterFaceRSGgetVirtualIDs;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceRSGVirtualDkc;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceRSGVirtualHostGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceRSGVirtualLdev2;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RSGVirtualDkc;
import sanproject.common.Robj_interface_RSGVirtualHostGroup;
import sanproject.common.Robj_interface_RSGVirtualLdev;
import sanproject.common.Robj_interface_RSGVirtualLdev2;
import sanproject.common.Robj_interface_RSGgetVirtualIDs_IN;
import sanproject.common.Robj_interface_RSGgetVirtualIDs_OUT;

/**
 * E only binds the model class given to the constructor; convertToModel always produces
 * RmiInterFaceRSGgetVirtualIDs models whatever E is.
 */
public class RmiInterfaceRSGgetVirtualIDsPaser<E extends RmiDataModel> 
    extends RmiInterfaceParser<RmiInterFaceRSGgetVirtualIDs> {

    public RmiInterfaceRSGgetVirtualIDsPaser(Class<E> modelType) {
        // A zero-length array of the result model type is handed to the base class together with
        // the model class.
        super(modelType, new RmiInterFaceRSGgetVirtualIDs[0]);
    }

    @Override
    public Object convertFromModel(Object inputDataObj, List<RmiInterFaceRSGgetVirtualIDs> inputDataList)
        throws RmiInvocationException {
        // A null or empty list is rejected through Assert.fail(); after this check only the first
        // element is read.
        if((inputDataList == null) || (inputDataList.isEmpty())) {
            throw Assert.fail();
        }
        // If the first element is null, supportVersionSet keeps whatever value it held before; the
        // input object is returned unchanged either way.
        if(inputDataList.get(0) != null)
        {
            RmiInterFaceRSGgetVirtualIDs inputData = inputDataList.get(0);
            supportVersionSet = inputData.getSupportVersionSet();
        }
        return inputDataObj;
    }

    @Override
    public List <RmiInterFaceRSGgetVirtualIDs> convertToModel(Object rmiData) {
        Robj_interface_RSGgetVirtualIDs_OUT outputIF = null;

        // Any other result type, including null, fails through Assert.fail().
        if (rmiData instanceof Robj_interface_RSGgetVirtualIDs_OUT) {
            outputIF = (Robj_interface_RSGgetVirtualIDs_OUT) rmiData;
        } else {
            throw Assert.fail();
        }
        // The three lists are iterated directly, so the result object must supply all of them
        // non-null; an empty list simply yields an empty model list.
        List<Robj_interface_RSGVirtualDkc> vDkcsList = outputIF.getVDkcs();
        List<Robj_interface_RSGVirtualHostGroup> vHostGroupList = outputIF.getVHostGrps();
        List<Robj_interface_RSGVirtualLdev> vLdevList = outputIF.getVLdevs();
        // One aggregate model collects all three converted lists, and the returned list always
        // holds exactly that one element.
        RmiInterFaceRSGgetVirtualIDs rsgGetVirtualIDs = new RmiInterFaceRSGgetVirtualIDs();
        List<RmiInterFaceRSGgetVirtualIDs> rsgGetVirtualIDsList = new ArrayList<RmiInterFaceRSGgetVirtualIDs>();

        List<RmiInterfaceRSGVirtualDkc> rsgVirtualDkcList = new ArrayList<RmiInterfaceRSGVirtualDkc>();
        for (Robj_interface_RSGVirtualDkc data : vDkcsList) {
            RmiInterfaceRSGVirtualDkc rsgVirtualDkc = new RmiInterfaceRSGVirtualDkc();
            rsgVirtualDkc.setRsgId(data.getRsgId());
            rsgVirtualDkc.setVValidity(data.getVValidity());
            rsgVirtualDkc.setVModel(data.getVModel());
            rsgVirtualDkc.setVSerialNo(data.getVSerialNo());
            rsgVirtualDkcList.add(rsgVirtualDkc);
        }
        rsgGetVirtualIDs.setRSGVirtualDkcList(rsgVirtualDkcList);

        List<RmiInterfaceRSGVirtualHostGroup> rsgVirtualHostGroupList = new ArrayList<RmiInterfaceRSGVirtualHostGroup>();
        for (Robj_interface_RSGVirtualHostGroup data : vHostGroupList) {
            RmiInterfaceRSGVirtualHostGroup rsgVirtualHostGroup = new RmiInterfaceRSGVirtualHostGroup();
            rsgVirtualHostGroup.setSPort(data.getSPort());
            rsgVirtualHostGroup.setSHostGroipId(data.getSHostGroupId());
            rsgVirtualHostGroup.setVPortName(data.getVPortName());
            rsgVirtualHostGroup.setVWwpn(data.getVWwpn());
            rsgVirtualHostGroup.setVAlpa(data.getVAlpa());
            rsgVirtualHostGroup.setVirtualHg(data.getVirtualHg());
            rsgVirtualHostGroupList.add(rsgVirtualHostGroup);
        }
        rsgGetVirtualIDs.setRSGVirtualHostGroupList(rsgVirtualHostGroupList);

        List<RmiInterfaceRSGVirtualLdev2> rsgVirtualLdev2List = new ArrayList<RmiInterfaceRSGVirtualLdev2>();
        for (Robj_interface_RSGVirtualLdev data : vLdevList) {
            RmiInterfaceRSGVirtualLdev2 rsgVirtualLdev2 = new RmiInterfaceRSGVirtualLdev2();
            rsgVirtualLdev2.setSLdkc(data.getSLDKC());
            rsgVirtualLdev2.setSCu(data.getSCU());
            rsgVirtualLdev2.setSLdev(data.getSLDEV());
            rsgVirtualLdev2.setVEmulation(data.getVEmulation());
            rsgVirtualLdev2.setVSsid(data.getVSsid());
            rsgVirtualLdev2.setVirtualLdev(data.getVirtualLdev());
            // With version 07_06_00 in the recorded set, every LDEV entry must be the Ldev2
            // subtype or conversion fails; for example, a plain Robj_interface_RSGVirtualLdev
            // under that version throws, while without that version vLuse and vCvs are simply left
            // unset on the model.
            if(this.supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_06_00)) {
                if(!(data instanceof Robj_interface_RSGVirtualLdev2)) {
                    throw Assert.fail();
                }
                Robj_interface_RSGVirtualLdev2 data2 = (Robj_interface_RSGVirtualLdev2)data;
                rsgVirtualLdev2.setVLuse(data2.getVLuse());
                rsgVirtualLdev2.setVCvs(data2.getVCvs());
            }
            rsgVirtualLdev2List.add(rsgVirtualLdev2);
        }
        rsgGetVirtualIDs.setRSGVirtualLdev2List(rsgVirtualLdev2List);

        rsgGetVirtualIDsList.add(rsgGetVirtualIDs);

        return rsgGetVirtualIDsList;
    }

    @Override
    public Object setupInputIF(Object InputIFObj, Object rmiData) {
        Robj_interface_RSGgetVirtualIDs_IN rsgGetVirtualIDs = null;

        // The input object is only type-checked and returned as is; rmiData is not used.
        if (InputIFObj instanceof Robj_interface_RSGgetVirtualIDs_IN) {
            rsgGetVirtualIDs = (Robj_interface_RSGgetVirtualIDs_IN) InputIFObj;
        } else {
            throw Assert.fail();
        }

        return rsgGetVirtualIDs;
    }

    @Override
    public Object getOutputData(Object OutputIFObj) {
        return OutputIFObj;
    }
}
