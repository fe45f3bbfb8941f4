/*
 * Fetches FCoE port information over a given RMI connection by handing the GetFcoePortInfo meta
 * and the result class to the RMI API controller held by the RIP context. The call sends no input
 * records. A null result is passed to Assert.fail, and the start and end of the method are logged
 * around the call.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceFcoePortInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * RMI-API"GetFcoePortInfo"を実行する為のロジッククラスです。
 */
public class GetFcoePortInfoLogic {
	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetFcoePortInfoLogic.class);
	/** RIPコントローラ */
	private RipManagerContext rip;

	/**
	 * コンストラクタ
	 * @param rip RIPコントローラ
	 */
	public GetFcoePortInfoLogic(RipManagerContext rip) {
		this.rip = rip;
	}

	/**
	 * 引数で指定した、指定コネクションに対することの、Rmi API "getFcoePortInfo"を実行します。
	 * 
	 * @param rmiConnection RMIコネクション
	 * @return FCoeレスポンス
	 * @throws RmiInvocationException RMIエラー
	 */
	public List<RmiInterfaceFcoePortInfo> getFcoePortInfo(IRmiInterfaceConnection rmiConnection)
			throws RmiInvocationException {
		final String METHOD_NAME = "getFcoePortInfo";
		logger.beginMethod(METHOD_NAME);
		List<RmiInterfaceFcoePortInfo> fcoePortInfoList = new ArrayList<RmiInterfaceFcoePortInfo>();
		try {
			// The controller is looked up from the context on each call, not kept in a field. The
			// result class tells it which element type to build from the response.
			fcoePortInfoList = this.rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceBasicMeta.GetFcoePortInfo,
					RmiInterfaceFcoePortInfo.class);
			if (fcoePortInfoList == null) {
				Assert.fail();
			}
		} finally {
			// This sits in finally, so the end of the method is logged even when invoke throws
			// RmiInvocationException.
			logger.endMethod(METHOD_NAME);
		}
		return fcoePortInfoList;
	}
}
