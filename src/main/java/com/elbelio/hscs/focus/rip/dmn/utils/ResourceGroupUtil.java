package com.elbelio.hscs.focus.rip.dmn.utils;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.ResourceLockCondition;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.RmiInterfaceResourceGroupMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVdkcBox;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVdkcBoxInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;

import java.util.ArrayList;
import java.util.List;

/**
 * Resource group operation class.<br>
 * 
 * 
 */
public class ResourceGroupUtil {

	/**
	 * Operation codes sent in the HUVM set operation request; 1 removes a VDKC box and 3 removes a
	 * resource group.
	 */
	private static final int REMOVE_VDKC_BOX = 1;
	private static final int REMOVE_RG = 3;

	/**
	 * 
	 * delete vdkc box.
	 *
	 * @param rip
	 *            the rip
	 * @param auth
	 *            the auth
	 * @param vDkcBoxId
	 *            the vdkc id that want to delete
	 * @return the vdkc info list
	 * @throws RmiInvocationException
	 *             when RMI operation fails
	 */
	public static List<RmiInterfaceVdkcBoxInfo> deleteVDKCBox(RipManagerContext rip, Authentication auth, int vDkcBoxId)
			throws RmiInvocationException {
		// The connection is closed when the block exits, including when the invoke call fails.
		try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
			RmiInterfaceVdkcBoxInfo inputData = new RmiInterfaceVdkcBoxInfo();
			RmiInterfaceVdkcBox virtualDkc = new RmiInterfaceVdkcBox();
			virtualDkc.setVDkcBoxId(vDkcBoxId);

			inputData.setOperation(REMOVE_VDKC_BOX);
			inputData.setVdkcBox(virtualDkc);
			// The lock condition must be set before invoke so the call runs under MetaOnly
			// locking.
			rmiConnection.setResourceLockCondition(ResourceLockCondition.MetaOnly);
			return rip.getRmiApiCtrl().invoke(rmiConnection,
					RmiInterfaceResourceGroupMeta.HUVMsetOperation, new RmiInterfaceVdkcBoxInfo[] { inputData });
		}
	}

	/**
	 * 
	 * delete resource group.
	 *
	 * @param rip
	 *            the rip
	 * @param auth
	 *            the auth
	 * @param vDkcBoxId
	 *            the vdkc box id that want to delete
	 * @param rgId
	 *            the resource id that want to delete
	 * @return the vdkc info list
	 * @throws RmiInvocationException
	 *             when RMI operation fails
	 */
	public static List<RmiInterfaceVdkcBoxInfo> deleteResourceGroup(RipManagerContext rip, Authentication auth,
			int vDkcBoxId, int rgId) throws RmiInvocationException {
		try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {

			RmiInterfaceVdkcBoxInfo inputData = new RmiInterfaceVdkcBoxInfo();
			RmiInterfaceResourceGroupInfo rgInfo = new RmiInterfaceResourceGroupInfo();
			RmiInterfaceVdkcBox virtualDkc = new RmiInterfaceVdkcBox();
			// The resource group carries its VDKC box ID, while the wrapping box object leaves its
			// own ID unset.
			rgInfo.setVdkcBoxId(vDkcBoxId);
			rgInfo.setResourceGroupId(rgId);
			// Only one resource group is removed per call.
			List<RmiInterfaceResourceGroupInfo> rgList = new ArrayList<RmiInterfaceResourceGroupInfo>();
			rgList.add(rgInfo);
			virtualDkc.setResourceGroupList(rgList);

			inputData.setOperation(REMOVE_RG);
			inputData.setVdkcBox(virtualDkc);
			rmiConnection.setResourceLockCondition(ResourceLockCondition.MetaOnly);
			return rip.getRmiApiCtrl().invoke(rmiConnection,
					RmiInterfaceResourceGroupMeta.HUVMsetOperation, new RmiInterfaceVdkcBoxInfo[] { inputData });
		}
	}

}
