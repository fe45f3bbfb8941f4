/*
 * Serves a GET for one QoS monitor LDEV record, taking the LDEV ID from the request's object ID
 * model and passing it to GetQosMonitorLdevLogic. A record from the logic is returned with HTTP
 * 200. A null result becomes a RestException carrying HTTP 404 and the not-found message.
 * RipExceptions raised by the logic propagate unchanged. One logic instance is created per handler
 * and shared by all its requests; its shown fields are only static.
 */
package com.elbelio.hscs.focus.rip.rest.handler.qosmonitorldev;

import java.net.HttpURLConnection;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.qosmonitorldev.logic.GetQosMonitorLdevLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.QosMonitorLdev;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.QosMonitorLdevObjectIdModel;

/**
 * The QoS monitor LDev handler
 */
public class QosMonitorLdevHandler extends DefaultObjectHandler {

    /** The logic to get QoS monitor LDev */
    private final GetQosMonitorLdevLogic logic = new GetQosMonitorLdevLogic();

    /** Logger */
    private final static ICommonLogger LOGGER = CommonLoggerFactory.getLogger(QosMonitorLdevHandler.class);

    /**
     * The constructor
     * 
     * @param ctx The manager context
     */
    public QosMonitorLdevHandler(RipManagerContext ctx) {
        super(RestResourceDef.Objects.QosMonitorLdev, ctx);
        // Registers GET for single-instance URIs only, so this handler sets up no collection route
        // and no other HTTP method.
        this.setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);
    }

    /**
     * [GET] Gets the QoS monitor information of the specified LDev.
     * 
     */
    @Override
    public HttpResult<QosMonitorLdev> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        LOGGER.beginHandlerMethod(METHOD_NAME, "query=" + query);
        // The cast assumes the object ID model built for this resource is a
        // QosMonitorLdevObjectIdModel; any other type throws ClassCastException here, before the
        // logic runs.
        QosMonitorLdevObjectIdModel objectId = (QosMonitorLdevObjectIdModel)query.getObjectIdModel();
        Integer id = objectId.getLdevId();
        try {
            // The inherited context and the whole query are passed along, because the logic takes
            // the caller's authentication from the query to open its channel.
            QosMonitorLdev qosMonitorLdev = this.logic.getSpecifiedQosMonitorLdev(this.rip, id, query);
            // Null covers both cases where the logic finds nothing: an empty CLI result, or a
            // first row that DataCheckUtils judges null.
            if (qosMonitorLdev == null) {
                LogMsg msg = RipMessage.get().DMN_QOS_MONITOR_INFO_NOT_FOUND();
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }
            return new HttpResult<>(HttpURLConnection.HTTP_OK, qosMonitorLdev);
        } finally {
            // Runs on every exit, so the end of the method is logged for a 200 result, the 404
            // throw, and any propagated error.
            LOGGER.endMethod(METHOD_NAME);
        }
    }

}
