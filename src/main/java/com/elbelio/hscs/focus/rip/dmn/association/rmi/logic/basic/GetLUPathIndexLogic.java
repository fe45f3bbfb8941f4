/*
 * Fetches LU path index entries for a set of ports. It builds one request record per port ID, with
 * only the port ID set, and sends them as an array to the RMI API controller with the
 * GetLUPathIndex meta. A null result goes to Assert.fail, and method entry and exit are logged.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLUPathIndex;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * RMI-API"GetLUPathIndex"を実行する為のロジッククラスです。
 */
public class GetLUPathIndexLogic {
	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetLUPathIndexLogic.class);
	/** RIPコントローラ */
	private RipManagerContext rip;

	/**
	 * コンストラクタ
	 * @param rip RIPコントローラ
	 */
	public GetLUPathIndexLogic(RipManagerContext rip) {
		this.rip = rip;
	}

	/**
	 * 引数で指定した、指定コネクションに対することの、Rmi API "getLuPathIndex"を実行します。
	 * @param rmiConnection RMIコネクション
	 * @param portIdList ポートリスト
	 * @return LPRレスポンス
	 * @throws RmiInvocationException RMIエラー
	 */
	public List<RmiInterfaceLUPathIndex> getLuPathIndex(IRmiInterfaceConnection rmiConnection, List<Short> portIdList)
			throws RmiInvocationException {
		final String METHOD_NAME = "getLuPathIndex";
		logger.beginMethod(METHOD_NAME);
		List<RmiInterfaceLUPathIndex> luPathIndexList = new ArrayList<RmiInterfaceLUPathIndex>();
		try {
			List<RmiInterfaceLUPathIndex> inputLuPathIndexList = new ArrayList<RmiInterfaceLUPathIndex>();
			//ポートIDリストから入力用LUパスインデックスリストを作成
			for (Short port : portIdList) {
				RmiInterfaceLUPathIndex luPathIndex = new RmiInterfaceLUPathIndex();
				luPathIndex.setPortId(port);
				inputLuPathIndexList.add(luPathIndex);
			}
			RmiInterfaceLUPathIndex[] inputLuPathIndexes = inputLuPathIndexList
					.toArray(new RmiInterfaceLUPathIndex[inputLuPathIndexList.size()]);
			// The list the controller builds from the response is what this method returns.
			luPathIndexList = this.rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceBasicMeta.GetLUPathIndex,
					inputLuPathIndexes);
			if (luPathIndexList == null) {
				Assert.fail();
			}
		} finally {
			// Logged in finally, so the end is recorded both on success and when
			// RmiInvocationException is thrown.
			logger.endMethod(METHOD_NAME);
		}
		return luPathIndexList;
	}

}
