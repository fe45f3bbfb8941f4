/*
 * Answers a GET on the private server-time configuration resource with the current clock of the
 * process running this handler. The clock value is wrapped in a ServerTime model and returned with
 * HTTP 200.
 */
package com.elbelio.hscs.focus.rip.rest.handler.servertime;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.configuration.DefaultConfigurationHandler;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.model.v1.ServerTime;

import java.net.HttpURLConnection;
import java.util.Date;

public class ServerTimeHandler extends DefaultConfigurationHandler {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ServerTimeHandler.class);

	public ServerTimeHandler(RipManagerContext rip) {
		super(RestResourceDef.Configs.PrivateServerTime, rip);
		// GET is the only method set up for this resource, and the single-instance override below
		// serves it.
		setupMethods(AllowMethod.GET);
	}

	@Override
	public HttpResult<ServerTime> handleSingleGetMethodSync(RestQuery query) {
        final String METHOD_NAME = "handleSingleGetMethodSync";

        Object[] logParam1 = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam1);

        ServerTime time = new ServerTime();
        // The timestamp is taken once per request, and the finally block closes the log entry
        // begun above even if building the model throws.
        try {    		
    		Date date = new Date();
    		time.setServerTime(date) ;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        
    	// The status is fixed at 200, so the only failure path is an exception escaping the try
    	// block.
    	return new HttpResult<ServerTime>(HttpURLConnection.HTTP_OK, time);
	}

}
