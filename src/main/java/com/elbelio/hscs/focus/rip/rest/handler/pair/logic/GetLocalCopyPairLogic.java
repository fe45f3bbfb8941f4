/*
 * Retrieves local copy pairs by turning an LDEV range into candidate P-VOL IDs through the base
 * class and passing them to an interface-specific logic chosen at construction. Only RMI_API is
 * accepted; RM or any other type fails in the constructor. The no-argument getPairs covers LDEV 0
 * up to the model's limit, and a RipException from the delegate is translated into RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.def.ExternalIFType;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.LocalCopyPairLogicModel;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.List;

public class GetLocalCopyPairLogic extends GetCopyPairLogic {
	private GetLocalPairByIFLogic byIFLogic = null;//RMI_API か RM のロジック
	private StorageEntity storage;

	/**
	 * GetLocalCopyPairLogic の新しいインスタンスを初期化します。
	 * 
	 * @param ripContext	RIPのコンテキスト
	 * @param query			REST呼び出しの認証情報
	 * @param externalIFType	RMI_API or RM
	 */
	public GetLocalCopyPairLogic(RipManagerContext ripContext, RestQuery query,
			ExternalIFType externalIFType) {
		super(ripContext, query.getAuthentication());

		// Only the storage model is read from this storage, to bound the LDEV range.
		this.storage = query.getStorage();

		// RMI_API のみサポート
		switch (externalIFType) {
		case RMI_API:
			this.byIFLogic = new GetLocalPairByRmiLogic(ripContext, query);
			break;
		// RM is rejected just like any unknown type, so a constructed instance always has a
		// delegate.
		case RM:
			throw Assert.unsupported();
		default:
			throw Assert.unsupported();
		}
	}
	
	/**
	 * すべてのLDEVを対象にコピーペア情報を取得します。
	 * 
	 * @return コピーペア情報一覧
	 * @throws RipException
	 */
	public List<LocalCopyPairLogicModel> getPairs() throws RipException {
		// An end ID of -1 means up to the model's maximum LDEV count.
		final int MIN_LDEV_ID = 0;
		return getPairs(MIN_LDEV_ID, -1);
	}

	/**
	 * 指定範囲のLDEVを対象にコピーペア情報を取得します。
	 * 
	 * @param startLdevId
	 * @param endLdevId
	 * @return コピーペア情報一覧
	 * @throws RestException
	 */
	public List<LocalCopyPairLogicModel> getPairs(int startLdevId, int endLdevId) throws RestException {
		List<Integer> candidatePvolLdevIdList = getLdevCandidateList(startLdevId, endLdevId, this.storage.getModel());
		return getPairs(candidatePvolLdevIdList);
	}

	/**
	 * 指定したLDEV ID一覧をもとにコピーペア情報を取得します。
	 * 
	 * @param candidatePvolLdevIdList
	 * @return コピーペア情報一覧
	 * @throws RestException
	 */
	public List<LocalCopyPairLogicModel> getPairs(List<Integer> candidatePvolLdevIdList) throws RestException {
		try {
			return this.byIFLogic.getPairs(candidatePvolLdevIdList);
		} catch (RipException e) {
			throw RestExceptionUtil.translateToRestExceptionForRmi(e);
		}
	}
}
