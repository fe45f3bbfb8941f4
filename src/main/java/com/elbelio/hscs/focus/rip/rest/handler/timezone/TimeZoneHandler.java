/*
 * Serves GET on the time zone collection URI, the only method and URI type this handler registers
 * at construction. Each request is logged, the connected storage is checked, and the list built by
 * TimeZoneLogic is wrapped in a resource collection and returned with status 200. The storage
 * check runs before the logic call, so if it throws, no time zone request is made.
 */
package com.elbelio.hscs.focus.rip.rest.handler.timezone;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.timezone.logic.TimeZoneLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.TimeZone;
import com.elbelio.hscs.focus.rip.rest.utils.StorageDeviceUtil;

import java.util.List;

/**
 * Handler class for TimeZone resource
 * 
 */
public class TimeZoneHandler extends DefaultObjectHandler {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(TimeZoneHandler.class);
    /**
     * TimeZoneLogic has no instance fields, so this one instance serves every request handled by
     * this object.
     */
    private TimeZoneLogic logic = new TimeZoneLogic();

    /**
     * 
     * @param rip
     *            Rip Manager Context
     */
    public TimeZoneHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.TimeZone, rip);

        // Only the collection URI with GET is set up here; this handler registers no
        // single-instance URIs and no other methods.
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);
    }

    /**
     * Handler method to get timezone information for Collection URI
     * 
     * @param restQuery
     *            Structure to contain information about the REST query
     *            submitted
     * 
     * @return Collection of the time zones retrieved from the storage
     * 
     * @throws RipException
     */
    @Override
    public HttpResult<ResourceCollection<TimeZone>> handleCollectionGetMethodSync(RestQuery restQuery)
            throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        Object param[] = new Object[] { "query=" + restQuery };

        // Paired with endMethod in the finally block, so the end of the method is logged whether
        // it returns or throws.
        logger.beginHandlerMethod(METHOD_NAME, param);
        try {
            Authentication auth = restQuery.getAuthentication();
            StorageEntity entity = auth.getStorage();
            // Runs before the time zones are fetched, so a storage that fails this check never
            // reaches TimeZoneLogic.
            StorageDeviceUtil.checkIsHMSeriesAndIsHM800OrLater(restQuery, entity);
            // The same Authentication is passed on; TimeZoneLogic uses it to open its JSON client.
            List<TimeZone> timezones = logic.getTimeZones(auth);
            ResourceCollection<TimeZone> ret = new ResourceCollection<>(timezones);
            return new HttpResult<>(200, ret);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
