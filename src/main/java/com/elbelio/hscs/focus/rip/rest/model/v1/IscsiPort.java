/*
 * Groups the external iSCSI targets seen through one port under that port's id, as a final REST
 * body model.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;

import java.util.List;

public final class IscsiPort extends BodyRootModelBase {

    // iSCSIポート情報一覧
    private String                      portId;
    
    /**
     * Marked as a nested object for the model framework; the setter stores the given list
     * reference without copying it.
     */
    @ModelNestObject
    private List<ExternalIscsiTarget>   externalIscsiTargets;

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public List<ExternalIscsiTarget> getExternalIscsiTargets() {
        return externalIscsiTargets;
    }

    public void setExternalIscsiTargets(List<ExternalIscsiTarget> externalIscsiTargets) {
        this.externalIscsiTargets = externalIscsiTargets;
    }
    

}
