/*
 * Holds the query parameters of a GET on remote mirror copy groups: the remote storage device ID,
 * a detail info type, and the address and HTTPS port of a remote configuration manager REST
 * server. Each field is tied by @RestRequestMapKey to the request key of the same name. Only the
 * port names a converter, ToInt, and the other fields stay as text.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;

/**
 * <p>GET /remote-mirror-copygroups請求のクエリモデル</p>
 */
public class RemoteCopyGroupQueryModel extends QueryModelBase {

    @RestRequestMapKey("remoteStorageDeviceId")
    private String remoteStorageDeviceId;

    @RestRequestMapKey("detailInfoType")
    private String detailInfoType;

    @RestRequestMapKey("remoteConfManagerRestServerIp")
    private String remoteConfManagerRestServerIp;

    /**
     * Integer, so the port can stay null when it is not set. This class does not check that the
     * value lies within the TCP port range.
     */
    @RestRequestMapKey("remoteConfManagerRestServerHttpsPort")
    @MapCvt(value = ToInt.class, type = 1)
    private Integer remoteConfManagerRestServerHttpsPort;

    public String getRemoteStorageDeviceId() {
        return remoteStorageDeviceId;
    }

    public void setRemoteStorageDeviceId(String remoteStorageDeviceId) {
        this.remoteStorageDeviceId = remoteStorageDeviceId;
    }

    public String getDetailInfoType() {
        return detailInfoType;
    }

    public void setDetailInfoType(String detailInfoType) {
        this.detailInfoType = detailInfoType;
    }

    public String getRemoteConfManagerRestServerIp() {
        return remoteConfManagerRestServerIp;
    }

    public void setRemoteConfManagerRestServerIp(String remoteConfManagerRestServerIp) {
        this.remoteConfManagerRestServerIp = remoteConfManagerRestServerIp;
    }

    public Integer getRemoteConfManagerRestServerHttpsPort() {
        return remoteConfManagerRestServerHttpsPort;
    }

    public void setRemoteConfManagerRestServerHttpsPort(Integer remoteConfManagerRestServerHttpsPort) {
        this.remoteConfManagerRestServerHttpsPort = remoteConfManagerRestServerHttpsPort;
    }
}
