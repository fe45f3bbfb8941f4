/*
 * Opens a key-value RMI connection for a storage series and resolves the bind name of the control
 * RMI object for one storage. init picks the SanRemote object by server architecture and wraps it
 * in a key-value framework adapter. For the supervisor architecture it looks the object up in the
 * registry at the access host and port; for the DKC architecture it reuses the interface
 * negotiator's remote object once its server version check passes. getRmiControlObjBindName runs
 * the read-all-storage-management-servers function through RmiExecuter with this negotiator and
 * turns non-zero error codes into RmiInvocationException. It then returns the bind name of the
 * entry whose serial and model numbers match.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiStorageNotFoundException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiVersionException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiExecuter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.framework.RmiKeyValueFrameworkFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiAllStorageManagementServers;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiStorageManagementServer;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.RmiNegotiatorBase;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base.RmiInterfaceNegotiator;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.IRmiKeyValueFrameworkAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.IRmiKeyValueNegotiator;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.sanproject.data.SanDataException;
import com.elbelio.sanproject.rmi.SanRemote;

import java.rmi.registry.Registry;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RmiKeyValueNegotiator extends RmiNegotiatorBase implements IRmiKeyValueNegotiator {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RmiKeyValueNegotiator.class);

    /**
     * Set to true only when the constructor gets a null StorageInfo, and never changed afterwards.
     */
    private boolean isForSupervisor = false;
    /**
     * Set only at the end of a successful init, so an init that throws leaves it false and may be
     * called again.
     */
    private boolean hasInitialized = false;

    /**
     * Null until init has completed; getFrameworkAdapter returns whatever is held here.
     */
    private IRmiKeyValueFrameworkAdapter frameworkAdapter;

    // --------- 接続系メソッド ----------

    /**
     * コンストラクタ
     * 
     * @param env
     * rmi-api設定情報
     * @param rmiConstants
     * Rmi定数クラス
     * @param series
     * ストレージシリーズ
     * @param access
     * アクセス情報
     * @param storage
     * ストレージ情報
     */
    public RmiKeyValueNegotiator(RmiApiEnv env, RmiConstants rmiConstants, StorageSeries series, AccessInfo access, StorageInfo storage) {
        super(env, rmiConstants, series, access, storage);
        if (storage == null) {
            isForSupervisor = true;
        }
    }

    /**
     * Supplies no interface negotiator, so it can only finish for an architecture that does not
     * need one, such as SUPERVISOR_WITH_DKC_RMI_SERVER.
     */
    public void init() throws RmiInvocationException {
        init(null);
    }

    public void init(RmiInterfaceNegotiator interfaceNegotiator) throws RmiInvocationException {
        // Repeated calls return at once and keep the adapter built by the first successful call.
        if (hasInitialized) {
            return;
        }

        SanRemote sanRemote = null;
        switch (RmiUtils.getRmiServerArchitecture(series)) {
        case SUPERVISOR_WITH_DKC_RMI_SERVER:
            Registry registry = RmiUtils.getRegistry(access.getHostName(), access.getRmiPort());
            String rmiServerBindName = rmiConstants.getRmiServerBindName();
            sanRemote = lookupSanRemote(registry, rmiServerBindName);
            break;
        case DKC_RMI_SERVER:
            // The DKC_RMI_SERVER path has no registry lookup of its own and depends on the remote
            // object already held by the interface negotiator, so a null argument goes to
            // Assert.fail.
            if (interfaceNegotiator == null) {
                Assert.fail();
            }
            // The interface negotiator's remote object is cast to SanRemote only when its control
            // adapter reports support for the given server version; otherwise RmiVersionException
            // is thrown and no adapter is built.
            if (interfaceNegotiator.getControlAdapter().supportsServerVersion("08_03_00")) {
                sanRemote = (SanRemote)interfaceNegotiator.getRmiObj();
            } else {
                throw new RmiVersionException();
            }
            break;
        default:
            throw Assert.unsupported();
        }

        // フレームワークアダプタのセットアップ
        setupAdapter(sanRemote);
        // The flag is set only after setupAdapter, so hasInitialized() true means frameworkAdapter
        // is set.
        hasInitialized = true;
    }

    private void setupAdapter(SanRemote sanRemote) {
        frameworkAdapter = new RmiKeyValueFrameworkAdapter(env, rmiConstants, sanRemote);
    }

    private SanRemote lookupSanRemote(Registry registry, String bindName) throws RmiInvocationException {
        return (SanRemote) lookupRemoteObj(registry, bindName);
    }

    /**
     * 制御対象に対する制御RMIオブジェクトの束縛名を取得する
     * 
     * @param serialNumber
     *            長野シリアル番号
     * @param modelNumber
     *            ストレージのモデルの型番
     * @return 制御対象に対する制御RMIオブジェクトの束縛名
     * @throws RmiInvocationException
     */
    public String getRmiControlObjBindName(int serialNumber, int modelNumber) throws RmiInvocationException {

        final String methodName = "getRmiControlObjBindName";

        try {
            // Runs through this negotiator, so init must already have set the framework adapter.
            RmiKeyValueResponse<RmiAllStorageManagementServers> resData = RmiExecuter.execute(this,
                    RmiKeyValueFrameworkFunction.SANreadAllStorageManagementServers, RmiAllStorageManagementServers.class);

            // 下位ノードのエラー
            if (resData.getErrorCode() == 7000) {

                // Error code 7000 is not thrown here. If the per-server check finds no error for
                // the requested storage, control falls through to the normal lookup below.
                checkRmiLowerNodeError(serialNumber, modelNumber, resData);
            } else if (resData.getErrorCode() != 0) {
                LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
                        "failed to find the storage management information : Error Code = " + resData.getErrorCode() + ", Model Number = "
                                + String.valueOf(modelNumber) + ", Serial Number = " + String.valueOf(serialNumber));
                logger.put(methodName, logMsg);

                throw RmiUtils.translateToRmiInvocationException(resData.getErrorCode());
            }

            // Reached with error code 0, or with 7000 when the requested storage reported no lower
            // error of its own.
            RmiStorageManagementServer storageManagementServer = getStorageManagementServer(resData.getDataModel(), serialNumber, modelNumber);
            if (storageManagementServer == null) {
                LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
                        "failed to find the storage management information : Model Number = " + String.valueOf(modelNumber) + ", Serial Number = "
                                + String.valueOf(serialNumber));
                logger.put(methodName, logMsg);

                throw new RmiStorageNotFoundException();
            }

            return storageManagementServer.getRmiControlObjBindName();

        } catch (SanDataException ex) {
            // Errors raised while running the function or reading the response model are converted
            // to RmiInvocationException.
            throw RmiUtils.translateToRmiInvocationException(ex);
        }
    }

    /**
     * Collects every server with a non-zero lower error code into a map keyed "model:serial" and
     * logs the whole map once. It then throws only if the requested storage is in the map.
     * Example: model 5, serial 12345 with lower code 4000 gives key "5:12345" and the name
     * resolution exception.
     */
    private static void checkRmiLowerNodeError(int serialNumber, int modelNumber, RmiKeyValueResponse<RmiAllStorageManagementServers> resData) throws RmiInvocationException {
        final String rmiLowerNodeErrorLog = "checkRmiLowerNodeError";
        Map<String, Integer> errorInfo = new HashMap<String, Integer>();
        for (RmiStorageManagementServer storageManagementServer : resData.getDataModel().getStorageManagementServers()) {
            int lowerErrorCode = storageManagementServer.getStorageSystem().getErrorInfo().getErrorCode();
            if (lowerErrorCode != 0) {
                String modelSerial = String.valueOf(storageManagementServer.getModel()) + ":" + storageManagementServer.getSerialNumber();
                errorInfo.put(modelSerial, lowerErrorCode);
            }
        }
        if (!errorInfo.isEmpty()) {
            LogMsg logMsg = RipMessage.get().TRACE_RMI_LOWER_NODE_ERROR(errorInfo.toString());
            logger.put(rmiLowerNodeErrorLog, logMsg);
        }

        // The key must be built the same way as above; for example, model 5 and serial 12345 give
        // "5:12345".
        Integer targetErrorCode = errorInfo.get(String.valueOf(modelNumber) + ":" + serialNumber);
        if (targetErrorCode != null) {
            // 名前解決失敗
            if( targetErrorCode == 4000 ) {
                throw new RmiInvocationException(RipMessage.get().DMN_GUM_NAME_RESOLUTION_FAILED());
            }
            // Any other non-zero code for the target storage is mapped by RmiUtils.
            throw RmiUtils.translateToRmiInvocationException(targetErrorCode);
        }
    }

    private RmiStorageManagementServer getStorageManagementServer(RmiAllStorageManagementServers allServers, int serialNumber, int modelNumber)
            throws SanDataException {
        List<RmiStorageManagementServer> storageManagementServers = allServers.getStorageManagementServers();
        for (RmiStorageManagementServer storageManagementServer : storageManagementServers) {
            int sn = storageManagementServer.getSerialNumber();
            int model = storageManagementServer.getModel();
            // Both numbers must match. The first match in list order wins, so later duplicates are
            // ignored; null is returned when there is no match.
            if ((sn == serialNumber) && (model == modelNumber)) {
                return storageManagementServer;
            }
        }
        return null;
    }

    // --------- 切断系メソッド ----------

    /**
     * Keep-Alive通信によって接続状態を維持するメソッド。
     * 
     * このKeyValueAPIでは実装せず。
     */
    public void keepAlive() {
    }

    // --------- Getter ----------

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.IRmiKeyValueNegotiator
     * #isForSupervisor()
     */
    @Override
    public boolean isForSupervisor() {
        return isForSupervisor;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.IRmiKeyValueNegotiator#hasInitialized()
     */
    @Override
    public boolean hasInitialized() {
        return hasInitialized;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.IRmiKeyValueNegotiator#getFrameworkAdapter()
     */
    @Override
    public IRmiKeyValueFrameworkAdapter getFrameworkAdapter() {
        return frameworkAdapter;
    }
}
