/*
 * Handles the REST action that changes an LDEV's status: a precondition check in getDataObject,
 * and the change itself run by a ChangeStatusJob. getDataObject reads the LDEV and converts its
 * volume attributes. It rejects a missing LDEV or one with undefined emulation with 404, rejects
 * any of eight listed attributes with 412, and returns a template with a null status. invokeAsync
 * normalizes the requested status text, stamps the URL's LDEV ID onto the body template, and
 * passes it to the job along with the same GetLdevLogic instance.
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
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.ChangeStatusJob;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.ChangeStatusTemplate;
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

public class ChangeStatusAction extends DefaultAction {
	/**
	 * Used directly by getDataObject and also handed to ChangeStatusJob in invokeAsync.
	 */
	private GetLdevLogic logic = new GetLdevLogic();
	/** default logger */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ChangeStatusAction.class);

	public ChangeStatusAction(RipManagerContext rip,String resoruceType) {
		super(RestActionDef.ObjectActions.LdevChangeStatus,rip,resoruceType);
		// The validator key uses the inherited resourceType field, not the constructor parameter.
		validationManager.registerValidator(new ValidatorTypeInfo(LdevHandler.class, resourceType),
				new LdevValidator());
		this.enableLock();
	}

	@Override
	public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
		final String METHOD_NAME = "invokeAsync";
		logger.beginHandlerMethod(METHOD_NAME, new Object[]{"query=" + query});

		Authentication auth = query.getAuthentication();
		// get post body parameter of data
		ChangeStatusTemplate template = (ChangeStatusTemplate) ((ActionTemplateBodyModel) query
				.getBodyRootModel()).getParameters();
		// ldevId stays null when the object ID has no LDEV number, and the template then carries a
		// null LDEV ID.
		String ldevId = null;
		LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();

		Integer ldevNum = ldevObjectIdModel.getLdevId();
		if (null != ldevNum) {
			ldevId = ldevNum.toString();
		}
		// Case-insensitive matches of BLK or NML are rewritten in lower case, so "Blk" becomes
		// "blk". Any other value, null included, passes through unchanged.
		if ("BLK".equalsIgnoreCase(template.getStatus())) {
			template.setStatus("blk");
		} else if ("NML".equalsIgnoreCase(template.getStatus())) {
			template.setStatus("nml");
		}
		// The LDEV ID from the URL overrides whatever the body carried, so the job acts on the
		// addressed LDEV.
		template.setLdevId(ldevId);
		ChangeStatusJob job = new ChangeStatusJob(resourceType, rip, auth, query, logic);
		job.setup(template);

		logger.endMethod(METHOD_NAME);
		return new AsyncHttpResult(job);
	}

	@Override
	public ChangeStatusTemplate getDataObject(RestQuery query) throws RipException {
		final String METHOD_NAME = "getDataObject";
		logger.beginHandlerMethod(METHOD_NAME, new Object[]{"query=" + query});

		ChangeStatusTemplate template = new ChangeStatusTemplate();
		Authentication auth = query.getAuthentication();

		String ldevId = null;
		LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
		Integer ldevNum = ldevObjectIdModel.getLdevId();

		if (null != ldevNum) {
			ldevId = ldevNum.toString();
		}
		try {
			try (IChannel session= RestUtil.openGeneralChannel(this.rip, auth)) {
				// A null result from the lookup is treated as a missing LDEV and reported with 404
				// below.
				Ldev ldev = logic.getLdev(query.getStorage(), session,
							ldevId, true, false);

				if (null != ldev) {
					// The single LDEV is wrapped in a list because the conversion takes a list;
					// element 0 is the converted LDEV.
					List<Ldev> ldevs = new ArrayList<>();
					ldevs.add(ldev);
					ldev = ConversionUtil.convertHDStoOemForVolumeAttribute(ldevs, this.rip, query.getStorage()).get(0);
				}

				if (null == ldev) {
					LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
					throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
				}
				// An LDEV whose emulation type contains NOT DEFINED is treated as nonexistent and
				// reported with 404.
				if (ldev.getEmulationType() != null
						&& Arrays.asList(ldev.getEmulationType()).contains(
								"NOT DEFINED")) {
					LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
					throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
				} else {
					// On OEM storage, the LDEV is converted with convertToHDSForPrecondition, so
					// the attribute names below are compared in that form.
					if(ConversionUtil.isOemVersionStorage(this.rip, query.getStorage())) {
						ldev=ConversionUtil.convertToHDSForPrecondition(ldev);
					}
					if (ldev.getAttributes() != null) {
						List<String> attributeList = Arrays.asList(ldev.getAttributes());
						// Any one of these attributes blocks the status change with 412, and an
						// LDEV with null attributes passes. For example, attributes {CVS, HDP}
						// pass, while {CVS, GAD} fail.
						if ((attributeList.contains("POOL"))
								|| (attributeList.contains("SYSD"))
								|| (attributeList.contains("QRD"))
								|| (attributeList.contains("HTI"))
								|| (attributeList.contains("ALUN"))
								|| (attributeList.contains("GAD"))
								|| (attributeList.contains("MRCF"))
								|| (attributeList.contains("HORC"))) {
							LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
							throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
						}
					}
				}
				// The precondition result carries no status; returning it signals that the checks
				// passed.
				template.setStatus(null);
				return template;
			}
		} catch (RipException rip) {
			throw rip;
		} finally{
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	protected void registerValidationManager() {
		validationManager = new LdevValidationManager(resourceType);
	}
}
