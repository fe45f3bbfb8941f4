/*
 * Carries the four filter parameters of a GET on external storage LUNs: a port ID, an external
 * WWN, an iSCSI IP address and an iSCSI name. Each field is tied by @RestRequestMapKey to the
 * request key of the same name and is kept as a String with no converter.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;

/**
 * <p>GET /external-storage-luns請求のクエリモデル</p>
 */
public class ExternalStorageLunQueryModel extends QueryModelBase {

    @RestRequestMapKey("portId")
    private String portId;

    @RestRequestMapKey("externalWwn")
    private String externalWwn;

    /**
     * Held as text, and this class does not check the address format.
     */
    @RestRequestMapKey("iscsiIpAddress")
    private String iscsiIpAddress;

    @RestRequestMapKey("iscsiName")
    private String iscsiName;

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public String getExternalWwn() {
        return externalWwn;
    }

    public void setExternalWwn(String externalWwn) {
        this.externalWwn = externalWwn;
    }

    public String getIscsiIpAddress() {
        return iscsiIpAddress;
    }

    public void setIscsiIpAddress(String iscsiIpAddress) {
        this.iscsiIpAddress = iscsiIpAddress;
    }

    public String getIscsiName() {
        return iscsiName;
    }

    public void setIscsiName(String iscsiName) {
        this.iscsiName = iscsiName;
    }
}
