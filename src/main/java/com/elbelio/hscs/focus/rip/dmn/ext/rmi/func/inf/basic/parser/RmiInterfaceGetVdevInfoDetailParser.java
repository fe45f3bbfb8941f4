/*
 * Builds an array of VDEV index request objects from a list of models and maps the returned VDEV
 * detail entries, including their nested LDEV entries, back into models. convertFromModel saves
 * the support-version set of the first input model in the inherited supportVersionSet.
 * convertToModel reads that set to decide whether to copy physical LBA values, so the two calls
 * must run in that order. Each request object comes from cloneMaker.createClone on the template
 * that was passed in, and its FB4, PG and VDEV numbers are then set on the clone.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceVdevInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceVdevLdevInfoDetail;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import sanproject.common.Robj_interface_RJiVDEVIndex;
import sanproject.common.Robj_interface_RJiVDEVInfoDetail;
import sanproject.common.Robj_interface_RJiVDEVInfoDetail2;
import sanproject.common.Robj_interface_RJiVDEVLDEVInfoDetail;

/**
 * Robj_interface_RJiVDEVIndex
 * Robj_interface_RJiVDEVInfoDetail (Robj_interface_RJiVDEVInfoDetail2) with physical LBA values
 */
public class RmiInterfaceGetVdevInfoDetailParser<E extends RmiDataModel> extends RmiInterfaceParser<RmiInterfaceVdevInfoDetail> {

  /**
   * コンストラクタ
   * @param modelType T
   */
  public RmiInterfaceGetVdevInfoDetailParser(Class<E> modelType) {
    super(modelType, new RmiInterfaceVdevInfoDetail[0]);
  }

  /**
   * RMI引数データ作成処理.
   * @param dataObj T
   * @param inputDataList InputData List
   * @return RMI引数データ
   */
  @Override
  protected Object convertFromModel(Object dataObj, List<RmiInterfaceVdevInfoDetail> inputDataList) {
    Robj_interface_RJiVDEVIndex rmiData = null;
    // The template must be an index object, otherwise the method ends with the thrown failure.
    if (dataObj instanceof Robj_interface_RJiVDEVIndex) {
      rmiData = (Robj_interface_RJiVDEVIndex)dataObj;
    } else {
      throw Assert.fail();
    }

    // Element 0 supplies the version set, so a null or empty list throws here.
    if (inputDataList == null || inputDataList.isEmpty()) {
      throw Assert.fail();
    }

    // The set from the first model governs every entry of the later convertToModel call, even if
    // other models carry different sets.
    supportVersionSet = inputDataList.get(0).getSupportVersionSet();

    List<Robj_interface_RJiVDEVIndex> robjVdevIndexList = new ArrayList<>();

    // Makes one request per model in list order, for example three models give three clones.
    for (RmiInterfaceVdevInfoDetail vdevInfoDetail : inputDataList) {
      Robj_interface_RJiVDEVIndex robjVdevIndex = (Robj_interface_RJiVDEVIndex)cloneMaker.createClone(rmiData);
      robjVdevIndex.setIFB4(vdevInfoDetail.getFb4Number());
      robjVdevIndex.setIPG(vdevInfoDetail.getPgNumber());
      robjVdevIndex.setIVDEV(vdevInfoDetail.getVdevNumber());
      // The same three numbers are written both through the separate setters and through the
      // combined setVDEVIndex call.
      robjVdevIndex.setVDEVIndex(vdevInfoDetail.getFb4Number(), vdevInfoDetail.getPgNumber(), vdevInfoDetail.getVdevNumber());
      robjVdevIndexList.add(robjVdevIndex);
    }

    // The array is sized to the list, so its length equals the number of input models.
    return robjVdevIndexList.toArray(new Robj_interface_RJiVDEVIndex[robjVdevIndexList.size()]);
  }

