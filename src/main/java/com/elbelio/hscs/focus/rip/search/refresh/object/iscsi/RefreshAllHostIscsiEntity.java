/*
 * Full refresh of host iSCSI data. execute picks one storage getter from the configured refresh
 * methods and runs it once to collect host iSCSI entities. It then writes both the iSCSI-name
 * entities held by that same getter and the host iSCSI entities through the base class write. The
 * getter instance is the state shared between the two reads, so getIscsiEntityList is read only
 * after execute has run.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.iscsi;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BaseAllTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.storage.BaseHostIscsiGetterForStorage;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.storage.HostIscsiGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.storage.HostIscsiGetterForRmi;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.storage.HostIscsiGetterForSalamander;

import java.util.List;

/**
 * Hostsリソースに属するHostIscsiエンティティ、IscsiエンティティをRefreshするモジュールです。<br>
 * ストレージ装置から対象情報を収集し、収集した結果をもとにデータベースの情報を更新します。<br>
 * <br>
 */
public class RefreshAllHostIscsiEntity extends BaseAllTableUpdater {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshAllHostIscsiEntity.class);

	public RefreshAllHostIscsiEntity(RefreshCommonData refreshCommonData) {
		super(refreshCommonData);
	}

	/**
	 * ストレージ装置からデータを取得しデータベースに書き込みます。<br>
	 * <br>
	 * 
	 * @throws RipException 処理中に意図しないエラーが発生した場合
	 */
	@Override
	public void execute() throws RipException {
		final String METHOD_NAME = "execute";
		logger.beginMethod(METHOD_NAME);

		try {

			// 取得用クラス
			BaseHostIscsiGetterForStorage hostIscsiEntityGetter;

			// Checks run in a fixed priority: RMI wins over SALAMANDER, which wins over
			// REST_CONNECTION. A list holding both REST_CONNECTION and RMI therefore uses the RMI
			// getter, and a list with none of the three fails the assertion.
			if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RMI)) {
				hostIscsiEntityGetter = new HostIscsiGetterForRmi(refreshCommonData);
			} else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.SALAMANDER)) {
				hostIscsiEntityGetter = new HostIscsiGetterForSalamander(refreshCommonData);
			} else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
				hostIscsiEntityGetter = new HostIscsiGetterForRestConnection(refreshCommonData);
			} else {
				throw Assert.fail();
			}

			// 取得実行
			List<HostIscsiEntity> hostIscsiEntityList = hostIscsiEntityGetter.execute();

			// Taken from the same getter instance after its execute, so both lists come from a
			// single collection run.
			List<IscsiEntity> iscsiEntityList = hostIscsiEntityGetter.getIscsiEntityList();

			// データベースへ書き込み
			write(IscsiEntity.class, iscsiEntityList);
			// IscsiEntity rows are written before HostIscsiEntity rows; keep this order when
			// adding steps.
			write(HostIscsiEntity.class, hostIscsiEntityList);
		} finally {
			// Runs whether execution succeeded or threw, so begin/end logging stays paired.
			logger.endMethod(METHOD_NAME);
		}
	}
}
