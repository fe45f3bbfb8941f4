/*
 * Local copy pair restore action: passes the LocalCopyPairRestore definition and
 * PairOperation.RESTORE to ModifyLocalPairAction and adds nothing else.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;

/*
 * Restore Action on Local.
 * */
public class RestoreLocalPairAction extends ModifyLocalPairAction {
    public RestoreLocalPairAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.LocalCopyPairRestore,
                rip, resourceType, PairOperation.RESTORE);
    }
}
