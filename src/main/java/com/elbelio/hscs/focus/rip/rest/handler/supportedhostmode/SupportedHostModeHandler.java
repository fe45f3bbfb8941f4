/*
 * Serves the supported host mode resource as a single-instance GET. The handler first requires the
 * storage series to be HM850 or later and the platform product type to be GUM or SVP. It then asks
 * the shared SupportedHostModeHolder for the host modes and options read from configuration files,
 * and returns them with HTTP 200. An IOException from reading those files becomes a RestException
 * with HTTP 500, and the start and end of each call are logged.
 */
package com.elbelio.hscs.focus.rip.rest.handler.supportedhostmode;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.supportedhostmode.logic.SupportedHostModeHolder;
import com.elbelio.hscs.focus.rip.rest.model.v1.SupportedHostMode;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

import java.io.IOException;
import java.net.HttpURLConnection;

public class SupportedHostModeHandler extends DefaultObjectHandler {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SupportedHostModeHandler.class);

    /**
     * コンストラクタ。
     * @param rip RIPコンテキスト
     */
    public SupportedHostModeHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.SupportedHostMode, rip);
        // Only the single-instance URI with GET is set up, so handleSingleGetMethodSync is the one
        // request path this handler implements.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);
    }

    /**
     * このハンドラでは、TypeがSingleのGETのみをサポート。<br/>
     */
    @Override
    public HttpResult<SupportedHostMode> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        try {
        	// HM850以降のみ使用可。GUMまたはSVPの構成以外では使用不可
        	ValidationUtil.storageValidationIsReleasedAfterSpecifiedSeries(query, StorageSeries.HM850);
			ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
			// Either product type is enough; when the analyzer reports neither, RestExceptionUtil
			// is called to report the storage as unsupported before the holder is used.
			if (!analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_GUM)
					&& !analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_SVP)) {
		    	RestExceptionUtil.throwUnsupporetedStorageException(query);
        	}

            // The holder is a process-wide singleton, so its cache of loaded results is shared by
            // all requests and storages.
            SupportedHostModeHolder holder = SupportedHostModeHolder.getInstance();

            // The holder caches one result per config path, so the storage passed here picks the
            // files read on the first call for its configuration.
            SupportedHostMode result = holder.getSupportedHostMode(query.getStorage(), rip.getEnv().getRestEnv());

            return new HttpResult<SupportedHostMode>(HttpURLConnection.HTTP_OK, result);
        } catch (IOException e) {
        	// Only an IOException from loading the files is converted here; a RipException from
        	// the checks above propagates unchanged, and the finally block still logs the end of
        	// the method.
        	LogMsg logMsg = RipMessage.get().REST_NECESSARY_INFORMATION_NOT_GET();
			throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, logMsg);
		} finally {
            logger.endMethod(METHOD_NAME);
        }
    }

}
