package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent of pair logic class for get.
 *
 */
public abstract class GetPairByIFLogic {

    /**
     * get the list of raid manager LDEV
     *
     * @param targetLdevList LDEV list
     * @param connection session
     * @return LDEV list
     * @throws RmiInvocationException RmiInvocationException
     */
    public List<RmiInterfaceLdevIndex> getLdevList(List<Integer> targetLdevList, IRmiInterfaceConnection connection) throws RmiInvocationException {
        // The connection is not used here; each id is converted locally, in list order, duplicates
        // included.
        List<RmiInterfaceLdevIndex> ldevList = new ArrayList<RmiInterfaceLdevIndex>();
        for (Integer ldevId : targetLdevList) {
            ldevList.add(createRmiLdevInstance(ldevId));
        }
        return ldevList;
    }

    /**
     * create rmi LDEV index
     *
     * @param volId id of volume
     * @return RmiInterfaceLdevIndex
     */
    protected static RmiInterfaceLdevIndex createRmiLdevInstance(int volId) {
        RmiInterfaceLdevIndex pairLdev = new RmiInterfaceLdevIndex();

        // LDKC is fixed at 0, so only ids that fit in LDKC 0 come out right.
        short ldkc = 0;
        pairLdev.setLdkcNumber(ldkc);

        // 256 LDEVs per CU
        short cuId = (short) (volId / 256);
        pairLdev.setCuId(cuId);

        short ldevId = (short) (volId % 256);
        pairLdev.setLdevId(ldevId);

        return pairLdev;
    }

}
