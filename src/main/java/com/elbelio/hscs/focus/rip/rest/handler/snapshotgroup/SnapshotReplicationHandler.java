/*
 * Serves a read-only collection of snapshot replication pairs over a range of P-VOL LDEV ids. The
 * GET handler resolves the range from the query, defaulting to the full LDEV range of the storage
 * model. It returns an empty list early when the start lies past that range, and otherwise runs
 * GetSnapshotReplicationLogic while holding a run-count object. convert then maps each pair's
 * logic model to the REST model and gives it an object id built from the P-VOL id and MU number.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageResourceMaxNumber;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.def.ExternalIFType;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.DefaultValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.TiPairLogicModel;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.GetSnapshotReplicationLogic;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapshotReplicationValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapshotReplication;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapshotReplicationObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.SnapshotReplicationQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RunCountManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class SnapshotReplicationHandler extends DefaultObjectHandler {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(SnapshotReplicationHandler.class);

	public SnapshotReplicationHandler(RipManagerContext rip) {
		super(RestResourceDef.Objects.SnapshotReplication, rip);

		// Only collection GET is declared; single-instance URIs get no methods here.
		setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);
		// The validation manager is created here directly, after super(), and given the one
		// validator keyed by this handler class and resource type.
		validationManager = new DefaultValidationManager(resourceType, SnapshotReplicationHandler.class);
		validationManager.registerValidator(
				new ValidatorTypeInfo(SnapshotReplicationHandler.class, resourceType),
				new SnapshotReplicationValidator());
	}

	@Override
	public HttpResult<? extends IResourceCollection> handleCollectionGetMethodSync(RestQuery query) throws RipException {
		String METHOD_NAME = "handleCollectionGetMethodSync";
		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);
		SnapshotReplicationQueryModel queryModel = (SnapshotReplicationQueryModel) query.getRequestData()
				.getQueryModel();
		// Upper bound of LDEV ids for this storage model; the code below treats valid ids as
		// running from 0 to ldevMax - 1.
		Integer ldevMax = StorageResourceMaxNumber.getMaxNumber(query.getStorage().getModel(), "ldev");

		Integer startPVolId = queryModel.getStartPvolLdevId();
		// A missing start is treated as 0.
		if (startPVolId == null) {
			startPVolId = 0;
		}
		// Example: with ldevMax 1000 and a start of 1000, no id can match, so an empty collection
		// is returned with 200 before any storage call.
		if (startPVolId >= ldevMax) {
			logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_INFO("No ldev ids in selected range."));
			return new HttpResult<>(HttpURLConnection.HTTP_OK, new ResourceCollection(new ArrayList<>()));
		}
		Integer endPVolId = queryModel.getEndPvolLdevId();
		// A missing end defaults to the last id, so with ldevMax 1000 and no bounds the range is 0
		// to 999; a given end is passed on as-is, without being checked against ldevMax or the
		// start.
		if (endPVolId == null) {
			endPVolId = ldevMax - 1;
		}

		// The run-count object is acquired before the logic runs and closed by try-with-resources
		// when the call returns or throws.
		try (RunCountManager.RunCountObject co = RunCountManager.getInstance().tryAcquire();) {
			// A new logic object is built per request, bound to this query and to the RMI_API
			// interface type.
			GetSnapshotReplicationLogic logic = new GetSnapshotReplicationLogic(rip, query, ExternalIFType.RMI_API);

			List<TiPairLogicModel> pairs = logic.getSnapshots(startPVolId, endPVolId);
			ResourceCollection<SnapshotReplication> ret = new ResourceCollection<>(convert(pairs));
			return new HttpResult<>(HttpURLConnection.HTTP_OK, ret);

		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Copies each pair field by field into a new SnapshotReplication, keeping the input order; an
	 * empty input gives an empty list.
	 */
	private static List<SnapshotReplication> convert(List<TiPairLogicModel> pairs) throws RestException {
		List<SnapshotReplication> ret = new ArrayList<>();
		for (TiPairLogicModel logicModel : pairs) {
			SnapshotReplication handlerModel = new SnapshotReplication();
			handlerModel.setSnapshotGroupName(logicModel.getSnapshotGroupName());
			handlerModel.setPvolLdevId(logicModel.getPvolLdevId());
			handlerModel.setSvolLdevId(logicModel.getSvolLdevId());
			handlerModel.setSnapshotPoolId(logicModel.getSnapshotPoolId());
			handlerModel.setStatus(logicModel.getStatus());
			handlerModel.setConsistencyGroupId(logicModel.getConsistencyGroupId());
			handlerModel.setConcordanceRate(logicModel.getConcordanceRate());
			handlerModel.setMuNumber(logicModel.getMuNumber());
			// Split time prefers the logic model's string value; otherwise the older date value is
			// formatted as a local-time string by DataConvertUtil, and if both are null the field
			// stays unset.
			if (logicModel.getSplitTime() != null) {
				handlerModel.setSplitTime(logicModel.getSplitTime());
			} else if (logicModel.getOldSplitTime() != null) {
				handlerModel.setSplitTime(DataConvertUtil.getLocalTimeStrByDate(logicModel.getOldSplitTime()));
			}
			handlerModel.setIsClone(logicModel.getIsClone());
			handlerModel.setCanCascade(logicModel.getCanCascade());
			// The id is built from the P-VOL id and MU number already copied above, the same two
			// fields SnapShotObjectIdModel carries, and encoded with FwUtil.createObjectId.
			SnapshotReplicationObjectIdModel objectId = new SnapshotReplicationObjectIdModel();
			objectId.setPvolLdevId(handlerModel.getPvolLdevId());
			objectId.setMuNumber(handlerModel.getMuNumber());
			handlerModel.setSnapshotReplicationId(FwUtil.createObjectId(objectId));
			ret.add(handlerModel);
		}
		return ret;
	}

}
