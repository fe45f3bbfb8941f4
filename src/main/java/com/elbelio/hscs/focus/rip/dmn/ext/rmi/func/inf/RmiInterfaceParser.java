/*
 * Base template for converting between lists of RmiDataModel objects and RMI interface objects.
 * The final setupInputIF first creates the interface object through the adapter. The final
 * convertFromModel then records the adapter, creates an input-data object when the class id names
 * one, and passes it to protected hooks. Subclasses override these hooks, and the base versions
 * call Assert.fail. The clone maker is fetched from the adapter lazily and then kept.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceControlAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.EnumSet;
import java.util.List;

import sanproject.common.Robj_interface_CloneMaker;

public abstract class RmiInterfaceParser<T extends RmiDataModel> 
					implements IRmiInterfaceParser<T> {

	/**
	 * Filled on the first createDataObj call that asks for a clone maker, then kept for this
	 * parser's later calls.
	 */
	protected Robj_interface_CloneMaker cloneMaker;
	/**
	 * Set by the last convertFromModel call that had model data. createDataObj calls Assert.fail
	 * while it is still null.
	 */
	private IRmiInterfaceControlAdapter controlAdapter;
	protected EnumSet<RmiInterfaceSupportVersion> supportVersionSet;

	/**
	 * The compiler builds the empty T... array with T's type at the subclass call site, so its
	 * component type names the model class. That class must equal modelType, or Assert.fail is
	 * called. For example, a subclass with T = SomeModel passing SomeModel.class matches.
	 */
	@SafeVarargs
	public <E extends RmiDataModel> RmiInterfaceParser(Class<E> modelType, T... definedTypeObj){
		@SuppressWarnings("unchecked")
		Class<T> definedType = (Class<T>) definedTypeObj.getClass().getComponentType();
		if(!modelType.equals(definedType)){
			Assert.fail();
		}
	}

	@Override
	public final Object convertFromModel(IRmiInterfaceClassId classId, List<T> modelData,
			IRmiInterfaceControlAdapter negotiator)throws RmiInvocationException {
		// Null or empty input returns before the adapter is recorded, so createDataObj would still
		// see any earlier adapter.
		if(modelData == null || modelData.isEmpty()){
			return null;
		}
		this.controlAdapter = negotiator;
		Object inputDataObj = null;
		// When classId is null or its input-data id is -1, no data object is created and the hook
		// receives null.
		if(classId != null && classId.getInputDataClassId() != -1){
			inputDataObj = createDataObj(
					classId.getInputDataClassId(),
					classId.needsCloneMaker());
		}
		return convertFromModel(inputDataObj, modelData);
	}

	protected Object convertFromModel(Object inputDataObj, List<T> inputData)
			throws RmiInvocationException{
		throw Assert.fail();
	}

	protected final Object createDataObj(
			int dataClzId, boolean needCloneMaker)throws RmiInvocationException{
		
		if(this.controlAdapter == null){
			throw Assert.fail();
		}
		
		if(needCloneMaker){
			if(this.cloneMaker == null){
				this.cloneMaker = this.controlAdapter.getCloneMaker();
			}
		}
		return this.controlAdapter.createObj(dataClzId);
	}

	@Override
	public List<T> convertToModel(Object queryDataObj) {
		if(queryDataObj == null){
			return null;
		}
		throw Assert.fail();
	}

	/**
	 * 
	 * 実行時入力項目を補填済の Interface(Gate)データを返却する
	 * 
	 */
	@Override
	public final Object setupInputIF(IRmiInterfaceClassId classId,
			List<T> inputData, IRmiInterfaceControlAdapter negotiator)
			throws RmiInvocationException {
		
		// Created before the null check, so a null inputData still returns a fresh, unfilled
		// interface object.
		Object inputIFObj = negotiator.createObj(classId.getInputIFClassId());
		
		if(inputData == null){
			return inputIFObj;
		}
		
		//	InterfaceオブジェクトのinputDataにセットするデータを生成する。
		Object rmiData = 
				convertFromModel(classId, inputData, negotiator);
		
		// For an empty inputData list, rmiData is null here, and the subclass hook receives it as
		// is.
		return setupInputIF(inputIFObj, rmiData);
	}

	protected Object setupInputIF(Object inputIFObj, Object rmiData){
		throw Assert.fail();
	}

	//	該当IFの結果Objからoutput配列を組み立てて返却する
	@Override
	public Object getOutputData(Object gate) {
		throw Assert.fail();
	}
	
	/**
	 * Resourceをロックするタイプのクエリーか否かを返却する。 boolean値 : true : RMIセッションに対し、Lockが必要 false :
	 * RMIセッションに対し、Lockが不要
	 * 
	 * @param result
	 *            直前の実行結果
	 */
	public boolean doMetaResourceLock(Object[] result) {
		// Defaults to no resource lock. Subclasses return true to request one.
		return false;
	}

	/**
	 * エラーコード取得
	 * 
	 * @param result
	 *            直前の実行結果
	 */
	@Override
	public RmiInterfaceError getErrorCode(List<T> result){
		// Base version returns null. Subclasses supply the error code.
		return null;
	}
}
