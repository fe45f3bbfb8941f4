/*
 * Serves a REST resource whose entries are keyed by port ID, host group number and iSCSI name.
 * Single-instance URIs accept GET, PUT and DELETE, and collection URIs accept GET and POST. Reads
 * run synchronously over a general channel opened per request and delegate to the shared
 * GetHbaIscsiLogic. Writes copy identifying fields from the object ID or request body into a CLI
 * template, set up a job with it and return that job wrapped in an AsyncHttpResult. POST, PUT and
 * DELETE are registered for locking, and collection GET asks determineLoginFromRestQuery whether a
 * login is needed.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliHbaIscsi;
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
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.logic.CreateHbaIscsiJob;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.logic.CreateHbaIscsiTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.logic.DeleteHbaIscsiJob;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.logic.GetHbaIscsiLogic;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.logic.ModifyHbaIscsiJob;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.logic.ModifyHbaIscsiTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.validator.HbaIscsiValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.validator.HbaIscsiValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbaIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.HbaIscsiQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class HbaIscsiHandler extends DefaultObjectHandler {

    /**
     * Built once in the constructor and shared by both GET paths and by the create job, which
     * receives it in handlePostMethodAsync.
     */
    private GetHbaIscsiLogic logic;
    /**
     * CLI-to-Java field mapping for CliHbaIscsi. It must be created before logic, because
     * GetHbaIscsiLogic is constructed from it.
     */
    private CliFieldMapping.CliJavaMapping<CliHbaIscsi> defs = null;
    
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HbaIscsiHandler.class);


    public HbaIscsiHandler(RipManagerContext rip) {
    super(RestResourceDef.Objects.HbaIscsi, rip);
    // The order matters: defs is assigned here so that the next line passes a built mapping, not
    // null, to GetHbaIscsiLogic.
    defs = CliFieldMapping.createCliJavaMapping(CliHbaIscsi.class);
    logic = new GetHbaIscsiLogic(defs);
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.PUT, AllowMethod.DELETE, AllowMethod.GET);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);
        // Registers the resource-specific validator under this handler class and its resource
        // type.
        validationManager.registerValidator(new ValidatorTypeInfo(HbaIscsiHandler.class, this.resourceType),
            new HbaIscsiValidator());

        enableLock(AllowMethod.POST, AllowMethod.DELETE, AllowMethod.PUT);
        // Only collection GET consults determineLoginFromRestQuery; for the other methods that
        // hook is not enabled here.
        determineLoginFromRestQueryMethods(NumOfInstance.COLLECTION, AllowMethod.GET);
    }
    @Override
    public boolean determineLoginFromRestQuery(RestQuery query) {
        if ("GET".equalsIgnoreCase(query.getContext().getHttpMethod())) {
            HbaIscsiObjectIdModel hbaIscsiObjectIdModel = (HbaIscsiObjectIdModel) query.getObjectIdModel();
            if (hbaIscsiObjectIdModel == null) {
                HbaIscsiQueryModel hbaIscsiQueryModel = (HbaIscsiQueryModel) query.getQueryModel();
                if (hbaIscsiQueryModel != null) {
                    Integer[] hostGroupNumberList = hbaIscsiQueryModel.getHostGroupNumberList();
                    // ArrayUtils.isEmpty is true for both a null and a zero-length array, so a
                    // missing list counts as no list.
                    return !SalamanderHttpClient.isSupportSalamanderProxy(query.getStorage().getModel())
                            || ArrayUtils.isEmpty(hostGroupNumberList);
                }
            }
        }
        return true;
    }
    @Override
    public HttpResult<ResourceCollection<? extends ModelBase>> handleCollectionGetMethodSync(RestQuery query) throws RipException {

        final String METHOD_NAME = "handleCollectionGetMethodSync";
        try {
            Object[] logParam = new Object[] {"query=" + query};
            logger.beginHandlerMethod(METHOD_NAME, logParam);
            // Unlike determineLoginFromRestQuery, this path does not check the query model for
            // null before reading its fields.
            HbaIscsiQueryModel hbaIscsiQueryModel = (HbaIscsiQueryModel) query.getQueryModel();
            String portId = hbaIscsiQueryModel.getPortId();
            Integer hostGroupNumber = hbaIscsiQueryModel.getHostGroupNumber();
            String hostGroupName = hbaIscsiQueryModel.getHostGroupName();
            Integer[] hostGroupNumberList = hbaIscsiQueryModel.getHostGroupNumberList();
            Authentication auth = query.getAuthentication();

            ResourceCollection<HbaIscsi> ret = null;
            // Checked before any channel is opened. When a host group number list is present on a
            // supporting model, portId, hostGroupNumber and hostGroupName are ignored. The
            // condition mirrors the one in determineLoginFromRestQuery.
            if (SalamanderHttpClient.isSupportSalamanderProxy(query.getStorage().getModel())
                    && !ArrayUtils.isEmpty(hostGroupNumberList)) {
                return logic.getHbaIscsisFromSalamander(this.rip, query);
            }
            // A host group name selects the name-based overload. Otherwise the number-based
            // overload is called, with whatever hostGroupNumber holds, including null.
            if (hostGroupName == null) {
                // Try-with-resources closes the channel once the list has been fetched, before the
                // 200 result is built.
                try (IChannel session = RestUtil.openGeneralChannel(this.rip, auth)) {
                    List<HbaIscsi> hbaIscsis = logic.getHbaIscsis(session, portId, hostGroupNumber, query);
                    ret = new ResourceCollection<HbaIscsi>(hbaIscsis);
                }
            } else {
                try (IChannel session = RestUtil.openGeneralChannel(this.rip, query.getAuthentication())) {
                    List<HbaIscsi> hbaIscsis = logic.getHbaIscsis(session, portId, hostGroupName, query);
                    ret = new ResourceCollection<HbaIscsi>(hbaIscsis);
                }
            }
            return new HttpResult<ResourceCollection<? extends ModelBase>>(200, ret);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {

        final String METHOD_NAME = "handleDeleteMethodAsync";
        Object[] logParam = new Object[] {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        HbaIscsiObjectIdModel hbaIscsiObjectIdModel = (HbaIscsiObjectIdModel) query.getObjectIdModel();
        String portId = hbaIscsiObjectIdModel.getPortId();
        Integer hostGroupNumber = hbaIscsiObjectIdModel.getHostGroupNumber();
        String iscsiName = hbaIscsiObjectIdModel.getIscsiName();

        // CLI Template converting
        CreateHbaIscsiTemplate templete = new CreateHbaIscsiTemplate();
        // DELETE reuses the create template and fills it with the three identifying fields from
        // the URI object ID, not from a body.
        templete.setVarPortId(portId);
        templete.setVarISCSI(iscsiName);
        templete.setVarHostGroupNumber(hostGroupNumber);

        Authentication auth = query.getAuthentication();
        // Only setup runs here. The job is returned unexecuted inside the AsyncHttpResult, so the
        // delete itself happens later through that result.
        DeleteHbaIscsiJob job = new DeleteHbaIscsiJob(this.resourceType, this.rip, auth, query);
        job.setup(templete);

        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    @Override
    public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodAsync";
        Object[] logParam = new Object[] {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        // For POST, all three identifying fields come from the request body, because the
        // collection URI carries no object ID.
        HbaIscsi hbaIscsi = (HbaIscsi) query.getBodyRootModel();
        String portId = hbaIscsi.getPortId();
        Integer hostGroupNumber = hbaIscsi.getHostGroupNumber();
        String iscsiName = hbaIscsi.getIscsiName();
        CreateHbaIscsiTemplate templete = new CreateHbaIscsiTemplate();
        templete.setVarPortId(portId);
        templete.setVarHostGroupNumber(hostGroupNumber);
        templete.setVarISCSI(iscsiName);

        Authentication auth = query.getAuthentication();
        // Unlike the delete and modify jobs, the create job is also given the shared logic
        // instance.
        CreateHbaIscsiJob job = new CreateHbaIscsiJob(this.resourceType, this.rip, auth, query,logic);
        job.setup(templete);

        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    @Override
    public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePutMethodAsync";
        Object[] logParam = new Object[] {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        // The identity of the entry comes from the URI object ID. Only the nickname is read from
        // the body, so the port, host group and iSCSI name cannot be changed through PUT.
        HbaIscsiObjectIdModel hbaIscsiObjectIdModel = (HbaIscsiObjectIdModel) query.getObjectIdModel();
        String portId = hbaIscsiObjectIdModel.getPortId();
        Integer hostGroupNumber = hbaIscsiObjectIdModel.getHostGroupNumber();
        String iscsi = hbaIscsiObjectIdModel.getIscsiName();
        HbaIscsi hbaIscsi = (HbaIscsi) query.getBodyRootModel();
        String iscsiNickName = hbaIscsi.getIscsiNickname();
        Authentication auth = query.getAuthentication();

        ModifyHbaIscsiTemplate hbaIscsiTemplate = new ModifyHbaIscsiTemplate();
        hbaIscsiTemplate.setVarPortId(portId);
        hbaIscsiTemplate.setVarHostGroupNumber(hostGroupNumber);
        hbaIscsiTemplate.setVarIscsi(iscsi);
        hbaIscsiTemplate.setVarNickName(iscsiNickName);
        ModifyHbaIscsiJob job = new ModifyHbaIscsiJob(this.resourceType, this.rip, auth, query);
        job.setup(hbaIscsiTemplate);

        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    @Override
    public HttpResult<HbaIscsi> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = new Object[] {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        Authentication auth = query.getAuthentication();
        HbaIscsiObjectIdModel hbaIscsiObjectIdModel = (HbaIscsiObjectIdModel) query.getObjectIdModel();
        
        // The channel is opened per request and closed by try-with-resources on both the success
        // path and the 404 path.
        try (IChannel session = RestUtil.openGeneralChannel(this.rip, auth)) {
            HbaIscsi hbaIscsi = logic.getSpecifiedIscsi(session, hbaIscsiObjectIdModel, query, false);
            // A lookup that yields no entry becomes a 404 RestException with the invalid-argument
            // message rather than a 200 with an empty body.
            if (DataCheckUtils.checkIsNull(hbaIscsi)) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(404, msg);
            }
            return new HttpResult<HbaIscsi>(200, hbaIscsi);
        } catch (RipException rip) {
            throw rip;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }


    @Override
    protected void registerValidationManager() {
        // Replaces validationManager with a resource-specific manager bound to this handler's
        // resource type.
        this.validationManager = new HbaIscsiValidationManager(this.resourceType);
    }
}
