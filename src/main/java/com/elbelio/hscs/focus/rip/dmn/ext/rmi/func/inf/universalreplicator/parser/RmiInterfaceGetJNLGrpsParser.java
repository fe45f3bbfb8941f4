/*
 * Turns the result of a journal-group listing call into one RmiInterfaceJournalGroups model, and
 * fills the call's input structure. setupInputIF fills and returns the input structure,
 * getOutputData pulls the data object out of the output structure, and convertToModel maps that
 * data object to models. convertToModel walks the journal groups and sends each one, by its
 * runtime type, to one of two mapper methods. Each mapper builds a RmiInterfaceJournalGroupInfo,
 * with its mirror list, and appends it to a list that convertToModel owns. The returned list holds
 * one model that wraps every mapped group.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceJournalGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceJournalGroupMirrorInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceJournalGroups;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiHURget1JNLG;
import sanproject.common.Robj_interface_RJiHURget1JNLGInfo;
import sanproject.common.Robj_interface_RJiHURgetJNLG1Mirror;
import sanproject.common.Robj_interface_RJiHURgetJNLG1MirrorInfo;
import sanproject.common.Robj_interface_RJiHURgetJNLGrps;
import sanproject.common.Robj_interface_RJiHURgetJNLGrps_IN;
import sanproject.common.Robj_interface_RJiHURgetJNLGrps_OUT;

/**
 * JNLグループ情報取得(GetJNLGrps)のParser
 * 
 */
