/*
 * Reads user groups from a storage system and maps them into REST UserGroup objects, either all
 * groups or one named group. Both public methods first ask the shared analyzer whether the query's
 * storage allows SVP-less access; if so they delegate to JsonUserGroupUtil, otherwise they go
 * through RMI. On the RMI path, HM800-series storage uses a key-value connection and every other
 * series uses an interface connection. Each RMI path opens its connection in try-with-resources
 * and turns the resource-group BitSet into an ascending array of set bit indices. An
 * RmiInvocationException is rethrown as a RestException through ErrorCodeAnalyserUtils.
 */
package com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user.RmiInterfaceUserMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.user.RmiKeyValueUserManagementFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceUserGrpInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiRole;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.util.JsonUserGroupUtil;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.util.UserGroupUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.UserGroup;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * UserGroup Logic Class <br>
 */
public class GetUserGroupLogic {

    /**
     * Shared by all instances; the public methods bracket their work with beginMethod and
     * endMethod on it.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetUserGroupLogic.class);

    /**
     * Singleton shared by all instances; it decides the SVP-less branch and the HM800 series
     * branch.
     */
    private static ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
    
    /**
     * Handles the SVP-less path; each instance of this class creates its own.
     */
    private final JsonUserGroupUtil jsonLogic = new JsonUserGroupUtil();
    /**
     * Gets all the UserGroups <br>
     * @param auth Authenticated Object
     * @param rmi RipManagerContext Object
     * @param query RestQuery Object
     * @return ArrayList of All the UserGroups
     * @throws RipException
     */
    public List<UserGroup> getAllUserGroups(Authentication auth, RipManagerContext rmi, RestQuery query) throws RipException {
        final String METHOD_NAME = "getAllUserGroups";
        logger.beginMethod(METHOD_NAME);
        try {
            List<UserGroup> userGroups = new ArrayList<UserGroup>();
            // The query must carry a storage; on the RMI branch its model and series are read as
            // well.
            if (analyzer.allowsSvpLess(query.getStorage())) {
                userGroups = jsonLogic.executeGetAllUserGroups(auth);
            } else {            	
                userGroups = getAllUserGroupsByRMI(auth, rmi,query.getStorage().getModel().getSeries());
            }
            
            return userGroups;

        } finally {
            // Runs in finally, so endMethod is logged even when a RipException leaves the method.
            logger.endMethod(METHOD_NAME);
        }
    }
    
    private List<UserGroup> getAllUserGroupsByRMI(Authentication auth, RipManagerContext rmi, StorageSeries series) throws RestException {
        // HM800-series storage speaks the key-value protocol; any other series falls through to
        // the interface protocol.
        if (analyzer.containsSpecifiedStorageSeries(series, StorageSeries.HM800)) {
            return getAllUserGroupsByRMIKeyValue(auth, rmi);
        } else {
            // Case for Regular Interface
            return getAllUserGroupsByRMIInterface(auth, rmi);
        }
    }

