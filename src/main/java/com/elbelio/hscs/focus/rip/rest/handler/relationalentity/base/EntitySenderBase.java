package com.elbelio.hscs.focus.rip.rest.handler.relationalentity.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.rest.handler.relationalentity.transfer.EntityTransferer;

/**
 * Base for senders that push storage-related entities through an EntityTransferer. Subclasses read
 * their fields only after init has run.
 */
public abstract class EntitySenderBase {
    protected RipManagerContext rip;
    protected StorageEntity storage;
    protected RequestData requestData;
    protected EntityTransferer transferer;


    /**
     * Send the relational entities of the storage.
     *
     * @return ID of the transferred relational entities
     * @throws DbException on database access failure
     * @throws RipException on transfer failure
     */
    public abstract Long transferCollection() throws DbException, RipException;

    /**
     * Must be called before transferCollection, because it builds the transferer. Subclasses that
     * override it call super first so that requestData is set before they read it.
     */
    public void init(RipManagerContext rip, StorageEntity storage, RequestData requestData) {
        this.rip = rip;
        this.storage = storage;
        this.requestData = requestData;

        // Only HM800 series storage uses its HTTPS port for the transfer
        Integer transferPort = null;

        // For every other series the port stays null when it is handed to the transferer.
        if (storage.getModel().getSeries() == StorageSeries.HM800) {
            transferPort = storage.getMappWebServerHttpsPort();
        }
        transferer = new EntityTransferer(rip, storage,
                requestData.getContext().getHttpHeader("Authorization"), storage.getSvpIp(), transferPort);
    }
}
