/*
 * Holds change-notification settings: a receiver id and a standby receiver id, the receiver IP and
 * port, a notifiable flag, a web-server HTTPS port and a ctl string. isNotifiable and
 * mappWebServerHttpsPort carry @MapCvt converters (ToBoolean and ToInt, both with type 1). The
 * HTTPS port is range-checked by ValidateConditionLong. The class-level ValidateCondition names
 * validation-changeNotificationSetting.xml for further rules.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToBoolean;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionLong;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-changeNotificationSetting.xml")
public class ChangeNotificationSetting extends BodyRootModelBase {
    /**
     * A public constant used as the validator's value key on mappWebServerHttpsPort, so the key
     * and the field name are the same string. Renaming the field without updating it would split
     * the two.
     */
    public static final String MAPP_WEB_SERVER_HTTPS_PORT = "mappWebServerHttpsPort";

    private String receiverId;

    private String standbyReceiverId;

    private String receiverIp;

    /**
     * receiverPort has no range annotation, unlike mappWebServerHttpsPort, so any Integer is
     * accepted here.
     */
    private Integer receiverPort;

    @MapCvt(value = ToBoolean.class, type = 1)
    private Boolean isNotifiable;

    /**
     * The range 0 to 65535 inclusive covers every TCP port number: 443 and 65535 pass, and 65536
     * fails. The bounds are Longs although the field is an Integer.
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionLong(value = MAPP_WEB_SERVER_HTTPS_PORT,
            min = 0L,
            max = 65535L)
    private Integer mappWebServerHttpsPort;

    private String ctl;

    public String getReceiverId() {
        return this.receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getStandbyReceiverId() {
        return this.standbyReceiverId;
    }

    public void setStandbyReceiverId(String standbyReceiverId) {
        this.standbyReceiverId = standbyReceiverId;
    }

    public String getReceiverIp() {
        return this.receiverIp;
    }

    public void setReceiverIp(String receiverIp) {
        this.receiverIp = receiverIp;
    }

    public Integer getReceiverPort() {
        return this.receiverPort;
    }

    public void setReceiverPort(Integer receiverPort) {
        this.receiverPort = receiverPort;
    }

    public Integer getMappWebServerHttpsPort() {
        return this.mappWebServerHttpsPort;
    }

    /**
     * The parameter is named webServerPort, but it sets mappWebServerHttpsPort.
     */
    public void setMappWebServerHttpsPort(Integer webServerPort) {
        this.mappWebServerHttpsPort = webServerPort;
    }

    public Boolean getIsNotifiable() {
        return this.isNotifiable;
    }

    public void setIsNotifiable(Boolean isNotifiable) {
        this.isNotifiable = isNotifiable;
    }

    public String getCtl() {
        return this.ctl;
    }

    public void setCtl(String ctl) {
        this.ctl = ctl;
    }
}
