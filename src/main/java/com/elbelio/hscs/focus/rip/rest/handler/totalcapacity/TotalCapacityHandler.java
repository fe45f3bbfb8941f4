/*
 * Serves GET on the single total capacity resource by choosing a capacity logic for the storage
 * behind the request. RAID series storage released no earlier than R900 uses
 * TotalCapacityLogicRmi, built with the context's RMI API controller. Older RAID series storage is
 * rejected as unsupported. Any other storage must pass checkPfRestOnGum before
 * TotalCapacityLogicNC is used. Both logics are called through AbstractTotalCapacityLogic, and the
 * result is returned with status 200.
 */
package com.elbelio.hscs.focus.rip.rest.handler.totalcapacity;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.service.DefaultServiceHandler;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.totalcapacity.logic.AbstractTotalCapacityLogic;
import com.elbelio.hscs.focus.rip.rest.handler.totalcapacity.logic.TotalCapacityLogicNC;
import com.elbelio.hscs.focus.rip.rest.handler.totalcapacity.logic.TotalCapacityLogicRmi;
import com.elbelio.hscs.focus.rip.rest.model.v1.TotalCapacity;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

/**
 * Class that retrieves information related to the total capacity of the storage
 * system.
 * 
 */
public class TotalCapacityHandler extends DefaultServiceHandler {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(TotalCapacityHandler.class);

    /**
     * Constructor
     * 
     * @param rip
     *            Rip Manager Context
     */
    public TotalCapacityHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.TotalCapacity, rip);

        // Only GET on the single-instance URI is set up for this resource.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);
    }

    /**
     * Retrieve total capacity information of the storage system
     */
    @Override
    public HttpResult<TotalCapacity> handleSingleGetMethodSync(RestQuery restQuery) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object param[] = new Object[] { "query=" + restQuery };

        logger.beginHandlerMethod(METHOD_NAME, param);
        try {
            ArchitectureAnalyzer aa = ArchitectureAnalyzer.getInstance();
            AbstractTotalCapacityLogic logic = null;
            // The storage series decides which logic fills in the capacity.
            if (aa.isRaidSeries(restQuery.getStorage())) {
                // RAID series released before R900 are not supported
                if (aa.compareReleaseDate(restQuery.getStorage().getModel().getSeries(), StorageSeries.R900) < 0) {
                    RestExceptionUtil.throwUnsupporetedStorageException(restQuery);
                }
                logic = new TotalCapacityLogicRmi(rip.getRmiApiCtrl());
            } else {
                // Non-RAID storage must pass this check before the NC logic is created.
                ValidationUtil.checkPfRestOnGum(restQuery);
                logic = new TotalCapacityLogicNC();
            }

            // Only the request's Authentication reaches the chosen logic; the series decision
            // above is expressed solely by which class was created.
            TotalCapacity totalCapacity = logic.getTotalCapacity(restQuery.getAuthentication());
            return new HttpResult<>(200, totalCapacity);
        } finally {
            // Logged in finally, so the end of the method is recorded even when the
            // unsupported-storage or validation check throws.
            logger.endMethod(METHOD_NAME);
        }
    }
}
