/*
 * Reads CLPR information through RaidManagerClprLogic over a channel supplied by the caller. For
 * series where ClprUtil reports resident-cache support, it then sets each CLPR's resident cache
 * size and resident extent count from the RMI partition info. Both public methods get that info
 * through getRmiClprList, which opens and closes its own RMI connection on each call.
 */
package com.elbelio.hscs.focus.rip.rest.handler.clpr.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceClprClass;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfacePRMClass;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.util.ClprUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Clpr;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ClprObjectIdModel;

import java.util.List;

/**
 * CLPR Information acquisition process
 * 
 */
public class GetClprLogic {

    /**
     * Both helpers are created once in the constructor and reused across calls on this instance.
     */
    private RaidManagerClprLogic raidManagerClprLogic;
    private RmiClprLogic rmiLogic;

    /**
     * Constructor
     */
    public GetClprLogic() {
        this.raidManagerClprLogic = new RaidManagerClprLogic();
        this.rmiLogic = new RmiClprLogic();
    }

    /**
     * GET Specified CLPR
     * 
     * @param storage
     * @param session
     * @param clprObjectIdModel
     * @param rip
     * @param query
     * @param isPreparation
     * @param auth
     * @return
     * @throws RipException
     */
    public Clpr getSpecifiedClpr(StorageEntity storage, IChannel session, ClprObjectIdModel clprObjectIdModel,
        RipManagerContext rip, RestQuery query, boolean isPreparation, Authentication auth) throws RipException {

        Clpr clpr = null;

        Integer inputClprId = clprObjectIdModel.getClprId();
        clpr = raidManagerClprLogic.executeGetClpr(inputClprId, isPreparation, session, storage.getVendorType());
        if (clpr == null) {
            // A null from the lookup is returned as is, and no RMI connection is opened.
            return clpr;
        }

        // Series without resident-cache support keep whatever resident values the lookup set.
        if (ClprUtil.isSupportResidentCache(storage.getModel().getSeries())) {
            List<RmiInterfaceClprClass> clprList = getRmiClprList(rip, auth);
            for (RmiInterfaceClprClass clprInfo : clprList) {
                // Matching compares the ID narrowed to a short with the RMI CLPR number; the first
                // match is applied and the scan stops.
                if (inputClprId.shortValue() == clprInfo.getClprNumber()) {
                    // The resident capacity is widened to long to fit the REST model.
                    clpr.setResidentCacheSize((long) clprInfo.getDcrCapacity());
                    clpr.setNumberOfResidentExtents(clprInfo.getDcrExtentLimit());
                    break;
                }
            }
        }
        return clpr;
    }

    /**
     * GET ALL CLPR
     * 
     * @param storage
     * @param session
     * @param rip
     * @param auth
     * @return
     * @throws RipException
     */
    public List<Clpr> getAllClprs(StorageEntity storage, IChannel session, RipManagerContext rip, Authentication auth) throws RipException {

        List<Clpr> clprs = raidManagerClprLogic.executeGetAllClprs(session, storage.getVendorType());

        if (ClprUtil.isSupportResidentCache(storage.getModel().getSeries())) {
            List<RmiInterfaceClprClass> clprList = getRmiClprList(rip, auth);
            // Every RMI entry is scanned for each CLPR without stopping early, so if two entries
            // share a number the last one wins. CLPRs with a null ID are skipped.
            for (Clpr clpr : clprs) {
                for (RmiInterfaceClprClass clprInfo : clprList) {
                    Integer clprId = clpr.getClprId();
                    if (clprId != null && clprId.shortValue() == clprInfo.getClprNumber()) {
                        clpr.setResidentCacheSize((long) clprInfo.getDcrCapacity());
                        clpr.setNumberOfResidentExtents(clprInfo.getDcrExtentLimit());
                    }
                }
            }
        }
        return clprs;
    }

    /**
     * Opens a connection only to read the partition info; unlike the delete and modify jobs, it
     * neither locks nor waits for progress. try-with-resources closes it when the call returns or
     * throws.
     */
    private List<RmiInterfaceClprClass> getRmiClprList(RipManagerContext rip, Authentication auth) throws RipException {

        try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
            RmiInterfacePRMClass partitionInfo = rmiLogic.getPartionInfo(rip, rmiConnection);
            return rmiLogic.getCLPRInfo(partitionInfo);
        }
    }
}
