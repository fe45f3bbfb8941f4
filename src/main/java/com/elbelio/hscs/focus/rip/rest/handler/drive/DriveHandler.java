package com.elbelio.hscs.focus.rip.rest.handler.drive;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.enums.DriveSpareConversionEnum;
import com.elbelio.hscs.focus.rip.rest.handler.drive.logic.AbstractGetDriveLogic;
import com.elbelio.hscs.focus.rip.rest.handler.drive.logic.GetDriveLogic;
import com.elbelio.hscs.focus.rip.rest.handler.drive.logic.GetDriveLogicR800;
import com.elbelio.hscs.focus.rip.rest.handler.drive.logic.ModifyDriveJob;
import com.elbelio.hscs.focus.rip.rest.handler.drive.logic.ModifyDriveTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.drive.util.DriveUtil;
import com.elbelio.hscs.focus.rip.rest.handler.drive.validator.DriveValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.drive.validator.DriveValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Drive;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.DriveObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.DriveQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.CustomDataFilterUtil;
import com.elbelio.hscs.focus.rip.rest.utils.FilterAttributeUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * A class that inspects, validates, and processes Drive Objects sent by REST API
 * requests.
 */
public final class DriveHandler extends DefaultObjectHandler
{

    /**
     * Shared by all requests on this handler. It serves single GET in every case, and collection
     * GET except on R800.
     */
    private final GetDriveLogic logic = new GetDriveLogic();
    private static ICommonLogger logger =
        CommonLoggerFactory.getLogger(DriveHandler.class);

    /**
     * Default Constructor
     *
     * @param rip RIP Context
     **/
    public DriveHandler(RipManagerContext rip)
    {
        super(RestResourceDef.Objects.Drive, rip);

        // A single drive supports GET and PUT; the collection supports GET only.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.PUT);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);

        // Set Drive Validator
        validationManager.registerValidator(new ValidatorTypeInfo(DriveHandler.class, resourceType),
            new DriveValidator());
        // PUT runs under the handler lock, since it changes drive settings.
        enableLock(AllowMethod.PUT);
    }

    /**
     * Process HTTP Request Method: GET for collections.
     *
     * @param query REST API request Information
     * @return HTTP response for the REST API request.
     */
    @Override
    public HttpResult<ResourceCollection<Drive>>
            handleCollectionGetMethodSync(RestQuery query) throws RipException
    {
        final String METHOD_NAME = "handleCollectionGetMethodSync";

        // Log the method in
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        DriveQueryModel driveQueryModel = (DriveQueryModel) query.getQueryModel();
        String parityGroupId = driveQueryModel.getParityGroupId();
        String usageType = driveQueryModel.getUsageType();
        List<String> detailInfoTypeQuery = DriveUtil.parseDetailInfoTypeQuery(query.getContext(), query.getStorage(), driveQueryModel);
        Authentication auth = query.getAuthentication();
        // The logic is chosen per request from the storage series. R800 gets a new
        // GetDriveLogicR800 each time, and every other series shares the field instance.
        final AbstractGetDriveLogic getDriveLogic;
        if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries
            (query.getStorage().getModel().getSeries(), StorageSeries.R800)) {
            getDriveLogic = new GetDriveLogicR800();
        } else {
            getDriveLogic = logic;
        }
        try {
            List<Drive> drives = getDriveLogic.getDrives(parityGroupId, usageType, auth, detailInfoTypeQuery, query.getStorage(), rip);
            ArrayList<FilterAttributeUtil> filterList = DriveUtil.getFilterList(driveQueryModel);

            // When the filter is specified
            if (!filterList.isEmpty()) {
                drives = CustomDataFilterUtil.applyCustomFilter(drives, filterList);
            }

            ResourceCollection<Drive> ret = new ResourceCollection<Drive>(drives);

            return new HttpResult<ResourceCollection<Drive>>(HttpURLConnection.HTTP_OK, ret);
        } catch (RaidManagerException ex) {
            throw ex;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Process HTTP Request Method: GET for a single object instance.
     *
     * @param query REST API request Information
     * @return HTTP response for the REST API request.
     * @throws RipException
     *             The exception sepecified in RIP.
     */
    @Override
    public HttpResult<Drive>
            handleSingleGetMethodSync(RestQuery query) throws RipException
    {
        final String METHOD_NAME = "handleSingleGetMethodSync";

        // Log the method in
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        DriveObjectIdModel driveObjectIdModel = (DriveObjectIdModel) query.getObjectIdModel();
        String driveLocationId = driveObjectIdModel.getDriveLocationId();

        Authentication auth = query.getAuthentication();

        // Get the element from storage and return it as JSON and exit the method.
        try {

            // Open session & perform the request.
            IChannel session = RestUtil.openGeneralChannel(rip, auth);
            // try-with-resources closes the channel on every path, including the NOT_FOUND throw
            // below.
            try (session) {
                Drive drive = logic.getDrive(session, driveLocationId);

                // When there is no Drive which corresponds to the specified local drive ID.
                if (drive == null) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
                }

                return new HttpResult<Drive>(HttpURLConnection.HTTP_OK, drive);
            }
        } catch (RaidManagerException ex) {
            throw ex;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Process HTTP Request Method: Put
     *
     * @param query REST API request Information
     * @return HTTP response for the REST API request.
     * @throws RipException
     *             The exception specified in RIP.
     */
    @Override
    public AsyncHttpResult
            handlePutMethodAsync(RestQuery query) throws RipException
    {
        final String METHOD_NAME = "handlePutMethodAsync";

        // Log the method in
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        DriveObjectIdModel driveObjectIdModel = (DriveObjectIdModel) query.getObjectIdModel();
        String driveLocationId = driveObjectIdModel.getDriveLocationId();

        Drive driveBodyModel = (Drive) query.getBodyRootModel();
        // Spare is on ("y") unless isSpareEnabled is false, in which case it is "n". A request
        // without isSpareEnabled is rejected as a bad request.
        String spareUsageValue = DriveSpareConversionEnum.y.name();

        if (driveBodyModel.getIsSpareEnabled() == null) {
            LogMsg innerMsg = RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("isSpareEnabled");
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(innerMsg, query.getContext()));
            throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
        }

        if (!driveBodyModel.getIsSpareEnabled()) {
            spareUsageValue = DriveSpareConversionEnum.n.name();
        }

        // ModifyDriveTemplate
        ModifyDriveTemplate driveTemplate = new ModifyDriveTemplate();
        driveTemplate.setDriveLocationId(driveLocationId);
        driveTemplate.setSpareEnabledValue(spareUsageValue);

        Authentication auth = query.getAuthentication();

        // Call to the async job launcher.
        ModifyDriveJob job = new ModifyDriveJob(resourceType, rip, auth, query);
        job.setup(driveTemplate);

        // The exit is logged only on success; an exception thrown above skips this call.
        logger.endMethod(METHOD_NAME);

        return new AsyncHttpResult(job);
    }

    /**
     * Register Validation Manager for the handler.
     */
    @Override
    protected void registerValidationManager() {
        // The validation manager for this handler is chosen here; the DriveValidator registered in
        // the constructor is keyed by DriveHandler.class plus resourceType.
        validationManager = new DriveValidationManager(resourceType);
    }
}
