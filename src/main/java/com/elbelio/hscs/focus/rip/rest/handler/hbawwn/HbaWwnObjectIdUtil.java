/*
 * Builds the object id string for a WWN resource by copying its port id, host group number and
 * host WWN into the id model and passing that model to FwUtil.createObjectId.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbawwn;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbawwnObjectIdModel;

public class HbaWwnObjectIdUtil {

    /*
     * To create ObjectId model for the HbaWwn
     */
    public static String makeObjectIdForHbaWwn(HbaWwn hbawwn) throws RestException {
        HbawwnObjectIdModel hbawwnmodel = new HbawwnObjectIdModel();
        hbawwnmodel.setPortId(hbawwn.getPortId());
        hbawwnmodel.setHostGroupNumber(hbawwn.getHostGroupNumber());
        // The WWN is copied as given, and any colons in it are kept here.
        hbawwnmodel.setWwn(hbawwn.getHostWwn());
        return FwUtil.createObjectId(hbawwnmodel);
    }
}