    private List<UserGroup> getAllUserGroupsByRMIKeyValue(Authentication auth, RipManagerContext rmi) throws RestException {
        List<UserGroup> userGroups = new ArrayList<UserGroup>();
        // The connection is closed when the block ends, after both invokes and the mapping, and
        // also when an exception escapes.
        try (IRmiKeyValueConnection rmiConnection = rmi.getRmiApiCtrl().openKeyValueConnection(auth)) {

            // First call: fetch only the names of all user groups.
            RmiKeyValueResponse<RmiUserGroupInfo> resAllUserGroupNames = rmi.getRmiApiCtrl().invoke(rmiConnection,
                                                                                                     RmiKeyValueUserManagementFunction.ACCreadAllUserGroupNames,
                                                                                                     RmiUserGroupInfo.class);

            // The names from the first call become the input of ACCreadUserGroupInfoEx, so the two
            // calls must run in this order to get full details for every group.
            RmiUserGroupInfo inputUserGroups = new RmiUserGroupInfo();
            inputUserGroups.setUserGroups(resAllUserGroupNames.getDataModel().getUserGroups());

            RmiKeyValueResponse<RmiUserGroupInfo> resAllUserGroupInfo = rmi.getRmiApiCtrl().invoke(rmiConnection,
                                                                                                   RmiKeyValueUserManagementFunction.ACCreadUserGroupInfoEx,
                                                                                                   inputUserGroups);

            for (RmiUserGroup rmiUserGroup : resAllUserGroupInfo.getDataModel().getUserGroups()) {
                UserGroup usergroup = new UserGroup();
                // The id is set first because makeObjectIdForUserGroup builds the object id from
                // this UserGroup.
                usergroup.setUserGroupId(rmiUserGroup.getName());
                if (rmiUserGroup.getName() != null) {
                    // A group with a null name keeps no object id.
                    usergroup.setUserGroupObjectId(UserGroupUtil.makeObjectIdForUserGroup(usergroup));
                }
                // The array is sized to the role list, so getRoles() must not be null; the names
                // keep their order in the list.
                String[] roles = new String[rmiUserGroup.getRoles().size()];
                for (int i = 0; i < rmiUserGroup.getRoles().size(); i++) {
                    roles[i] = rmiUserGroup.getRoles().get(i).getName();
                }
                usergroup.setRoleNames(roles);
                usergroup.setIsBuiltIn(rmiUserGroup.isBuiltin());
                usergroup.setHasAllResourceGroup(rmiUserGroup.isAllResourceGroup());
                BitSet bitset = new BitSet();
                // The BitSet created on the line above is replaced at once by the bitmap from the
                // response.
                bitset = rmiUserGroup.getResourceGroupBitmap();
                List<Integer> resourceGroupInfoList = new ArrayList<Integer>();
                // size() is the allocated bit capacity, not the count of set bits, so every
                // allocated bit is tested and the set indices are collected in ascending order.
                // For example, with bits 0 and 3 set in a 64-bit set, the list becomes [0, 3].
                for (int i = 0; i < bitset.size(); i++) {
                    boolean bitsetValue = bitset.get(i);
                    if (bitsetValue) {
                        resourceGroupInfoList.add(i);
                    }
                }
                Integer[] resourceGroupArray = new Integer[resourceGroupInfoList.size()];
                for (int i = 0; i < resourceGroupInfoList.size(); i++) {
                    resourceGroupArray[i] = resourceGroupInfoList.get(i);
                }
                // With no bit set, resourceGroupIds stays unset rather than becoming an empty
                // array.
                if (resourceGroupArray.length != 0) {
                    usergroup.setResourceGroupIds(resourceGroupArray);
                }
                userGroups.add(usergroup);
            }
        } catch (RmiInvocationException rip) {
            // Only RMI invocation failures are translated here; any other exception propagates
            // unchanged.
            throw ErrorCodeAnalyserUtils.translateToRestException(rip);
        }

        return userGroups;
    }

	private List<UserGroup> getAllUserGroupsByRMIInterface(Authentication auth, RipManagerContext rmi) throws RestException {
        List<UserGroup> userGroups = new ArrayList<UserGroup>();
        try (IRmiInterfaceConnection rmiInterfaceConnection = rmi.getRmiApiCtrl().openInterfaceConnection(auth)) {
            // A single call returns every group with its details, so no second lookup is needed on
            // this protocol.
            List<RmiInterfaceUserGrpInfo> rmiInterfaceUserInfo = rmi.getRmiApiCtrl().invoke(rmiInterfaceConnection,
                                                                                             RmiInterfaceUserMeta.ACCgetUserGrpInfo,
                                                                                             RmiInterfaceUserGrpInfo.class);
			// One UserGroup is built per returned entry, and the response order is kept.
			for (RmiInterfaceUserGrpInfo userGroupInfo : rmiInterfaceUserInfo) {
				UserGroup userGroup = new UserGroup();
				userGroup.setUserGroupId(userGroupInfo.getGroupName());
				// The role names are passed on as the response returns them, with no copying per
				// element.
				userGroup.setRoleNames(userGroupInfo.getRole());
				userGroup.setIsBuiltIn(userGroupInfo.isBuiltin());
				userGroup.setHasAllResourceGroup(userGroupInfo.isAllRscGrp());
				if(userGroupInfo.getGroupName()!=null){
				    userGroup.setUserGroupObjectId(UserGroupUtil.makeObjectIdForUserGroup(userGroup));
				}
				BitSet bitset = new BitSet();
				bitset = userGroupInfo.getRscGrpBit();
				List<Integer> resourceGroupInfoList = new ArrayList<Integer>();
				// The same capacity-wide scan as on the key-value path: set bit indices are
				// collected in ascending order.
				for (int i = 0; i < bitset.size(); i++) {
					boolean bitsetValue = bitset.get(i);
					if (bitsetValue) {
						resourceGroupInfoList.add(i);
					}
				}
				Integer[] resourceGroupArray = new Integer[resourceGroupInfoList.size()];
				for (int i = 0; i < resourceGroupInfoList.size(); i++) {
					resourceGroupArray[i] = resourceGroupInfoList.get(i);
				}
				// A group without resource-group bits keeps resourceGroupIds unset.
				if(resourceGroupArray.length != 0){
					userGroup.setResourceGroupIds(resourceGroupArray);
				}
				userGroups.add(userGroup);
			}
		} catch (RmiInvocationException rip) {
			throw ErrorCodeAnalyserUtils.translateToRestException(rip);
		}
		return userGroups;
	}

