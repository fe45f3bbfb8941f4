/*
 * Serves GET on the MP resource collection. The constructor registers only GET on the collection
 * URI. The GET handler checks the storage series, reads the displayAllLocation flag from the
 * parsed query model and passes the storage and flag to GetMPLogic. It wraps the returned list in
 * a ResourceCollection with status 200.
 */
package com.elbelio.hscs.focus.rip.rest.handler.mp;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.mp.logic.GetMPLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.MP;
import com.elbelio.hscs.focus.rip.rest.query.v1.MpQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

import java.util.List;

/**
 * MPリソースコレクションのハンドラー.
 */
public class MPHandler extends DefaultObjectHandler {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(MPHandler.class);

    /**
     * コンストラクタ.
     * 
     * @param rip RIPリクエストのコンテキスト
     */
    public MPHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.MP, rip);
        // Only the collection URI is set up, and only for GET; no single-instance URI is
        // registered here.
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);
    }

    /**
     * GETメソッドの処理 (MPリソースコレクション取得).
     * 
     * @param query RESTリクエスト
     * @throws RipException rip共通のException
     * @return HTTPレスポンス
     */
    @Override
    public HttpResult<ResourceCollection< MP >> handleCollectionGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        logger.beginHandlerMethod(METHOD_NAME);
        try {
            // Runs before any query data is read, checking the target storage's series against
            // StorageSeries.HM850.
            ValidationUtil.storageValidationIsReleasedAfterSpecifiedSeries(query, StorageSeries.HM850);
            // The cast holds only if request parsing produced an MpQueryModel for this resource;
            // any other model type fails here with ClassCastException.
            MpQueryModel mpQuery = (MpQueryModel) query.getRequestData().getQueryModel();
            boolean displayAllLocation = mpQuery.getDisplayAllLocationBooleanValue();
            GetMPLogic getMpLogic = new GetMPLogic();
            List< MP > mps = getMpLogic.getCollectionInfo(query.getStorage(), displayAllLocation, query);
            ResourceCollection< MP > ret = new ResourceCollection<>(mps);
            return new HttpResult<>(200, ret);
        } finally {
            // In finally so the end-of-method log is written whether the lookup returns or throws.
            logger.endMethod(METHOD_NAME);
        }
    }

}
