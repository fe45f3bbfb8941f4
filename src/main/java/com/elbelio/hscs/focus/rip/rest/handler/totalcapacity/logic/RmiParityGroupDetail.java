package com.elbelio.hscs.focus.rip.rest.handler.totalcapacity.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceAllParityGroupNumber;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKCGetPDEVInfoEntry;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetPdevInfo2;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceVdevInfoDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * RMI ParityGroup Detail Information Class<br>
 */
public class RmiParityGroupDetail extends RmiInterfaceParityGroupInfoDetail {

  /** Virtual device number */
  private static final int VDEV_NUMBER = 1;

  /**
   * Virtual device list
   */
  private List<RmiInterfaceVdevInfoDetail> vDevDetailList;

  /**
   * Physical device information
   */
  private RmiInterfaceDKCGetPDEVInfoEntry pdevDetail;

  /**
   * Constructor<br>
   *
   * @param pgDetail RmiInterfaceParityGroupInfoDetail
   * @param vDevInfoDetailList List of RmiInterfaceVdevInfoDetail
   * @param pDevDetailList List of RmiInterfaceGetPdevInfo2
   */
  public RmiParityGroupDetail(RmiInterfaceParityGroupInfoDetail pgDetail,
      List<RmiInterfaceVdevInfoDetail> vDevInfoDetailList, List<RmiInterfaceGetPdevInfo2> pDevDetailList) {
    // The list must exist before either extraction step runs, because both add to it and
    // extractionScatteredPgDetailList may append more later.
    this.vDevDetailList = new ArrayList<>();
    // The parity group index must be set before the extraction calls, since isTargetPgInfo
    // compares against the values set here.
    super.setPgIndex(pgDetail.getFb4Number(), pgDetail.getPgNumber());
    super.setVirtualizationSupport(pgDetail.isVirtualizationSupport());
    super.setVirtualizationMode(pgDetail.isVirtualizationMode());
    super.setRaidLevel(pgDetail.getRaidLevel());
    // Extract vDevDetail and pDevDetail
    extractionVDevDetailList(vDevInfoDetailList);
    extractionPDevDetail(pDevDetailList);
  }

  public List<RmiInterfaceVdevInfoDetail> getVDevDetailList() {
    return this.vDevDetailList;
  }

  public RmiInterfaceDKCGetPDEVInfoEntry getPDevDetail() {
    return this.pdevDetail;
  }

  /**
   * Extract the RmiInterfaceVdevInfoDetail from the RmiInterfaceVdevInfoDetail List.<br>
   *
   * @param vDevInfoDetailList List of RmiInterfaceVdevInfoDetail
   */
  private void extractionVDevDetailList(List<RmiInterfaceVdevInfoDetail> vDevInfoDetailList) {
    // Virtual devices of the target parity group with the first virtual device number
    for (RmiInterfaceVdevInfoDetail vDevDetail : vDevInfoDetailList) {
      // Only the virtual device numbered VDEV_NUMBER is kept, so each matching parity group
      // contributes at most the entries carrying that number.
      if (isTargetPgInfo(vDevDetail.getFb4Number(), vDevDetail.getPgNumber())
          && vDevDetail.getVdevNumber() == VDEV_NUMBER) {
        // Add to Virtual Device List
        this.vDevDetailList.add(vDevDetail);
      }
    }
  }

  /**
   * Extract the RmiInterfaceDKCGetPDEVInfoEntry from the RmiInterfaceGetPdevInfo2 List.<br>
   *
   * @param pDevDetailList List of RmiInterfaceGetPdevInfo2
   */
  private void extractionPDevDetail(List<RmiInterfaceGetPdevInfo2> pDevDetailList) {
    // pDev information that PhysicalDiskInformation's Fb4PgNumber is matches the target Parity Group
    for (RmiInterfaceGetPdevInfo2 pDevInfo : pDevDetailList) {
      // Every entry of every response is scanned with no early exit, so when several disks match,
      // the last match wins; with no match pdevDetail stays null.
      for (RmiInterfaceDKCGetPDEVInfoEntry pDevDetail : pDevInfo.getPhysicalDiskInformation().getHddInfo()) {
        // Entries without a parity group number are skipped, which also keeps the following getter
        // calls from dereferencing null.
        if (null != pDevDetail.getFb4PgNumber()) {
          int pdevFb4Number = pDevDetail.getFb4PgNumber().getFb4Number();
          int pdevPgNumber = pDevDetail.getFb4PgNumber().getPgNumber();
          if (isTargetPgInfo(pdevFb4Number, pdevPgNumber)) {
            this.pdevDetail = pDevDetail;
          }
        }
      }
    }
  }