    /**
     * Gets UserGroup based on the input userGroupID.<br>
     * @param auth Authenticated Object
     * @param rmi RipManagerContext Object
     * @param query RestQuery Object
     * @param userGroupName UserGroupId that needs to be fetched.
     * @return Specified UserGroup Object.
     * @throws RipException
     */
	public UserGroup getSpecifiedUserGroup(Authentication auth, RipManagerContext rmi, RestQuery query, String userGroupName)
			throws RipException {
		final String METHOD_NAME = "getSpecifiedUserGroup";
		logger.beginMethod(METHOD_NAME);
		try {
			// This empty UserGroup is returned when the JSON lookup yields null, so the SVP-less
			// path never returns null.
			UserGroup usergroup = new UserGroup();
			if (analyzer.allowsSvpLess(query.getStorage())) {
				UserGroup usergroupInfo = jsonLogic.executeGetUserGroup(userGroupName, auth);
				if (usergroupInfo != null) {
					usergroup = usergroupInfo;
				}
			} else {
				usergroup = getUserGroupByRMI(auth,rmi,userGroupName, query.getStorage().getModel().getSeries());
			}
			return usergroup;
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
	
	private UserGroup getUserGroupByRMI(Authentication auth, RipManagerContext rmi, String userGroupName, StorageSeries series)
			throws RestException {
		// Uses the same series split as the list operation: HM800 goes to key-value, all others go
		// to interface.
		if (analyzer.containsSpecifiedStorageSeries(series, StorageSeries.HM800)) {
			return getUserGroupByRMIKeyValue(auth,rmi,userGroupName);
		} else {
			// Case for Regular Interface
			return getUserGroupByRMIInterface(auth,rmi,userGroupName);
		}
	}

    private UserGroup getUserGroupByRMIKeyValue(Authentication auth, RipManagerContext rmi, String userGroupName) throws RestException {
		UserGroup usergroup = new UserGroup();
		try (IRmiKeyValueConnection rmiConnection = rmi.getRmiApiCtrl().openKeyValueConnection(auth))
		{
			// The request holds a single RmiUserGroup with only its name set, so
			// ACCreadUserGroupInfoEx reads just that group.
			RmiUserGroup rmiusergrp = new RmiUserGroup();
			rmiusergrp.setName(userGroupName);
		    List<RmiUserGroup> rmiusergrps = new ArrayList<RmiUserGroup>();
			rmiusergrps.add(rmiusergrp);
			RmiUserGroupInfo rmiInfo = new RmiUserGroupInfo();
			rmiInfo.setUserGroups(rmiusergrps);
			
	        
			RmiKeyValueResponse<RmiUserGroupInfo> resAllUserGroupInfo = rmi.getRmiApiCtrl().invoke(rmiConnection,
    					RmiKeyValueUserManagementFunction.ACCreadUserGroupInfoEx, rmiInfo);
			
			// Every returned entry writes into the same UserGroup. An empty response therefore
			// yields an empty UserGroup, and with several entries the last one's values remain.
			for (RmiUserGroup rmiUserGroup : resAllUserGroupInfo.getDataModel().getUserGroups()) {
				usergroup.setUserGroupId(rmiUserGroup.getName());
				if(rmiUserGroup.getName() != null){
				    // The object id is only made for a non-null name, from the id set on the line
				    // above.
				    usergroup.setUserGroupObjectId(UserGroupUtil.makeObjectIdForUserGroup(usergroup));
				}
				String[] roles = new String[rmiUserGroup.getRoles().size()];
				rmiUserGroup.getResourceGroupBitmap();
				for (int i = 0; i < rmiUserGroup.getRoles().size(); i++) {
					roles[i] = rmiUserGroup.getRoles().get(i).getName();
				}
				usergroup.setRoleNames(roles);
				usergroup.setIsBuiltIn(rmiUserGroup.isBuiltin());
				usergroup.setHasAllResourceGroup(rmiUserGroup.isAllResourceGroup());
    				BitSet bitset = new BitSet();
				bitset = rmiUserGroup.getResourceGroupBitmap();
				List<Integer> resourceGroupInfoList = new ArrayList<Integer>();
				// This collects set bit indices in ascending order, as the list operation does.
				for (int i = 0; i < bitset.size(); i++) {
					boolean bitsetValue = bitset.get(i);
					if (bitsetValue) {
						resourceGroupInfoList.add(i);
					}
				}
				Integer[] resourceGroupArray = new Integer[resourceGroupInfoList.size()];
				for (int i = 0; i < resourceGroupInfoList.size(); i++) {
					resourceGroupArray[i] = resourceGroupInfoList.get(i);
				}
				// resourceGroupIds is left unset when no bit is set.
				if(resourceGroupArray.length != 0){
					usergroup.setResourceGroupIds(resourceGroupArray);
				}
				
			}
		}
		catch (RmiInvocationException rip) {
			// An RMI failure becomes a RestException; the connection has already been closed by
			// try-with-resources.
			throw ErrorCodeAnalyserUtils.translateToRestException(rip);
		}
		return usergroup;
	}

	private UserGroup getUserGroupByRMIInterface(Authentication auth, RipManagerContext rmi, String userGroupName)
			throws RestException {
		// This empty UserGroup is returned when no group name matches.
		UserGroup usergroup = new UserGroup();
		try (IRmiInterfaceConnection rmiInterfaceConnection = rmi.getRmiApiCtrl().openInterfaceConnection(auth)) {
			// Fetches every group, then filters by name locally.
			List<RmiInterfaceUserGrpInfo> rmiInterfaceUserGroupInfo = rmi.getRmiApiCtrl().invoke(rmiInterfaceConnection,
					RmiInterfaceUserMeta.ACCgetUserGrpInfo, RmiInterfaceUserGrpInfo.class);
			// Only the first group with a matching name is used
			for (RmiInterfaceUserGrpInfo rmiUserGroups : rmiInterfaceUserGroupInfo) {
				// userGroupName must not be null, or equals throws; the match is exact and
				// case-sensitive.
				if (userGroupName.equals(rmiUserGroups.getGroupName())) {
					usergroup.setUserGroupId(rmiUserGroups.getGroupName());
					if(rmiUserGroups.getGroupName()!=null){
					    usergroup.setUserGroupObjectId(UserGroupUtil.makeObjectIdForUserGroup(usergroup));
					}
					usergroup.setRoleNames(rmiUserGroups.getRole());
					usergroup.setIsBuiltIn(rmiUserGroups.isBuiltin());
					usergroup.setHasAllResourceGroup(rmiUserGroups.isAllRscGrp());
					BitSet bitset = new BitSet();
					bitset = rmiUserGroups.getRscGrpBit();
					List<Integer> resourceGroupInfoList = new ArrayList<Integer>();
					// This scan builds the ascending list of set resource-group indices, as the
					// other paths do.
					for (int i = 0; i < bitset.size(); i++) {
						boolean bitsetValue = bitset.get(i);
						if (bitsetValue) {
							resourceGroupInfoList.add(i);
						}
					}
					Integer[] resourceGroupArray = new Integer[resourceGroupInfoList.size()];
					for (int i = 0; i < resourceGroupInfoList.size(); i++) {
						resourceGroupArray[i] = resourceGroupInfoList.get(i);
					}
					if(resourceGroupArray.length != 0){
						usergroup.setResourceGroupIds(resourceGroupArray);
					}
					break;
				}

			}
		} catch (RmiInvocationException rip) {
			// Errors from opening the connection or from the invoke are translated into a
			// RestException.
			throw ErrorCodeAnalyserUtils.translateToRestException(rip);
		}
		return usergroup;
	}
}