  /**
   * 取得データを格納した共通見積モデル作成処理.
   * @param rmiData データ
   * @return データを格納した共通見積モデル
   */
  @Override
  public List<RmiInterfaceVdevInfoDetail> convertToModel(Object rmiData) {
    Robj_interface_RJiVDEVInfoDetail[] robjVdevInfoDetailList = null;
    if (rmiData instanceof Robj_interface_RJiVDEVInfoDetail[]) {
      robjVdevInfoDetailList = (Robj_interface_RJiVDEVInfoDetail[])rmiData;
    } else {
      throw Assert.fail();
    }

    List<RmiInterfaceVdevInfoDetail> vdevInfoDetailList = new ArrayList<>();

    // Each detail entry becomes one model in array order.
    for (Robj_interface_RJiVDEVInfoDetail robjVdevInfoDetail : robjVdevInfoDetailList) {
      RmiInterfaceVdevInfoDetail vdevInfoDetail = new RmiInterfaceVdevInfoDetail();
      vdevInfoDetail.setFb4Number(robjVdevInfoDetail.getIFB4());
      vdevInfoDetail.setPgNumber(robjVdevInfoDetail.getIPG());
      vdevInfoDetail.setVdevNumber(robjVdevInfoDetail.getIVDEV());
      vdevInfoDetail.setVdevMaxLba(robjVdevInfoDetail.getLVDEVMAXLBA());
      vdevInfoDetail.setVdevLbaSize(robjVdevInfoDetail.getLVDEVLBASize());
      // The helper iterates the nested array directly, so a null nested array throws
      // NullPointerException.
      vdevInfoDetail.setVdevLdevInfo(this.getVdevLdevInfoDetail(robjVdevInfoDetail.getObjVDEVLDEVInfo()));

      // When the set contains 08_05_00, the entry is cast with no type check and the physical max
      // LBA and size are copied. Otherwise those fields keep the model's defaults.
      if (supportVersionSet.contains(RmiInterfaceSupportVersion.RMI_IF_VERSION_08_05_00)) {
        Robj_interface_RJiVDEVInfoDetail2 robjVdevInfoDetail2 = (Robj_interface_RJiVDEVInfoDetail2)robjVdevInfoDetail;
        vdevInfoDetail.setVdevPhyMaxLba(robjVdevInfoDetail2.getLVDEVPhyMAXLBA());
        vdevInfoDetail.setVdevPhyLbaSize(robjVdevInfoDetail2.getLVDEVPhyLBASize());
      }

      vdevInfoDetailList.add(vdevInfoDetail);
    }

    return vdevInfoDetailList;
  }

  /**
   * RJVDEVLDEVInfoDetailデータを格納した共通見積モデル作成処理.
   * @param robjVdevldevInfoDetailList データ配列
   * @return データを格納したRmiInterfaceVdevLdevInfoDetailリスト
   */
  private List<RmiInterfaceVdevLdevInfoDetail> getVdevLdevInfoDetail(Robj_interface_RJiVDEVLDEVInfoDetail[] robjVdevldevInfoDetailList) {
    // Produces one model per LDEV entry with ten fields copied straight across, and an empty array
    // yields an empty list.
    List<RmiInterfaceVdevLdevInfoDetail> vdevLdevInfoDetailList = new ArrayList<>();

    for (Robj_interface_RJiVDEVLDEVInfoDetail robjVdevLdevInfoDetail : robjVdevldevInfoDetailList) {
      RmiInterfaceVdevLdevInfoDetail vdevLdevInfoDetail = new RmiInterfaceVdevLdevInfoDetail();
      vdevLdevInfoDetail.setLdkcNumber(robjVdevLdevInfoDetail.getSLDKC());
      vdevLdevInfoDetail.setCuNumber(robjVdevLdevInfoDetail.getSCU());
      vdevLdevInfoDetail.setLdevNumber(robjVdevLdevInfoDetail.getSLDEV());
      vdevLdevInfoDetail.setLdevStatus(robjVdevLdevInfoDetail.getByLDEVStatus());
      vdevLdevInfoDetail.setEmulationTypeId(robjVdevLdevInfoDetail.getIEmulationType());
      // The LBA start and size values are stored exactly as returned, with no unit conversion.
      vdevLdevInfoDetail.setStartLba(robjVdevLdevInfoDetail.getLStartLBA());
      vdevLdevInfoDetail.setMaxLbaSize(robjVdevLdevInfoDetail.getLMAXLBASize());
      vdevLdevInfoDetail.setUserLbaSize(robjVdevLdevInfoDetail.getLUserLBASize());
      vdevLdevInfoDetail.setLdevLbaSize(robjVdevLdevInfoDetail.getLLDEVLBASize());
      vdevLdevInfoDetail.setTotalLbaSize(robjVdevLdevInfoDetail.getLTotalLBASize());
      vdevLdevInfoDetailList.add(vdevLdevInfoDetail);
    }

    return vdevLdevInfoDetailList;
  }

}
