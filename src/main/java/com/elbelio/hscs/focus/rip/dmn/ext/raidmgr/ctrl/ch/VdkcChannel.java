/*
 * Adds VDKC serial numbers to a general channel and, on close, can clear the cached
 * RaidManagerInstance from its VdkcInstanceController. The cache is cleared only if this channel
 * was made with disableCache and the instance is no longer in use.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

import java.util.ArrayList;
import java.util.List;

public class VdkcChannel extends GeneralChannel {
    private int[] vdkcSerialNumber;
    private boolean disableCache;
    public VdkcChannel(ChannelInfo info, VdkcInstanceController controller,
        RaidManagerInstance instance, Authentication auth, 
            int[] vdkcSerialNumber, boolean disableCache) {
        super(info, controller, instance, auth, true);
        this.vdkcSerialNumber = vdkcSerialNumber;
        this.disableCache = disableCache;
    }

    public int[] getVdkcSerialNumber() {
        return vdkcSerialNumber;
    }

    public void close() throws RipException {
        super.close();
        // The controller check matters because VdkcChannelCipher passes a null controller, so its
        // channels never clear the cache here; clearCache takes a list, hence the one-element
        // list.
        if (disableCache && !instance.isUsed() && controller != null) {
            List<RaidManagerInstance> list = new ArrayList<RaidManagerInstance>();
            list.add(instance);
            ((VdkcInstanceController) controller).clearCache(list, false);
        }
    }
}
