/*
 * Holds one CHAP user as a JAXB root element that serves as both request and response. Field
 * annotations tie request-map keys and validation rules to portId, hostGroupNumber, chapUserName
 * and wayOfChapUser, and the class-level annotation names an XML rule file. Values move in and out
 * through plain accessors. toString builds a readable summary that hides the password.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * CHAPユーザ(RequestもしくはResponse)
 */
@XmlRootElement
@ValidateCondition(xml = "validation-chapUser-get-post.xml")
public class ChapUser extends BodyRootModelBase {

    /**
     * Has no field-level request key or rule, so only its setter or body binding fills it.
     */
    private String      chapUserId;

    //入力パラメータで使用する
    @RestRequestMapKey("portId")
    @ValidateConditionString(value = "portId",
                             regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String      portId;

    /**
     * The value read under this key is converted to an integer by ToInt before the range rule
     * applies. For example, 254 is within 0 to 254, and 255 is above the maximum.
     */
    @RestRequestMapKey("hostGroupNumber")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "hostGroupNumber", min = 0, max = 254)
    private Integer     hostGroupNumber;

    private String      hostGroupName;

    /**
     * The pattern allows one leading character followed by at most 222 more, 223 in total, which
     * matches maxLength. An empty name fails minLength of 1.
     */
    @RestRequestMapKey("chapUserName")
    @ValidateConditionString(value = "chapUserName",
                             regexp = "^[\\w.@_:][\\w-.@_:]{0,222}",
                             minLength = 1,
                             maxLength = 223,
                             defaultCheck = true)
    private String      chapUserName;

    /**
     * Each letter is matched in either case, so "Ini", "TAR" and "tar" all fit the pattern.
     */
    @ValidateConditionString(value = "wayOfChapUser",
                             regexp = "[iI][nN][iI]|[tT][aA][rR]",
                             defaultCheck = true)
    private String      wayOfChapUser;

    private String      chapPassword;

    private Boolean     secret;

    public String getChapUserName() {
        return chapUserName;
    }

    public void setChapUserName(String chapUserName) {
        this.chapUserName = chapUserName;
    }

    public String getWayOfChapUser() {
        return wayOfChapUser;
    }

    public void setWayOfChapUser(String wayOfChapUser) {
        this.wayOfChapUser = wayOfChapUser;
    }

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public String getHostGroupName() {
        return hostGroupName;
    }

    public void setHostGroupName(String hostGroupName) {
        this.hostGroupName = hostGroupName;
    }

    /**
     * @return the hostGroupNumber
     */
    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }

    /**
     * @param hostGroupNumber the hostGroupNumber to set
     */
    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }

    public Boolean getSecret() {
        return secret;
    }

    public void setSecret(Boolean secret) {
        this.secret = secret;
    }

    public String getChapPassword() {
        return chapPassword;
    }

    public void setChapPassword(String chapPassword) {
        this.chapPassword = chapPassword;
    }

    public String getChapUserId() {
        return chapUserId;
    }

    public void setChapUserId(String chapUserId) {
        this.chapUserId = chapUserId;
    }

    @Override
    public String toString() {
        // Fields are appended by string concatenation, so a null field prints as "null". The
        // password is always written as four asterisks, whatever its value and even when null,
        // which keeps it out of the returned text.
        StringBuilder sb = new StringBuilder();
        sb.append("ChapUser[")
        .append("chapUserId=" + chapUserId)
        .append(",portId=" + portId)
        .append(",hostGroupNumber=" + hostGroupNumber)
        .append(",hostGroupName=" + hostGroupName)
        .append(",chapUserName=" + chapUserName)
        .append(",wayOfChapUser=" + wayOfChapUser)
        .append(",chapPassword=****")
        .append(",secret=" + secret).append("]");
        return sb.toString();
    }
}
