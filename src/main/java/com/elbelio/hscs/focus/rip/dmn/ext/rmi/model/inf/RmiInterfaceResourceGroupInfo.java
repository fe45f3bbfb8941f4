/*
 * Describes one resource group by an int resourceGroupId, a nickname and an int vdkcBoxId, plus a
 * resultCode. RmiInterfaceResourceGroup holds one of these as its header, and RmiInterfaceVdkcBox
 * holds a list of them.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceResourceGroupInfo extends RmiDataModel {
    private int     resourceGroupId;
	/**
	 * Null until set. No length or content check is made when it is stored.
	 */
	private String  nickname;
	private int     vdkcBoxId;
	private int resultCode;
    
    public int getResourceGroupId() {
        return resourceGroupId;
    }
    public void setResourceGroupId(int resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }
    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public int getVdkcBoxId() {
        return vdkcBoxId;
    }
    public void setVdkcBoxId(int vdkcBoxId) {
        this.vdkcBoxId = vdkcBoxId;
    }
    public int getResultCode() {
        return resultCode;
    }
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
