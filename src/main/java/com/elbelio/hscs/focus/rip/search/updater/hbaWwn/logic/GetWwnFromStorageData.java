/*
 * Fetches the HBA WWN records of one storage system for a partial search-DB update, either through
 * the REST client or through a RAID Manager CLI channel. The two overridden hooks are the base
 * class's storage-access paths. Both switch on the type of the inherited objectId. A single host
 * wwn id yields a list of at most one record, and a host group id yields the WWNs of that group.
 * Any other id type yields an empty list. The RAID Manager path opens a new channel for each
 * lookup and builds its query from the same restAuth used by the REST path.
 */
package com.elbelio.hscs.focus.rip.search.updater.hbaWwn.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliHbaWwn;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.HostWwnClient;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic.GetHbaWwnLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbawwnObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.updater.AbstractGetPartialStorageData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GetWwnFromStorageData is the class for getting data about host wwn
 * (HBA WWN) from storage.
 * The class that calls this class is HostWwnUpdaterLogic.
 */

public class GetWwnFromStorageData
        extends AbstractGetPartialStorageData<HbaWwn> {


    /**
     * 
     * @param srip
     * @param restAuth
     */
    public GetWwnFromStorageData(
            SearchRipManagerContext srip,
            RestAuthentication restAuth) {
        // The base class keeps srip and restAuth; the rip and restAuth fields read by the methods
        // below are inherited from it.
        super(srip, restAuth);
    }


    // ------------------------------------------------------------------------
    // Protected methods
    // ------------------------------------------------------------------------
    /**
     * get HbaWwn List from Storage using Rest Api
     * @return HbaWwn List
     * @throws RipException 
     */
    @Override
    protected List<HbaWwn> getDataFromRestConnection() throws RipException {
        // Starts empty, so an id of any other type, or a null single reply, returns an empty list
        // rather than null.
        List<HbaWwn> hbaWwnList = new ArrayList<HbaWwn>();
        HostWwnClient hostWwnClient = new HostWwnClient();

        if (objectId instanceof HbawwnObjectIdModel) {
            HbawwnObjectIdModel hbawwnObject = (HbawwnObjectIdModel) objectId;
            // A single lookup by host wwn id; a null reply leaves the list empty.
            HbaWwn hbaWwn = hostWwnClient.getSingle(restAuth.getAuth(), hbawwnObject);
            if (hbaWwn != null) {
                hbaWwnList.add(hbaWwn);
            }

        } else if (objectId instanceof HostGroupObjectIdModel) {
            // LinkedHashMap keeps the parameters in insertion order, portId before
            // hostGroupNumber. The group number must be non-null because toString is called on it;
            // host group 5 is sent as "5".
            Map<String, String> queryParam = new LinkedHashMap<String, String>();
            HostGroupObjectIdModel hostGroupObject = (HostGroupObjectIdModel) objectId;
            queryParam.put("portId", hostGroupObject.getPortId());
            queryParam.put("hostGroupNumber", hostGroupObject.getHostGroupNumber().toString());
            ResourceCollection<HbaWwn> resourceData = hostWwnClient.getCollection(restAuth.getAuth(), queryParam);
            // The collection's data list replaces the empty list, so the result is whatever the
            // client returned for that port and host group number.
            hbaWwnList = resourceData.getData();
        }
        return hbaWwnList;
    }

    /**
     * gets HbaWwn List using RM(RAID Manager)
     * @return HbaWwn List
     * @throws RipException
     */
    @Override
    protected List<HbaWwn> getDataFromRm() throws RipException {
        List<HbaWwn> hbaWwnList = new ArrayList<HbaWwn>();

        // Same dispatch as the REST path, but each branch opens its own RAID Manager channel
        // through a private helper.
        if (objectId instanceof HbawwnObjectIdModel) {
            HbawwnObjectIdModel hbawwnObject = (HbawwnObjectIdModel) objectId;
            HbaWwn hbaWwn = getHbaWwnFromRm(hbawwnObject);
            if (hbaWwn != null) {
                hbaWwnList.add(hbaWwn);
            }

        } else if (objectId instanceof HostGroupObjectIdModel) {
            HostGroupObjectIdModel hostGroupObject = (HostGroupObjectIdModel) objectId;
            hbaWwnList = getHbaWwnListFromRm(hostGroupObject);
        }
        return hbaWwnList;
    }

    // ------------------------------------------------------------------------
    // Private methods
    // ------------------------------------------------------------------------
    /**
     * get HbaWwn from RM(RAID Manager) using HbawwnObjectIdModel
     * @param hbawwnObjectIdModel
     * @return HbaWwn
     * @throws RipException
     */
    private HbaWwn getHbaWwnFromRm(HbawwnObjectIdModel hbawwnObjectIdModel) throws RipException {
        HbaWwn hbaWwn = null;
        // try-with-resources closes the channel even when the CLI lookup throws; the RipException
        // then propagates to the caller.
        try (
                IChannel channel = RestUtil.openGeneralChannel(rip, restAuth.getAuth());) {
            // The CLI-to-Java field mapping for CliHbaWwn is built on every call and handed to
            // GetHbaWwnLogic for the lookup.
            CliFieldMapping.CliJavaMapping<CliHbaWwn> defs = CliFieldMapping.createCliJavaMapping(CliHbaWwn.class);
            GetHbaWwnLogic getHbaWwnLogic = new GetHbaWwnLogic(defs);
            // The query carries the caller's authentication and target storage, so the CLI lookup
            // runs against the same storage as the REST path.
            RestQuery query = new RestQuery();
            query.setRestAuthentication(restAuth);
            query.setStorage(restAuth.getStorage());
            hbaWwn = getHbaWwnLogic.getSpecifiedHbaWwn(channel, hbawwnObjectIdModel, query, false);
        }
        // A value that DataCheckUtils treats as null is returned as null, which getDataFromRm then
        // turns into an empty list.
        if (DataCheckUtils.checkIsNull(hbaWwn)) {
            return null;
        }

        return hbaWwn;
    }

    /**
     * get HbaWwn List from RM(RAID Manager) using HostGroupObjectIdModel
     * @param hostGroupObjectIdModel
     * @return HbaWwn List
     * @throws RipException
     */
    private List<HbaWwn> getHbaWwnListFromRm(
            HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException {
        List<HbaWwn> hbaWwnList = new ArrayList<HbaWwn>();
        try (
                IChannel channel = RestUtil.openGeneralChannel(rip, restAuth.getAuth());) {
            CliFieldMapping.CliJavaMapping<CliHbaWwn> defs = CliFieldMapping.createCliJavaMapping(CliHbaWwn.class);
            GetHbaWwnLogic getHbaWwnLogic = new GetHbaWwnLogic(defs);
            RestQuery query = new RestQuery();
            query.setRestAuthentication(restAuth);
            query.setStorage(restAuth.getStorage());
            // Asks for every WWN registered to the port id and host group number taken from the
            // host group id.
            hbaWwnList = getHbaWwnLogic.getAllHbaWwns(channel, hostGroupObjectIdModel.getPortId(), hostGroupObjectIdModel.getHostGroupNumber(), query);
        }

        return hbaWwnList;
    }

}
