/*
 * Remote copy pair split action, registered by RemoteCopyPairHandler: passes RemoteCopyPairSplit
 * and PairOperation.SPLIT to ModifyRemoteCopyPairAction and adds nothing else.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;

/*
 * Remote Split action
 * */
public class SplitRemotePairAction extends ModifyRemoteCopyPairAction {
    public SplitRemotePairAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.RemoteCopyPairSplit,
                rip, resourceType, PairOperation.SPLIT);
    }
}
