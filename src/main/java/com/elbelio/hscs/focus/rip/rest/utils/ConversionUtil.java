/*
 * Translates pool-type and LDEV attribute names between the HDS and OEM naming schemes, and
 * decides which scheme a storage uses from its vendor type. The pool-type methods map one value
 * and return unknown values unchanged. The LDEV methods copy the attribute array into a list,
 * replace the first occurrence of each known name, and set a new array on the same Ldev, which
 * they also return. isOemVersionStorage reads the storage again by device id through the RIP
 * manager, so the attribute conversion that depends on it can fail with RestException 500.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.enums.HostMode;
import com.elbelio.hscs.focus.rip.rest.enums.PoolType;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  OEMとHDSの間の名称変換ロジック群
 */
public class ConversionUtil {

  /**
   * 一括で Pool-type マクロ（HDT->ST、等）の変換
   * @param poolType 変換するPoolType文字列 (HDS用)
   */  
  public static String setPoolTypeForOem(String poolType) {
    String convertedPoolType;
    // The match is case-sensitive: HDP→THP, HDT→ST, HTI→FS, CW→SS. So "hdt" comes back unchanged,
    // and a null argument throws NullPointerException.
    switch (poolType) {
      case "HDP":
        convertedPoolType = "THP";
        break;
      case "HDT":
        convertedPoolType = "ST";
        break;
      case "HTI":
        convertedPoolType = "FS";
        break;
      case "CW":
        convertedPoolType = "SS";
        break;
      default:
        convertedPoolType = poolType;
        break;
    }
    return convertedPoolType;
  }

  /**
   * 引数の値が PoolType(OEM) に含むか判定して、含む場合、値をHDS用名前に転換して返す。
   * @param poolType 変換するPoolType文字列 (OEM用)
   */
  public static String convertOemToHdsForPoolType(String poolType) {
    
    // The match ignores case, so "thp" gives "HDP". SS has no reverse mapping here, so "SS" comes
    // back unchanged.
    if (PoolType.THP.name().equalsIgnoreCase(poolType)) {    
    return "HDP";
    }
    
    if (PoolType.ST.name().equalsIgnoreCase(poolType)) {
      return "HDT";
    }
   
    if (PoolType.FS.name().equalsIgnoreCase(poolType)) {
      return "HTI";
    }
    
    return poolType;
  }
  
  /**
   * LDEV属性のマクロ変換：HDS->oem <br>
   * - OEM系ではQSマクロを FSマクロ に、それ以外ではHTIマクロに変換<br>
   * @param inputLdevs LDEV属性値の変換対象
   * @param rip RIP manager context
   * @param storage 変換対象ストレージ情報が含まれる
   * @return 処理済の引数を返す
   * @throws RipException ストレージ情報の取得に失敗
   */  
  public static List<Ldev> convertHDStoOemForVolumeAttribute(List<Ldev> inputLdevs, RipManagerContext rip,
      StorageEntity storage) throws RipException {
    //　OEM系統には変換
    if(ConversionUtil.isOemVersionStorage(rip, storage)){
      if(inputLdevs.size() > 0){
        for (Ldev ldev : inputLdevs) {
          if (ldev.getAttributes() != null) {
             // The attributes are copied so the Ldev's current array is not written to; a new
             // array replaces it afterwards.
             ArrayList<String> attributeList = new ArrayList<String> ();
             attributeList.addAll(Arrays.asList(ldev.getAttributes()));
             // Replace QS with FS for OEM.
             if  (attributeList.contains("QS")){
                 attributeList.set( attributeList.indexOf("QS"), "FS");
             }
             ldev.setAttributes( attributeList.toArray(new String[attributeList.size()]) );
          }
        }
      }
    }
    else { // OEM系統以外 (すべてHDS)
      // Every storage that is not OEM, including the case of an empty list, ends up on this path;
      // here "QS" becomes "HTI".
      for (Ldev ldev : inputLdevs) {
        if (ldev.getAttributes() != null) {
           ArrayList<String> attributeList = new ArrayList<String> ();
           attributeList.addAll(Arrays.asList(ldev.getAttributes()));
           // Replace QS with HTI for HDS.
           if  (attributeList.contains("QS")){
               attributeList.set( attributeList.indexOf("QS"), "HTI");
           }
           ldev.setAttributes( attributeList.toArray(new String[attributeList.size()]) );   
        }
      }
    }
    // Returns the same list instance; its Ldev objects have been changed in place.
    return inputLdevs;
  }
  
  /**
   * LDEV属性のマクロ変換：OEM->HDS<br>
   * - FSマクロをHTIマクロに変換<br>
   * - HAマクロをGADマクロに変換<br>
   * - Pool type マクロ（THP->HDP）<br>
   * @param ldev LDEV属性値の変換対象
   * @return 処理済の引数を返す
   */  
  public static Ldev convertToHDSForPrecondition(Ldev ldev) {

    if (ldev.getAttributes() != null) {
       ArrayList<String> attributeList = new ArrayList<String> ();
       attributeList.addAll(Arrays.asList(ldev.getAttributes()));
       // FS→HTI runs before the pool-type steps, and each step replaces one occurrence. So
       // ["FS","FS"] has its first entry changed here and its second changed by the PoolType.FS
       // step below, giving ["HTI","HTI"].
       if  (attributeList.contains("FS")){
         attributeList.set( attributeList.indexOf("FS"), "HTI");
       }
       
       if  (attributeList.contains("HA")){
           attributeList.set( attributeList.indexOf("HA"), "GAD");
       }

       // poolTypes
       if  (attributeList.contains(PoolType.THP.name())){
         attributeList.set( attributeList.indexOf(PoolType.THP.name()), "HDP");
       }
       if  (attributeList.contains(PoolType.ST.name())){
           attributeList.set( attributeList.indexOf(PoolType.ST.name()), "HDT");
       }
       if  (attributeList.contains(PoolType.FS.name())){
           attributeList.set( attributeList.indexOf(PoolType.FS.name()), "HTI");
       }

       ldev.setAttributes( attributeList.toArray(new String[attributeList.size()]) );      
    }
    return ldev;
  }
  
  /**
   * OEM系のストレージか判定する RIPマネージャからストレージベンダータイプを取得してストレージがOEM系か判別する。
   * 
   * @param rip  RipManagerContextオブジェクト
   * @param storage InternalStorage(RestQuery)
   * @return OEM系の場合true
   * @throws RipException ストレージ情報の取得に失敗、またはストレージが見つからない
   */
  public static boolean isOemVersionStorage(RipManagerContext rip,StorageEntity storage) throws RipException {
    String devId = storage.getDevId();
    // ストレージからベンダー種別を取得
    StorageEntity target = RestUtil.findStorageByDevId(rip, devId);
    if(target == null){
      LogMsg msg = RipMessage.get().REST_STORAGE_ID_NOT_FOUND(devId);
      throw new RestException(500, msg);
    }

    // Returns true only for the two vendor types tested here; any other vendor type, including
    // null, gives false.
    if (!VendorType.HP_OVERSEA.equals(target.getVendorType()) && !VendorType.HP_JP.equals(target.getVendorType())) {
      return false;
    }
    return true;
  }

  /**
   *  ホストモードIDに対応するホストモード文字列を返す。該当しない場合はnull。
   * @param hostModeId ホストモードID
   */  
  public static String getHostMode(int hostModeId) {
    // Returns null when HostMode has no entry for the id.
    HostMode x = HostMode.getHostMode (hostModeId);
    return (x == null) ? null : x.getHostModeString() ;
  }
  
}
