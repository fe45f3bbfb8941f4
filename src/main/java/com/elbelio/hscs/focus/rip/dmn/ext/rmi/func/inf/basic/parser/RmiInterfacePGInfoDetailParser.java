/*
 * Translates a parity group detail query between the model layer and the RMI interface objects.
 * convertFromModel reads the first model, records its four version flags in fields and turns its
 * requested parity group list into an array of index objects, which setupInputIF puts on the input
 * interface. getOutputData pulls the detail array from the output interface, and convertToModel
 * builds one model from it. Because the flags live on the parser, convertFromModel must run on the
 * same instance before convertToModel, and an instance carries the flags of the last request it
 * converted.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetParityGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupInfoDetail;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiPGIndex;
import sanproject.common.Robj_interface_RJiPGInfoDetail;
import sanproject.common.Robj_interface_RJiPGInfoDetail_IN;
import sanproject.common.Robj_interface_RJiPGInfoDetail_OUT;

/**
 * Parser of the parity group detail information. On the way out, the parity group list of the
 * first model is sent; on the way back, all returned details are gathered into a single model,
 * as for GetPGInfoDetail2. Details that exist only from a later interface version are read only
 * when the first model says the server supports that version.
 */
public class RmiInterfacePGInfoDetailParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceGetParityGroupInfo> {

    /** version flags of the request, applied to the response */
    private boolean isSupported_07_02_01 = false;
    /**
     * All four flags start false, so if convertToModel runs before any convertFromModel, none of
     * the version-dependent details are read.
     */
    private boolean isSupported_08_04_03 = false;
    private boolean isSupported_08_05_00 = false;
    private boolean isSupported_09_00_00 = false;

