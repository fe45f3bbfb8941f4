/*
 * Channel variant whose primary and secondary elements are PairChannelElementCipher objects, with
 * an extra step that hands cipher-side cleanup for the pair to DmnUtil.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

public class LocalPairChannelCipher extends LocalPairChannel {

    public LocalPairChannelCipher(LocalPairInstanceController controller, LocalPairInstance instance, ChannelInfo info,
            Authentication auth, boolean disableCache) {
        super(controller, instance, info, auth, disableCache);
    }

    @Override
    public IChannel getPrimaryChannel() {
        return new PairChannelElementCipher(instance.getPrimaryInstance(), auth, startTime);
    }

    @Override
    public IChannel getSecondaryChannel() {
        return new PairChannelElementCipher(instance.getSecondaryInstance(), auth, startTime);
    }

    /**
     * Passes the pair definition, the authentication, both RaidManagerInstances and the
     * replication type. This step is separate from close(), so callers invoke it on their own.
     */
    public void closeLocalPairChannelCipher(String replicationType) throws RipException{
        DmnUtil.closeLocalPairChannelCipher(this.getInstance().getInstanceDef(),
            this.auth, this.getInstance().getPrimaryInstance(), this.getInstance().getSecondaryInstance(),
            replicationType);
    }

}
