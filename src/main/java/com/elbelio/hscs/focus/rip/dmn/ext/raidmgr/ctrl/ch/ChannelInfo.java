package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * チャネル情報です。
 *
 */
public class ChannelInfo {
    /**
     * Shared across threads: the counters are atomic and handed out directly, so callers increment
     * and decrement them in place rather than through this class.
     */
    private AtomicInteger assignedCounter = new AtomicInteger();
    private AtomicInteger waitingCounter = new AtomicInteger();

    private AtomicInteger copyPairInstanceAssignedCounter = new AtomicInteger();
    private AtomicInteger copyPairWaitingCounter = new AtomicInteger();

    /**
     * Holds every channel between its open and close; a channel added twice stays listed once more
     * until removed the same number of times.
     */
    private List<IChannel> openingChannels = Collections.synchronizedList(new ArrayList<IChannel>());

    public AtomicInteger getAssignedCounter() {
        return assignedCounter;
    }

    public AtomicInteger getWaitingCounter() {
        return waitingCounter;
    }

    public AtomicInteger getCopyPairInstanceAssignedCounter() {
        return copyPairInstanceAssignedCounter;
    }

    public AtomicInteger getCopyPairWaitingCounter() {
        return copyPairWaitingCounter;
    }

    public void addOpeningChannel(IChannel channel) {
        openingChannels.add(channel);
    }

    public void removeOpeningChannel(IChannel channel) {
        openingChannels.remove(channel);
    }

    /**
     * Returns a copy taken under the list's own lock, so callers may iterate it while channels keep
     * opening and closing. This object stays free for the storage's lock (ChannelManager), so a
     * channel closes while instances are stopped under it.
     */
    public List<IChannel> getOpeningChannels() {
        List<IChannel> openingChannelList = new ArrayList<IChannel>();
        openingChannelList.addAll(openingChannels);

        return openingChannelList;
    }
}
