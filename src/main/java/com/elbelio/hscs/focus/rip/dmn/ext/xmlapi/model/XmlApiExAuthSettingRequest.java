package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model;

import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiDataModel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Data model for the request (Request element) of the external authentication setting XML API:
 * the DN and password of the search user.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlApiExAuthSettingRequest extends XmlApiDataModel {

    /**
     * Left out of the request when null.
     */
    @XmlElement(name = "SearchDN")
    private String searchDn;

    /**
     * FIELD access marshals this field directly. Like SearchDN, a null password leaves its element
     * out of the request.
     */
    @XmlElement(name = "Password")
    private String password;

    /**
     * Returns the DN of the search user.
     * @return the DN of the search user.
     */
    public String getSearchDn() {
        return searchDn;
    }

    /**
     * Sets the DN of the search user.
     * @param searchDn the DN of the search user.
     */
    public void setSearchDn(String searchDn) {
        // Setting null removes the SearchDN element from the request instead of sending it empty.
        this.searchDn = searchDn;
    }

    /**
     * Returns the password of the search user.
     * @return the password of the search user.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the password of the search user.
     * @param password the password of the search user.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
