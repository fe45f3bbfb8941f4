/*
 * Serves the REST endpoints for parity groups, both the collection and single items. GET requests
 * are answered synchronously: each one opens a general channel for the caller's authentication,
 * reads through the shared GetParityGroupLogic, and returns 200 with the result. PUT, DELETE and
 * POST return an AsyncHttpResult that wraps a modify, delete or create job, which is set up from a
 * template or an id. The constructor builds the CLI mapping and the read logic that every request
 * method after it relies on. It also declares the allowed methods, registers two invoke actions
 * and a validator, and enables locking for the three write methods.
 */
package com.elbelio.hscs.focus.rip.rest.handler.paritygroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliParityGroup;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.enums.DriveSpareConversionEnum;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.CreateParityGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.CreateParityGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.DeleteParityGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.GetParityGroupClassInfoLogic;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.GetParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.ModifyParityGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.ModifyParityGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.util.ParityGroupUtil;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.validator.ParityGroupDynamicValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.validator.ParityGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.validator.ParityGroupValidator;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.validator.ParityGroupValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ParityGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;
import com.elbelio.hscs.focus.rip.rest.utils.CustomDataFilterUtil;
import com.elbelio.hscs.focus.rip.rest.utils.FilterAttributeUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * (Non Javadoc) Resource handler for Parity group
 */
public class ParityGroupHandler extends DefaultObjectHandler {

	/**
	 * Read logic built once in the constructor from defs and shared by both GET handlers, the PUT
	 * existence check and the POST existence check.
	 */
	private GetParityGroupLogic logic;

