/*
 * Helpers that connect to a storage system's RMI registry and turn its failures into
 * RmiInvocationException subclasses. Connection setup picks host, port, SSL and credentials from
 * the product type and storage series. Three error sources are translated: thrown exceptions,
 * Key-Value API responses whose error info may sit in nested data, and Interface API error
 * records. Numeric error codes are mapped by range onto not-executed, conflict,
 * process-cannot-be-performed and internal-error exceptions. Message lookup, published-code lookup
 * and transaction start go through an IRmiInterfaceNegotiator's control adapter, and canRetry
 * reports retryability only for an RmiRetryTargetException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.RmiServerArchitecture;
import com.elbelio.hscs.focus.rip.dmn.ext.common.StorageErrorUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiErrorInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.IRmiStorageNegotiator;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceControlAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceNegotiator;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.StorageUserManagementUtils;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.sanproject.data.SanDataException;
import com.elbelio.sanproject.rmi.SanRmiException;
import com.elbelio.sanproject.rmi.ssl.SanSSLClientSocketFactory;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

import sanproject.common.Robj_interface_RmiErrorChange;
import sanproject.common.Robj_interface_RmiErrorCodeManager;
import sanproject.serverux.data.RmiException;

public class RmiUtils {
  
  /**
   * Shared by all static methods; every log line is tagged with a method-name string passed
   * alongside the message.
   */
  private static ICommonLogger logger = CommonLoggerFactory.getLogger(RmiUtils.class);

  /**
   * Passed as the fifth AccessInfo argument, and only when the product type is PLATFORM_REST_SVP.
   */
  private static final int DEDICATED_RMI_VENDOR_ID = 0x60;   /* RMIサーバ 社別ID */
  
  /**
   * RegistryへのRMI通信ハンドラを取得します。
   * @param host 接続IPアドレス/データ通信系ホスト名
   * @param port 接続ポート番号
   */
  public static Registry getRegistry(String host,int port) throws RmiInvocationException {
    // The two-argument overload always requests an SSL socket factory, whatever the storage
    // series.
    return getRegistry(host, port, true);
  }
  
  public static Registry getRegistry(String host,int port, StorageSeries series) throws RmiInvocationException {
    // SSL is decided per series here; for example an R900 reached on the SVP gets a plain registry
    // even though it is not older than HM800.
    boolean isSSL = needsSsl(series);
    return getRegistry(host, port, isSSL);
  }

  private static Registry getRegistry(String host, int port, boolean isSSL) throws RmiInvocationException {
    CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
    // In automation debug mode the caller's host is replaced, so every registry lookup goes to
    // localhost on the same port.
    if (holder.getEnv().isDebugModeForAutomation()) {
      host = "localhost";
    }
    try {
      if (isSSL) {
        return LocateRegistry.getRegistry(host, port, new SanSSLClientSocketFactory());
     } else {
        return LocateRegistry.getRegistry(host, port);
      }
    } catch (RemoteException ex) {
      // A RemoteException reaches the first branch of the dispatcher and therefore becomes an
      // RmiConnectException.
      throw translateToRmiInvocationException(ex);
    }
  }
  
  /**
   * RMI通信にSSL通信を必要とするかをチェックします。
   * 
   */
  public static boolean needsSsl(StorageSeries series) {
    // Series released on or after HM800 need SSL, since compareReleaseDate returns zero or more
    // for them.
    boolean needsSsl = ArchitectureAnalyzer.getInstance().compareReleaseDate(series, StorageSeries.HM800) >= 0;
    
    /* StorageSeries.R900 on SVP は SSL通信を必要としない */
    if(ArchitectureAnalyzer.getInstance().isR900PFOnSVP(series)) {
      needsSsl = false;
    }
    
    return needsSsl;
  }
  
  /**
   * ストレージに対するRMIアクセス情報を取得します。
   * @param storage 対象ストレージ
   * @param rip RIP操作用オブジェクト
   * @return アクセス情報
   */
  public static AccessInfo getBackendAccessInfo(StorageEntity storage, RipManagerContext rip) {
    // Without a backend account no connection details can be built, and callers get null rather
    // than an exception.
    AccountInfo accountInfo = StorageUserManagementUtils.getBackendAccount(storage, rip);
    if (accountInfo == null) {
      return null;
    }

    AccessInfo accessInfo = null;
    // The product type decides both the target address and whether the vendor ID is sent.
    ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
    switch (productType) {
    // On the SVP product the SVP address from the entity is used directly, with the dedicated
    // vendor ID.
    case PLATFORM_REST_SVP:
      accessInfo = new AccessInfo(
          storage.getSvpIp(), 
          storage.getRmiPort(), 
          accountInfo.getUserId(), 
          accountInfo.getUserPassword(), 
          RmiUtils.DEDICATED_RMI_VENDOR_ID);
      break;
    case PLATFORM_REST_MAPP:
    case HCS_REST:
      // MAPP and HCS defer to getRmiServerIpAddress, which may pick the cooperating SVP address
      // for HM850/HM900.
      String ipAddress = getRmiServerIpAddress(storage);
      accessInfo = new AccessInfo(
          ipAddress,
          storage.getRmiPort(),
          accountInfo.getUserId(), 
          accountInfo.getUserPassword());
      break;
    default:
      // Any other product type is treated as unreachable here.
      Assert.fail();
      break;
    }
    return accessInfo;
  }

  /**
   * ユーザ情報の取得有無を取得します。
   * @return true 取得可能、false 取得不可。
   */
  public static boolean canGetRole(StorageSeries series) {
    // Unlike canRetryStorage, a null series is rejected by assertion here instead of returning
    // false.
    Assert.check(series != null);
    // Only R700 and HM700 return false; all listed later series and any unlisted series return
    // true.
    switch (series) {
    case R700:
    case HM700:
      return false;
    case HM800:
    case HM850:
    case HM900:
    case R800:
    case R900:
    default:
      return true;
    }
  }
  
  public static RmiInvocationException translateToRmiInvocationException(Exception ex) {
    if (ex instanceof java.rmi.RemoteException) {
      // The instanceof checks run in this order and the first match wins; anything not matched
      // becomes a generic internal storage error that keeps the original as its cause.
      return new RmiConnectException(ex);
    }
    else if (ex instanceof SanRmiException) {
      return translateToRmiInvocationException((SanRmiException) ex);
    }
    
    else if (ex instanceof SanDataException) {
      return translateToRmiInvocationException((SanDataException) ex);
    }
    
    else if (ex instanceof RmiException) {
        return translateToRmiInvocationException((RmiException) ex);
      }
        else {
      LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
      return new RmiInvocationException(msg, ex);
    }
  }
  
  public static RmiInvocationException translateToRmiInvocationException(int errorCode) {
    // With a null cause, the range mapping below uses the exception constructors that take no
    // cause.
    return translateToRmiInvocationException(errorCode, (SanRmiException)null);
  }
  
  private static RmiInvocationException translateToRmiInvocationException(SanRmiException sanRmiEx){
    // The SanRmiException supplies its own code, so it is both the code source and the wrapped
    // cause.
    return translateToRmiInvocationException(sanRmiEx.getCode(), sanRmiEx);
  }
  
  private static RmiInvocationException translateToRmiInvocationException(int errorCode, SanRmiException sanRmiEx) {
    // The cast only selects the general overload; the cause may still be null.
    return translateToRmiInvocationException(errorCode, (Exception)sanRmiEx);
  }
  
  /**
   * エラーコードに対応する Ripの例外情報を作成します.
   */
  public static RmiInvocationException translateToRmiInvocationException(int errorCode, Exception exception) {
    final String methodName = "translateToRmiInvocationException";
    
    // The incoming code is always logged before it is mapped, which helps trace published codes
    // obtained from the storage.
    LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("error code = " + errorCode);
    logger.put(methodName, msg);
    
    // Ranges are half-open: 1000–1999 gives RmiNotExecuteException and 2000–2999 gives
    // RmiConflictException. For example 2500 becomes a conflict, while 3000 falls to the branch
    // below.
    if (1000 <= errorCode && errorCode < 2000) {
      if (exception != null) {
        return new RmiNotExecuteException(exception);
      } else {
        return new RmiNotExecuteException();
      }
    } else if (2000 <= errorCode && errorCode < 3000) {
      if (exception != null) {
        return new RmiConflictException(exception);
      } else {
        return new RmiConflictException();
      }
    } else {
      // 3000–3999 uses the process-cannot-be-performed message; every other code, such as -1, 0 or
      // 7000, is reported as an internal storage error.
      if (3000 <= errorCode && errorCode < 4000) {
        msg = RipMessage.get().DMN_EXT_RMI_PROCESS_CANNOT_BE_PERFORMED();
      }
      else {
        msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
      }
      
      if (exception != null) {
        return new RmiInvocationException(msg,exception);
      } else {
        return new RmiInvocationException(msg);
      }
    }
  }
  
  /**
   * SanDataExceptionに対応する Ripの例外情報を作成します.
   */
  private static RmiInvocationException translateToRmiInvocationException(SanDataException sde) {
    String methodName = "translateToRmiInvocationException";
    LogMsg logMsg = RipMessage.get().DMN_EXT_RMI_ERROR("SanDataException occured : error code = " + sde.getCode() + " , error message = " + sde.getMessage());
    logger.put(methodName, logMsg);
    
    LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
    return new RmiInvocationException(msg,sde);
  }
  
  /**
   * RmiExceptionに対応する Ripの例外情報を作成します. 
   * 認証確認チェック、再ログインエラーチェック、あとで再実行可能かのチェックを行います.<br>
   * エラーメッセージは、下記の順に設定します。
   * 
   * エラーメッセージ
   *  ①ストレージから受け取った解析済みのエラーメッセージ
   *  ②ストレージから受け取ったエラーコード
   *  → ①があればその値を優先的に採用し、①がなければ②の値を設定します。
   */
  private static RmiInvocationException translateToRmiInvocationException(RmiException rmiEx) {
    // The first RmiError argument is the Key-Value error code; -1 marks this as an Interface-side
    // error, and translateToRetryableException relies on that marker.
    RmiError rmiError = new RmiError(-1, rmiEx.nErrCode , rmiEx.nErrData, rmiEx.getErrMsgEn());

    // Checks run in a fixed order: authentication, same user, re-login, then retryable; the first
    // matching code decides the exception type.
    if (checkAuthenticationError(rmiEx.nErrCode , rmiEx.nErrData)) {
      return new RmiAuthenticateException(rmiError, rmiEx);
    }
    else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_1_5132, rmiEx.nErrCode , rmiEx.nErrData)) {
      // Code CODE_1_5132 gets its own exception type so callers can tell it apart from other
      // storage errors.
      return new RmiSameUserException(rmiError, rmiEx);
    }
    else if (checkReloginError(rmiEx)) {
      // Re-login errors are recognised before the retry list, so a code in both lists would become
      // RmiNeedsReloginException.
      return new RmiNeedsReloginException(rmiError, rmiEx);
    } 
    else if (checkRetryError(rmiEx)) {
      // The localized storage message is preferred; if it is empty, the message falls back to the
      // formatted part/number error code.
      String rmiMessage = getErrorMessage(rmiEx);
      LogMsg msg = null;
      if (rmiMessage != null && !rmiMessage.equals("")) {
        msg = RipMessage.get().DMN_EXT_RETRYABLE_STORAGE_ERROR(rmiMessage);
      } else {
        msg = RipMessage.get().DMN_EXT_RETRYABLE_STORAGE_ERROR_WITH_ERRORCODE(StorageErrorUtils.getErrorCode(rmiEx.nErrCode , rmiEx.nErrData));
      }
      return new RmiRetryTargetException(msg, rmiError, rmiEx);
    }
    else {
      // Errors not caught by any earlier check keep the RmiError and original exception but are
      // not marked retryable.
      String rmiMessage = getErrorMessage(rmiEx);
      LogMsg msg = null;
      if (rmiMessage != null && !rmiMessage.equals("")) {
        msg = RipMessage.get().DMN_EXT_RMI_ERROR(rmiMessage);
      } else {
        msg = RipMessage.get().DMN_EXT_STORAGE_ERROR_WITH_ERRORCODE(StorageErrorUtils.getErrorCode(rmiEx.nErrCode , rmiEx.nErrData));
      }
      return new RmiInvocationException(msg, rmiError, rmiEx);
    }
  }
  
  /**
   * 指定されたストレージの再試行可否をチェックします。<br>
   * 再試行可能なストレージの場合は、公開エラーコードから例外を変換します。
   * 
   * @param rmiException 例外
   * @param interfaceNegotiator インターフェースネゴシエータ
   * @param series 装置シリーズ
   * @return 公開エラーコードから変換した例外。変換できない場合は渡された例外インスタンス。
   */
  public static RmiInvocationException translateToRetryableException(RmiInvocationException rmiException, IRmiInterfaceNegotiator interfaceNegotiator, StorageSeries series) {
    // Series that cannot retry, including a null series, keep the exception unchanged without
    // contacting the storage.
    if (!canRetryStorage(series)) {
      return rmiException;
    }
    return translateToRetryableException(interfaceNegotiator, rmiException);
  }

  /**
   * Interfaceのエラーを公開エラーコードから例外に変換します。
   * 
   * @param interfaceNegotiator インターフェースネゴシエータ
   * @param rmiException 例外
   * @return 公開エラーコードから変換した例外。変換できない場合は渡された例外インスタンス。
   */
  private static RmiInvocationException translateToRetryableException(IRmiInterfaceNegotiator interfaceNegotiator, RmiInvocationException rmiException) {
    // Each guard below returns the input unchanged, so the caller always gets an exception back,
    // never null.
    final String METHOD_NAME = "translateToRetryableException";
    
    // Connection-type failures carry no RmiError and so cannot be mapped to a published code.
    RmiError rmiError = rmiException.getRmiError();
    if (rmiError == null) {
      return rmiException;
    } 

    // errorCode != -1 の場合はkeyValueAPIのエラーなので、Interfaceでのリトライ判断は行わない。
    if (rmiError.getKeyValueErrorCode() != -1) {
      return rmiException;
    }
    
    if (interfaceNegotiator == null) {
      return rmiException;
    }
    
    // 未初期化の場合は、何もせずに帰還する。
    if (!interfaceNegotiator.hasInitialized()) {
      // An uninitialized negotiator has no control adapter state to query, so the original error
      // is kept.
      return rmiException;
    }
    
    int errorCode = -1;
    try {
      // Asks the storage to convert the internal two-part code into its published numeric code,
      // which is then mapped by range.
      errorCode = RmiUtils.getPublishedErrorCode(interfaceNegotiator, rmiError.getErrCode1(), rmiError.getErrCode2());
    } catch (RmiInvocationException e){
      // A failed lookup is logged with its stack trace and does not replace the original error.
      String stackTrace = ExceptionUtils.getStackTrace(e);
      LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
      logger.put(METHOD_NAME, traceMsg);
      return rmiException;
    }
    // The original exception becomes the cause, so its RmiError and message stay reachable from
    // the translated exception.
    return translateToRmiInvocationException(errorCode, rmiException);
  }

  /**
   * 認証エラーか判定します。
   * @param partCode エラーコードの上位
   * @param errorNumber エラーコードの下位
   * @return trueの場合は認証エラー
   */
  private static boolean checkAuthenticationError(int partCode,int errorNumber) {
    // Only the single code CODE_1_5014 counts as an authentication error.
    if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_1_5014, partCode , errorNumber)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 再ログイン要求エラーか判定します。
   * @return trueの場合は再ログイン要求エラー
   */
  private static boolean checkReloginError(RmiException rmiEx) {
    // Extracts the part code and error number from the exception; the two-integer overload is also
    // used for Interface error records.
    return checkReloginError(rmiEx.nErrCode, rmiEx.nErrData);
  }
  
  /**
   * 再ログイン要求エラーか判定します。
   * @param partCode エラーコードの上位
   * @param errorNumber エラーコードの下位
   * @return trueの場合は再ログイン要求エラー
   */
  private static boolean checkReloginError(int partCode,int errorNumber) {
    // Only CODE_1_4011 marks a session that needs a new login.
    if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_1_4011, partCode , errorNumber)) {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * あとで再実行が必要なエラーかチェックします。
   */
  private static boolean checkRetryError(RmiException rmiEx) {
    // Eight fixed part/number codes mark errors that may succeed if run again later; any other
    // code returns false.
    if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_1_4001, rmiEx.nErrCode , rmiEx.nErrData)) {
      return true;
    }
    else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_1_5508, rmiEx.nErrCode , rmiEx.nErrData)) {
      return true;
    }
    else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_1_107200, rmiEx.nErrCode , rmiEx.nErrData)) {
      return true;
    }
    else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_2_2016, rmiEx.nErrCode , rmiEx.nErrData)) {
      return true;
    }
    else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_2_5510, rmiEx.nErrCode , rmiEx.nErrData)) {
      return true;
    }
    else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_2_6502, rmiEx.nErrCode , rmiEx.nErrData)) {
      return true;
    }
    else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_3_3006, rmiEx.nErrCode , rmiEx.nErrData)) {
      return true;
    }
    else if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_405_8003, rmiEx.nErrCode , rmiEx.nErrData)) {
      return true;
    }
    
    return false;
  }
  
  /**
   * 指定された例外に対して、このクライアントでリトライ可能かどうかを判定します。<br>
   * Interface、Key-ValueAPI両方に対応しています。<br>
   * Interfaceのエラーの場合、インターフェースネゴシエータが初期化済みであれば、<br>
   * REST用の公開エラーコードを取得して判定します。
   * 
   * @param rmiException リトライ可能かどうかを判定したい例外
   * @param interfaceNegotiator インターフェースネゴシエータ
   * @param series 装置シリーズ
   * @return リトライする事ができる場合、true を返します。
   */
  public static boolean canRetry(RmiInvocationException rmiException, IRmiInterfaceNegotiator interfaceNegotiator, StorageSeries series) {
    // Translation runs first, so an Interface error can become retryable through its published
    // code even when the raw exception was not.
    RmiInvocationException translatedException = translateToRetryableException(rmiException, interfaceNegotiator, series);
    // True exactly when the exception is an instance of RmiRetryTargetException.
    return RmiUtils.canRetryError(translatedException);
  }

  private static boolean canRetryStorage(StorageSeries series) {
    // A null series is answered here, so the switch below never receives null.
    if (series == null) {
      return false;
    }
    // Matches canExecuteKeyValue for the listed series but returns false instead of throwing for
    // an unlisted one.
    switch (series) {
    case R700:
    case HM700:
      return false;
    case HM800:
    case HM850:
    case HM900:
    case R800:
    case R900:
      return true;
    default:
      return false;
    }
  }
  
  /**
   * エラーからアプリケーションでリトライ可能かどうかを判定します。
   * @param exception 例外
   * @return true:あとでの再試行可能
   */
  public static boolean canRetryError(RmiInvocationException exception) {
    // Any subclass of RmiRetryTargetException also counts as retryable.
    if (exception instanceof RmiRetryTargetException) {
      return true;
    } else {
      return false;
    }
  }


  /**
   * レスポンスデータからRIP用例外に変換します。エラー情報が取得できない場合は、内部エラーの例外を返します。
   * 
   * @param rmiResponse RMIレスポンスデータ
   * @return RIP用例外
   */
  public static <T extends RmiKeyValueCommon> RmiInvocationException translateToRmiInvocationException(RmiKeyValueResponse<T> rmiResponse, IRmiStorageNegotiator rmiNegotiator) throws RmiInvocationException {
    final String METHOD_NAME = "translateToRmiInvocationException";
    
    // Returns null both when the response reports code 0 and when no nested error info is found;
    // either case ends in the internal-error branch.
    RmiErrorInfo errorInfo = getErrorInfo(rmiResponse);
    if (errorInfo != null) {
      // Assumes the message ID array holds at least two elements, part code then number.
      int errorCode = errorInfo.getErrorCode();
      int[] messageId = errorInfo.getMessageId();

      // Only the numeric error code is mapped here; no cause is attached.
      RmiInvocationException translatedException = translateToRmiInvocationException(errorCode);

      // リトライ可能なエラーは、ErrorCode以外の情報が必要がないので、事前に変換をおこなっておく。
      if (canRetryError(translatedException)) {
        // Retryable errors return before any negotiator call, so they never trigger Interface
        // initialisation or a message lookup.
        LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("errorCode = "+ getErrorCode(errorInfo));
        logger.put(METHOD_NAME, logMsg);
        
        return translatedException;
      }
      
      String finedMessage = null;
      
      // MessageIdから定義されたエラーメッセージを取得します。
      // ただし、ErrorCodeが3000でMessageIdがCODE_20020_107095に該当する場合は取得しない。
      if (errorCode != 3000 ||
          !StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_20020_107095, messageId[0], messageId[1])) {
        // The negotiator is initialised with the Interface pattern before its control adapter is
        // used for message lookup.
        rmiNegotiator.init(RmiApiPattern.Interface);
        IRmiInterfaceNegotiator interfaceNegotiator = rmiNegotiator.getInterfaceNegotiator();
        // Only the combination of code 3000 with message ID CODE_20020_107095 skips this lookup
        // and leaves the message null.
        finedMessage = getChangedErrorMessage(interfaceNegotiator, messageId[0], messageId[1]);
      }
      
      // A null or empty message makes the exception fall back to the formatted message ID.
      return createRmiInvocationException(errorInfo, finedMessage);
    } else {
      // A failed response with no usable error info is reported as an internal storage error.
      LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
      return new RmiInvocationException(msg);
    }
  }
  
  /**
   * インターフェースのレスポンスのエラーコードからExceptionを生成します。
   */
  public static RmiInvocationException translateToRmiInvocationException(RmiInterfaceError errorInformation, IRmiInterfaceNegotiator rmiNegotiator) throws RmiInvocationException {
    // Zero means no error was found; it stays zero if neither the result nor any data result is
    // non-zero.
    int resultCode = 0;

    // A non-positive result means the detail sits in the data results; the first non-zero one is
    // used. For example result -1 with data results [0, 12, 7] gives 12.
    if (errorInformation.getResult() <= 0) {
      for (Integer result : errorInformation.getDataResultList()) {
        if (result != 0) {
          resultCode = result;
          break;
        }
      }
    } else {
      // A positive overall result is used directly as the error number.
      resultCode = errorInformation.getResult();
    }

    if (resultCode != 0) {
      
      // The part code pairs with the result code to form the two-part storage error code.
      int errorPart = errorInformation.getErrorPart();

      // A re-login error returns at once without a message lookup, with the error message left
      // null.
      if (checkReloginError(errorPart, resultCode)) {
        RmiError rmiError = new RmiError(-1, errorPart, resultCode, null);
        return new RmiNeedsReloginException(rmiError);
      }
      
      // Lookup failures produce an empty string, and the exception then shows the formatted
      // part/result code.
      String finedMessage = getChangedErrorMessage(rmiNegotiator, errorPart, resultCode);
      
      return createRmiInvocationException(errorPart, resultCode, finedMessage);
    }
  
    // All results zero means no specific code is available, so an internal storage error is
    // reported.
    LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
    return new RmiInvocationException(msg);
  }

  /**
   * レスポンス形式から対応するエラー情報を取得します。
   */
  public static <T extends RmiKeyValueCommon> RmiErrorInfo getErrorInfo(RmiKeyValueResponse<T> rmiResponse) {
    // Response-level code 0 means success, so the data model is not inspected.
    if (rmiResponse.getErrorCode() == 0) {
      return null;
    } else {
      return getErrorInfo(rmiResponse.getDataModel());
    }
  }

  /**
   * レスポンス形式から対応するエラー情報を取得します。
   * 再帰的な実装。
   */
  private static <T extends RmiKeyValueCommon> RmiErrorInfo getErrorInfo(T rmiData) {
    // The per-node error info may be absent, which also counts as no error.
    RmiErrorInfo errorInfo = rmiData.getErrorInfo();
    if (errorInfo == null) {
      return null;
    }
    
    // A node-level code of 0 is treated as no error even when an info object is present.
    int errorCode = errorInfo.getErrorCode();
    if (errorCode == 0) {
      return null;
    }

    // Code 7000 means the real error sits in a child node; the search below descends and, for
    // nested 7000 codes, keeps descending.
    if (errorCode == 7000) {
      return searchLowerNodeError(rmiData);
    } else {
      return errorInfo;
    }
  }

  private static RmiErrorInfo searchLowerNodeError(RmiKeyValueCommon rmiData) {
    // Only list-valued entries are scanned; other values in the data map are skipped.
    for (Object rmiSubData : rmiData.getData().values()) {
      if (rmiSubData instanceof List) {
        for (Object rmiSubListElem : (List<?>) rmiSubData) {
          // Elements that are not Key-Value nodes cannot hold error info and are skipped.
          if (rmiSubListElem instanceof RmiKeyValueCommon == false) {
            continue;
          }
          // The first child that yields error info wins; later children are not examined.
          RmiErrorInfo errorInfo = getErrorInfo((RmiKeyValueCommon) rmiSubListElem);
          if (errorInfo != null) {
            return errorInfo;
          }
        }
      }
    }
    return null;
  }

  /**
   * RMI通信のエラーメッセージを取得します。
   * @param rmiEx RMI通信例外
   * @return エラーメッセージ
   */
  private static String getErrorMessage(RmiException rmiEx) {
    String rmiMessage = null;
    // The message language follows the environment: Japanese text in a Japanese environment,
    // English otherwise.
    if (RmiApiController.isJapaneseEnvironment()) {
      rmiMessage = rmiEx.getErrMsgJa();
    }
    else {
      rmiMessage = rmiEx.getErrMsgEn();
    }

    // Null becomes empty so callers can test only for emptiness; the regex replaces each pair of
    // literal backslashes followed by n with a space.
    rmiMessage = (rmiMessage == null) ? "" : rmiMessage.replaceAll("\\\\\\\\n", " ");
    
    return rmiMessage;
  }
  

  /**
   * RMI（装置側）のインシデントエラーコード対応正式メッセージを取得します。
   * 該当メッセージが存在しなかった場合、空文字を返却します。<br>
   * @param errCode1 エラーコード第一要素
   * @param errCode2 エラーコード第二要素
   */
  private static String getChangedErrorMessage(IRmiInterfaceNegotiator interfaceNegotiator, int errCode1,int errCode2) {
    final String methodName = "getChangedErrorMessage";
    // beginMethod and endMethod bracket the lookup so trace logs show its span even when it fails.
    logger.beginMethod(methodName);
    // Stays empty unless the remote lookup succeeds, so every failure path below returns an empty
    // string.
    String message = "";
    try {
      // Both calls reach the storage, so either may fail with an RmiInvocationException.
      IRmiInterfaceControlAdapter controlAdapter = interfaceNegotiator.getControlAdapter();
      Robj_interface_RmiErrorChange rmiErrorChange = controlAdapter.getRmiErrorChange();

      String changedMessage = null; 
      if (RmiApiController.isJapaneseEnvironment()) {
        changedMessage = rmiErrorChange.getErrorMsgJa(errCode1,errCode2);
      }
      else {
        changedMessage = rmiErrorChange.getErrorMsgEn(errCode1,errCode2);
      }
      
      // A code with no defined message gives null, which is turned into an empty string.
      if(changedMessage == null){
        message = "";
      } else {
        message = changedMessage.replaceAll("\\\\\\\\n", " ");
      }
    } catch (RmiInvocationException rie) {
      // Failures are only logged, so the caller falls back to a code-based message instead of
      // failing.
      RmiError rmiError = rie.getRmiError();
      // An exception without an RmiError, such as a connection error, is logged with its stack
      // trace instead.
      if (rmiError == null) {
        String stackTrace = ExceptionUtils.getStackTrace(rie);
        LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("failed to get rmiErrorChange remote server, stackTrace=" + stackTrace);
        logger.put(methodName,  logMsg);
      } else {
        // The storage-side code and English message of the failed lookup are logged, after the
        // same backslash-n replacement.
        int code = rmiError.getErrCode1();
        int data = rmiError.getErrCode2();
        String msg = rmiError.getErrMsgEn();
        msg = (msg == null) ? "" : msg.replaceAll("\\\\\\\\n", " ");
        LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("failed to get rmiErrorChange remote server, " + code + " - " + data + ": " + msg);
        logger.put(methodName,  logMsg);
      }
    } catch (Exception e){
      // Any other Exception is also absorbed, so the message lookup never throws an Exception to
      // its caller.
      String stackTrace = ExceptionUtils.getStackTrace(e);
      LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("failed to get rmiErrorChange remote server, stackTrace=" + stackTrace);
      logger.put(methodName,  logMsg);
    }
    logger.endMethod(methodName);
    return message;
  }
  
  /**
   * RMI（装置側）のシステム用メッセージからインシデントエラーコードを取得します。（装置側の関数を呼び出すメソッド）
   * @param errCode1 エラーコード第一要素
   * @param errCode2 エラーコード第二要素
   * @return エラーコード
   */
  public static int getPublishedErrorCode(IRmiInterfaceNegotiator interfaceNegotiator, int errCode1,int errCode2) throws RmiInvocationException {
    // Unlike getChangedErrorMessage, failures propagate to the caller;
    // translateToRetryableException catches them.
    IRmiInterfaceControlAdapter controlAdapter = interfaceNegotiator.getControlAdapter();
    Robj_interface_RmiErrorCodeManager rmiErrorCodeManager = controlAdapter.getRmiErrorCodeManager();
    return rmiErrorCodeManager.getPublishedErrorCode(errCode1,errCode2);
  }
  
  
  /**
   * エラーコードに対応するRIPの例外を生成します。メッセージが定義されていない場合は、エラーコード付きのエラーを生成します。<br>
   * @param errorInfo メッセージIDが含まれたエラー情報
   * @param message 解析されたエラーメッセージ
   * @return RIP用例外
   */
  private static RmiInvocationException createRmiInvocationException(RmiErrorInfo errorInfo, String message) {
    // Builds the Key-Value form of the exception, keeping both the numeric error code and the
    // two-part message ID.
    final String methodName = "createRmiInvocationException";

    int errorCode = errorInfo.getErrorCode();
    int[] messageId = errorInfo.getMessageId();
    
    LogMsg msg;
    // A non-empty looked-up message is shown as is; otherwise the text carries the formatted
    // message ID.
    if(message != null && !message.equals("")){
      msg = RipMessage.get().DMN_EXT_RMI_ERROR(message);
    } else {
      msg = RipMessage.get().DMN_EXT_STORAGE_ERROR_WITH_ERRORCODE(getErrorCode(errorInfo));
    }
    // Logs the code, message ID and the looked-up message, which may be null or empty.
    LogMsg logMsg = RipMessage.get().DMN_EXT_RMI_ERROR("fined ErrorInfo : ErrorCode = " + errorCode + " , MessageId = " + getErrorCode(errorInfo) + ", message = " + message);
    logger.put(methodName, logMsg);

    // The Key-Value error code goes in the first slot, so translateToRetryableException leaves
    // this exception unchanged.
    RmiError rmiError = new RmiError(errorCode, messageId[0], messageId[1], null);
    return new RmiInvocationException(msg, rmiError);
  }
  
  /**
   * ErrorPart、ResultからRIPの例外を生成します。<br>
   * メッセージが定義されていない場合は、エラーコード付きのエラーを生成します。
   * @param errorPart ErrorPart
   * @param resultCode RMI処理結果
   * @param message 解析されたエラーメッセージ
   * @return RIP用例外
   */
  private static RmiInvocationException createRmiInvocationException(int errorPart, int resultCode, String message) {
    final String methodName = "createRmiInvocationException";

    // The part and result codes are formatted into one error-code string for the fallback message
    // and the log.
    String errorMessageId = StorageErrorUtils.getErrorCode(errorPart , resultCode);
    
    LogMsg msg;
    if(message != null && !message.equals("")){
      msg = RipMessage.get().DMN_EXT_RMI_ERROR(message);
    } else {
      msg = RipMessage.get().DMN_EXT_STORAGE_ERROR_WITH_ERRORCODE(errorMessageId);
    }
    LogMsg logMsg = RipMessage.get().DMN_EXT_RMI_ERROR("fined ErrorInfo :  MessageId = " + errorMessageId+ ", message = " + message);
    logger.put(methodName, logMsg);

    // -1 marks an Interface error, and the looked-up message is kept in the RmiError, unlike the
    // Key-Value form.
    RmiError rmiError = new RmiError(-1, errorPart, resultCode, message);
    return new RmiInvocationException(msg, rmiError);
  }

  /**
   * レスポンスから対応する例外を投げます。
   * 
   * @throws RmiInvocationException 処理失敗
   */
  public static void checkResponse(RmiKeyValueResponse<?> rmiResponse, IRmiKeyValueFunction function, IRmiStorageNegotiator rmiNegotiator) throws RmiInvocationException {
    final String METHOD_NAME = "checkResponse";
    
    // Only the response-level code decides success; nested error info is examined only after a
    // non-zero code.
    int errCode = rmiResponse.getErrorCode();
    if (errCode == 0) {
      LogMsg logMsg = RipMessage.get().TRACE_DMN_EXT_RMI_OP_COMPLETED("[RMI] " + function.getFunctionId());
      logger.put(METHOD_NAME, logMsg);
    } else {
      // The translated exception is thrown, so a failed response never returns normally.
      throw translateToRmiInvocationException(rmiResponse, rmiNegotiator);
    }
  }

  /**
   * エラー情報から対応する例外を投げます。
   * @param errorInformation Interface APIのエラー情報
   * @param rmiMeta RMI制御情報
   * @throws RmiInvocationException RMI処理失敗例外
   */
  public static void checkResponse(RmiInterfaceError errorInformation, IRmiInterfaceMeta rmiMeta, IRmiInterfaceNegotiator rmiNegotiator) throws RmiInvocationException {
    final String METHOD_NAME = "checkResponse";

    // A missing error record counts as success, as does a zero overall result.
    if (errorInformation == null || errorInformation.getResult() == 0) {
      LogMsg logMsg = RipMessage.get().TRACE_DMN_EXT_RMI_OP_COMPLETED("[RMI] " + rmiMeta.name());
      logger.put(METHOD_NAME, logMsg);
    } else {
      // Negative results with non-zero data results are examined in the translator, which picks
      // the first non-zero one.
      throw translateToRmiInvocationException(errorInformation, rmiNegotiator);
    }
  }

  /**
   * メッセージIDからエラーコードの文字列を取得します。
   */
  public static String getErrorCode(RmiErrorInfo errorInfo){
    // Formats the first two message ID elements with the same helper used for Interface
    // part/result codes.
    int[] messageId = errorInfo.getMessageId();
    return StorageErrorUtils.getErrorCode(messageId[0], messageId[1]);
  }

  /**
   * RMI通信のポート番号を取得します。
   * 
   * @return ポート番号
   */
  public static int getRMIPublicPort(ProductType productType) {
    // 1099 is the default, and the only value for every product type except PLATFORM_REST_MAPP.
    int result = 1099;
    if (productType != ProductType.PLATFORM_REST_MAPP) {
      return result;
    }
    
    try {
      // MAPP may override the port through a property; for example "20099" yields 20099.
      String port = DmnUtil.getDkcmanProperties("com.elbelio.sanproject.registry.publicport");
      if (port != null && !StringUtils.isEmpty(port)) {
        // A non-numeric value makes parseInt throw, and the catch below keeps 1099.
        result = Integer.parseInt(port);
      } 
    } catch(Exception e) {
      // Any failure, including a missing properties source, is logged at debug level and the
      // default port is returned.
      String stackTrace = ExceptionUtils.getStackTrace(e);
      logger.debugFormat("RMI PortNum is default(" + result + "). cause: " + stackTrace);
    }
    
    return result;
  }
  
  /**
   * 装置シリーズの RMIの待ち受けポートを取得します。
   */
  public static int getDefaultPort(StorageSeries series) {
    ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
    // R900-family series get 11099 unless the product runs on the SVP; all other cases use 1099.
    if (analyzer.containsSpecifiedStorageSeries(series, StorageSeries.R900) 
        && !analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_SVP)) {
      return 11099;
    }
    return 1099;
    
  }
  
  /**
   * RMI通信を開始します。<br>
   * 引数につぎのパターンを渡して下さい。<br>
   *  1. <b>null</b> ストレージタイプがHM800より前の場合<br>
   *  2. <b>RmiLockInfoのインスタンス</b> ストレージタイプがHM800以後の場合<br>
   * @param interfaceNegotiator インターフェースネゴシエータ
   * @param lockInfo ロック用情報
   */
  public static void declareApplyStart(IRmiInterfaceNegotiator interfaceNegotiator, RmiLockInfo lockInfo) throws RmiInvocationException {
    // The series decides which transaction-start call is sent through the control adapter.
    IRmiInterfaceControlAdapter controlAdapter = interfaceNegotiator.getControlAdapter();
    StorageSeries series = interfaceNegotiator.getStorageInfo().getModel().getSeries();
    // Series released on or after HM800 need the exclusive-lock variant, which takes the lock's
    // resource ID.
    if (ArchitectureAnalyzer.getInstance().compareReleaseDate(series, StorageSeries.HM800) >= 0) {
      if (lockInfo == null) {
        // 想定していないケースです。
        Assert.fail();
      }
      // HM800以後は、排他の同時実行制御排他名の指定が必要です。
      controlAdapter.setTransactionStartEx(lockInfo.getResourcelockId()); 
    } else {
      // Older series start the transaction without a lock ID, so lockInfo is ignored here.
      controlAdapter.setTransactionStart();
    }
  }
  
  
  /**
   * 指定装置シリーズがKey-Value APIを実行可能か判定します。
   * @param series 装置シリーズ
   * @return Key-Value APIを実行可能な場合はtrue,不可能ならfalse
   */
  public static boolean canExecuteKeyValue(StorageSeries series) {
    // A null series makes the enum switch throw NullPointerException; unlisted series throw
    // through Assert.unsupported.
    switch(series) {
    case R700:
    case HM700:
      return false;
    case HM800:
    case HM850:
    case HM900:
    case R800:
    case R900:
      return true;
    default:
      throw Assert.unsupported();
    }
  }

  /**
   * 指定シリーズから装置のRmiサーバアーキテクチャタイプを取得します。
   */
  public static RmiServerArchitecture getRmiServerArchitecture(StorageSeries series) {
    // R800 and R900 share the plain DKC server type with the older R700/HM700, while the HM800
    // family uses a supervisor in front of it.
    switch (series) {
    case R700:
    case HM700:
    case R800:
    case R900:
      return RmiServerArchitecture.DKC_RMI_SERVER;
      
    case HM800:
    case HM850:
    case HM900:
      return RmiServerArchitecture.SUPERVISOR_WITH_DKC_RMI_SERVER;

    default:
      throw Assert.unsupported();
    }
  }
  
  
  /**
   * RMI接続先の装置IPアドレスを取得します。
   * 
   * HCS_RESTで対象がHM850/HM900の場合は cooperatingSvpIpを、それ以外の場合は
   * svpIpを使用します。
   * 
   * <br>
   * <br><b>※対象はRMIアクセスを行うもののみです。
   * <br>事前にRMIアクセス可能かを確認してから使用して下さい。</b>
   * <br>
   * @param storage 接続する対象ストレージ
   * @return IPaddress
   */
  public static String getRmiServerIpAddress(StorageEntity storage) {

    /* RMI APIが利用できない装置の場合は、このロジックは使用しない。 */
    if (!InterfaceAnalyzer.getInstance().availableRmiApi(storage)) {
      // This is not an expected behavior.
      Assert.unsupported();
    }
    
    // The address choice depends on both the running product and the storage series.
    ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
    StorageSeries storageSeries = storage.getModel().getSeries();
    // Only HCS_REST with an HM850 or HM900 uses the cooperating SVP address; for example MAPP with
    // HM900 still uses the SVP address.
    if ( (ProductType.HCS_REST == productType) // HCS
        && ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries( storageSeries, StorageSeries.HM850 ,StorageSeries.HM900)){
      // HCSで、対象がHM850/HM900の場合は cooperatingSvpIpを使用する
      return storage.getCooperatingSvpIp();
    }else{
      // それ以外はSvpIpを使用する
      return storage.getSvpIp();
    }
  }
}
