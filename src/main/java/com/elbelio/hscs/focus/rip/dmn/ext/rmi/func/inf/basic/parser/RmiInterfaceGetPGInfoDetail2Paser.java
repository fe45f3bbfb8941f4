/*
 * Converts parity group queries between RmiInterfaceGetParityGroupInfo and the sanproject
 * RJiPGIndex and RJiPGInfoDetail2 objects. convertFromModel reads only the request list of the
 * first input element. It writes each requested FB4/PG pair into a clone of the caller's
 * RJiPGIndex template and returns them as an array. convertToModel gathers every returned
 * RJiPGInfoDetail2 into a single RmiInterfaceGetParityGroupInfo. It fills a response detail list
 * and a matching request index list side by side.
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
import sanproject.common.Robj_interface_RJiPGInfoDetail2;

public class RmiInterfaceGetPGInfoDetail2Paser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceGetParityGroupInfo>{

    /*
     * コンストラクタ。
     */
    public RmiInterfaceGetPGInfoDetail2Paser(Class<E> modelType) {
        super(modelType, new RmiInterfaceGetParityGroupInfo[]{});
    }

    /**
     * RMIインターフェースの引数変換を行うメソッド。
     * 
     * @param inputDataObj  引数データの変換結果を格納
     * @param inputData RMIインターフェースの入力データ
     * @throws RmiInvocationException
     */
    @Override
    protected Object convertFromModel(Object inputDataObj, List<RmiInterfaceGetParityGroupInfo> inputData) throws RmiInvocationException {
        // RMIのイベント設定データを生成
        Robj_interface_RJiPGIndex rmiData = null;
        // The template has to be an RJiPGIndex, because every per-group object below is cloned
        // from it.
        if (inputDataObj instanceof Robj_interface_RJiPGIndex) {
            rmiData = (Robj_interface_RJiPGIndex)inputDataObj;
        } else {
            Assert.fail();
        }
        
        // Only element 0 of the input list is consulted; any later elements are ignored.
        if(inputData.get(0) == null){
            Assert.fail();
        }
        // This request list drives the loop, giving one RJiPGIndex per requested parity group in
        // the same order.
        List<RmiInterfaceParityGroupIndex> reqParityGroupList = inputData.get(0).getReqParityGroupList();
        
        if (reqParityGroupList == null || reqParityGroupList.isEmpty()) {
            Assert.fail();
        }
        
        //robjのPGのリストを生成
        List<Robj_interface_RJiPGIndex> pgIndexList = new ArrayList<Robj_interface_RJiPGIndex>();
        for (RmiInterfaceParityGroupIndex inputLdkcIndex : reqParityGroupList) {
            // Each pair goes into its own object from cloneMaker.createClone(rmiData). FB4 and PG
            // are set both as fields and through setPGIndex, so both paths must stay in step.
            Robj_interface_RJiPGIndex pgIndex = (Robj_interface_RJiPGIndex)cloneMaker.createClone(rmiData);
            pgIndex.setIFB4(inputLdkcIndex.getFb4Number());
            pgIndex.setIPG(inputLdkcIndex.getPgNumber());
            pgIndex.setPGIndex(inputLdkcIndex.getFb4Number(), inputLdkcIndex.getPgNumber());
            
            pgIndexList.add(pgIndex);
        }
       
        // For example, a request list with two parity groups yields a two-element RJiPGIndex
        // array.
        return pgIndexList.toArray(
                new Robj_interface_RJiPGIndex[pgIndexList.size()]);
    }

    
    @Override
    public List<RmiInterfaceGetParityGroupInfo> convertToModel(Object rmiData) {
        //データ変換
        Robj_interface_RJiPGInfoDetail2[] dataAry = null;
        // The RMI result must be an RJiPGInfoDetail2 array.
        if (rmiData instanceof Robj_interface_RJiPGInfoDetail2[]) {
            dataAry = (Robj_interface_RJiPGInfoDetail2[])rmiData;
        } else {
            Assert.fail();
        }
        
        List<RmiInterfaceGetParityGroupInfo> pgInfoList = new ArrayList<RmiInterfaceGetParityGroupInfo>();
        
        // One info object collects every returned parity group, so the returned list holds exactly
        // one element. For an empty result array, both of its inner lists are empty.
        RmiInterfaceGetParityGroupInfo pgInfo = new RmiInterfaceGetParityGroupInfo();
        
        List<RmiInterfaceParityGroupInfoDetail> pgInfoDetailList = new ArrayList<RmiInterfaceParityGroupInfoDetail>();
        List<RmiInterfaceParityGroupIndex> pgIndexList = new ArrayList<RmiInterfaceParityGroupIndex>();
        
    	for (Robj_interface_RJiPGInfoDetail2 data : dataAry) {
    		RmiInterfaceParityGroupInfoDetail pgInfoDetail = new RmiInterfaceParityGroupInfoDetail();
    		
    		RmiInterfaceParityGroupIndex pgIndex = new RmiInterfaceParityGroupIndex();
    		    		
    		// The index is built from the display FB4 number of the result together with its PG
    		// number.
    		pgIndex.setFb4Number(data.getDisplayFB4No());
    		pgIndex.setPgNumber(data.getIPG());
    		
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
    		
    		// Details and indices are appended in the same iteration, so position i in the
    		// response list and position i in the request list describe the same parity group.
    		pgInfoDetailList.add(pgInfoDetail);
    		pgIndexList.add(pgIndex);
        }
    	
    	pgInfo.setRspParityGroupList(pgInfoDetailList);
    	pgInfo.setReqParityGroupList(pgIndexList);
    	pgInfoList.add(pgInfo);
        return pgInfoList;
    }
}
