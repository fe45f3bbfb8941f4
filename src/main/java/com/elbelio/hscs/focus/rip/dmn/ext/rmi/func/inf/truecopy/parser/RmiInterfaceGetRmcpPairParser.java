/*
 * Converts between the GetRmcpPair models and the RMI objects on both sides of the call. On the
 * way in, convertFromModel turns the first combination's LDEV index list into cloned RMI index
 * objects and stores them as an array on that same model, which the caller then reads. On the way
 * out, convertToModel copies each pair summary and each second-form summary from the returned
 * object into model lists, and wraps them in a one-element list. setHorcPairLU handles the nested
 * LU part of each summary.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.truecopy.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRJiRMCPgetPairOption;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRMCPget1PairSummaryEx;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRMCPgetHorcPairLU;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRmcpGetPair;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRmcpGetPairCombination;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRmcpGetPairSummary;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRmcpGetPairSummary2;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiRMCPget1PairSummary;
import sanproject.common.Robj_interface_RJiRMCPget1PairSummary2;
import sanproject.common.Robj_interface_RJiRMCPget1PairSummaryEx;
import sanproject.common.Robj_interface_RJiRMCPgetHorcPairLU;
import sanproject.common.Robj_interface_RJiRMCPgetPair;
import sanproject.common.Robj_interface_RJiRMCPgetPair2;

public class RmiInterfaceGetRmcpPairParser<E extends RmiDataModel>
    extends RmiInterfaceParser<RmiInterfaceRmcpGetPairCombination> {
  public RmiInterfaceGetRmcpPairParser(Class<E> modelType) {
    super(modelType, new RmiInterfaceRmcpGetPairCombination[] {});
  }

  @Override
  protected Object convertFromModel(final Object inputDataObj,
      final List<RmiInterfaceRmcpGetPairCombination> inputData) throws RmiInvocationException {
    // A null list, an empty list or a null first element goes to Assert.fail(); only index 0 is
    // ever read, so any further elements are ignored.
    if (inputData == null || inputData.isEmpty() || inputData.get(0) == null) {
      Assert.fail();
    }

    RmiInterfaceRmcpGetPairCombination pairCombination = inputData.get(0);

    int pairKind = pairCombination.getPairKind();

    List<Robj_interface_RJiLDEVIndex> robjLdevIndexList = new ArrayList<>();
    // Each LDEV index yields a fresh RMI index object, cloned from inputDataObj by the inherited
    // cloneMaker, whose CU, LDEV and LDKC numbers are then overwritten. For example, two indices
    // give two clones in list order, and an empty index list gives an empty array.
    for (RmiInterfaceLdevIndex ldevIndex : pairCombination.getLdevIndexList()) {
      Robj_interface_RJiLDEVIndex robjLdevIndex =
          (Robj_interface_RJiLDEVIndex) cloneMaker.createClone(inputDataObj);
      robjLdevIndex.setSCU(ldevIndex.getCuId());
      robjLdevIndex.setSLDEV(ldevIndex.getLdevId());
      robjLdevIndex.setSLDKC(ldevIndex.getLdkcNumber());
      robjLdevIndexList.add(robjLdevIndex);
    }
    pairCombination.setPairKind(pairKind);
    // The array is stored on the input model itself and that same object is returned, because
    // RmiInterfaceTrueCopyCaller reads the pair kind and this array from it.
    pairCombination.setRobjLdevIndexArray(
        robjLdevIndexList.toArray(new Robj_interface_RJiLDEVIndex[robjLdevIndexList.size()]));

    return pairCombination;
  }

  @Override
  public List<RmiInterfaceRmcpGetPairCombination> convertToModel(final Object rmiData) {
    // API(IF) Output Data
    Robj_interface_RJiRMCPgetPair robjRmcpPair = null;
    // The returned object must be both a getPair and a getPair2 instance: the first form fills the
    // summary list and the second fills the summary2 list.
    if (rmiData instanceof Robj_interface_RJiRMCPgetPair) {
      robjRmcpPair = (Robj_interface_RJiRMCPgetPair) rmiData;
    } else {
      Assert.fail();
    }

    Robj_interface_RJiRMCPgetPair2 robjRmcpPair2 = null;
    if (rmiData instanceof Robj_interface_RJiRMCPgetPair2) {
      robjRmcpPair2 = (Robj_interface_RJiRMCPgetPair2) rmiData;
    } else {
      Assert.fail();
    }


    List<RmiInterfaceRmcpGetPairCombination> combinationlList = new ArrayList<>();
    // All summaries go into one combination model, so the result list always has exactly one
    // element.
    RmiInterfaceRmcpGetPairCombination combinationModel = new RmiInterfaceRmcpGetPairCombination();

    List<RmiInterfaceRmcpGetPairSummary> pairSummaryList = new ArrayList<>();
    // Copies each summary's fields in array order; the LU part goes through setHorcPairLU, and
    // only the behavior of the pair option is carried over.
    for (Robj_interface_RJiRMCPget1PairSummary robjPairSummary : robjRmcpPair.get_PairSummary()) {
      RmiInterfaceRmcpGetPairSummary pairSummary = new RmiInterfaceRmcpGetPairSummary();
      pairSummary.setPairStatus(robjPairSummary.getPairStatus());
      pairSummary.setType(robjPairSummary.getType());
      pairSummary.setPairSn(robjPairSummary.getPairSN());
      pairSummary.setPairLdkc(robjPairSummary.getPairLDKC());
      pairSummary.setPairCuNo(robjPairSummary.getPairCUNo());
      pairSummary.setPairLdevNo(robjPairSummary.getPairLDEVNo());
      pairSummary.setTracks(robjPairSummary.getTracks());
      RmiInterfaceRJiRMCPgetPairOption pairOption = new RmiInterfaceRJiRMCPgetPairOption();
      pairOption.setBehavior(robjPairSummary.getPairOption().getBehavior());
      pairSummary.setPairOption(pairOption);
      pairSummary.setPairRCuId(robjPairSummary.getPairRCUID());
      pairSummary.setCuFree(robjPairSummary.getCUFree());
      setHorcPairLU(robjPairSummary.getPairLU(), pairSummary);
      pairSummary.setPairSsid(robjPairSummary.getPairSSID());
      pairSummary.setPairControllerId(robjPairSummary.getPairControllerID());
      pairSummary.setAsync(robjPairSummary.getAsync());
      pairSummary.setLdkcNumber(robjPairSummary.getSLDKC());
      pairSummary.setCuId(robjPairSummary.getSCU());
      pairSummary.setLdevId(robjPairSummary.getSLDEV());
      // Each summary element must also be a SummaryEx instance, or this cast throws a
      // ClassCastException; only its host pair status is copied into the extended model.
      Robj_interface_RJiRMCPget1PairSummaryEx robjSummaryEx =
          (Robj_interface_RJiRMCPget1PairSummaryEx) robjPairSummary;
      RmiInterfaceRMCPget1PairSummaryEx summaryEx = new RmiInterfaceRMCPget1PairSummaryEx();
      summaryEx.setHostPairStatus(robjSummaryEx.getsHostPairStatus());
      pairSummary.setRmcpGetPairSummaryEx(summaryEx);
      pairSummaryList.add(pairSummary);
    }

    List<RmiInterfaceRmcpGetPairSummary2> pairSummary2List = new ArrayList<>();
    // Second-form summaries are converted in their own order into a separate list; nothing here
    // pairs them index by index with the first list.
    for (Robj_interface_RJiRMCPget1PairSummary2 robjPairSummary2 : robjRmcpPair2
        .get_PairSummary2()) {
      RmiInterfaceRmcpGetPairSummary2 pairSummary2 = new RmiInterfaceRmcpGetPairSummary2();
      pairSummary2.setVirtual(robjPairSummary2.getVirtual());
      pairSummary2.setPairVirtualSn(robjPairSummary2.getPairSN_V());
      pairSummary2.setPairVirtualModel(robjPairSummary2.getPairModel_V());
      pairSummary2.setPairVirtualLdev(robjPairSummary2.getPairLDEV_V());
      pairSummary2.setPairVirtualPort(robjPairSummary2.getPairPort_V());
      pairSummary2.setPairVirtualSsid(robjPairSummary2.getPairSSID_V());
      pairSummary2.setVirtualOption(robjPairSummary2.getPairOption_V());
      pairSummary2List.add(pairSummary2);
    }

    // Both lists are set on one pair model, even when either of them is empty.
    RmiInterfaceRmcpGetPair rmcpGetPair = new RmiInterfaceRmcpGetPair();
    rmcpGetPair.setRmcpPairSummaryList(pairSummaryList);
    rmcpGetPair.setRmcpPairSummary2List(pairSummary2List);

    combinationModel.setRmcpGetPair(rmcpGetPair);
    combinationlList.add(combinationModel);

    return combinationlList;
  }

  /**
   * Copies the port number, group number and LUN into a new LU model and attaches it to the given
   * summary; horcPairLu must be non-null because its getters are called directly.
   */
  public void setHorcPairLU(Robj_interface_RJiRMCPgetHorcPairLU horcPairLu,
      RmiInterfaceRmcpGetPairSummary pairSummary) {
    RmiInterfaceRMCPgetHorcPairLU rmcpGetHorcPairLu = new RmiInterfaceRMCPgetHorcPairLU();
    rmcpGetHorcPairLu.setPortNo(horcPairLu.getPortNo());
    rmcpGetHorcPairLu.setGroupNo(horcPairLu.getGroupNo());
    rmcpGetHorcPairLu.setLun(horcPairLu.getLUN());
    pairSummary.setRmcpGetHorcPairLu(rmcpGetHorcPairLu);
  }

}