public class RmiInterfaceGetJNLGrpsParser<E extends RmiDataModel> extends
        RmiInterfaceParser<RmiInterfaceJournalGroups> {

    /**
     * E only types the constructor argument; the parser's model type is fixed to
     * RmiInterfaceJournalGroups through the superclass, which also receives a zero-length array of
     * that type.
     */
    public RmiInterfaceGetJNLGrpsParser(Class<E> modelType) {
        super(modelType, new RmiInterfaceJournalGroups[] {});
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public List<RmiInterfaceJournalGroups> convertToModel(Object rmiData) {

        // Anything other than an RJiHURgetJNLGrps object is sent to Assert.fail before the cast on
        // the next lines.
        if (!(rmiData instanceof Robj_interface_RJiHURgetJNLGrps)) {
            Assert.fail();
        }
        Robj_interface_RJiHURgetJNLGrps rmiJournalGroups = (Robj_interface_RJiHURgetJNLGrps) rmiData;

        // One container model collects every group; the two mapper methods both append to
        // journalGroupInfoList, so entries keep the order in which getJnlGroups returns them.
        List<RmiInterfaceJournalGroups> modelList = new ArrayList<RmiInterfaceJournalGroups>();
        RmiInterfaceJournalGroups journalGroups = new RmiInterfaceJournalGroups();
        List<RmiInterfaceJournalGroupInfo> journalGroupInfoList = new ArrayList<RmiInterfaceJournalGroupInfo>();

        // JNLグループ一覧情報を展開
        for (Object rmiJournalGroupObj : rmiJournalGroups.getJnlGroups()) {
            // The Info type is checked first, so an element that matches both types takes the
            // fuller mapping. Elements of neither type are skipped and leave no entry in the list.
            if (rmiJournalGroupObj instanceof Robj_interface_RJiHURget1JNLGInfo) {
                // 拡張用
                setValuesFromRJiHURget1JNLGInfo(journalGroupInfoList, (Robj_interface_RJiHURget1JNLGInfo) rmiJournalGroupObj);

            } else if (rmiJournalGroupObj instanceof Robj_interface_RJiHURget1JNLG) {
                // The basic form maps fewer group fields: multi, host device count and capacity,
                // and journal data and metadata usage are not set here.
                setValuesFromRJiHURget1JNLG(journalGroupInfoList, (Robj_interface_RJiHURget1JNLG) rmiJournalGroupObj);
            }
        }

        // Example: three valid groups in the input give modelList of size 1, whose single model
        // holds a list of 3 entries. An empty getJnlGroups gives one model with an empty list.
        journalGroups.setJnlGroups(journalGroupInfoList);
        modelList.add(journalGroups);
        return modelList;
    }

    /**
     * RMIのJNLグループ一覧情報をモデルに展開(拡張用)
     * 
     * @param journalGroupInfoList
     *            JNLグループ一覧情報モデルリスト
     * @param rmiJournalGroupInfo
     *            JNLグループ一覧情報
     */
    private void setValuesFromRJiHURget1JNLGInfo(List<RmiInterfaceJournalGroupInfo> journalGroupInfoList,
                                                 Robj_interface_RJiHURget1JNLGInfo rmiJournalGroupInfo) {

        // A fresh model for each group, added to the shared list only at the end, after its
        // mirrors are mapped.
        RmiInterfaceJournalGroupInfo journalGroupInfo = new RmiInterfaceJournalGroupInfo();

        // RMI -> モデル
        journalGroupInfo.setJnlGrpNumber(rmiJournalGroupInfo.getJnlGrpNumber());
        journalGroupInfo.setValidity(rmiJournalGroupInfo.getValidity());
        journalGroupInfo.setAttribute(rmiJournalGroupInfo.getAttribute());
        journalGroupInfo.setShare(rmiJournalGroupInfo.getShare());
        journalGroupInfo.setExtent(rmiJournalGroupInfo.getExtent());
        journalGroupInfo.setDataOverflowWatch(rmiJournalGroupInfo.getDataOverflowWatch());
        journalGroupInfo.setIoDelay(rmiJournalGroupInfo.getIoDelay());
        journalGroupInfo.setJnlVols(rmiJournalGroupInfo.getJnlVols());
        journalGroupInfo.setTimerKind(rmiJournalGroupInfo.getTimerKind());
        journalGroupInfo.setActionMode(rmiJournalGroupInfo.getActionMode());
        journalGroupInfo.setDataVolEmu(rmiJournalGroupInfo.getDataVolEmu());
        journalGroupInfo.setLdkcSN(rmiJournalGroupInfo.getLdkcSN());
        journalGroupInfo.setLdkc(rmiJournalGroupInfo.getLdkc());
        journalGroupInfo.setiSite(rmiJournalGroupInfo.getISite());
        journalGroupInfo.setRcmdDevforTC(rmiJournalGroupInfo.getRcmdDevforTC());
        journalGroupInfo.setUcPathInfoforTC(rmiJournalGroupInfo.getUcPathInfoforTC());
        journalGroupInfo.setOwner(rmiJournalGroupInfo.getOwner());
        // These five fields exist only in the Info variant; the basic mapper leaves them at
        // whatever the model holds by default.
        journalGroupInfo.setMulti(rmiJournalGroupInfo.getMulti());
        journalGroupInfo.setHdevCount(rmiJournalGroupInfo.getHdevCount());
        journalGroupInfo.setHdevCapacity(rmiJournalGroupInfo.getHdevCapacity());
        journalGroupInfo.setJnlDataUsed(rmiJournalGroupInfo.getJnlDataUsed());
        journalGroupInfo.setJnlMetaUsed(rmiJournalGroupInfo.getJnlMetaUsed());

        // JNLグループミラー情報リスト
        List<RmiInterfaceJournalGroupMirrorInfo> journalGroupMirrorInfoList = new ArrayList<RmiInterfaceJournalGroupMirrorInfo>();

        // Only mirrors of the MirrorInfo type are mapped, so the model's mirror list can be
        // shorter than getMirrors when other element types appear.
        for (Object rmiJournalMirrorObj : rmiJournalGroupInfo.getMirrors()) {

            // Declared outside the type check but read only inside it.
            Robj_interface_RJiHURgetJNLG1MirrorInfo rmiJournalMirrorInfo = null;

            if (rmiJournalMirrorObj instanceof Robj_interface_RJiHURgetJNLG1MirrorInfo) {

                rmiJournalMirrorInfo = (Robj_interface_RJiHURgetJNLG1MirrorInfo) rmiJournalMirrorObj;

                RmiInterfaceJournalGroupMirrorInfo journalGroupMirrorInfo = new RmiInterfaceJournalGroupMirrorInfo();

                journalGroupMirrorInfo.setMirrorID(rmiJournalMirrorInfo.getMirrorID());
                journalGroupMirrorInfo.setStatus(rmiJournalMirrorInfo.getStatus());
                journalGroupMirrorInfo.setHasCTGrp(rmiJournalMirrorInfo.hasCTGrp());
                journalGroupMirrorInfo.setCtGrp(rmiJournalMirrorInfo.getCTGrp());
                journalGroupMirrorInfo.setPairJNLGrp(rmiJournalMirrorInfo.getPairJNLGrp());
                journalGroupMirrorInfo.setPairSerialNumber(rmiJournalMirrorInfo.getPairSerialNumber());
                journalGroupMirrorInfo.setModelID(rmiJournalMirrorInfo.getModelID());
                journalGroupMirrorInfo.setLdkcNo(rmiJournalMirrorInfo.getLdkcNo());
                journalGroupMirrorInfo.setHasSuspend(rmiJournalMirrorInfo.getHasSuspend());
                journalGroupMirrorInfo.setDelta(rmiJournalMirrorInfo.getDelta());
                journalGroupMirrorInfo.setAttr(rmiJournalMirrorInfo.getAttr());
                journalGroupMirrorInfo.setUcPathInfo(rmiJournalMirrorInfo.getUcPathInfo());
                journalGroupMirrorInfo.setRcmdDev(rmiJournalMirrorInfo.getRcmdDev());
                journalGroupMirrorInfo.setPathBlockWatchTime(rmiJournalMirrorInfo.getPathBlockWatchTime());
                journalGroupMirrorInfo.setPathID(rmiJournalMirrorInfo.getPathID());
                journalGroupMirrorInfo.setForward(rmiJournalMirrorInfo.getForward());
                journalGroupMirrorInfo.setTransferRate(rmiJournalMirrorInfo.getTransferRate());
                journalGroupMirrorInfo.setLineSpeed(rmiJournalMirrorInfo.getLineSpeed());
                journalGroupMirrorInfo.setFailure(rmiJournalMirrorInfo.getFailure());
                journalGroupMirrorInfo.setBelongToECTG(rmiJournalMirrorInfo.getBelongToECTG());
                journalGroupMirrorInfo.setSvSN(rmiJournalMirrorInfo.getSvSN());
                journalGroupMirrorInfo.setSvLDKC(rmiJournalMirrorInfo.getSvLDKC());
                journalGroupMirrorInfo.setSvModelID(rmiJournalMirrorInfo.getSvModelID());
                journalGroupMirrorInfo.setSvEXCTG(rmiJournalMirrorInfo.getSvEXCTG());
                journalGroupMirrorInfo.setDataVolCount(rmiJournalMirrorInfo.getDataVolCount());
                journalGroupMirrorInfo.setDataVolCapa(rmiJournalMirrorInfo.getDataVolCapa());
                // svInfoEnable and hostMirrorStatus are mapped only for the Info variant; the
                // basic mirror mapping stops at data volume capacity.
                journalGroupMirrorInfo.setSvInfoEnable(rmiJournalMirrorInfo.isSvInfoEnable());
                journalGroupMirrorInfo.setHostMirrorStatus(rmiJournalMirrorInfo.getHostMirrorStatus());

                journalGroupMirrorInfoList.add(journalGroupMirrorInfo);
            }
        }

        // The mirror list is set even when it is empty, so every group model gets a list of its
        // own.
        journalGroupInfo.setMirrors(journalGroupMirrorInfoList);
        // Appending here, after the mirror loop, means a group enters the list only in its
        // finished state.
        journalGroupInfoList.add(journalGroupInfo);

    }

    /**
     * RMIのJNLグループ一覧情報をモデルに展開
     * 
     * @param journalGroupInfoList
     *            JNLグループ一覧情報モデルリスト
     * @param rmiJournalGroup
     *            JNLグループ一覧情報
     */
    private void setValuesFromRJiHURget1JNLG(List<RmiInterfaceJournalGroupInfo> journalGroupInfoList,
                                             Robj_interface_RJiHURget1JNLG rmiJournalGroup) {

        // Same field-by-field copy as the Info mapper, but it stops after owner, because the basic
        // group type is mapped without the extra usage and host device fields.
        RmiInterfaceJournalGroupInfo journalGroupInfo = new RmiInterfaceJournalGroupInfo();

        // RMI -> モデル
        journalGroupInfo.setJnlGrpNumber(rmiJournalGroup.getJnlGrpNumber());
        journalGroupInfo.setValidity(rmiJournalGroup.getValidity());
        journalGroupInfo.setAttribute(rmiJournalGroup.getAttribute());
        journalGroupInfo.setShare(rmiJournalGroup.getShare());
        journalGroupInfo.setExtent(rmiJournalGroup.getExtent());
        journalGroupInfo.setDataOverflowWatch(rmiJournalGroup.getDataOverflowWatch());
        journalGroupInfo.setIoDelay(rmiJournalGroup.getIoDelay());
        journalGroupInfo.setJnlVols(rmiJournalGroup.getJnlVols());
        journalGroupInfo.setTimerKind(rmiJournalGroup.getTimerKind());
        journalGroupInfo.setActionMode(rmiJournalGroup.getActionMode());
        journalGroupInfo.setDataVolEmu(rmiJournalGroup.getDataVolEmu());
        journalGroupInfo.setLdkcSN(rmiJournalGroup.getLdkcSN());
        journalGroupInfo.setLdkc(rmiJournalGroup.getLdkc());
        journalGroupInfo.setiSite(rmiJournalGroup.getISite());
        journalGroupInfo.setRcmdDevforTC(rmiJournalGroup.getRcmdDevforTC());
        journalGroupInfo.setUcPathInfoforTC(rmiJournalGroup.getUcPathInfoforTC());
        journalGroupInfo.setOwner(rmiJournalGroup.getOwner());

        // JNLグループミラー情報リスト
        List<RmiInterfaceJournalGroupMirrorInfo> journalGroupMirrorInfoList = new ArrayList<RmiInterfaceJournalGroupMirrorInfo>();

        // JNLを構成するミラー数分
        for (Object rmiJournalMirrorObj : rmiJournalGroup.getMirrors()) {

            // Unlike the Info mapper, the model object is created before the type check. For a
            // mirror of another type it is simply dropped, and only matching mirrors reach the
            // list.
            RmiInterfaceJournalGroupMirrorInfo journalGroupMirrorInfo = new RmiInterfaceJournalGroupMirrorInfo();

            Robj_interface_RJiHURgetJNLG1Mirror rmiJournalMirror = null;

            if (rmiJournalMirrorObj instanceof Robj_interface_RJiHURgetJNLG1Mirror) {

                rmiJournalMirror = (Robj_interface_RJiHURgetJNLG1Mirror) rmiJournalMirrorObj;

                journalGroupMirrorInfo.setMirrorID(rmiJournalMirror.getMirrorID());
                journalGroupMirrorInfo.setStatus(rmiJournalMirror.getStatus());
                journalGroupMirrorInfo.setHasCTGrp(rmiJournalMirror.hasCTGrp());
                journalGroupMirrorInfo.setCtGrp(rmiJournalMirror.getCTGrp());
                journalGroupMirrorInfo.setPairJNLGrp(rmiJournalMirror.getPairJNLGrp());
                journalGroupMirrorInfo.setPairSerialNumber(rmiJournalMirror.getPairSerialNumber());
                journalGroupMirrorInfo.setModelID(rmiJournalMirror.getModelID());
                journalGroupMirrorInfo.setLdkcNo(rmiJournalMirror.getLdkcNo());
                journalGroupMirrorInfo.setHasSuspend(rmiJournalMirror.getHasSuspend());
                journalGroupMirrorInfo.setDelta(rmiJournalMirror.getDelta());
                journalGroupMirrorInfo.setAttr(rmiJournalMirror.getAttr());
                journalGroupMirrorInfo.setUcPathInfo(rmiJournalMirror.getUcPathInfo());
                journalGroupMirrorInfo.setRcmdDev(rmiJournalMirror.getRcmdDev());
                journalGroupMirrorInfo.setPathBlockWatchTime(rmiJournalMirror.getPathBlockWatchTime());
                journalGroupMirrorInfo.setPathID(rmiJournalMirror.getPathID());
                journalGroupMirrorInfo.setForward(rmiJournalMirror.getForward());
                journalGroupMirrorInfo.setTransferRate(rmiJournalMirror.getTransferRate());
                journalGroupMirrorInfo.setLineSpeed(rmiJournalMirror.getLineSpeed());
                journalGroupMirrorInfo.setFailure(rmiJournalMirror.getFailure());
                journalGroupMirrorInfo.setBelongToECTG(rmiJournalMirror.getBelongToECTG());
                journalGroupMirrorInfo.setSvSN(rmiJournalMirror.getSvSN());
                journalGroupMirrorInfo.setSvLDKC(rmiJournalMirror.getSvLDKC());
                journalGroupMirrorInfo.setSvModelID(rmiJournalMirror.getSvModelID());
                journalGroupMirrorInfo.setSvEXCTG(rmiJournalMirror.getSvEXCTG());
                journalGroupMirrorInfo.setDataVolCount(rmiJournalMirror.getDataVolCount());
                // Last field copied for basic mirrors; neither svInfoEnable nor hostMirrorStatus
                // is set on these models.
                journalGroupMirrorInfo.setDataVolCapa(rmiJournalMirror.getDataVolCapa());

                journalGroupMirrorInfoList.add(journalGroupMirrorInfo);

            }
        }

        journalGroupInfo.setMirrors(journalGroupMirrorInfoList);
        journalGroupInfoList.add(journalGroupInfo);

    }

    /**
     * {@inheritDoc }
     */
    @Override
    public Object setupInputIF(Object inputIFObj, Object rmiDataObj) {

        // Stays null unless the type check below passes; the setters further down depend on that
        // check.
        Robj_interface_RJiHURgetJNLGrps_IN inputIF = null;

        // 入力データ領域の型が正しい場合のみデータを設定
        if (inputIFObj instanceof Robj_interface_RJiHURgetJNLGrps_IN) {
            // The same object that was passed in is cast, filled and returned, so the caller's
            // input structure is changed in place.
            inputIF = (Robj_interface_RJiHURgetJNLGrps_IN) inputIFObj;
        } else {
            Assert.fail();
        }

        // Both values are fixed at zero on every call, whatever is passed as rmiDataObj.
        inputIF.setIFlag(0);
        inputIF.setIMirror(0);
        // 範囲指定取得の有効を設定
        // 0:範囲指定取得無効(JNLGrpIDMax/JNLGrpIDMinは不要)
        // 1:範囲指定取得有効(JNLGrpIDMax/JNLGrpIDMinが必要)
        inputIF.setIJnlgRange(0);
        // Returned only after every field has been set; the range flag is 0, so the minimum and
        // maximum group IDs are left untouched.
        return inputIF;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public Robj_interface_RJiHURgetJNLGrps getOutputData(Object outputIFObj) {
        // The type is not checked before this cast, so an object of another type raises
        // ClassCastException here, and a null gives a NullPointerException on the next line.
        Robj_interface_RJiHURgetJNLGrps_OUT outputIF = (Robj_interface_RJiHURgetJNLGrps_OUT) outputIFObj;
        // The declared return type matches the type that convertToModel checks its rmiData
        // against.
        return outputIF.getDataObject();
    }

}