	/**
	 * CLI-to-Java field mapping for CliParityGroup; it stays null until the constructor assigns
	 * it, and logic is built from it.
	 */
	private CliFieldMapping.CliJavaMapping<CliParityGroup> defs = null;

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ParityGroupHandler.class);

	/**
	 * Constructor for ParityGroup resource handler.
	 * 
	 * @param rip RIP context
	 */
	public ParityGroupHandler(RipManagerContext rip) {
		// resourceType and validationManager, used later in the constructor, are inherited fields
		// rather than fields declared here.
		super(RestResourceDef.Objects.ParityGroup, rip);

		// Define JAVA and CLI mapping for this resource
		defs = CliFieldMapping.createCliJavaMapping(CliParityGroup.class);
		// Has to follow the mapping line, because the logic is constructed from defs.
		logic = new GetParityGroupLogic(defs);

		// setup GET PUT DELETE methods for single uri and GET POST methods for collection uri
		setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.PUT, AllowMethod.DELETE);
		setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);

		// Both invoke actions are bound to this resource type and share the same RIP context.
		registerAction(new FormatParityGroupInvokeAction(rip, resourceType));
		registerAction(new ParityGroupClprInvokeAction(rip, resourceType));

		// The validator is keyed by this handler class together with the resource type.
		validationManager.registerValidator(new ValidatorTypeInfo(ParityGroupHandler.class, resourceType),
				new ParityGroupValidator());

		// GET is left out of this list; only the three methods that change parity groups are
		// named.
		enableLock(AllowMethod.PUT, AllowMethod.DELETE,AllowMethod.POST);
	}

	/**
	 * Retrieval of collection of Parity Groups (GET /v1/objects/parity-groups).
	 * This method accesses logic layer and returns the Parity Group information.
	 */
	@Override
	public HttpResult<ResourceCollection<ParityGroup>> handleCollectionGetMethodSync(RestQuery query)
			throws RipException {

		// The try/finally pairs every beginHandlerMethod with endMethod, even when the fetch or
		// the filter throws.
		final String METHOD_NAME = "handleCollectionGetMethodSync";
		try {
			final Object[] logParam = new Object[] { "query=" + query };
			logger.beginHandlerMethod(METHOD_NAME, logParam);

			final Authentication auth = query.getAuthentication();
			// try-with-resources closes the channel when the return inside it runs, so it is never
			// left open after the response is built.
			try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
				// The final flag is true here and in the single GET, but false in the PUT
				// existence check.
				List<ParityGroup> parityGroupResult = logic.getAllParityGroups(session, rip.getRmiApiCtrl(), query,
						true);

				// The cast assumes the query model for this resource is always a
				// ParityGroupQueryModel.
				final ParityGroupQueryModel parityGroupQueryModel = (ParityGroupQueryModel) query.getQueryModel();
				// adding filter attributes to filter parity groups list
				final ArrayList<FilterAttributeUtil> filterAttributeList = ParityGroupUtil
						.getFilterList(parityGroupQueryModel);

				// The custom filter runs only when the query model yields at least one filter
				// attribute; otherwise the fetched list passes through unchanged.
				if (!filterAttributeList.isEmpty()) {
					parityGroupResult = CustomDataFilterUtil.applyCustomFilter(parityGroupResult, filterAttributeList);
				}

				// if parity group class query parameter detailInfoType is appropriate then cmd
				// get ParityGroupClassInfo is only get executed.
				if (!parityGroupResult.isEmpty()
						&& ClassAndPairQueryUtil.hasClassQueryParameter(parityGroupQueryModel.getDetailInfoType())) {
					// Runs only when the filtered list is non-empty and the detailInfoType asks
					// for class data. It is given rip, not the open session, and only the groups
					// that survived the filter.
					GetParityGroupClassInfoLogic classInfoLogic = new GetParityGroupClassInfoLogic();
					classInfoLogic.getParityGroupClassInfo(rip, query, parityGroupResult);
				}

				// An empty list is still wrapped and returned with 200; an empty collection is not
				// treated as not-found.
				ResourceCollection<ParityGroup> ret = new ResourceCollection<>(parityGroupResult);

				return new HttpResult<>(HttpURLConnection.HTTP_OK, ret);
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Retrieval of Parity group
	 * (GET/v1/objects/parity-groups/{parity-group-id}) This method accesses logic
	 * layer and returns the Parity group information
	 */
	@Override
	public HttpResult<ParityGroup> handleSingleGetMethodSync(RestQuery query) throws RipException {

		final String METHOD_NAME = "handleSingleGetMethodSync";
		try {
			final Object[] logParam = new Object[] { "query=" + query };
			logger.beginHandlerMethod(METHOD_NAME, logParam);

			// The parity group id comes from the object-id model parsed from the URI, not from a
			// request body.
			final ParityGroupObjectIdModel parityGroupObjectId = (ParityGroupObjectIdModel) query.getObjectIdModel();
			final String parityGroupId = parityGroupObjectId.getParityGroupId();

			final Authentication auth = query.getAuthentication();

			ParityGroup parityGroup = null;
			try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
				parityGroup = logic.getParityGroup(session, rip.getRmiApiCtrl(), query, parityGroupId, true);
				// A null lookup result is turned into a 404 with the invalid-argument message,
				// thrown while the channel is still inside its try block.
				if (parityGroup == null) {
					LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
					throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
				}
			}
			// By this point the channel has already been closed; only the fetched object is
			// returned.
			return new HttpResult<>(HttpURLConnection.HTTP_OK, parityGroup);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Modifying Parity group
	 * (PUT/v1/objects/parity-groups/{parity-group-id}) This method checks that
	 * the Parity group exists and returns the modify job
	 * 
	 * @throws RipException
	 */
	@Override
	public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {

		final String METHOD_NAME = "handlePutMethodAsync";

		final Object[] logParam = new Object[] { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		final ParityGroupObjectIdModel parityGroupObjectIdModel = (ParityGroupObjectIdModel) query.getObjectIdModel();
		final String parityGroupId = parityGroupObjectIdModel.getParityGroupId();

		final Authentication auth = query.getAuthentication();
		ParityGroup parityGroup = null;
		// The channel is used only for the existence check and is closed before the job is built,
		// so the job does not share this session.
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			parityGroup = logic.getParityGroup(session, rip.getRmiApiCtrl(), query, parityGroupId, false);
		}

		// A missing group yields 404 before the request body is even examined.
		if (parityGroup == null) {
			final LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
			throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
		}
		final BodyRootModelBase pgQueryObject = query.getBodyRootModel();
		// A body that is missing or not a ParityGroup becomes null, which leaves the compression
		// flag at false.
		final ParityGroup newResource = (pgQueryObject instanceof ParityGroup) ? (ParityGroup) pgQueryObject : null;

		// Default is false, if user request for "true" then only it will be set as true
		boolean isAcceleratedCompression = false;
		if (newResource != null) {
			// Boolean.TRUE.equals treats null as false, so a body that omits the flag behaves the
			// same as an explicit false.
			isAcceleratedCompression = Boolean.TRUE.equals(newResource.getIsAcceleratedCompressionEnabled());
		}

		// Maps the flag to an enum constant name. For example, a true flag keeps the name of y,
		// while a false, null or missing flag falls through to the name of n.
		String accCompressionVal = DriveSpareConversionEnum.y.name();

		if (isAcceleratedCompression == false) {
			accCompressionVal = DriveSpareConversionEnum.n.name();
		}

		// The modify template carries only the id and the compression value; no other body fields
		// are passed to the job.
		ModifyParityGroupTemplate template = new ModifyParityGroupTemplate();
		template.setParityGroupId(parityGroupId);
		template.setAcceleratedCompression(accCompressionVal);

		ModifyParityGroupJob job = new ModifyParityGroupJob(resourceType, rip, auth, query);
		job.setup(template);

		logger.endMethod(METHOD_NAME);

		// Returns AsyncHttpResult with input ModifyParityGroupJob job
		return new AsyncHttpResult(job);
	}

	/**
	 * Deleting Parity group
	 * (DELETE/v1/objects/parity-groups/{parity-group-id}) This method returns
	 * the delete job
	 * 
	 * @throws RipException
	 */
	@Override
	public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {

		final String METHOD_NAME = "handleDeleteMethodAsync";

		final Object[] logParam = new Object[] { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		final Authentication auth = query.getAuthentication();

		// DELETE does no existence lookup here; the id from the URI goes straight into the job.
		final ParityGroupObjectIdModel parityGroupObjectIdModel = (ParityGroupObjectIdModel) query.getObjectIdModel();
		final String parityGroupNum = parityGroupObjectIdModel.getParityGroupId();
		DeleteParityGroupJob job = new DeleteParityGroupJob(resourceType, rip, auth, query);
		job.setup(parityGroupNum);

		logger.endMethod(METHOD_NAME);

		// Returns AsyncHttpResult with input DeleteParityGroupJob job
		return new AsyncHttpResult(job);
	}

	/**
	 * Creating Parity group
	 * (POST/v1/objects/parity-groups) This method includes dynamic validation,
	 * the Parity group existence check and job instantiation.
	 * 
	 * @throws RipException
	 */

	@Override
	public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {

		final String METHOD_NAME = "handlePostMethodAsync";

		try {
			final Object[] logParam = new Object[] { "query=" + query };
			logger.beginHandlerMethod(METHOD_NAME, logParam);

			// Dynamic validation runs before the body is read or any channel is opened.
			ParityGroupDynamicValidatorUtil.dynamicallyValidate(query);

			final Authentication auth = query.getAuthentication();
			// Either a single parity group id or a list of concatenated ids is used. When
			// parityGroupId is null, concatenatePGId is iterated, so it must be non-null in that
			// case.
			final ParityGroup parityGrp = (ParityGroup) query.getBodyRootModel();
			final String parityGroupId = parityGrp.getParityGroupId();
			final String[] concatenatePGId = parityGrp.getConcatenatedParityGroupIds();

			// Get PG details using CMD
			try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
				if (parityGroupId != null) {
					ParityGroupValidatorUtil.parityGroupExistCheck(session, rip.getRmiApiCtrl(), query, logic,
							parityGroupId);
				} else {
					// Each concatenated id is checked separately through the same open session.
					for (String parityGrpId : concatenatePGId) {
						ParityGroupValidatorUtil.parityGroupExistCheck(session, rip.getRmiApiCtrl(), query, logic,
								parityGrpId);
					}
				}
			}

			final String[] driveLocations = parityGrp.getDriveLocationIds();
			final String raidType = parityGrp.getRaidType();
			final Boolean isEncryptionEnabled = parityGrp.getIsEncryptionEnabled();
			final Boolean isCopyBackModeEnabled = parityGrp.getIsCopyBackModeEnabled();
			final Boolean isAcceleratedCompressionEnabled = parityGrp.getIsAcceleratedCompressionEnabled();
			final Integer clprId = parityGrp.getClprId();

			CreateParityGroupTemplate template = new CreateParityGroupTemplate();

			// The template receives exactly one of the two id forms, following the same null test
			// as the existence check above.
			if (parityGroupId != null) {
				template.setVarParityGroupId(parityGroupId);
			} else {
				template.setVarConcatenatedParityGroupId(concatenatePGId);
			}

			template.setVarDriveLocations(driveLocations);
			template.setVarRaidType(raidType);

			// Null flags are skipped, so the template keeps whatever default it holds for them.
			if (isEncryptionEnabled != null) {
				template.setVarIsEncryptionEnabled(isEncryptionEnabled);
			}

			if (isCopyBackModeEnabled != null) {
				template.setVarIsCopyBackModeEnabled(isCopyBackModeEnabled);
			}

			if (isAcceleratedCompressionEnabled != null) {
				template.setVarIsAcceleratedCompressionEnabled(isAcceleratedCompressionEnabled);
			}

			// clprId is passed through even when it is null, unlike the three Boolean flags above.
			template.setVarClpr(clprId);

			CreateParityGroupJob job = new CreateParityGroupJob(resourceType, rip, auth, query);
			// The job is configured from the template, and all of its work is deferred to the
			// returned asynchronous result.
			job.setup(template);

			// Returns AsyncHttpResult with input CreateParityGroupJob job
			return new AsyncHttpResult(job);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Register the ParityGroup specific validation manager.
	 */
	@Override
	protected void registerValidationManager() {
		// Replaces the inherited validationManager with a parity-group-specific one for this
		// resource type; the constructor registers its validator on this field.
		validationManager = new ParityGroupValidationManager(resourceType);
	}

}
