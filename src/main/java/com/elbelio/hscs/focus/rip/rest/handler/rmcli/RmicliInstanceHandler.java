/*
 * Service handler for the private rmcli instance resource that registers two actions, start and
 * stop remote pair instance, each built with the context and this handler's resourceType.
 */
package com.elbelio.hscs.focus.rip.rest.handler.rmcli;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.service.DefaultServiceHandler;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;

/**
 * 
 * 内部APIの操作ハンドラ（本管理システム / エージェント）
 */
public class RmicliInstanceHandler extends DefaultServiceHandler {

    public RmicliInstanceHandler(RipManagerContext rip) {
        super(RestResourceDef.Services.PrivateRmcliInstance, rip);
        
        registerAction(new StartRemotePairInstanceAction(rip, resourceType));
        registerAction(new StopRemotePairInstanceAction(rip, resourceType));
    }
}
