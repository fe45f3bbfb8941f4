package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Request body of the add-path and remove-path actions of an external path group. Either the WWN
 * of the external port or the iSCSI target (IP address and iSCSI name) names the path.
 */
@XmlRootElement
public class AddDeleteExternalPathTemplate extends TemplateBodyModelBase {

    /**
     * This is a plain bean. No field is checked here, and an omitted field stays null.
     */
    private String portId;

    /**
     * This is used for the WWN form of the path. It stays null when the path is named by
     * iscsiIpAddress and iscsiName.
     */
    private String externalWwn;

    /**
     * This goes with iscsiName; the two together name an iSCSI path instead of externalWwn.
     */
    private String iscsiIpAddress;

    private String iscsiName;

    /**
     * @return the port ID
     */
    public String getPortId() {
        return portId;
    }

    /**
     * @param portId the port ID to set
     */
    public void setPortId(String portId) {
        this.portId = portId;
    }

    /**
     * @return the WWN of the external storage port
     */
    public String getExternalWwn() {
        return externalWwn;
    }

    /**
     * @param externalWwn the WWN of the external storage port to set
     */
    public void setExternalWwn(String externalWwn) {
        this.externalWwn = externalWwn;
    }

    /**
     * @return the IP address of the iSCSI target
     */
    public String getIscsiIpAddress() {
        return iscsiIpAddress;
    }

    /**
     * @param iscsiIpAddress the IP address of the iSCSI target to set
     */
    public void setIscsiIpAddress(String iscsiIpAddress) {
        this.iscsiIpAddress = iscsiIpAddress;
    }

    /**
     * @return the iSCSI name of the iSCSI target
     */
    public String getIscsiName() {
        return iscsiName;
    }

    /**
     * @param iscsiName the iSCSI name of the iSCSI target to set
     */
    public void setIscsiName(String iscsiName) {
        this.iscsiName = iscsiName;
    }
}
