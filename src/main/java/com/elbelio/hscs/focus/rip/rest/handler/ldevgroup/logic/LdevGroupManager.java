/*
 * Holds the device groups and copy groups that one pair operation works on, and sends each group
 * to the storage channel at the same list position: index 0 is the primary side and index 1 the
 * secondary side. A local pair yields two entries of each kind and a remote pair yields one of
 * each. The list constructor takes device groups from the caller and leaves copy groups empty.
 * Callers open a CompositeChannel with openGeneralChannels or openSingleGeneralChannel, then pass
 * it to the create, delete and query methods, which pair channels and groups by index into maps
 * for DeviceGroupManager and CopyGroupManager. getDeviceGroupMine also records the copy groups it
 * found and whether every device group came back valid, for the caller to read afterwards.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic.CopyGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.DeviceGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LdevGroupManager {
    
    /**
     * Shared by all instances; failed channel-count checks are logged here before a RipException
     * is thrown.
     */
    private static ICommonLogger logger
        = CommonLoggerFactory.getLogger(LdevGroupManager.class);
    
    /**
     * Set by every public constructor; carries out the device-group work against storage.
     */
    private DeviceGroupManager deviceGroupManager = null;
    
    /**
     * Positions must line up with the channels of the CompositeChannel passed in, because entry i
     * is sent on channel i.
     */
    private List<DeviceGroup> deviceGroupList = null;
    
    /**
     * Stays null with the device-group-list constructor, so the copy-group methods need one of the
     * pair constructors.
     */
    private CopyGroupManager copyGroupManager = null;
    
    /**
     * Starts empty, so getCopyGroupInfo and createInstanceMapForCG work only after initCopyGroup
     * or initRemoteCopyGroup has filled it.
     */
    private List<LocalCopyGroup> copyGroupList = new ArrayList<LocalCopyGroup>();
    
    /**
     * Context handed to RestUtil when channels are opened.
     */
    private RipManagerContext rip = null;
    
    /**
     * Overwritten by each getDeviceGroupMine call with the copy groups found on storage.
     */
    private List<LocalCopyGroup> searchResultOnlyCopyGroupList = new ArrayList<LocalCopyGroup>();
    
    /**
     * Starts true and is only ever set to false, so one invalid result in any getDeviceGroupMine
     * call keeps it false for the life of the object.
     */
    private boolean isDeviceAllValid = true;
    
    /**
     * @return searchResultOnlyCopyGroupList
     */
    public List<LocalCopyGroup> getSearchResultOnlyCopyGroupList() {
        return searchResultOnlyCopyGroupList;
    }
    
    /**
     * @return isDeviceAllValid
     */
    public boolean isDeviceAllValid() {
        return isDeviceAllValid;
    }
    
    /**
     * 
     * @param rip
     * @param pair
     */
    public LdevGroupManager(RipManagerContext rip, LocalPair pair) {
        // Builds two copy groups and two device groups from the pair, with the primary at 0 and
        // the secondary at 1, so this object expects a two-channel session.
        this(rip);
        this.copyGroupManager = new CopyGroupManager();
        initCopyGroup(pair);
        
        this.deviceGroupManager = new DeviceGroupManager();
        initDeviceGroup(pair);
    }
    
    /**
     * 
     * @param rip
     * @param remotePair
     */
    public LdevGroupManager(RipManagerContext rip, RemotePair remotePair) {
        // A remote pair gives one copy group and one device group, for the local side only, so the
        // map-based methods need a one-channel session such as openSingleGeneralChannel returns.
        this(rip);
        this.copyGroupManager = new CopyGroupManager();
        initRemoteCopyGroup(remotePair);
        
        this.deviceGroupManager = new DeviceGroupManager();
        initRemoteDeviceGroup(remotePair);
    }
    
    /**
     * 
     * @param rip
     * @param deviceGroupList
     */
    public LdevGroupManager(RipManagerContext rip, List<DeviceGroup> deviceGroupList) {
        // Stores the caller's list as it is; copyGroupManager stays null here.
        this(rip);
        this.deviceGroupManager = new DeviceGroupManager();
        this.deviceGroupList = deviceGroupList;
    }
    
    /**
     * 
     * @param rip
     */
    private LdevGroupManager(RipManagerContext rip) {
        this.rip = rip;
    }
    
    /**
     * 
     * @return DeviceGroup list
     */
    public List<DeviceGroup> getOwnDeviceGroupList() {
        // Returns the field's list itself, so changes the caller makes to it show here.
        return this.deviceGroupList;
    }
    
    /**
     * 
     * @param deviceGroupList
     */
    public void setDeviceGroupListAfter(List<DeviceGroup> deviceGroupList) {
        // Replaces the list that later index-based and map-based calls use, so its order must
        // match the channels of the session passed to them.
        this.deviceGroupList = deviceGroupList;
    }
    
    /**
     * 
     * @param p
     * @param s
     * @return CompositeChannel
     * @throws RipException
     */
    public CompositeChannel openGeneralChannels(Authentication p, Authentication s)
        throws RipException {
        // Slot 0 always holds the primary channel and slot 1 the secondary.
        List<IChannel> rmInstanceList = new ArrayList<IChannel>(2);
        IChannel pChannel = RestUtil.openGeneralChannel(rip, p);
        rmInstanceList.add(0, pChannel);
        
        IChannel sChannel = null;
        // When there is no secondary login, or it has the same storage uk (compared with ==) and
        // the same user ID as the primary, the primary channel fills both slots and no second
        // channel is opened. The maps built later then hold one key for both entries.
        if (s == null
            || (p.getStorage().getUk() == s.getStorage().getUk() && p.getUserId().equals(
                s.getUserId()))) {
            sChannel = pChannel;
        } else {
            sChannel = RestUtil.openGeneralChannel(rip, s);
        }
        rmInstanceList.add(1, sChannel);
        
        return new CompositeChannel(rmInstanceList);
    }
    
    /**
     * 
     * @param p
     * @return CompositeChannel
     * @throws RipException
     */
    public CompositeChannel openSingleGeneralChannel(Authentication p)
        throws RipException {
        // Builds a one-element session, which createDeviceGroup and deleteDeviceGroup route to
        // their single-channel branch.
        List<IChannel> rmInstanceList = new ArrayList<IChannel>(2);
        IChannel pChannel = RestUtil.openGeneralChannel(rip, p);
        rmInstanceList.add(0, pChannel);
        return new CompositeChannel(rmInstanceList);
    }
    
    /**
     * 
     * @param session
     * @param type
     * @throws RipException
     */
    public void createDeviceGroup(CompositeChannel session, String type)
        throws RipException {
        final String METHOD_NAME = "createDeviceGroup";
        LogMsg msg = null;
        
        // With two channels, each device group goes to its own channel through the map, or both go
        // under one key if openGeneralChannels reused the primary channel. With one channel, the
        // whole stored list goes over it with no size check. Any other count, including zero, is
        // logged and thrown.
        List<IChannel> rmInstanceList = session.getElements();
        if (rmInstanceList.size() == 2) {
            deviceGroupManager.createDeviceGroup(createInstanceMapForDG(session), type);
        } else if (rmInstanceList.size() == 1) {
            deviceGroupManager.createDeviceGroup(rmInstanceList.get(0), deviceGroupList, type);
        } else {
            msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            logger.put(METHOD_NAME, msg);
            throw new RipException(msg);
        }
    }
    
    /**
     * 
     * @param session
     * @param index
     * @param type
     * @throws ProcessInvocationException
     */
    public void createDeviceGroup(CompositeChannel session, int index, String type)
        throws ProcessInvocationException {
        List<IChannel> rmInstanceList = session.getElements();
        
        List<DeviceGroup> targetList = new ArrayList<DeviceGroup>();
        // index selects both the device group and the channel, so it must be valid in both lists
        // or get throws IndexOutOfBoundsException. For example, index 1 sends the secondary device
        // group over channel 1.
        targetList.add(this.deviceGroupList.get(index));
        
        deviceGroupManager.createDeviceGroup(rmInstanceList.get(index), targetList, type);
    }
    
    /**
     * 
     * @param session
     * @param type
     * @throws RipException
     */
    public void deleteDeviceGroup(CompositeChannel session, String type)
        throws RipException {
        final String METHOD_NAME = "deleteDeviceGroup";
        LogMsg msg = null;
        
        // Same branching as createDeviceGroup: two channels go through createInstanceMapForDG, one
        // channel takes the whole stored list, and other counts fail.
        List<IChannel> rmInstanceList = session.getElements();
        if (rmInstanceList.size() == 2) {
            deviceGroupManager.deleteDeviceGroup(createInstanceMapForDG(session), type);
        } else if (rmInstanceList.size() == 1) {
            deviceGroupManager.deleteDeviceGroup(rmInstanceList.get(0), deviceGroupList, type);
        } else {
            msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            logger.put(METHOD_NAME, msg);
            throw new RipException(msg);
        }
    }
    
    /**
     * 
     * @param session
     * @param index
     * @param type
     * @throws ProcessInvocationException
     */
    public void deleteDeviceGroup(CompositeChannel session, int index, String type)
        throws ProcessInvocationException {
        List<IChannel> rmInstanceList = session.getElements();
        
        List<DeviceGroup> targetList = new ArrayList<DeviceGroup>();
        // Deletes one entry only; index must be in range for both the stored list and the session,
        // as in the create overload.
        targetList.add(this.deviceGroupList.get(index));
        
        deviceGroupManager.deleteDeviceGroup(rmInstanceList.get(index), targetList, type);
    }
    
    /**
     * 
     * @param session
     * @param targetDeviceGroupList
     * @param type
     * @throws RipException
     */
    public void deleteDeviceGroupFromList(IChannel session,
        List<DeviceGroup> targetDeviceGroupList,
        String type)
        throws RipException {
        // Ignores the stored list and deletes only the groups given, on the one channel given.
        deviceGroupManager.deleteDeviceGroup(session, targetDeviceGroupList, type);
    }
    
    /**
     * 
     * @param rmInstanceList
     * @param type
     * @throws RipException
     */
    public void createCopyGroup(CompositeChannel rmInstanceList, String type)
        throws RipException {
        // The map check needs the session size to equal the copy-group count: two channels after a
        // LocalPair, one after a RemotePair.
        copyGroupManager.createCopyGroup(createInstanceMapForCG(rmInstanceList), type);
    }
    
    /**
     * 
     * @param rmInstanceList
     * @throws RipException
     */
    public void deleteCopyGroup(CompositeChannel rmInstanceList)
        throws RipException {
        // Same size rule as createCopyGroup.
        copyGroupManager.deleteCopyGroup(createInstanceMapForCG(rmInstanceList));
    }
    
    /**
     * 
     * @param session
     * @return CopyGroupInfo
     * @throws RipException
     */
    public List<LocalCopyGroup> getCopyGroupInfo(IChannel session)
        throws RipException {
        List<LocalCopyGroup> resultList = null;
        // Searches by the copy-group name of entry 0 only; both local entries share that name.
        // copyGroupList must not be empty, so this fails with the device-group-list constructor.
        LocalCopyGroup targetCopyGroup = new LocalCopyGroup();
        targetCopyGroup.setCopyGroupName(copyGroupList.get(0).getCopyGroupName());
        resultList = copyGroupManager.getCopyGroups(session, targetCopyGroup);
        return resultList;
    }
    
    /**
     * 
     * @param session
     * @return DeviceGroup list
     * @throws RipException
     */
    public List<DeviceGroup> getDeviceGroupALL(IChannel session)
        throws RipException {
        // A null filter is passed; the cast fixes the argument's static type to DeviceGroup for
        // overload resolution.
        return deviceGroupManager.getDeviceGroups(session, (DeviceGroup) null);
    }
    
    /**
     * 
     * @param session
     * @return DeviceGroup list only of the copy group name
     * @throws RipException
     */
    public List<DeviceGroup> getDeviceGroupMine(IChannel session)
        throws RipException {
        List<DeviceGroup> resultList = new ArrayList<DeviceGroup>();
        
        // This local list hides the field of the same name; it holds what storage returned, not
        // the stored entries.
        List<LocalCopyGroup> copyGroupList = getCopyGroupInfo(session);
        
        // Saved before the empty check, so after an empty search the getter returns an empty list.
        this.searchResultOnlyCopyGroupList = copyGroupList;
        
        if (copyGroupList.size() == 0) {
            return resultList;
        }
        
        int listNum = copyGroupList.size();
        
        LocalCopyGroup tempCopyGroup = null;
        // One query object is reused, and only its device-group name changes for each copy group.
        DeviceGroup tempDeviceGroup = new DeviceGroup();
        List<DeviceGroup> tempDeviceList = null;
        
        int deviceNum = 0;
        
        for (int i = 0; i < listNum; i++) {
            tempCopyGroup = copyGroupList.get(i);
            tempDeviceGroup.setDeviceGroupName(tempCopyGroup.getDeviceGroupName());
            
            tempDeviceList = deviceGroupManager.getDeviceGroups(session, tempDeviceGroup);
            // Copies a false result into the field and never sets it back, so one invalid lookup
            // marks the whole call.
            if (!deviceGroupManager.isAllValid()) {
                this.isDeviceAllValid = deviceGroupManager.isAllValid();
            }
            
            // Results for each copy group are appended in order. For example, copy groups with 2
            // and 1 matching device groups give 3 entries, and the first two come from the first
            // copy group.
            deviceNum = tempDeviceList.size();
            for (int j = 0; j < deviceNum; j++) {
                resultList.add(tempDeviceList.get(j));
            }
        }
        return resultList;
    }
    
    /**
     * 
     * @param session
     * @param tartgetDeviceGroupName
     * @return DeviceGroup list
     * @throws RipException
     */
    public List<DeviceGroup> getDeviceGroupInfo(IChannel session,
        DeviceGroup tartgetDeviceGroupName)
        throws RipException {
        List<DeviceGroup> resultList = null;
        
        // Passes the filter straight through; a null filter makes the same call as
        // getDeviceGroupALL.
        resultList = deviceGroupManager.getDeviceGroups(session, tartgetDeviceGroupName);
        
        return resultList;
    }
    
    /**
     * 
     * @param pair
     */
    private void initDeviceGroup(LocalPair pair) {
        // The primary goes at 0 and the secondary at 1; both carry the pair's copy-pair name but
        // each has its own LDEV ID and serial number.
        this.deviceGroupList = new ArrayList<DeviceGroup>(2);
        
        DeviceGroup pDeviceGroup = new DeviceGroup();
        // The name comes from chkAndCreateDeviceGroupName given the P-VOL group name, the copy
        // group name and true; the secondary call passes false.
        pDeviceGroup.setDeviceGroupName(PairConstUtil.chkAndCreateDeviceGroupName(
            pair.getPvolDeviceGroupName(), pair.getCopyGroupName(), true));
        pDeviceGroup.setCopyPairName(pair.getCopyPairName());
        pDeviceGroup.setLdevId(pair.getPvolLdevId());
        pDeviceGroup.setSerialNum(pair.getPvolSeqNumber());
        deviceGroupList.add(0, pDeviceGroup);
        
        DeviceGroup sDeviceGroup = new DeviceGroup();
        sDeviceGroup.setDeviceGroupName(PairConstUtil.chkAndCreateDeviceGroupName(
            pair.getSvolDeviceGroupName(), pair.getCopyGroupName(), false));
        sDeviceGroup.setCopyPairName(pair.getCopyPairName());
        sDeviceGroup.setLdevId(pair.getSvolLdevId());
        sDeviceGroup.setSerialNum(pair.getSvolSeqNumber());
        deviceGroupList.add(1, sDeviceGroup);
        
    }
    
    /**
     * 
     * @param pair
     */
    private void initCopyGroup(LocalPair pair) {
        // Both entries share the copy group name, so createInstanceMapForCG files them under one
        // name key when one channel serves both sides.
        this.copyGroupList = new ArrayList<LocalCopyGroup>(2);
        
        String copyGroupName = pair.getCopyGroupName();
        
        LocalCopyGroup pCopyGroup = new LocalCopyGroup();
        pCopyGroup.setCopyGroupName(copyGroupName);
        // Uses the same name call as initDeviceGroup, so each copy group points at the device
        // group built for its side.
        pCopyGroup.setDeviceGroupName(PairConstUtil.chkAndCreateDeviceGroupName(
            pair.getPvolDeviceGroupName(), copyGroupName, true));
        pCopyGroup.setMuNumber(pair.getPvolMuNumber());
        pCopyGroup.setJournalId(pair.getPvolJournalId());
        pCopyGroup.setSerialNum(pair.getPvolSeqNumber());
        copyGroupList.add(0, pCopyGroup);
        
        LocalCopyGroup sCopyGroup = new LocalCopyGroup();
        sCopyGroup.setCopyGroupName(copyGroupName);
        sCopyGroup.setDeviceGroupName(PairConstUtil.chkAndCreateDeviceGroupName(
            pair.getSvolDeviceGroupName(), copyGroupName, false));
        sCopyGroup.setMuNumber(pair.getSvolMuNumber());
        sCopyGroup.setJournalId(pair.getSvolJournalId());
        sCopyGroup.setSerialNum(pair.getSvolSeqNumber());
        copyGroupList.add(1, sCopyGroup);
    }
    
    /**
     * 
     * @param pair
     */
    private void initRemoteCopyGroup(RemotePair pair) {
        // Only one entry is built, for the local side.
        this.copyGroupList = new ArrayList<LocalCopyGroup>(2);
        
        String copyGroupName = pair.getCopyGroupName();
        
        LocalCopyGroup pCopyGroup = new LocalCopyGroup();
        pCopyGroup.setCopyGroupName(copyGroupName);
        pCopyGroup.setDeviceGroupName(pair.getLocalDeviceGroupName());
        pCopyGroup.setMuNumber(pair.getMuNumber());
        // The journal ID is converted to text only when present; otherwise it stays unset.
        if (pair.getPvolJournalId() != null) {
            pCopyGroup.setJournalId(String.valueOf(pair.getPvolJournalId()));
        }
        copyGroupList.add(0, pCopyGroup);
    }
    
    /**
     * 
     * @param pair
     */
    private void initRemoteDeviceGroup(RemotePair pair) {
        // One entry with the local device group name; unlike the local-pair case, no serial number
        // is set.
        this.deviceGroupList = new ArrayList<DeviceGroup>(2);
        
        DeviceGroup pDeviceGroup = new DeviceGroup();
        pDeviceGroup.setDeviceGroupName(pair.getLocalDeviceGroupName());
        pDeviceGroup.setCopyPairName(pair.getCopyPairName());
        pDeviceGroup.setLdevId(pair.getPvolLdevId());
        deviceGroupList.add(0, pDeviceGroup);
    }
    
    /**
     * 
     * @param session
     * @return instance map that regulates the structure form of the instance list handed in the
     *         parameter session to an option of DeviceGroup management class
     * @throws RipException
     */
    private Map<IChannel, List<DeviceGroup>> createInstanceMapForDG(CompositeChannel session)
        throws RipException {
        final String METHOD_NAME = "createInstanceMapForDG";
        LogMsg msg = null;
        IChannel instance;
        List<DeviceGroup> tmpDGList;
        
        List<IChannel> rmInstanceList = session.getElements();
        // The count check keeps the index walk below within both lists; for example, two channels
        // against one device group fail here.
        if (rmInstanceList.size() != this.deviceGroupList.size()) {
            msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            logger.put(METHOD_NAME, msg);
            throw new RipException(msg);
        }
        
        Map<IChannel, List<DeviceGroup>> instanceMap =
            new HashMap<IChannel, List<DeviceGroup>>();
        // Channels are HashMap keys, so a channel used at two positions collects both device
        // groups in one list, in index order. For example, [A, A] with [dgP, dgS] gives {A: [dgP,
        // dgS]}, and [A, B] gives {A: [dgP], B: [dgS]}.
        for (int i = 0; i < rmInstanceList.size(); i++) {
            instance = rmInstanceList.get(i);
            tmpDGList = instanceMap.get(instance);
            if (tmpDGList == null) {
                tmpDGList = new ArrayList<DeviceGroup>();
                instanceMap.put(instance, tmpDGList);
            }
            tmpDGList.add(deviceGroupList.get(i));
        }
        
        return instanceMap;
    }
    
    /**
     * 
     * @param session
     * @return instance map that regulates the structure form of the instance list handed in the
     *         parameter session to an option of CopyGroup management class
     * @throws RipException
     */
    private Map<IChannel, Map<String, List<LocalCopyGroup>>> createInstanceMapForCG(
        CompositeChannel session)
        throws RipException {
        final String METHOD_NAME = "createInstanceMapForCG";
        LogMsg msg = null;
        IChannel instance;
        LocalCopyGroup copyGroup;
        Map<String, List<LocalCopyGroup>> tmpCGMap;
        String copyGroupName;
        List<LocalCopyGroup> tmpCGList;
        
        List<IChannel> rmInstanceList = session.getElements();
        // Same rule as the device-group map: one copy group per channel position.
        if (rmInstanceList.size() != this.copyGroupList.size()) {
            msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            logger.put(METHOD_NAME, msg);
            throw new RipException(msg);
        }
        
        Map<IChannel, Map<String, List<LocalCopyGroup>>> instanceMap =
            new HashMap<IChannel, Map<String, List<LocalCopyGroup>>>();
        // Groups first by channel, then by copy group name. With channels [A, A] and two local
        // copy groups named cg1, the result is {A: {cg1: [primary, secondary]}}; with [A, B] it is
        // {A: {cg1: [primary]}, B: {cg1: [secondary]}}.
        for (int i = 0; i < rmInstanceList.size(); i++) {
            instance = rmInstanceList.get(i);
            copyGroup = copyGroupList.get(i);
            tmpCGMap = instanceMap.get(instance);
            if (tmpCGMap == null) {
                tmpCGMap = new HashMap<String, List<LocalCopyGroup>>();
                instanceMap.put(instance, tmpCGMap);
            }
            copyGroupName = copyGroup.getCopyGroupName();
            tmpCGList = tmpCGMap.get(copyGroupName);
            if (tmpCGList == null) {
                tmpCGList = new ArrayList<LocalCopyGroup>();
                tmpCGMap.put(copyGroupName, tmpCGList);
            }
            tmpCGList.add(copyGroup);
        }
        return instanceMap;
    }
}
