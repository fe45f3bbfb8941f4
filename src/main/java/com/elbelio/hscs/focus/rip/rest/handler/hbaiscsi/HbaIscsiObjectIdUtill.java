/*
 * Builds the object ID string for an HbaIscsi by copying its port ID, host group number and iSCSI
 * name into an HbaIscsiObjectIdModel, then encoding that model with FwUtil.createObjectId.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbaIscsiObjectIdModel;

public class HbaIscsiObjectIdUtill {

    /**
     * These three fields are the same ones the handler reads back from the object ID for
     * single-instance PUT, GET and DELETE.
     */
    public static String makeObjectIdForHbaIscsi(HbaIscsi hbaIscsi) throws RestException {
        HbaIscsiObjectIdModel model = new HbaIscsiObjectIdModel();
        model.setPortId(hbaIscsi.getPortId());
        model.setHostGroupNumber(hbaIscsi.getHostGroupNumber());
        model.setIscsiName(hbaIscsi.getIscsiName());
        return FwUtil.createObjectId(model);
    }
}
