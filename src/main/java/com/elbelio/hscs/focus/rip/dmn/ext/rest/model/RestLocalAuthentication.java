package com.elbelio.hscs.focus.rip.dmn.ext.rest.model;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * the model class for local authentication.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-localAuthentication.xml")
public class RestLocalAuthentication extends BodyRootModelBase {

    private String userId;
    private String userSecret;
    /**
     * Authority IDs; the array is stored and returned as the same reference, so changing it
     * outside also changes this model.
     */
    private long[] authorityList;
    private long[] resourceGroupList;
    /**
     * Primitive flag, so an absent value reads as false rather than null.
     */
    private boolean isAllResourceGroup;

    /**
     * update gets the user id.
     * 
     * @return the user id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * update sets a user id.
     * 
     * @param userId
     *            the user id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * update gets the user secret.
     * 
     * @return the user secret
     */
    public String getUserSecret() {
        return userSecret;
    }

    /**
     * update sets a user secret.
     * 
     * @param userSecret
     *            the user secret
     */
    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
    }

    /**
     * update gets the authority list.
     * 
     * @return the authority list
     */
    public long[] getAuthorityList() {
        return authorityList;
    }

    /**
     * update sets to an authority list.
     * 
     * @param authorityList
     *            the authority list
     */
    public void setAuthorityList(long[] authorityList) {
        this.authorityList = authorityList;
    }

    /**
     * update gets the resource group list.
     * 
     * @return the resource group List
     */
    public long[] getResourceGroupList() {
        return resourceGroupList;
    }

    /**
     * update sets a resource group list.
     * 
     * @param resourceGroupList
     *            the resource group list
     */
    public void setResourceGroupList(long[] resourceGroupList) {
        this.resourceGroupList = resourceGroupList;
    }

    /**
     * The getter is named getIsAllResourceGroup instead of isAllResourceGroup, and the bean
     * property name follows from that.
     */
    public boolean getIsAllResourceGroup() {
        return isAllResourceGroup;
    }

    /**
     * Pairs with getIsAllResourceGroup so both accessors share the isAllResourceGroup property
     * name.
     */
    public void setIsAllResourceGroup(boolean allResourceGroup) {
        this.isAllResourceGroup = allResourceGroup;
    }

}
