package com.elbelio.hscs.focus.rip.dmn.ext.rest.model;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * the model class for login.
 */
@XmlRootElement
public class RestLogin extends BodyRootModelBase {

    private String authorization;
    /**
     * The lists are stored by reference, so the caller's arrays and this model share changes.
     */
    private long[] authorityList;
    private long[] resourceGroupList;
    /**
     * Primitive boolean: when no value is set it reads as false, never null.
     */
    private boolean isAllResourceGroup;

    /**
     * update gets the Authorization.
     * 
     * @return the Authorization
     */
    public String getAuthorization() {
        return authorization;
    }

    /**
     * update sets an Authorization.
     * 
     * @param authorization
     *            the Authorization
     */
    public void setAuthorization(String authorization) {
        this.authorization = authorization;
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
     * Named getIsAllResourceGroup so the property name matches the one in RestLocalAuthentication.
     */
    public boolean getIsAllResourceGroup() {
        return isAllResourceGroup;
    }

    public void setIsAllResourceGroup(boolean allResourceGroup) {
        this.isAllResourceGroup = allResourceGroup;
    }

}
