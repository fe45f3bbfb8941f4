/*
 * Holds a group of IChannel instances so they can be closed together, for example in
 * try-with-resources. close hands the list to CloseUtil.closeAll, and if any Throwables come back,
 * it throws one RipException with a server-busy message that carries them.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.CloseUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.List;

public class CompositeChannel implements AutoCloseable {

    private List<IChannel> channels;

    public CompositeChannel(List<IChannel> channels) {
        // Stores the caller's list itself, and getElements returns that same reference, so changes
        // made on either side are shared.
        this.channels = channels;
    }

    public List<IChannel> getElements() {
        return channels;
    }

    @Override
    public void close() throws RipException {
        List<Throwable> ret = CloseUtil.closeAll(channels);
        if (!ret.isEmpty()) {
            throw new RipException(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO(), null, ret);
        }
    }
}
