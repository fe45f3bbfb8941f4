package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceControlAdapter;

import java.util.List;

/**
 * Converts between data models of type T and the interface objects used by RMI calls.
 */
public interface IRmiInterfaceParser<T extends RmiDataModel> {

	/**
	 * InterfaceクラスのinputDataへ指定可能なオブジェクトを取得する
	 *
	 * @param apiClzId
	 * @param inputData
	 * @param adapter
	 * @return
	 * @throws RmiInvocationException
	 */
	public Object convertFromModel(IRmiInterfaceClassId apiClzId, List<T> inputData, IRmiInterfaceControlAdapter adapter) throws RmiInvocationException;

	/**
	 * InterfaceクラスのqueryData をDataModelクラスへ変換する
	 *
	 * @param queryDataObj
	 * @return
	 */
	public List<T> convertToModel(Object queryDataObj);

	/**
	 * Interface オブジェクトを生成し取得する。 （オブジェクトの項目初期化、パラメータセット等）
	 * 
	 * @param clzId
	 * @param inputData
	 * @param customerObjectAdapter
	 * @return
	 * @throws RmiInvocationException
	 */
	public Object setupInputIF(IRmiInterfaceClassId clzId, List<T> inputData,
			IRmiInterfaceControlAdapter customerObjectAdapter) throws RmiInvocationException;

	/**
	 * RMIレスポンスからoutputデータを取得する
	 * 
	 * @param responseObj
	 * @return
	 */
	public Object getOutputData(Object responseObj);

	/**
	 * エラーコード取得
	 * 
	 * @param prev
	 *            直前の実行結果
	 *            
	 * @return エラーコード　 エラーのコード以外は _OK (=0) が返る
	 */
	public RmiInterfaceError getErrorCode(List<T> prev);

}
