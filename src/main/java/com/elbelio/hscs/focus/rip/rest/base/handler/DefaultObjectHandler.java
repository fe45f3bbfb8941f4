/*
 * Handles REST object resources. When the class is loaded, it registers GET, PUT and DELETE for
 * single-instance URIs and GET and POST for collection URIs. The constructor fills the inherited
 * handler slots with an ObjectResourceHandler, which receives this handler, and a
 * DefaultActionHandler. checkObjectID rejects a query that has no object ID model with status 400.
 * POST and PUT requests have their bodies read on both URI types.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceModelDef;

import java.util.Arrays;
import java.util.HashSet;

public class DefaultObjectHandler extends DefaultRestHandler {

    /** RESTENGのオブジェクトAPI用のURIに対する許可メソッド設定マップ */
    static {
        // Runs once at class initialization and writes into the inherited allowMethodFiter map,
        // before any instance exists.
        setAllowMethodFiter(allowMethodFiter, NumOfInstance.SINGLE, AllowMethod.GET, AllowMethod.PUT,
                AllowMethod.DELETE);

        setAllowMethodFiter(allowMethodFiter, NumOfInstance.COLLECTION, AllowMethod.GET, AllowMethod.POST);
    }


    /**
     * コンストラクタ
     * @param restResourceModelDef
     *        RESTリソースモデル定義
     * @param rip
     */
    public DefaultObjectHandler(RestResourceModelDef<?, ?, ?> restResourceModelDef, RipManagerContext rip) {
        super(restResourceModelDef, rip);

        // Assigned after super returns, so the resource handler is built with the
        // already-initialized base handler as its parent.
        resourceHandler = new ObjectResourceHandler(restResourceModelDef, rip, this);

        actionHandler = new DefaultActionHandler();
    }

    public static void checkObjectID(RestQuery query) throws RestException {
        ObjectIdModelBase model = query.getObjectIdModel();

        if (model == null) {
            // The message is built with an empty detail string, because no ID value could be
            // parsed.
            LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID("");
            throw new RestException(400, msg);
        }
    }
    
    /**
     * ReadBody対象のメソッドとURIの初期設定
     * オーバーライド用メソッド
     */
    @Override
    protected void initDefaultAllowReadBodyMethod() {
        // Both URI types get the same POST/PUT set; each call creates its own HashSet.
        this.setAllowReadBodyMethod(
                new UriType(NumOfInstance.SINGLE),
                new HashSet<AllowMethod>(Arrays.asList(AllowMethod.POST, AllowMethod.PUT)));
        this.setAllowReadBodyMethod(
                new UriType(NumOfInstance.COLLECTION),
                new HashSet<AllowMethod>(Arrays.asList(AllowMethod.POST, AllowMethod.PUT)));
    }
}