    /**
     * modelType and an empty typed array are handed to the base class; the only state this class
     * adds is the four flags.
     */
    public RmiInterfacePGInfoDetailParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceGetParityGroupInfo[]{});
    }

    @Override
    protected Object convertFromModel(Object inputDataObj, List<RmiInterfaceGetParityGroupInfo> inputData) throws RmiInvocationException {
        Robj_interface_RJiPGIndex rmiData = null;
        // The template object passed in must be an RJiPGIndex; anything else, including null,
        // fails the assertion.
        if (inputDataObj instanceof Robj_interface_RJiPGIndex) {
            rmiData = (Robj_interface_RJiPGIndex) inputDataObj;
        } else {
            Assert.fail();
        }

        // Only the first model is used; any later models in the list are ignored.
        RmiInterfaceGetParityGroupInfo input = inputData.get(0);
        if (input == null) {
            Assert.fail();
        }
        // The flags are copied here because convertToModel gets only the raw response and needs
        // them to know which later fields the server filled.
        this.isSupported_07_02_01 = input.isSupported_07_02_01();
        this.isSupported_08_04_03 = input.isSupported_08_04_03();
        this.isSupported_08_05_00 = input.isSupported_08_05_00();
        this.isSupported_09_00_00 = input.isSupported_09_00_00();

        List<RmiInterfaceParityGroupIndex> reqParityGroupList = input.getReqParityGroupList();
        // An absent or empty request list is rejected through Assert.fail.
        if (reqParityGroupList == null || reqParityGroupList.isEmpty()) {
            Assert.fail();
        }

        // Each parity group gets its own clone of the template.
        List<Robj_interface_RJiPGIndex> pgIndexList = new ArrayList<Robj_interface_RJiPGIndex>();
        for (RmiInterfaceParityGroupIndex reqIndex : reqParityGroupList) {
            Robj_interface_RJiPGIndex pgIndex = (Robj_interface_RJiPGIndex) cloneMaker.createClone(rmiData);
            // The FB4 and PG numbers are set both as separate fields and as the combined index
            // through setPGIndex. Example: requests (1,1) and (1,2) give a two-element array, each
            // clone carrying its own pair.
            pgIndex.setIFB4(reqIndex.getFb4Number());
            pgIndex.setIPG(reqIndex.getPgNumber());
            pgIndex.setPGIndex(reqIndex.getFb4Number(), reqIndex.getPgNumber());
            pgIndexList.add(pgIndex);
        }
        // The array keeps the order of the request list.
        return pgIndexList.toArray(new Robj_interface_RJiPGIndex[pgIndexList.size()]);
    }

    @Override
    protected Object setupInputIF(Object inputIFObj, Object rmiData) {
        // Both the interface object and the data must have the expected types; otherwise the
        // exception from Assert.fail is thrown.
        if (!(inputIFObj instanceof Robj_interface_RJiPGInfoDetail_IN) || !(rmiData instanceof Robj_interface_RJiPGIndex[])) {
            throw Assert.fail();
        }
        Robj_interface_RJiPGInfoDetail_IN inputIF = (Robj_interface_RJiPGInfoDetail_IN) inputIFObj;
        inputIF.setRJiPGIndex((Robj_interface_RJiPGIndex[]) rmiData);
        return inputIF;
    }

    @Override
    public Object getOutputData(Object outputIFObj) {
        if (!(outputIFObj instanceof Robj_interface_RJiPGInfoDetail_OUT)) {
            throw Assert.fail();
        }
        // The returned detail array is what convertToModel expects as its input.
        return ((Robj_interface_RJiPGInfoDetail_OUT) outputIFObj).getPGInfoDetail();
    }

    @Override
    public List<RmiInterfaceGetParityGroupInfo> convertToModel(Object rmiData) {
        Robj_interface_RJiPGInfoDetail[] dataAry = null;
        // A null or differently typed response fails the assertion.
        if (rmiData instanceof Robj_interface_RJiPGInfoDetail[]) {
            dataAry = (Robj_interface_RJiPGInfoDetail[]) rmiData;
        } else {
            Assert.fail();
        }

        // The detail list and the index list are filled together, so element i of each describes
        // the same parity group.
        RmiInterfaceGetParityGroupInfo pgInfo = new RmiInterfaceGetParityGroupInfo();
        List<RmiInterfaceParityGroupInfoDetail> pgInfoDetailList = new ArrayList<RmiInterfaceParityGroupInfoDetail>();
        List<RmiInterfaceParityGroupIndex> pgIndexList = new ArrayList<RmiInterfaceParityGroupIndex>();

        // Each response entry yields a detail and an index built from the same FB4 and PG numbers;
        // with no entries, both lists stay empty.
        for (Robj_interface_RJiPGInfoDetail data : dataAry) {
            RmiInterfaceParityGroupIndex pgIndex = new RmiInterfaceParityGroupIndex();
            pgIndex.setFb4Number(data.getIFB4());
            pgIndex.setPgNumber(data.getIPG());

            RmiInterfaceParityGroupInfoDetail pgInfoDetail = new RmiInterfaceParityGroupInfoDetail();
            pgInfoDetail.setFb4Number(data.getIFB4());
            pgInfoDetail.setPgNumber(data.getIPG());
            pgInfoDetail.setSlprNumber(data.getSSLPR());
            pgInfoDetail.setClprNumber(data.getSCLPR());
            pgInfoDetail.setRaidLevel(data.getIRaidLevel());
            pgInfoDetail.setHddType(data.getStrHDDType());
            pgInfoDetail.setBaseEmulationTypeId(data.getIBaseEmulationType());
            pgInfoDetail.setSizePgLBA(data.getLPGLBASize());
            pgInfoDetail.setSizePDev(data.getLPDEVSize());
            pgInfoDetail.setNumOfPDev(data.getSPDEVCount());
            pgInfoDetail.setDriveType(data.getByDriveType());
            pgInfoDetail.setProtectionLevel(data.getByProtectionLevel());
            pgInfoDetail.setHddRevolutionSpeed(data.getNHDDrpm());
            // Fields newer than the base set are copied only when the request flagged that
            // version. Example: with 08_04_03 true and 08_05_00 false, the drive type detail is
            // set while both virtualization fields keep the model's defaults.
            if (this.isSupported_07_02_01) {
                pgInfoDetail.setPgSpecificInfo(data.getBsPGSpecificInfo());
            }
            if (this.isSupported_08_04_03) {
                pgInfoDetail.setDriveTypeDetail(data.getByDriveTypeDetail());
            }
            if (this.isSupported_08_05_00) {
                pgInfoDetail.setVirtualizationSupport(data.isBVirtualizationSupport());
                pgInfoDetail.setVirtualizationMode(data.isBVirtualizationMode());
            }
            if (this.isSupported_09_00_00) {
                pgInfoDetail.setCopyBackMode(data.getICopyBackMode());
            }

            pgInfoDetailList.add(pgInfoDetail);
            pgIndexList.add(pgIndex);
        }

        // The response also becomes the request list, so the single returned model pairs each
        // returned group's index with its detail.
        pgInfo.setRspParityGroupList(pgInfoDetailList);
        pgInfo.setReqParityGroupList(pgIndexList);
        List<RmiInterfaceGetParityGroupInfo> pgInfoList = new ArrayList<RmiInterfaceGetParityGroupInfo>();
        // When returned, the list holds exactly one model, whatever the number of parity groups.
        pgInfoList.add(pgInfo);
        return pgInfoList;
    }
}
