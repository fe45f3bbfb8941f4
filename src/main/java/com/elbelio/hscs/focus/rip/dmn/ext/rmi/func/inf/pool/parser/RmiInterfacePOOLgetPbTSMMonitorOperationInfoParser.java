/*
 * Splits a pool monitor-info request into one remote argument per pool and maps the per-pool
 * results back to models. convertFromModel clones the given POOLIndex template once for each pool
 * index in the first request model, sets the pool id on each clone, and returns the clones as an
 * array. convertToModel takes the array of remote results and builds one model per element in the
 * same order. Null input or input of the wrong type is reported through Assert.fail.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePOOLIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool.RmiInterfacePOOLgetPbTSMMonitorOperationInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_POOLIndex;
import sanproject.common.Robj_interface_POOLgetPbTSMMonitorOperationInfo;

/**
 * RmiInterfacePOOLgetPbTSMMonitorOperationInfoParserクラス
 */
public class RmiInterfacePOOLgetPbTSMMonitorOperationInfoParser<E extends RmiDataModel>
extends RmiInterfaceParser<RmiInterfacePOOLgetPbTSMMonitorOperationInfo> {

	/**
	 * RmiInterfacePOOLgetPbTSMMonitorOperationInfoParserクラスを生成する。
	 * @param modelType Modelクラス
	 */
	public RmiInterfacePOOLgetPbTSMMonitorOperationInfoParser(Class<E> modelType) {
		// The empty array carries only the model element type for the superclass.
		super(modelType, new RmiInterfacePOOLgetPbTSMMonitorOperationInfo[0] );
	}

	/**
	 * DTOからRMI用引数クラスに変換する。
	 */
	@Override
	protected Object convertFromModel(Object inputDataObj, List<RmiInterfacePOOLgetPbTSMMonitorOperationInfo> inputDataList) throws RmiInvocationException {
		// Rejects a null or empty request list so that index 0 can be read.
		if( (inputDataList == null) || (inputDataList.isEmpty()) ){
			throw Assert.fail();
		}

		Robj_interface_POOLIndex rmiData = null;
		// The incoming object acts as a template; only its clones get a pool id set here.
		if( inputDataObj instanceof Robj_interface_POOLIndex ){
			rmiData = (Robj_interface_POOLIndex)inputDataObj;

			// 変換処理
			List<Robj_interface_POOLIndex> rmiDataList = new ArrayList<Robj_interface_POOLIndex>();
			// Only the first model's pool index list is used; if that model is null, the result is
			// an empty array.
			if(inputDataList.get(0) != null){

				// 入力データのモデルを設定
				for( RmiInterfacePOOLIndex inputDataReq : inputDataList.get(0).getPoolIndexList() ){

					// プールごとにRMI用引数クラスを複製する
					Robj_interface_POOLIndex rmiPoolIndexClone = (Robj_interface_POOLIndex) cloneMaker.createClone(rmiData);
					// Cloning per pool keeps the other template fields; for example, pool ids 3
					// and 7 give two clones holding 3 and 7, returned as an array of length 2.
					short sPoolId = inputDataReq.getSPoolId();
					rmiPoolIndexClone.setSPoolId(sPoolId);

					// RMI用引数クラス編集後、RMI用引数クラスのリストに詰める。
					rmiDataList.add(rmiPoolIndexClone);

				}
			}
			return rmiDataList.toArray( new Robj_interface_POOLIndex[rmiDataList.size()] );

		}else{
			throw Assert.fail();
		}
	}

	/**
	 * RMI用返却値クラスからDTOに変換する。
	 */
	@Override
	public List<RmiInterfacePOOLgetPbTSMMonitorOperationInfo> convertToModel(Object rmiData) {

		// 1.DTOリストインスタンス生成
		List<RmiInterfacePOOLgetPbTSMMonitorOperationInfo> restModelDataList = new ArrayList<RmiInterfacePOOLgetPbTSMMonitorOperationInfo>();

		// 2.DTOに変換
		Robj_interface_POOLgetPbTSMMonitorOperationInfo[] rmiDataArray = null;

		if(rmiData == null) {
			throw Assert.fail();
		}
		// The response must be an array of result objects; an empty array yields an empty list,
		// and a null one has already failed above.
		if( rmiData instanceof Robj_interface_POOLgetPbTSMMonitorOperationInfo[]){
			rmiDataArray = (Robj_interface_POOLgetPbTSMMonitorOperationInfo[])rmiData;

			for( Robj_interface_POOLgetPbTSMMonitorOperationInfo rmiChildData : rmiDataArray ){
				RmiInterfacePOOLgetPbTSMMonitorOperationInfo restModelData = new RmiInterfacePOOLgetPbTSMMonitorOperationInfo();
				// Fields are copied one to one, including the pool id and the error code, so each
				// entry carries its own per-pool outcome.
				restModelData.setSPoolId(rmiChildData.getSPoolId());
				restModelData.setLErrorCode(rmiChildData.getLErrorCode());
				restModelData.setSMonitorSideState(rmiChildData.getSMonitorSideState());
				restModelData.setSPerformanceMonitorState(rmiChildData.getSPerformanceMonitorState());
				restModelData.setMonitorStartTime(rmiChildData.getMonitorStartTime());
				restModelData.setMonitorEndTime(rmiChildData.getMonitorEndTime());
				restModelData.setSTierRelocateStatus(rmiChildData.getSTierRelocateStatus());
				restModelData.setSTierRelocateProgress(rmiChildData.getSTierRelocateProgress());
				restModelData.setSTierRelocateUseMonitor(rmiChildData.getSTierRelocateUseMonitor());

				// 設定反映
				restModelDataList.add(restModelData);
			}
		}else{
			throw Assert.fail();
		}

		return restModelDataList;
	}
}
