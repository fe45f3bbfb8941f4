package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The bitmap fields rscBmp, roleBmp and authBmp are held as Strings exactly as received, with no
 * decoding into bits here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonLoginUserInfo extends JsonDataModel {

    /**
     * definition variable userId
     */
    private String userId;

    /**
     * definition variable rscBmp
     */
    private String rscBmp;

    /**
     * definition variable roleBmp
     */
    private String roleBmp;

    /**
     * definition variable authBmp
     */
    private String authBmp;

    /**
     * definition variable indexNumber
     */
    private String indexNumber;

    /**
     * definition variable incNumber
     */
    private String incNumber;

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the rscBmp
     */
    public String getRscBmp() {
        // Returned unchanged from the input; this class does not interpret the value.
        return rscBmp;
    }

    /**
     * @param rscBmp the rscBmp to set
     */
    public void setRscBmp(String rscBmp) {
        this.rscBmp = rscBmp;
    }

    /**
     * @return the roleBmp
     */
    public String getRoleBmp() {
        return roleBmp;
    }

    /**
     * @param roleBmp the roleBmp to set
     */
    public void setRoleBmp(String roleBmp) {
        this.roleBmp = roleBmp;
    }

    /**
     * @return the authBmp
     */
    public String getAuthBmp() {
        return authBmp;
    }

    /**
     * @param authBmp the authBmp to set
     */
    public void setAuthBmp(String authBmp) {
        this.authBmp = authBmp;
    }

    /**
     * @return the indexNumber
     */
    public String getIndexNumber() {
        // indexNumber and incNumber are Strings too, so ordering or arithmetic on them needs
        // parsing first.
        return indexNumber;
    }

    /**
     * @param indexNumber the indexNumber to set
     */
    public void setIndexNumber(String indexNumber) {
        this.indexNumber = indexNumber;
    }

    /**
     * @return the incNumber
     */
    public String getIncNumber() {
        return incNumber;
    }

    /**
     * @param incNumber the incNumber to set
     */
    public void setIncNumber(String incNumber) {
        this.incNumber = incNumber;
    }
}
