/*
 * Serves the LUN REST resource: GET for a single LUN or the collection, POST to create, and DELETE
 * to remove. Reads run synchronously through GetLunLogic over a general channel opened for each
 * request. The exception is a collection GET with a host group number list on a storage that
 * supports the Salamander proxy, which is answered through that proxy. POST and DELETE put their
 * values into a CreateLunTemplate and return an async job. determineLoginFromRestQuery decides for
 * each request whether a login is needed, and the constructor enables that check for collection
 * GET.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliLun;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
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
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.client.handler.SalamanderHttpClient;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.lun.logic.CreateLunJob;
import com.elbelio.hscs.focus.rip.rest.handler.lun.logic.CreateLunTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.lun.logic.DeleteLunJob;
import com.elbelio.hscs.focus.rip.rest.handler.lun.logic.GetLunLogic;
import com.elbelio.hscs.focus.rip.rest.handler.lun.validator.LunValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.lun.validator.LunValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LunQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class LunHandler extends DefaultObjectHandler {
    /**
     * Created once in the constructor over defs and shared by every GET request and by each
     * CreateLunJob.
     */
    private GetLunLogic logic;
    private CliFieldMapping.CliJavaMapping<CliLun> defs = null;
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LunHandler.class);

    public LunHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.Lun, rip);
        // defs must exist before logic is built, since GetLunLogic receives it in its constructor.
        defs = CliFieldMapping.createCliJavaMapping(CliLun.class);
        this.logic = new GetLunLogic(defs);
        // GET is allowed on both URI types; DELETE only on a single LUN and POST only on the
        // collection.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.DELETE, AllowMethod.GET);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);
        validationManager.registerValidator(new ValidatorTypeInfo(LunHandler.class, this.resourceType),
                new LunValidator());
        // Only POST and DELETE are flagged for locking; GET requests are not.
        this.enableLock(AllowMethod.POST, AllowMethod.DELETE);
        // For collection GET the framework consults determineLoginFromRestQuery below to decide
        // whether to log in.
        determineLoginFromRestQueryMethods(NumOfInstance.COLLECTION, AllowMethod.GET);

        registerAction(new ReleaseLuHostReserveInvokeAction(rip, this.resourceType));

        // DELETE on a single LUN may carry a body; handleDeleteMethodAsync reads an optional
        // deviceGroupName from it.
        setAllowReadBodyMethod(new UriType(NumOfInstance.SINGLE),
                new HashSet<>(Arrays.asList(AllowMethod.DELETE)));
    }

    @Override
    public boolean determineLoginFromRestQuery(RestQuery query) {
        if ("GET".equalsIgnoreCase(query.getContext().getHttpMethod())) {
            LunObjectIdModel lunObjectIdModel = (LunObjectIdModel) query.getObjectIdModel();
            if (lunObjectIdModel == null) {
                LunQueryModel lunQueryModel = (LunQueryModel) query.getQueryModel();
                if (lunQueryModel != null) {
                    Integer[] hostGroupNumberList = lunQueryModel
                            .getHostGroupNumberList();
                    // Example: with proxy support and hostGroupNumberList [1, 2] the result is
                    // false. A null or empty list, or a model without proxy support, gives true.
                    return (!SalamanderHttpClient.isSupportSalamanderProxy(
                            query.getStorage().getModel()) ||
                            ArrayUtils.isEmpty(hostGroupNumberList));
                }
            }
        }

        return true;
    }

    @Override
    public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        LunObjectIdModel lunObjectIdModel = (LunObjectIdModel) query.getObjectIdModel();
        Lun lun = (Lun) query.getBodyRootModel();
        String portId = lunObjectIdModel.getPortId();
        // Both numbers are converted with toString below, so the object ID must supply them.
        Integer hostGroupNumber = lunObjectIdModel.getHostGroupNumber();
        Integer lunNumber = lunObjectIdModel.getLunNumber();
        String deviceGroupName = null;
        if (lun != null) {
            deviceGroupName = lun.getDeviceGroupName();
        }

        CreateLunTemplate template = new CreateLunTemplate();

        template.setVarportId(portId);
        template.setVarHostGroupNumber(hostGroupNumber.toString());
        template.setVarLun(lunNumber.toString());
        // The device group is set only when the body names one; otherwise the template keeps its
        // default.
        if (null != deviceGroupName) {
            template.setVarDeviceGroupName(deviceGroupName);
        }

        Authentication auth = query.getAuthentication();
        DeleteLunJob job = new DeleteLunJob(resourceType,
                rip,
                auth,
                query);

        job.setup(Arrays.asList(template));
        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    @Override
    public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();
        // Validation runs before any template is built, so an unsupported portIds fails the
        // request with 400 and no job is created.
        dynamicallyValidatePost(query);
        Lun lun = (Lun) query.getBodyRootModel();
        String portId = lun.getPortId();
        Integer ldevId = lun.getLdevId();
        Integer hostGroupNumber = lun.getHostGroupNumber();
        Integer lunNumber = lun.getLun();
        String[] portIds = lun.getPortIds();
        String deviceGroupName = lun.getDeviceGroupName();
        boolean isUsedCommandStatusPerRequest = false;

        CreateLunTemplate template = new CreateLunTemplate();
        template.setVarportId(portId);
        // hostGroupNumber is converted unconditionally, so the body must supply it.
        template.setVarHostGroupNumber(hostGroupNumber.toString());
        if (null != ldevId) {
            template.setVarLdev(ldevId.toString());
        }
        // varLun may be null
        if (null != lunNumber) {
            template.setVarLun(lunNumber.toString());
        } else {
            if (portIds != null) {
                isUsedCommandStatusPerRequest = true;
            }
        }

        // A single portId takes precedence; portIds goes to the template only when portId is null.
        if (portId != null) {
            template.setVarportId(portId);
        } else {
            template.setVarPortIds(portIds);
        }

        // Set even when null, unlike the delete path, which skips a missing name.
        template.setVarDeviceGroupName(deviceGroupName);
        CreateLunJob job = new CreateLunJob(resourceType, rip, auth, query, logic, isUsedCommandStatusPerRequest);
        job.setup(Arrays.asList(template));

        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    @Override
    public HttpResult<ResourceCollection<? extends ModelBase>> handleCollectionGetMethodSync(RestQuery query)
            throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        try {
            Object[] logParam = {"query=" + query};
            logger.beginHandlerMethod(METHOD_NAME, logParam);
            Authentication auth = query.getAuthentication();
            LunQueryModel lunQueryModel = (LunQueryModel) query.getQueryModel();
            String portId = lunQueryModel.getPortId();
            Integer hostgroupnumber = lunQueryModel.getHostGroupNumber();
            String basicLun = lunQueryModel.getIsBasicLunInformation();
            String lunOption = lunQueryModel.getLunOption();
            Integer[] hostGroupNumberList = lunQueryModel.getHostGroupNumberList();

            // A missing isBasicLunInformation means full information. Following Boolean.valueOf,
            // any value other than "true" (in any case) also yields false.
            Boolean isBasicLunInfomation = false;
            if (basicLun != null) {
                isBasicLunInfomation = Boolean.valueOf(basicLun);
            }

            // This is the same condition under which determineLoginFromRestQuery returns false, so
            // this branch serves those requests without opening a channel.
            if (SalamanderHttpClient.isSupportSalamanderProxy(
                    query.getStorage().getModel()) &&
                    !ArrayUtils.isEmpty(hostGroupNumberList)) {
                return logic.getAllLunsFromSalamander(rip, query);
            } else {
                // try-with-resources closes the channel once the LUNs are read, including when an
                // exception is thrown.
                try (IChannel session = RestUtil.openGeneralChannel(this.rip, auth)) {
                    List<Lun> luns = logic.getAllLuns(session, portId, hostgroupnumber,
                            isBasicLunInfomation, lunOption, query);
                    ResourceCollection<Lun> ret = new ResourceCollection<Lun>(luns);
                    return new HttpResult<ResourceCollection<? extends ModelBase>>(HttpURLConnection.HTTP_OK, ret);
                } catch (RipException ex) {
                    throw ex;
                }
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public HttpResult<Lun> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        try {
            Object[] logParam = {"query=" + query};
            logger.beginHandlerMethod(METHOD_NAME, logParam);
            Authentication auth = query.getAuthentication();
            LunObjectIdModel lunObjectIdModel = (LunObjectIdModel) query.getObjectIdModel();

            try (IChannel session = RestUtil.openGeneralChannel(this.rip, auth)) {
                Lun lun = logic.getSpecifiedLun(session, lunObjectIdModel, query, false);
                // A missing LUN becomes a 404 carrying the invalid-argument message, rather than
                // an empty 200.
                if (DataCheckUtils.checkIsNull(lun)) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
                }

                return new HttpResult<Lun>(HttpURLConnection.HTTP_OK, lun);
            } catch (RipException ex) {
                throw ex;
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected void registerValidationManager() {
        validationManager = new LunValidationManager(resourceType);
    }

    /**
     * Rejects portIds with 400 on storage models that checkSpcecifyMultiplePortSupport excludes,
     * logging the message before throwing. Without portIds the check passes on any model.
     */
    private static void dynamicallyValidatePost(RestQuery query) throws RipException {
        final String METHOD_NAME = "validateDynamicallyPost";
        Lun lunBodyModel = (Lun) query.getBodyRootModel();
        StorageModel storageModel = query.getStorage().getModel();
        String[] portIds = lunBodyModel.getPortIds();
        // check storage supporting multiple ports parameter
        if (portIds != null && !checkSpcecifyMultiplePortSupport(storageModel)) {
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("portIds",
                    query.getStorage().getDevId());
            logger.put(METHOD_NAME, msg);
            throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
        }
    }

    /**
     * Returns true for every model except those StorageModelUtil reports as X700 or R800.
     */
    private static boolean checkSpcecifyMultiplePortSupport(StorageModel storageModel) {
        // X700 doesn't support
        if (StorageModelUtil.checkIsX700Storage(storageModel)) {
            return false;
        }
        // R800 doesn't support
        if (StorageModelUtil.checkIsR800Storage(storageModel)) {
            return false;
        }
        return true;
    }
}
