/*
 * Serves the REST resource for host WWNs registered on a port's host group: reads run
 * synchronously and return data, while create, modify and delete are wrapped in jobs and returned
 * as asynchronous results. The constructor declares which HTTP methods each URI shape accepts,
 * registers the validator and marks the write methods for locking. Collection reads either go
 * through the proxy path in GetHbaWwnLogic or open a general channel and call the same logic
 * instance. Writes copy identifiers from the object id or the request body into a template and
 * pass it to the matching job's setup. The create job also receives the shared logic.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbawwn;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliHbaWwn;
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
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic.CreateHbaWwnJob;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic.CreateHbaWwnTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic.DeleteHbaWwnJob;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic.DeleteHbaWwnTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic.GetHbaWwnLogic;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic.ModifyHbaWwnJob;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic.ModifyHbaWwnTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.validator.HbaWwnValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.validator.HbaWwnValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbawwnObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.HbawwnQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class HbaWwnHandler extends DefaultObjectHandler {

    /**
     * Built once from the field mapping and reused by both GET paths and by the create job.
     */
    private GetHbaWwnLogic logic;

    /**
     * Field mapping for CliHbaWwn, created in the constructor before the logic that depends on it.
     */
    private CliFieldMapping.CliJavaMapping<CliHbaWwn> defs = null;
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HbaWwnHandler.class);

    public HbaWwnHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.HbaWwn, rip);

        // Must run before the GetHbaWwnLogic construction on the next line, which takes this
        // mapping as its argument.
        this.defs = CliFieldMapping.createCliJavaMapping(CliHbaWwn.class);
        this.logic = new GetHbaWwnLogic(defs);

        // Single-instance URIs address one WWN by object id and accept PUT, DELETE and GET.
        // Collection URIs accept GET for listing and POST for creation.
        setupMethods(new UriType(NumOfInstance.SINGLE), //
                AllowMethod.PUT, AllowMethod.DELETE, AllowMethod.GET);

        setupMethods(new UriType(NumOfInstance.COLLECTION), //
                AllowMethod.GET, AllowMethod.POST);

        // The validator is keyed by this handler class together with the resource type.
        this.validationManager
                .registerValidator(new ValidatorTypeInfo(HbaWwnHandler.class, this.resourceType), new HbaWwnValidator());

        // Only the write methods take the lock; GET requests run without it.
        enableLock(AllowMethod.POST, AllowMethod.DELETE, AllowMethod.PUT);
        // Makes the collection GET consult determineLoginFromRestQuery below.
        determineLoginFromRestQueryMethods(NumOfInstance.COLLECTION, AllowMethod.GET);

    }

    /**
     * Returns true for any method other than GET and for a query with no object id model.
     * Otherwise it returns false when the request will go to the proxy. For example, a GET with an
     * object id model on a supported storage model, with a non-empty host group number list,
     * returns false.
     */
    @Override
    public boolean determineLoginFromRestQuery(RestQuery query) {
        if (!"GET".equalsIgnoreCase(query.getContext().getHttpMethod())) {
            return true;
        }
        if (query.getObjectIdModel() == null) {
            return true;
        }
        return !shouldCallSalam(query);
    }

    /**
     * @return true if salamander can handle
     */
    private boolean shouldCallSalam(RestQuery query) {
        // The storage model must be one that SalamanderHttpClient reports as supported by the
        // proxy.
        if (!SalamanderHttpClient.isSupportSalamanderProxy(query.getStorage().getModel())) {
            return false;
        }
        HbawwnQueryModel wwnQuery = (HbawwnQueryModel) query.getQueryModel();
        // ArrayUtils.isEmpty treats a null array as empty, so a null query model, a null list or
        // an empty list all select the channel path.
        return (wwnQuery == null) ? false : !ArrayUtils.isEmpty(wwnQuery.getHostGroupNumberList());
    }

    /**
     * GET HbaWwn collection
     * 
     * @throws RipException
     */
    @Override
    public HttpResult<ResourceCollection<? extends ModelBase>> handleCollectionGetMethodSync(RestQuery query)
            throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        try {
            Object[] logParam = { "query=" + query };
            logger.beginHandlerMethod(METHOD_NAME, logParam);
            // The port id, host group number and host group name are read before the path is
            // chosen. The channel path uses them, and the proxy path does not.
            HbawwnQueryModel hbaWwnQueryModel = (HbawwnQueryModel) query.getQueryModel();
            String portId = hbaWwnQueryModel.getPortId();
            Integer hostGroupNumber = hbaWwnQueryModel.getHostGroupNumber();
            String hostGroupName = hbaWwnQueryModel.getHostGroupName();

            Authentication auth = query.getAuthentication();
            ResourceCollection<HbaWwn> ret = null;

            // The proxy result is returned as it is, without opening a channel; the finally block
            // still logs the method's end.
            if (shouldCallSalam(query)) {
                return logic.getWwnsFromSalamander(rip, query);
            }

            // Try-with-resources closes the channel even when the lookup throws.
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                List<HbaWwn> hbaWwns = null;
                // When a host group name is given, it takes precedence and the name overload is
                // used. The host group number is used only when the name is null.
                if (hostGroupName == null) {
                    hbaWwns = logic.getAllHbaWwns(session, portId, hostGroupNumber, query);
                } else {
                    hbaWwns = logic.getAllHbaWwns(session, portId, hostGroupName, query);
                }
                ret = new ResourceCollection<HbaWwn>(hbaWwns);
            }
            return new HttpResult<>(HttpURLConnection.HTTP_OK, ret);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        // Port, host group number and WWN all come from the URI's object id, not from a body.
        HbawwnObjectIdModel hbawwnObjectIdModel = (HbawwnObjectIdModel) query.getObjectIdModel();
        String portId = hbawwnObjectIdModel.getPortId();
        Integer hostgroupnumber = hbawwnObjectIdModel.getHostGroupNumber();
        String wwn = hbawwnObjectIdModel.getWwn();

        DeleteHbaWwnTemplate param = new DeleteHbaWwnTemplate();
        param.setVarPortId(portId);
        param.setVarWwn(wwn);
        // This template takes the host group number as text, whereas the modify template takes it
        // as an Integer.
        param.setVarHostGroupNumber(hostgroupnumber.toString());

        Authentication auth = query.getAuthentication();
        DeleteHbaWwnJob job = new DeleteHbaWwnJob(resourceType, rip, auth, query);

        // The job is set up with a list containing just this one template.
        job.setup(Arrays.asList(param));

        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    @Override
    public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        Authentication auth = query.getAuthentication();
        HbaWwn hbaWwn = (HbaWwn) query.getBodyRootModel();
        String portId = hbaWwn.getPortId();
        String hostGroupNumber = hbaWwn.getHostGroupNumber().toString();
        String wwn = hbaWwn.getHostWwn();
        // Colons are removed, so "aa:bb:cc" becomes "aabbcc". The indexOf check skips the regex
        // replace when the WWN has no colons.
        if (wwn.indexOf(":") != -1) {
            wwn = wwn.replaceAll(":", "");
        }

        CreateHbaWwnTemplate template = new CreateHbaWwnTemplate();
        template.setVarHostGroupNumber(hostGroupNumber);
        template.setVarPortId(portId);
        template.setVarWwn(wwn);
        // Unlike the delete and modify jobs, the create job also receives the shared logic
        // instance.
        CreateHbaWwnJob job = new CreateHbaWwnJob(resourceType, rip, auth, query, this.logic);

        job.setup(Arrays.asList(template));

        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    @Override
    public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePutMethodAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        HbawwnObjectIdModel hbawwnObjectIdModel = (HbawwnObjectIdModel) query.getObjectIdModel();
        String portId = hbawwnObjectIdModel.getPortId();
        Integer hostGroupNumber = hbawwnObjectIdModel.getHostGroupNumber();
        String wwn = hbawwnObjectIdModel.getWwn();
        HbaWwn hbaWwn = (HbaWwn) query.getBodyRootModel();
        // Only the nickname is taken from the body; port, host group number and WWN come from the
        // object id.
        String wwnNickName = hbaWwn.getWwnNickname();
        Authentication auth = query.getAuthentication();
        ModifyHbaWwnTemplate hbaWwnTemplate = new ModifyHbaWwnTemplate();
        hbaWwnTemplate.setVarPortId(portId);
        hbaWwnTemplate.setVarHostGroupNumber(hostGroupNumber);
        hbaWwnTemplate.setVarWwn(wwn);
        hbaWwnTemplate.setVarNickName(wwnNickName);
        ModifyHbaWwnJob job = new ModifyHbaWwnJob(resourceType, rip, auth, query);
        // Here setup takes a single template, not a list.
        job.setup(hbaWwnTemplate);
        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);

    }

    @Override
    public HttpResult<HbaWwn> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        Authentication auth = query.getAuthentication();
        HbawwnObjectIdModel hbawwnObjectIdModel = (HbawwnObjectIdModel) query.getObjectIdModel();
        try {
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

                // The final argument is passed as false.
                HbaWwn hbaWwn = logic.getSpecifiedHbaWwn(session, hbawwnObjectIdModel, query, false);
                // A null result is turned into a 404 that carries the invalid-argument message.
                if (DataCheckUtils.checkIsNull(hbaWwn)) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
                } else {
                    return new HttpResult<>(HttpURLConnection.HTTP_OK, hbaWwn);
                }
            }
        } catch (RipException rip) {
            throw rip;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected void registerValidationManager() {
        // Supplies an HbaWwnValidationManager for this resource type as the handler's
        // validationManager.
        validationManager = new HbaWwnValidationManager(this.resourceType);
    }
}
