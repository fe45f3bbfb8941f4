/*
 * Builds the physical-to-virtual LDEV mapping list for a storage from a single bulk query.
 * getVirtualLdevInfo runs under one static lock and fetches the raw table through getVLdevInfo. It
 * then flattens the table with selectVldevInfo, which uses extractVdkcInfo to look up each virtual
 * box's serial and model. The result is cached in the static vLdevPool and filtered by a check
 * object chosen from the requested serial and model. A static use counter empties the cache once
 * no caller is active or waiting.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageResourceMaxNumber;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.NewCommunicationClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCItemConvertor;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_rvldevt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_vdkcdatat;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_vdkcldevt;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.enums.VirtualStorageModelEnum;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.model.LdevLogicModel;
import com.elbelio.hscs.focus.rip.rest.model.v1.LdevVldevMapping;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.ThreadMemoryManagement;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * LDEVリソース取得Logic
 */
public class GetLdevLogicNC implements GetLdevLogicInterface {

  private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetLdevLogicNC.class);

  /**
   * VDkcLdevt の vrvldevtテーブルのサイズ
   */
  private static final int LDEV_VLDEV_MAPPING_SIZE = 6405;

  /**
   * Incremented before a caller waits for the lock and decremented when it leaves, so the count
   * includes callers that are still queued.
   */
  private static final AtomicInteger usedCounter = new AtomicInteger();

  /**
   * Shared by all callers and guarded by syncKey. It is refilled whenever it is null or the reuse
   * check fires.
   */
  private static List<LdevVldevMapping> vLdevPool = null;
  private static long lastGetTimeMills = 0;
  private static final long REUSE_TIME_MILLS = 1000;
  private static Object syncKey = new Object();

  /**
   * VirtualStorageのVdkc番号から、VirtualSerial/Modelを検索するHashMap用内部entry
   */
  private static class VDkcEntry {
    private final String model;
    private final String serial;

    /**
     * Vdkcエントリを生成 UidではなくVirtualSerial/Modelで保持する
     *
     * @param vdkcInfo VdkcのDkc情報
     * @param storage ストレージ情報
     */
    public VDkcEntry(rcft_vdkcdatat vdkcInfo, StorageEntity storage) {
      // The model string is mapped to a virtual model enum, which gives both the vendor-specific
      // model name and the StorageModel used for the serial conversion.
      VirtualStorageModelEnum modelEnum = VirtualStorageModelEnum
          .getEnumByDkcVirtualModel(NCItemConvertor.ucharArrayToString(vdkcInfo.v_modelc));
      StorageModel storageModel = VirtualStorageModelEnum.virtaulStorageModelEnumToStorageModel.get(modelEnum);
      this.model = modelEnum.getModelByVendorType(storage.getVendorType());
      // The raw serial goes through both StorageModelUtil conversions and is then zero-padded to
      // at least five digits. For example, 1234 becomes "01234".
      this.serial = String.format("%05d", StorageModelUtil.editSerialNumberFromRaidManager(storageModel,
          StorageModelUtil.editSerialNumberForRaidManagerFromNewCommunication(storageModel,
              vdkcInfo.v_dkcsrl.getValue().intValue())));
    }

    public String getModel() {
      return model;
    }

    public String getSerial() {
      return serial;
    }
  }

  /**
   * 仮想化LDEV情報取得 （一覧）
   *
   * @param rip リソースマネージャコンテキスト
   * @param auth 認証情報
   * @param virtualStorageModel 仮想ストレージモデル
   * @param virtualSerialNumber 仮想シリアル番号
   * @return List<LdevVldevMapping> 仮想化LDEV情報リスト
   * @throws RestException REST共通エラー
   */
  @Override
  public List<LdevVldevMapping> getVirtualLdevInfo(RipManagerContext rip, Authentication auth,
      String virtualStorageModel, String virtualSerialNumber) throws RestException {

    final String METHOD_NAME = "getVirtualLdevInfo";
    logger.beginMethod(METHOD_NAME);
    // Counted before entering the lock so that a caller finishing ahead of this one sees a
    // non-zero count and keeps the pool.
    usedCounter.incrementAndGet();

    synchronized(syncKey) {
      try (
          ThreadMemoryManagement threadMemoryManagement = ThreadMemoryManagement.reserve(LDEV_VLDEV_MAPPING_SIZE);
          ) {
        // The table is fetched again when nothing is cached, or when TimeUtil.checkTime returns
        // true for the current time, the last fetch time and the 1000 ms window.
        if (vLdevPool == null || TimeUtil.checkTime(System.currentTimeMillis(), lastGetTimeMills, REUSE_TIME_MILLS)) {
          // Clearing the old pool first means it is not held at the same time as the new raw
          // table.
          vLdevPool = null;
          // UidでNewCommunication.
          rcft_vdkcldevt vdkcLdevInfos = getVLdevInfo(auth);

          // 不要なDkc情報を削除し、VirtualUid/VirtualLdevIDだけ抽出
          vLdevPool = selectVldevInfo(vdkcLdevInfos, auth.getStorage());
          lastGetTimeMills = System.currentTimeMillis();
        }

        // Virtual情報でフィルタをかける
        VdkcCheckInterface vdkcChecker = getCheckInterface(virtualSerialNumber, virtualStorageModel);

        List<LdevVldevMapping> resultList;
        if (vdkcChecker instanceof ThrowCheck) {
          // Unfiltered requests get the cached list object itself, not a copy.
          resultList = vLdevPool;
        } else {
          resultList = new ArrayList<>();
          for (LdevVldevMapping entry : vLdevPool) {
            if (vdkcChecker.checkVdkc(entry)) {
              resultList.add(entry);
            }
          }
        }
        return resultList;
      } finally {
        // The last caller to leave drops the pool. One still waiting on the lock keeps it, and can
        // reuse it if the time check allows.
        int current = usedCounter.decrementAndGet();
        // 再利用期間に使用カウントが0になるなら解放する
        if (current <= 0) {
          vLdevPool = null;
        }
        logger.endMethod(METHOD_NAME);
      }
    }
  }

  /**
   * UID,VirtualUid, VirtualLdevId, null情報の取得
   *
   * @param auth 認証情報
   * @return vdkcロデブ情報構造体
   * @throws RestException REST共通エラー
   */
  private rcft_vdkcldevt getVLdevInfo(Authentication auth) throws RestException {
    final String METHOD_NAME = "getVLdevInfo";
    logger.beginMethod(METHOD_NAME);
    rcft_vdkcldevt vdkcLdevInfos = new rcft_vdkcldevt();

    // The response is used only for its DKC return code. The returned data is the struct passed to
    // getVdkcLdev.
    try (NewCommunicationClient client = new NewCommunicationClient(auth);) {
      vdkcLdevInfos.initialize();
      NCResponse res = client.getVdkcLdev(vdkcLdevInfos);
      // A non-zero DKC return code becomes a 500 error.
      if (res.getDkcReturnCode() != 0) {
        LogMsg msg = RipMessage.get().REST_NC_DKC_PROCESS_ERROR();
        throw new RestException(500, msg);
      }
    } catch (JsonInvocationException ex) {
      // JSON call failures are converted using the storage's vendor type. A reflective
      // InvocationTargetException becomes a 500 unexpected error.
      throw RestExceptionUtil.changeJsonErrorToRestException(ex, false, auth.getStorage().getVendorType());
    } catch (InvocationTargetException ex) {
      LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
      throw new RestException(500, msg, ex);
    } finally {
      logger.endMethod(METHOD_NAME);
    }
    return vdkcLdevInfos;
  }

  /**
   * GumRest用に必要な情報を抜き出す UidからVirtualLdevInfoをHash化して Uidを index([])として対応付けを行う
   *
   * @param vdkcLdevInfos VdkcInfo
   * @param storage その他の情報
   * @return 絞込後を一次元化した情報
   */
  private List<LdevVldevMapping> selectVldevInfo(rcft_vdkcldevt vdkcLdevInfos, StorageEntity storage) {
    final String METHOD_NAME = "selectVldevInfo";
    logger.beginMethod(METHOD_NAME);
    // Vdkc番号ごとのVirtualSerial/Modelを抽出する
    Map<Integer, VDkcEntry> vdkcMap = extractVdkcInfo(vdkcLdevInfos, storage);
    List<LdevVldevMapping> ldevs = new ArrayList<>();
    // One mapping is produced for every LDEV number the model allows, from 0 up to the maximum.
    // The array index is the physical LDEV id.
    int ldevCount = StorageResourceMaxNumber.getMaxNumber(storage.getModel(), "ldev");

    for (int ldevId = 0; ldevId < ldevCount; ldevId++) {
      // Each slot is cleared right after it is read. This lets the raw entries be freed while the
      // list grows, but the struct cannot be read again afterwards.
      rcft_rvldevt vLdevInfo = vdkcLdevInfos.rvldevr[ldevId];
      // 利用済みの要素は参照を外す
      vdkcLdevInfos.rvldevr[ldevId] = null;

      // The entry's virtual box number is looked up among the defined box indexes. An undefined
      // box gives null, which leaves the model and serial unset.
      VDkcEntry entry = vdkcMap.get(vLdevInfo.vdkcbnoc.getValue().intValue());
      LdevVldevMapping ldev = new LdevVldevMapping();
      ldev.setLdevId(ldevId); // VirtualLdevInfoの位置PhysicalLdevId
      // has_flgcが立っている場合はGADのリザーブLDEVを表す
      if (vLdevInfo.has_flgc.getValue().shortValue() != 0) {
        ldev.setVirtualLdevId(LdevConstants.VIRTUAL_LDEV_ID_GAD_RESERVED);
      } else {
        // 仮想LDEV IDが未設定の場合
        if (vLdevInfo.v_ldevs.getValue().equals(LdevConstants.RMI_VIRTUAL_LDEV_ID_NOT_SET)) {
          ldev.setVirtualLdevId(LdevConstants.VIRTUAL_LDEV_ID_NOT_SET);
        } else {
          ldev.setVirtualLdevId(vLdevInfo.v_ldevs.getValue());
        }
      }
      // Mappings without a box keep a null serial, so SerialCheck and SerialModelCheck never match
      // them.
      if (entry != null) {
        ldev.setVirtualStorageModel(entry.getModel());
        ldev.setVirtualSerialNumber(entry.getSerial());
      }
      ldevs.add(ldev);
    }
    logger.endMethod(METHOD_NAME);
    return ldevs;
  }

  /**
   * VirtualStorageに必要な情報を抜き出して、VdkcIndex->VirtualSerial/Modelにして返す
   *
   * @param vdkcLdevInfos NCからのVdkcの情報をそのまま渡す
   * @param storage ストレージ情報
   * @return VDkcをUIDから検索するためのHashMap
   */
  private Map<Integer, VDkcEntry> extractVdkcInfo(rcft_vdkcldevt vdkcLdevInfos, StorageEntity storage) {
    final String METHOD_NAME = "extractVdkcInfo";
    logger.beginMethod(METHOD_NAME);
    Map<Integer, VDkcEntry> vdkcMap = new HashMap<>();
    // The number of defined boxes lets the loop stop early. For example, with a count of 2 and
    // definition flags 0,1,0,1 at indexes 0 to 3, the loop stops after index 3 and the map holds
    // keys 1 and 3.
    long count = vdkcLdevInfos.vid_vdkcboxstsr.vid_vdkcboxnuml.getValue();
    // Vdkcインデックスの数だけVirtualStorageはある
    for (int i = 0; i < vdkcLdevInfos.vdkcdatar.length && count > 0; i++) {
      // UidがDefineされているかチェック、0が未Assign 1がDefine済みVPortを持つVirtualStorageがある場所
      if (vdkcLdevInfos.vid_vdkcboxstsr.vid_vdkcboxdefstsc[i].getValue().shortValue() == 1) {
        count--;
        rcft_vdkcdatat vDkcInfo = vdkcLdevInfos.vdkcdatar[i];
        if (vDkcInfo != null) {
          VDkcEntry entry = new VDkcEntry(vDkcInfo, storage);
          // The key is the array index, which is the number that selectVldevInfo reads from each
          // LDEV entry.
          vdkcMap.put(i, entry);
        }
      }
    }
    logger.endMethod(METHOD_NAME);
    return vdkcMap;
  }

  /**
   * VirtualStorageをチェックするインターフェースを用意する
   *
   * @return 引数の情報に基づいてエントリをチェックするインターフェース
   */
  private VdkcCheckInterface getCheckInterface(String serial, String model) {
    VdkcCheckInterface result;
    // An empty serial selects every mapping even if a model is given. A serial with no model
    // compares the serial only. Both given compares both. All comparisons ignore case.
    if (serial == null || serial.isEmpty()) {
      result = new ThrowCheck();
    } else if (model == null || model.isEmpty()) {
      result = new SerialCheck(serial);
    } else {
      result = new SerialModelCheck(serial, model);
    }
    return result;
  }

  private interface VdkcCheckInterface {
    /**
     * 渡されたエントリがチェックインターフェースの条件を満たすかチェックする
     *
     * @param entry チェック対象エントリ
     * @return チェック結果
     */
    boolean checkVdkc(LdevVldevMapping entry);
  }

  /**
   * Accepts every entry. getVirtualLdevInfo recognises this type and returns the pool without
   * copying it.
   */
  private static class ThrowCheck implements VdkcCheckInterface {
    @Override
    public boolean checkVdkc(LdevVldevMapping entry) {
      return true;
    }
  }

  private static class SerialCheck implements VdkcCheckInterface {
    private final String serial;

    public SerialCheck(String serial) {
      this.serial = serial;
    }

    @Override
    public boolean checkVdkc(LdevVldevMapping entry) {
      return serial.equalsIgnoreCase(entry.getVirtualSerialNumber());
    }
  }

  private static class SerialModelCheck implements VdkcCheckInterface {
    private final String serial;
    private final String model;

    public SerialModelCheck(String serial, String model) {
      this.serial = serial;
      this.model = model;
    }

    @Override
    public boolean checkVdkc(LdevVldevMapping entry) {
      return serial.equalsIgnoreCase(entry.getVirtualSerialNumber())
          && model.equalsIgnoreCase(entry.getVirtualStorageModel());
    }
  }

  /**
   * Always returns null.
   */
  @Override
  public List<LdevLogicModel> getLdevForRemoteCopyPairs(IRmiInterfaceConnection connection, RestQuery query)
      throws RmiInvocationException {
    // NCストレージの場合は必要ない処理なので何もしない
    return null;
  }


}
