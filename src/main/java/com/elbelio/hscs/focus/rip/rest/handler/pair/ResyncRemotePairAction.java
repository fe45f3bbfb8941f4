/*
 * Remote copy pair resync action, registered by RemoteCopyPairHandler: passes RemoteCopyPairResync
 * and PairOperation.RESYNC to ModifyRemoteCopyPairAction and adds nothing else.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;

/*
 * Resync action for remote.
 * */
public class ResyncRemotePairAction extends ModifyRemoteCopyPairAction {
    public ResyncRemotePairAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.RemoteCopyPairResync,
                rip, resourceType, PairOperation.RESYNC);
    }
}
