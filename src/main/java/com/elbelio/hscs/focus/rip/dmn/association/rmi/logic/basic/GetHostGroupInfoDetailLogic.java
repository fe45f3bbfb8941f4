/*
 * Fetches host group details for a set of ports. Each port ID becomes a request record carrying
 * only that ID, and the records go to the RMI API controller as an input array with the
 * GetHostGroupInfoDetail meta. The returned list is handed back to the caller. A null result is
 * passed to Assert.fail, and entry and exit are logged.
 */
package com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroupInfoDetail;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * RMI-API"GetHostGroupInfoDetail"を実行する為のロジッククラスです。
 */
public class GetHostGroupInfoDetailLogic {
	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetHostGroupInfoDetailLogic.class);
	/** RIPコントローラ */
	private RipManagerContext rip;

	/**
	 * コンストラクタ
	 * @param rip RIPコントローラ
	 */
	public GetHostGroupInfoDetailLogic(RipManagerContext rip) {
		this.rip = rip;
	}

	/**
	 * 引数で指定した、指定コネクションに対することの、Rmi API "getHostGroupInfoDetail"を実行します。
	 * @param rmiConnection RMIコネクション
	 * @param portIdList ポートリスト
	 * @return HGレスポンス
	 * @throws RmiInvocationException RMIエラー
	 */
	public List<RmiInterfaceHostGroupInfoDetail> getHostGroupInfoDetail(IRmiInterfaceConnection rmiConnection,
			List<Short> portIdList) throws RmiInvocationException {
		final String METHOD_NAME = "getHostGroupInfoDetail";
		logger.beginMethod(METHOD_NAME);
		List<RmiInterfaceHostGroupInfoDetail> hostGroupList = new ArrayList<RmiInterfaceHostGroupInfoDetail>();
		try {
			List<RmiInterfaceHostGroupInfoDetail> inputHostGroupList = new ArrayList<RmiInterfaceHostGroupInfoDetail>();
			//ポートIDリストから入力用ホストグループリストを作成
			for (Short port : portIdList) {
				RmiInterfaceHostGroupInfoDetail rmiInterfaceHostGroupInfoDetail = new RmiInterfaceHostGroupInfoDetail();
				rmiInterfaceHostGroupInfoDetail.setPortId(port);
				inputHostGroupList.add(rmiInterfaceHostGroupInfoDetail);
			}
			// The array is sized exactly to the list, so toArray fills it in place.
			RmiInterfaceHostGroupInfoDetail[] hostGroups = inputHostGroupList
					.toArray(new RmiInterfaceHostGroupInfoDetail[inputHostGroupList.size()]);
			// An input array is passed here instead of a result class, so the controller builds
			// the request from these records.
			hostGroupList = this.rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceBasicMeta.GetHostGroupInfoDetail,
					hostGroups);
			if (hostGroupList == null) {
				Assert.fail();
			}
		} finally {
			// Runs whether invoke returns or throws, so each beginMethod has a matching endMethod.
			logger.endMethod(METHOD_NAME);
		}
		return hostGroupList;
	}

}
