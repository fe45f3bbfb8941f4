/*
 * Fetches port attribute details over an RMI connection. It passes the GetPortAttributeInfoDetail
 * meta and the result class to the RMI API controller from the RIP context, with no input records.
 * A null result is passed to Assert.fail, and method entry and exit are logged.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortAttribute;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * RMI-API"GetPortAttributeInfoDetail"を実行する為のロジッククラスです。
 */
public class GetPortAttributeLogic {
	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetPortAttributeLogic.class);
	/** RIPコントローラ */
	private RipManagerContext rip;

	/**
	 * コンストラクタ
	 * @param rip RIPコントローラ
	 */
	public GetPortAttributeLogic(RipManagerContext rip) {
		this.rip = rip;
	}

	/**
	 * 引数で指定した、指定コネクションに対することの、Rmi API "getPortAttribute"を実行します。
	 * @param rmiConnection RMIコネクション
	 * @return PA情報リスト
	 * @throws RmiInvocationException RMIエラー
	 */
	public List<RmiInterfacePortAttribute> getPortAttribute(IRmiInterfaceConnection rmiConnection)
			throws RmiInvocationException {
		final String METHOD_NAME = "getPortAttribute";
		logger.beginMethod(METHOD_NAME);
		List<RmiInterfacePortAttribute> portAttributeList = new ArrayList<RmiInterfacePortAttribute>();
		try {
			// The meta name differs from this method's name: the request sent is
			// GetPortAttributeInfoDetail.
			portAttributeList = this.rip.getRmiApiCtrl().invoke(rmiConnection,
					RmiInterfaceBasicMeta.GetPortAttributeInfoDetail, RmiInterfacePortAttribute.class);
			if (portAttributeList == null) {
				Assert.fail();
			}
		} finally {
			// In finally, so the end is logged on success and on RmiInvocationException.
			logger.endMethod(METHOD_NAME);
		}
		return portAttributeList;
	}

}
