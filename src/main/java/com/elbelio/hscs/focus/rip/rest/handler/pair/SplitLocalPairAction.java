/*
 * Local copy pair split action: passes the LocalCopyPairSplit definition and PairOperation.SPLIT
 * to ModifyLocalPairAction and adds nothing else.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;

/*
 * Action for Split for local.
 * */
public class SplitLocalPairAction extends ModifyLocalPairAction {
    public SplitLocalPairAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.LocalCopyPairSplit,
                rip, resourceType, PairOperation.SPLIT);
    }
}
