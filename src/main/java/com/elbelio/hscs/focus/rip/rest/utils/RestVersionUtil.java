package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFirmware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.VersionUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.RestConstants;
import com.elbelio.hscs.focus.rip.rest.client.handler.VersionClient;
import com.elbelio.hscs.focus.rip.rest.handler.version.logic.Version;

/**
 * Static helpers that decide whether a REST function or GUM interface can run against the
 * storage's reported version.
 */
public class RestVersionUtil {

  public static final int VERSION_TIMEOUT = 60000;
  public static final int SERVER_CONDITION_CHECK = 10000;

  /**
   * 指定された機能バージョンを実行可能かを返す
   *
   * @param function REST APIの機能タイプ
   * @param ipAddress ストレージのIPアドレス
   * @param port ストレージのポート、未指定の場合はnullを指定
   * @return 実行可能な場合はtrue、実行できない場合はfalse
   * @throws RipException RIPの実行例外
   */
  public static boolean isAvailableFunction(final String function, final String ipAddress, Integer port) throws RipException {
    // Version Clientをインスタンス化
    VersionClient versionClient = new VersionClient();
    // A fresh client is built per call, so the client's default connection time applies here.
    return isAvailableFunction(function, ipAddress, port, versionClient);
  }

  /**
   * 指定された機能バージョンを実行可能かを返す
   *
   * @param function REST APIの機能タイプ
   * @param ipAddress ストレージのIPアドレス
   * @param port ストレージのポート、未指定の場合はnullを指定
   * @param connectionTime 接続時間
   * @return 実行可能な場合はtrue、実行できない場合はfalse
   * @throws RipException RIPの実行例外
   */
  public static boolean isAvailableFunction(final String function, final String ipAddress, Integer port, int connectionTime) throws RipException {
    // Version Clientをインスタンス化
    VersionClient versionClient = new VersionClient();

    // REST APIの接続時間を設定
    versionClient.setConnectionTime(connectionTime);
    // The connection time is set before the lookup so that it governs the version request made
    // below.
    return isAvailableFunction(function, ipAddress, port, versionClient);
  }

  /**
   * 指定された機能バージョンを実行可能かを返す
   *
   * @param function REST APIの機能タイプ
   * @param ipAddress ストレージのIPアドレス
   * @param port ストレージのポート、未指定の場合はnullを指定
   * @param versionClient Versionクライアント
   * @return 実行可能な場合はtrue、実行できない場合はfalse
   * @throws RipException RIPの実行例外
   */
  private static boolean isAvailableFunction(final String function, final String ipAddress, Integer port, VersionClient versionClient) throws RipException {
    // ストレージのバージョン情報を取得
    Version version = versionClient.getVersion(ipAddress, port);

    // バージョン情報を取得できなかった場合は想定外エラー
    if (version == null) {
      // A null version means the storage gave no answer, so this is treated as an unexpected error
      // rather than as "not available".
      LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
      throw new RipException(msg);
    }

    // The function is available when its required version is at or below the storage's API
    // version. For example, a required version of 1.5 against a storage at 1.9 compares to a
    // negative number, giving true.
    if (VersionUtil.compareVersion(RestConstants.restFuncVersions.get(function), version.getApiVersion()) <= 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * JsonInterface が実行可能であるかチェックします。
   *
   * @param client JSONクライアント
   * @param jsonInterfaces チェックしたい GUMのAPI引数
   * @throws JsonInvocationException
   * @throws RestException
   */
  public static void checkJsonInterfaceExecutable(JsonClient client, JsonInterface... jsonInterfaces) throws JsonInvocationException, RestException {
    // The firmware is fetched once, and every interface is then checked against that same firmware
    // result.
    JsonBody<?> getFirmwareResponse = client.execute(JsonInterface.FirmwareGet);
    JsonFirmware jsonFirmware = getFirmwareResponse.getBody(JsonFirmware.class);
    for (JsonInterface jsonInterface : jsonInterfaces) {
      // With no interfaces given, the loop does nothing and the method returns after the firmware
      // call alone.
      StorageDeviceUtil.checkGumMicroVersion(jsonFirmware, jsonInterface.getInterfaceVersion());
    }
  }
}
