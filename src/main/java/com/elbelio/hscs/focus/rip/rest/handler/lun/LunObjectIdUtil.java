/*
 * Builds the object ID string for a LUN from its port ID, host group number and LUN number. These
 * are the same three fields LunHandler reads back from LunObjectIdModel for single GET and DELETE.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;

public class LunObjectIdUtil {
    public static String makeObjectIdForLun(Lun lun) throws RestException {
        LunObjectIdModel lunmodel = new LunObjectIdModel();
        lunmodel.setPortId(lun.getPortId());
        lunmodel.setHostGroupNumber(lun.getHostGroupNumber());
        lunmodel.setLunNumber(lun.getLun());
        return FwUtil.createObjectId(lunmodel);
    }
}
