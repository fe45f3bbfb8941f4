/*
 * Wraps one LocalPairInstance as a pair of IChannel views and keeps the shared usage counters in
 * ChannelInfo in step with it. The constructor sets the instance's authentication, records the
 * start time and calls open, which marks the instance used and adds 2 to both counters. close
 * reverses this once, and when caching is disabled it asks the controller to stop the copy group.
 * The primary and secondary channel elements are built fresh on each call and share this channel's
 * startTime.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

public class LocalPairChannel implements  AutoCloseable{

    private LocalPairInstanceController controller;
    protected LocalPairInstance instance;
    private ChannelInfo info;
    protected Authentication auth;
    protected long startTime;
    private boolean opend;
    protected boolean disableCache;

    public LocalPairChannel(LocalPairInstanceController controller, LocalPairInstance instance, ChannelInfo info, Authentication auth, boolean disableCache) {
        super();
        this.controller = controller;
        this.instance = instance;
        this.info = info;
        this.auth = auth;
        this.instance.setAuthentication(this.auth);
        this.startTime = System.currentTimeMillis();
        this.disableCache = disableCache;
        // Opening inside the constructor means every constructed channel counts as assigned, so
        // callers must close it, for example with try-with-resources, to give the counts back.
        open();
    }

    public LocalPairInstance getInstance() {
        return instance;
    }

    public IChannel getPrimaryChannel() {
        return new PairChannelElement(instance.getPrimaryInstance(), auth, startTime);
    }

    public IChannel getSecondaryChannel() {
        return new PairChannelElement(instance.getSecondaryInstance(), auth, startTime);
    }

    public IChannel[] getChannels() {
        return (new IChannel[] {getPrimaryChannel(), getSecondaryChannel()});
    }

    public void open() {
        opend = true;
        instance.setUsed(true);
        info.getCopyPairInstanceAssignedCounter().addAndGet(2);
        info.getAssignedCounter().addAndGet(2);
    }

    @Override
    public void close() throws RipException {
        // The opend flag keeps a second close from decrementing the counters again.
        if (opend) {
            info.getCopyPairInstanceAssignedCounter().addAndGet(-2);
            info.getAssignedCounter().addAndGet(-2);
            instance.setUsed(false);
            opend = false;
        }
        if (disableCache) {
            // The stop runs only if the instance is not marked used and a controller exists. A
            // retry count of 0 skips the controller's retry loop, so a single attempt covers
            // unused, unreserved instances of this copy group.
            if (!instance.isUsed() && controller != null) {
                controller.stopLocalPairInstance(auth.getStorage().getUk(), true, 0, 0L, instance.getInstanceDef().getCopyGroupName());
            }
        }
    }

}
