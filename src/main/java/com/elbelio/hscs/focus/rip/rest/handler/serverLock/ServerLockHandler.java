/*
 * Exposes a synchronous POST on the private server-lock collection for checking whether the server
 * can be locked. The constructor registers only POST on the collection and marks it as needing
 * neither login nor an access-time update. handlePostMethodSync runs the lock status check. If
 * that check returns without throwing, it answers 200 with the device ID of the query's storage.
 */
package com.elbelio.hscs.focus.rip.rest.handler.serverLock;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.LocalStorageUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;

/**
 * サーバロックの可否を確認するためのAPI
 */
public class ServerLockHandler extends DefaultObjectHandler {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ServerLockHandler.class);

    public ServerLockHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.PrivateServerLock, rip);

        // Only POST is registered, and each of the following settings applies to that same
        // collection and POST pair.
        this.setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.POST);
        this.setLoginIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.POST);
        this.setUpdateAccessTimeIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.POST);
        this.setSyncApi(NumOfInstance.COLLECTION, AllowMethod.POST);
    }

    /**
     * 呼出されたときの処理 POSTメソッドの場合呼び出される登録処理。
     * @param query REST Uriのクエリ。body,uriParam等。
     * @return HttpResult レスポンスに応答するHttpResult。
     * @throws RipException 何らかの処理でエラーが発生したことを示す例外。
     */
    @Override
    public HttpResult<LocalStorageDevice> handlePostMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodSync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        try {
            // If checkLockStatus throws, the exception propagates and no response is built; the
            // finally still logs the method end.
            LocalStorageUtil.checkLockStatus(query);
            LocalStorageDevice storage = new LocalStorageDevice();
            storage.setStorageDeviceId(query.getStorage().getDevId());

            // The body holds only the storage device ID; every other LocalStorageDevice field is
            // left unset.
            return new HttpResult<LocalStorageDevice>(200, storage);

        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

}
