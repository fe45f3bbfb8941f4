/*
 * Serves the port resource: GET for a single port or for the port collection, asynchronous PUT
 * that changes a port's attribute, and the registered Ping action. Reads go through GetPortLogic
 * over a general channel opened per request with the caller's authentication. The collection GET
 * can filter the list and, when detailInfoType is "logins", add login information by one of two
 * paths, chosen by which communication interface the storage supports. PUT validates the request
 * and reads the current port first. It then hands a ModifyPortTemplate to a ModifyPortJob, which
 * is returned inside an AsyncHttpResult.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPort;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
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
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.port.logic.GetPortLogic;
import com.elbelio.hscs.focus.rip.rest.handler.port.logic.ModifyPortJob;
import com.elbelio.hscs.focus.rip.rest.handler.port.logic.ModifyPortTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.port.util.PortUtil;
import com.elbelio.hscs.focus.rip.rest.handler.port.validator.PortDynamicValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.port.validator.PortValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.port.validator.PortValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.PortQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;
import com.elbelio.hscs.focus.rip.rest.utils.CustomDataFilterUtil;
import com.elbelio.hscs.focus.rip.rest.utils.FilterAttributeUtil;

import java.util.ArrayList;
import java.util.List;

public class PortHandler extends DefaultObjectHandler {

    //================================================================================================
    // MEMBERS
    //================================================================================================

    /** Port Implementation */
    private final GetPortLogic logic;
    /** defs for CLI field mapping */
    private CliFieldMapping.CliJavaMapping<CliPort> defs = null;
    /** Common logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PortHandler.class);

    //================================================================================================
    // METHODS
    //================================================================================================

    /**
     * Constructor
     * @param rip RipManagerContext
     */
    public PortHandler(RipManagerContext rip) {

        super(RestResourceDef.Objects.Port, rip);

        // The CLI-to-Java field mapping for CliPort is built once per handler and shared with
        // GetPortLogic.
        this.defs = CliFieldMapping.createCliJavaMapping(CliPort.class);
        this.logic = new GetPortLogic(this.defs);
        // setRestMemory is called on the class, not on this.logic, so each handler construction
        // sets a class-wide value taken from the REST environment's port login WWN get max memory
        // setting.
        GetPortLogic.setRestMemory(rip.getEnv().getRestEnv().getObjectPortLoginWwnGetMaxMemory());

        // Single-port URIs accept GET and PUT; the collection URI accepts only GET.
        super.setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.PUT);
        super.setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);

        super.registerAction(new PingAction(rip, super.resourceType));

        // The validator is keyed by this handler class plus the resource type.
        super.validationManager.registerValidator(new ValidatorTypeInfo(PortHandler.class, super.resourceType),new PortValidator());
        enableLock(AllowMethod.PUT);

    }

    @Override
    /**
     * Execute GET method for single resource
     * @param query RestQuery
     * @return HttpResult
     */
    public HttpResult<Port> handleSingleGetMethodSync(RestQuery query) throws RipException {

        final String METHOD_NAME = "handleSingleGetMethodSync";
        try {
            // The query's string form is logged at entry; the finally block's endMethod pairs with
            // it even when an exception propagates.
            Object[] logParam = {"query=" + query};
            logger.beginHandlerMethod(METHOD_NAME, logParam);

            Authentication auth = query.getAuthentication();
            PortQueryModel portQueryModel = (PortQueryModel) query.getQueryModel();
            PortObjectIdModel portObjectId = (PortObjectIdModel) query.getObjectIdModel();
            String portName = portObjectId.getPortId();
            //Whether class query parameter is specified or not
            boolean isClassSpecified = ClassAndPairQueryUtil.hasClassQueryParameter(portQueryModel.getDetailInfoType());

            // The channel is opened per request and closed by try-with-resources after getPort has
            // returned or thrown.
            try (IChannel session = RestUtil.openGeneralChannel(super.rip, auth);) {
                Port port = this.logic.getPort(session, portName, query.getStorage().getModel(), auth, rip, isClassSpecified);
                return new HttpResult<Port>(200, port);

            } catch (RipException e) {
                throw e;
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }

    @Override
    /**
     * Execute GET method for collection of resources
     * @param query RestQuery
     * @return HttpResult
     */
    public HttpResult<ResourceCollection<Port>> handleCollectionGetMethodSync(RestQuery query) throws RipException {

        final String METHOD_NAME = "handleCollectionGetMethodSync";
        try {
            Object[] logParam = {"query=" + query};
            logger.beginHandlerMethod(METHOD_NAME, logParam);

            PortQueryModel portQueryModel = (PortQueryModel) query.getQueryModel();

            Authentication auth = query.getAuthentication();
            List<Port> ports = null;

            try (IChannel session = RestUtil.openGeneralChannel(super.rip, auth);) {
                // All ports are read first; filters derived from the query model are then applied
                // in memory.
                ports = this.logic.getAllPorts(session);

                // If the Filtering is necessary, filter the source.
                ArrayList<FilterAttributeUtil> filterList = PortUtil.getFilterList(portQueryModel);
                // An empty filter list leaves the full list untouched.
                if (!filterList.isEmpty()) {
                    ports = CustomDataFilterUtil.applyCustomFilter(ports, filterList);
                }

            } catch (RipException e) {
                throw e;
            }

            //Add logins information
            if (!ports.isEmpty() && shouldAddLogins(portQueryModel)) {
                // Logins are added only when at least one port is left after filtering and
                // shouldAddLogins approves. The RMI check is tried first, so storage that passes
                // both checks uses addLogins.
                if (InterfaceAnalyzer.getInstance().availableRmiApiWithBothMethod( query.getStorage())) {

                    // With no portId in the query, logins are fetched for every remaining port,
                    // passing the query's portType, which may be null.
                    if (portQueryModel.getPortId() == null) {
                        //When portId is not specified, all ports get logins information.
                        this.logic.addLogins(ports, super.rip, auth, portQueryModel.getPortType());

                    } else {
                        //When portId and detailInfoType (includes "logins" statement) are specified,
                        //Only a specified port should have logins information.
                        Port specifiedPort = this.getSpecifiedPort(portQueryModel.getPortId(), ports);
                        // The list is emptied and refilled with at most the one matching port, so
                        // the response holds only that port. For example, portId P1 over filtered
                        // ports P1 and P2 yields a one-element list holding P1.
                        ports.clear();

                        // No port matched, so the response is 200 with an empty collection, not an
                        // error.
                        if (specifiedPort == null) {
                            ResourceCollection<Port> ret = new ResourceCollection<Port>(ports);
                            return new HttpResult<ResourceCollection<Port>>(200, ret);
                        } else {
                            ports.add(specifiedPort);
                            // Logins are fetched for the found port only if its own type is FIBRE,
                            // FCoE or ISCSI in any case; other types are returned without logins.
                            if (this.needsGetLogins(specifiedPort.getPortType())) {
                                this.logic.addLogins(ports, super.rip, auth, specifiedPort.getPortType());
                            }
                        }
                    }
                } else if (InterfaceAnalyzer.getInstance().availableNewCommunication( query.getStorage())) {

                    // Same selection as the RMI branch, but logins come from addLoginsOnBmc.
                    if (portQueryModel.getPortId() == null) {
                        //When portId is not specified, all ports get logins information.
                        this.logic.addLoginsOnBmc(ports, super.rip, auth, portQueryModel.getPortType());

                    } else {

                        //When portId and detailInfoType (includes "logins" statement) are specified,
                        //Only a specified port should have logins information.

                        Port specifiedPort = this.getSpecifiedPort(portQueryModel.getPortId(), ports);
                        ports.clear();

                        if (specifiedPort == null) {
                            ResourceCollection<Port> ret = new ResourceCollection<Port>(ports);
                            return new HttpResult<ResourceCollection<Port>>(200, ret);
                        } else {
                            ports.add(specifiedPort);
                            if (this.needsGetLogins(specifiedPort.getPortType())) {
                                this.logic.addLoginsOnBmc(ports, super.rip, auth, specifiedPort.getPortType());
                            }
                        }
                    }

                }
            }
            // Reached when no logins were requested, when the list is empty, or when neither
            // interface check passed; in those cases the ports are returned as read and filtered.
            ResourceCollection<Port> ret = new ResourceCollection<Port>(ports);
            return new HttpResult<ResourceCollection<Port>>(200, ret);

        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }

    /**
     * Check if logins information should be got.
     *
     * @param portQueryModel
     * @return isLoginsGettable
     */
    private boolean shouldAddLogins(PortQueryModel portQueryModel) {
        boolean isLoginsGettable = false;

        // Only "logins", in any case, counts; a null detailInfoType gives false because
        // equalsIgnoreCase on the constant accepts null.
        if ("logins".equalsIgnoreCase(portQueryModel.getDetailInfoType())) {
            String portType = portQueryModel.getPortType();

            // A null portType means no type filter, so logins are wanted; otherwise the type must
            // pass needsGetLogins. For example, null and "fibre" both give true.
            if (portType == null || this.needsGetLogins(portType)) {
                isLoginsGettable = true;
            }
        }
        return isLoginsGettable;
    }

    /**
     * Check if logins information should be got. "FIBRE", "FCoE" and "ISCSI" need to
     * add a login. Port Type are case-insensitive.
     *
     * @param portType
     * @return isLoginsGettable
     */
    private boolean needsGetLogins(String portType) {
        boolean isLoginsGettable = false;

        // Case-insensitive and null-tolerant: a null portType returns false.
        if ("FIBRE".equalsIgnoreCase(portType) || "FCoE".equalsIgnoreCase(portType) || "ISCSI".equalsIgnoreCase(portType)) {
            isLoginsGettable = true;
        }
        return isLoginsGettable;
    }

    /**
     * Get a specified port from a List of ports.
     *
     * @param specifiedPortId
     * @param ports
     * @return specifiedPort
     */
    private Port getSpecifiedPort(String specifiedPortId, List<Port> ports) {
        Port specifiedPort = null;
        // Linear scan that returns the first case-insensitive match, ignoring later duplicates;
        // null means no port matched. specifiedPortId must be non-null, which both callers ensure
        // by checking getPortId for null first.
        for (Port port : ports) {
            if (specifiedPortId.equalsIgnoreCase(port.getPortId())) {
                specifiedPort = port;
                break;
            }
        }
        return specifiedPort;
    }

    @Override
    /**
     * Execute PUT method for single resource Async
     * @param query RestQuery
     * @return HttpResult
     */

    public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {

        final String METHOD_NAME = "handlePutMethodAsync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();

        //validate port_attribute
        PortDynamicValidatorUtil.validatePUTMethod(query);

        // Request validation has already run before any channel is opened.
        try (IChannel session = RestUtil.openGeneralChannel(super.rip, auth);) {

            PortObjectIdModel portObjectIdModel = (PortObjectIdModel) query.getObjectIdModel();
            String portId = portObjectIdModel.getPortId();
            try {
                // The port is read only to confirm it can be read; the returned Port is discarded,
                // and a RipException here ends the request before any job is created.
                this.logic.getPort(session, portId, query.getStorage().getModel(), auth, rip,false);
            } catch (RipException e) {
                throw e;
            }

            // The request body root is cast to Port; only its portAttribute is copied into the
            // template, so other body fields do not reach the job.
            Port port = (Port) query.getBodyRootModel();
            String portAttribute = port.getPortAttribute();
            ModifyPortTemplate template = new ModifyPortTemplate();
            template.setPortId(portId);
            template.setPortAttribute(portAttribute);

            // The job receives the query and authentication, is configured from the template, and
            // is returned wrapped in an AsyncHttpResult.
            ModifyPortJob job = new ModifyPortJob(resourceType, super.rip, auth, query);
            job.setup(template);

            return new AsyncHttpResult(job);

        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }


    @Override
    protected void registerValidationManager() {
        // Installs a PortValidationManager bound to this handler's resource type as the handler's
        // validation manager.
        this.validationManager = new PortValidationManager(resourceType);
    }
}
