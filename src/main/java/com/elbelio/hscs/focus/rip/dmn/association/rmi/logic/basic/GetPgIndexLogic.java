/*
 * Fetches parity group index entries by sending one request record, supplied by the caller, to the
 * RMI API controller with the GetPGIndex meta. A null result is passed to Assert.fail, and entry
 * and exit of the method are logged.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * RMI-API"GetPgIndex"を実行する為のロジッククラスです。
 */
public class GetPgIndexLogic {
	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetPgIndexLogic.class);
	/** RIPコントローラ */
	private RipManagerContext rip;

	/**
	 * コンストラクタ
	 * @param rip RIPコントローラ
	 */
	public GetPgIndexLogic(RipManagerContext rip) {
		this.rip = rip;
	}

	/**
	 * 引数で指定した、指定コネクションに対することの、Rmi API "getParityGroupIndex"を実行します。
	 * @param rmiConnection RMIコネクション
	 * @param inputData 用途、品種、RG番号
	 * @return PG情報レスポンス
	 * @throws RmiInvocationException RMIエラー
	 */
	public List<RmiInterfaceParityGroupIndex> getParityGroupIndex(IRmiInterfaceConnection rmiConnection,
			RmiInterfaceParityGroupIndex inputData)
					throws RmiInvocationException {
		final String METHOD_NAME = "getParityGroupIndex";
		logger.beginMethod(METHOD_NAME);
		try {
			List<RmiInterfaceParityGroupIndex> parityGroupIndexList = new ArrayList<RmiInterfaceParityGroupIndex>();
			// inputData is wrapped as a one-element array, so exactly one request record is sent.
			// The fields the caller set on it decide which parity groups come back.
			parityGroupIndexList = this.rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceBasicMeta.GetPGIndex,
					new RmiInterfaceParityGroupIndex[] { inputData });
			if (parityGroupIndexList == null) {
				Assert.fail();
			}
			// The value is returned from inside try, and the finally block still logs the method
			// end before it reaches the caller.
			return parityGroupIndexList;
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
}
