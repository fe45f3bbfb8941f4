/*
 * Fetches port details over an RMI connection and, as a side effect, stores every returned port ID
 * in a list kept by the instance. getPortInfoDetail must run before getPortIdList returns
 * anything. The list is never cleared, so each further call appends the IDs again. The stored IDs
 * have the same List<Short> type as the port lists taken by the host group and LU path index
 * lookups.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * RMI-API"GetPortInfoDetail"を実行する為のロジッククラスです。
 */
public class GetPortInfoDetailLogic {
	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetPortInfoDetailLogic.class);
	/** RIPコントローラ */
	private RipManagerContext rip;
	/** ポートIDリスト */
	private List<Short> portIdList;

	/**
	 * コンストラクタ
	 * @param rip RIPコントローラ
	 */
	public GetPortInfoDetailLogic(RipManagerContext rip) {
		// Starts empty and is filled only by getPortInfoDetail.
		this.portIdList = new ArrayList<Short>();
		this.rip = rip;
	}

	/**
	 * ポートIDリストを取得します。
	 * @return ポートIDリスト
	 */
	public List<Short> getPortIdList() {
		// Returns the field itself, not a copy. Changes the caller makes show up here, and later
		// fetches keep appending to the same list.
		return this.portIdList;
	}

	/**
	 * 引数で指定した、指定コネクションに対することの、RMI API "getPortInfoDetail"を実行します。
	 * @param rmiConnection RMIコネクション
	 * @return PIレスポンス
	 * @throws RmiInvocationException RMIエラー
	 */
	public List<RmiInterfacePortInfoDetail> getPortInfoDetail(IRmiInterfaceConnection rmiConnection)
			throws RmiInvocationException {
		final String METHOD_NAME = "getPortInfoDetail";
		logger.beginMethod(METHOD_NAME);
		List<RmiInterfacePortInfoDetail> portInfoDetailList = new ArrayList<RmiInterfacePortInfoDetail>();
		try {
			portInfoDetailList = this.rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceBasicMeta.GetPortInfoDetail,
					RmiInterfacePortInfoDetail.class);
			if (portInfoDetailList == null) {
				Assert.fail();
			}
			// Appends the port IDs in response order. If invoke throws, nothing is appended.
			rmiResultToPortList(portInfoDetailList);
		} finally {
			logger.endMethod(METHOD_NAME);
		}

		return portInfoDetailList;
	}

	/**
	 * API結果からポートリストを作成します。
	 * @param robjPortInfoDetailList RMI結果
	 */
	private void rmiResultToPortList(List<RmiInterfacePortInfoDetail> robjPortInfoDetailList) {
		// Two ports in a response add two entries, so calling getPortInfoDetail twice on the same
		// instance leaves four.
		for (RmiInterfacePortInfoDetail portInfoDetail : robjPortInfoDetailList) {
			this.portIdList.add(Short.valueOf(portInfoDetail.getPortId()));
		}
	}

}