  /**
   * Checks if parity group information is of target or not.<br>
   *
   * @param fb4Number FB4 number of parity group
   * @param pgNumber Parity Group number
   * @return Boolean<br>
   *               true  : Parity group information is of target<br>
   *               false : Parity group information is of not target<br>
   */
  private boolean isTargetPgInfo(int fb4Number, int pgNumber) {
    boolean result = false;
    if (fb4Number == super.getFb4Number()
        && pgNumber == super.getPgNumber()) {
      result = true;
    }
    return result;
  }

  /**
   * Extract the scattered parity groups from the RmiInterfaceAllParityGroupNumber List.<br>
   *
   * @param pgIndexList List of RmiInterfaceAllParityGroupNumber
   * @param vDevInfoDetailList List of RmiInterfaceVdevInfoDetail
   */
  public void extractionScatteredPgDetailList(
      List<RmiInterfaceAllParityGroupNumber> pgIndexList, List<RmiInterfaceVdevInfoDetail> vDevInfoDetailList) {
    // The scattered entries are appended after the own-group virtual devices, so the list order is
    // own group first, then scattered groups in index order.
    for (RmiInterfaceAllParityGroupNumber pgIndex : pgIndexList) {
      // Target parity group that has scattered parity groups
      if (isTargetPgInfo(pgIndex.getFb4Number(), pgIndex.getPgNumber())
          && CollectionUtils.isNotEmpty(pgIndex.getScatteredPGIndex())) {
        // Order of scatteredPgDetailList is the same as the order of ScatteredPGIndex List
        for (RmiInterfaceParityGroupIndex scPgInfo : pgIndex.getScatteredPGIndex()) {
          // Calling this method twice appends the same entries again; nothing removes duplicates.
          extractionScatteredVDevDetailList(scPgInfo, vDevInfoDetailList);
        }
      }
    }
  }

  /**
   * Extract the scattered virtual device from the RmiInterfaceVdevInfoDetail List.<br>
   *
   * @param scPgIndex RmiInterfaceParityGroupIndex
   * @param vDevInfoDetailList List of RmiInterfaceVdevInfoDetail
   */
  private void extractionScatteredVDevDetailList(
      RmiInterfaceParityGroupIndex scPgIndex, List<RmiInterfaceVdevInfoDetail> vDevInfoDetailList) {
    for (RmiInterfaceVdevInfoDetail vDevDetail : vDevInfoDetailList) {
      if (isTargetScatteredVDevInfo(vDevDetail, scPgIndex)) {
          this.vDevDetailList.add(vDevDetail);
      }
    }
  }

  /**
   * Checks if vDevDetail where parity group information is of target or not.<br>
   *
   * @param vDevDetail vDevDetail
   * @param scPgIndex RmiInterfaceParityGroupIndex
   * @return Boolean<br>
   *               true  : Parity group information is of target<br>
   *               false : Parity group information is of not target<br>
   */
  private boolean isTargetScatteredVDevInfo(
      RmiInterfaceVdevInfoDetail vDevDetail, RmiInterfaceParityGroupIndex scPgIndex) {
    boolean result = false;
    // The match is on the scattered group's numbers, not this object's, and uses the same
    // VDEV_NUMBER filter as the non-scattered extraction.
    if (vDevDetail.getFb4Number() == scPgIndex.getFb4Number()
        && vDevDetail.getPgNumber() == scPgIndex.getPgNumber()
        && vDevDetail.getVdevNumber() == VDEV_NUMBER) {
      result = true;
    }
    return result;
  }
}
