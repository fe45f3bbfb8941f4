/*
 * Handles the LdevDiscardZeroPage REST action for one LDEV and runs all its precondition checks
 * inside invokeAsync before creating a DiscardZeroPageLdevJob. The LDEV is read over a channel and
 * converted for OEM volume attributes. A missing LDEV or one with undefined emulation is rejected
 * with 404, and a blocked LDEV or one whose attributes fail the pool-type rule is rejected with
 * 412. The job is set up with the LDEV ID and returned as an AsyncHttpResult only after every
 * check passes and the channel has closed.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.DiscardZeroPageLdevJob;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ConversionUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiscardZeroPageAction extends DefaultAction {

	/**
	 * Used only in invokeAsync, to read the target LDEV for the precondition checks.
	 */
	private GetLdevLogic logic = new GetLdevLogic();

	/** default logger */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(DiscardZeroPageAction.class);

	public DiscardZeroPageAction(RipManagerContext rip, String resourceType) {
		super(RestActionDef.ObjectActions.LdevDiscardZeroPage, rip, resourceType);
		validationManager.registerValidator(new ValidatorTypeInfo(LdevHandler.class, resourceType),
				new LdevValidator());
		this.enableLock();
	}

	@Override
	public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
		final String METHOD_NAME = "invokeAsync";
		logger.beginHandlerMethod(METHOD_NAME, new Object[]{"query=" + query});

		Authentication auth = query.getAuthentication();

		// ldevId is null when the object ID has no LDEV number, and it is passed as is to both
		// getLdev and the job.
		String ldevId = null;
		LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
		Integer ldevNum = ldevObjectIdModel.getLdevId();
		if (null != ldevNum) {
			ldevId = ldevNum.toString();
		}
		// Preconditions are checked inline here. Try-with-resources closes the channel before the
		// job is created, and also when a check throws.
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			Ldev ldev = logic.getLdev(query.getStorage(), session, ldevId, true, false);
			if (ldev != null) {
				List<Ldev> ldevs = new ArrayList<>();
				ldevs.add(ldev);
				ldev = ConversionUtil.convertHDStoOemForVolumeAttribute(ldevs, rip, query.getStorage()).get(0);
			}
			if (null == ldev) {
				LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
				throw new RestException(HttpURLConnection.HTTP_NOT_FOUND,msg);
			}
			// Undefined emulation is treated as a nonexistent LDEV and reported with 404.
			if (ldev.getEmulationType()!=null && ldev.getEmulationType().contains("NOT DEFINED")){
				LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
				throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
			}
			// A blocked LDEV, with status blk in any case, cannot proceed and fails with 412.
			if(ldev.getStatus() != null && "blk".equalsIgnoreCase(ldev.getStatus())) {
				LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
				throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
			} else {
				// On OEM storage, the LDEV is converted back with convertToHDSForPrecondition so
				// the attribute names below match.
				if(ConversionUtil.isOemVersionStorage(rip, query.getStorage())) {
					ldev=ConversionUtil.convertToHDSForPrecondition(ldev);
				}
				//check the attribute is HDP or HDT
				if(ldev.getAttributes() != null) {
					List<String> attributeList = Arrays.asList(ldev.getAttributes());

					// Passes only when HDP or HDT is present and none of HTI, JNL, MRCF, HORC or
					// ALUN is. For example, {HDP} passes, {HDP, MRCF} fails and {CVS} fails. Null
					// attributes skip this check entirely.
					if((attributeList.contains("HDP") || attributeList.contains("HDT")) &&
							!(attributeList.contains("HTI") || attributeList.contains("JNL") ||
									attributeList.contains("MRCF") || attributeList.contains("HORC") ||
									attributeList.contains("ALUN"))) {
						//precondition satisfied
					}
					else {
						LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
						throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
					}
				}
			}
		}
		// Reached only when every check has passed; the job receives the string LDEV ID built
		// above.
		DiscardZeroPageLdevJob job = new DiscardZeroPageLdevJob(resourceType, rip, auth, query);
		job.setup(ldevId);

		logger.endMethod(METHOD_NAME);
		return new AsyncHttpResult(job);
	}

	@Override
	protected void registerValidationManager() {
		validationManager = new LdevValidationManager(resourceType);
	}
}
