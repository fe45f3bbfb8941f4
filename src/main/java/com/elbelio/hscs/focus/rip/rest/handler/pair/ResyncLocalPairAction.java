/*
 * Local copy pair resync action: passes the LocalCopyPairResync definition and
 * PairOperation.RESYNC to ModifyLocalPairAction and adds nothing else.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;

/*
 * Resync Action for local.
 * */
public class ResyncLocalPairAction extends ModifyLocalPairAction {
    public ResyncLocalPairAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.LocalCopyPairResync,
                rip, resourceType, PairOperation.RESYNC);
    }
}
