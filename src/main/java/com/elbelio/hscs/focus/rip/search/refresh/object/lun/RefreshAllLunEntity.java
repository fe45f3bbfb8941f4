/*
 * Rebuilds the whole LUN table. execute chooses one storage getter from the refresh methods listed
 * in the shared RefreshCommonData, fetches every LUN as LunEntity objects, and passes them to the
 * base class's write for LunEntity. The getter is chosen by a fixed priority: RMI first, then
 * SALAMANDER, then REST_CONNECTION.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.lun;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BaseAllTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.storage.LunGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.storage.LunGetterForRmi;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.storage.LunGetterForSalamander;

import java.util.List;

public class RefreshAllLunEntity extends BaseAllTableUpdater {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshAllLunEntity.class);

	public RefreshAllLunEntity(RefreshCommonData refreshCommonData) {
		super(refreshCommonData);
	}

	@Override
	public void execute() throws RipException {

		final String METHOD_NAME = "execute";
		logger.beginMethod(METHOD_NAME);

		try {

			BaseStorageGetter<LunEntity> lunGetter;

			// When several methods are listed, the first match in this order wins; a list holding
			// both SALAMANDER and REST_CONNECTION, for example, uses LunGetterForSalamander.
			if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RMI)) {
				lunGetter = new LunGetterForRmi(refreshCommonData);
			} else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.SALAMANDER)) {
				lunGetter = new LunGetterForSalamander(refreshCommonData);
			} else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
				lunGetter = new LunGetterForRestConnection(refreshCommonData);
			} else {
				// A list with none of the three methods fails the assertion, so nothing is fetched
				// or written.
				throw Assert.fail();
			}

			// ストレージからLUNリスト取得
			List<LunEntity> lunEntityList = lunGetter.execute();

			write(LunEntity.class, lunEntityList);

		} finally {
			// Being in finally, the end of the method is logged even when fetching or writing
			// throws.
			logger.endMethod(METHOD_NAME);
		}
	}
}
