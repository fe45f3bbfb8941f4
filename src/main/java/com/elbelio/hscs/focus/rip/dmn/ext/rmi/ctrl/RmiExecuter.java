/*
 * Runs remote management calls in two styles, key-value requests and interface-style calls, and
 * writes trace logs around each call. The public overloads only normalise arguments: they take the
 * negotiator and lock info from a connection or default lock info to null, derive the model type
 * from an array's runtime component type, and pass into one private worker per style. The
 * key-value worker builds a request and a general parameter, traces them with the values of
 * MASK_KEYS masked, invokes the framework adapter and parses the response. The interface worker
 * dispatches by sequence type either to a factory path, which does a get or a commit transaction
 * that polls status until a deadline, or to a caller chosen by function type, then converts and
 * checks the result. The only shared state is the static logger and the mask key list.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiLockInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCallerFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.IRmiKeyValueParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.RmiKeyValueParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiErrorInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceControlAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceNegotiator;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.IRmiKeyValueFrameworkAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.IRmiKeyValueNegotiator;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.RmiKeyValueUtils;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.MemoryUtil;
import com.elbelio.hscs.focus.rip.fw.base.TimeWatch;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.data.SanDataException;
import com.elbelio.sanproject.data.SanList;
import com.elbelio.sanproject.data.SanObject;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Every member is static, so calls share no per-call state; MASK_KEYS is filled once in the static
 * block and afterwards only read.
 */
public class RmiExecuter {

    private static final ICommonLogger			logger			= CommonLoggerFactory
																		.getLogger(RmiExecuter.class);

    private static final String					PASSWORD		= "Password";
    private static final String					NEWPASSWORD		= "NewPassword";
    private static final String					AUTH_KEY		= "AuthKey";
    private static final String					PRIV_KEY		= "PrivKey";
    private static final String					MASK			= "****";

    /**
     * Member keys whose scalar values buildMemberString replaces with MASK in the start trace;
     * matching uses List.contains, so only these exact spellings are masked.
     */
    private static final List<String>			MASK_KEYS		= new ArrayList<String>();
    static {
        MASK_KEYS.add("Password");
        MASK_KEYS.add("NewPassword");
        MASK_KEYS.add("AuthKey");
        MASK_KEYS.add("PrivKey");
    }

    // ---------------------------------------------------------------------------
    // SAN (Key value)
    // ---------------------------------------------------------------------------

    public static <T extends RmiKeyValueCommon> RmiKeyValueResponse<T> execute(IRmiKeyValueConnection rmiConnection,
            IRmiKeyValueFunction function, Class<T> modelType, T inputData) throws RmiInvocationException {
        // Lock info comes from the connection here, whereas the negotiator-only overloads pass
        // null lock info into the worker.
        IRmiKeyValueNegotiator rmiKvNegotiator = rmiConnection.getKeyValueNegotiator();
        return execute(rmiKvNegotiator, function, modelType, inputData, rmiConnection.getLockInfo());
    }

    public static <T extends RmiKeyValueCommon> RmiKeyValueResponse<T> execute(IRmiKeyValueNegotiator rmiKvNegotiator,
            IRmiKeyValueFunction function, Class<T> modelType) throws RmiInvocationException {
        // The cast to T selects the four-argument overload taking an explicit model type, so the
        // request is built with null input data and no lock info.
        return execute(rmiKvNegotiator, function, modelType, (T)null);
    }

    /**
     * キーバリュー型IFを実行します。
     *
     * 本メソッドを利用する場合、用意されているRmiDataModelの継承クラスをそのまま引数指定してください。
     * ユーザがRmiDataModelを継承した特別クラスを作成することは禁止されています。
     *
     * @param rmiKvNegotiator
     * @param function IFへのリクエストを識別するFunction
     * @param inputData リクエストの入力データ
     * @return IFの実行結果
     * @throws RmiInvocationException
     */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <T extends RmiKeyValueCommon> RmiKeyValueResponse<T> execute(IRmiKeyValueNegotiator rmiKvNegotiator,
            IRmiKeyValueFunction function, T... inputData) throws RmiInvocationException {
        // A null or empty array fails the assertion, so at least one model object is required;
        // only inputData[0] is used and any further arguments are ignored.
        if (ArrayUtils.isEmpty(inputData)) {
            Assert.fail();
        }
        // The model type is the array's runtime component type, which for a varargs call is the
        // inferred static type, e.g. execute(neg, fn, item) with item declared as X gives X.class
        // even if item is an instance of a subclass of X.
        Class<T> modelType = (Class<T>)inputData.getClass().getComponentType();
        return execute(rmiKvNegotiator, function, modelType, inputData[0]);
    }

    @SuppressWarnings("javadoc")
    private static <T extends RmiKeyValueCommon> RmiKeyValueResponse<T> execute(IRmiKeyValueNegotiator rmiKvNegotiator,
            IRmiKeyValueFunction function, Class<T> modelType, T inputData) throws RmiInvocationException {
        // Delegates with null lock info; only the connection overload supplies one.
        return execute(rmiKvNegotiator, function, modelType, inputData, null);
    }

    /**
     * The parser built from modelType both shapes the request from the input data and parses the
     * response, while the general parameter carries the lock info; start and end traces bracket
     * the adapter call.
     */
    @SuppressWarnings("javadoc")
    private static <T extends RmiKeyValueCommon> RmiKeyValueResponse<T> execute(IRmiKeyValueNegotiator rmiKvNegotiator,
            IRmiKeyValueFunction function, Class<T> modelType, T inputData, RmiLockInfo lockInfo)
            throws RmiInvocationException {
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);
        RmiKeyValueResponse<T> response = null;
        try {
            // init model instances
            IRmiKeyValueParser<T> parser = new RmiKeyValueParser<T>(modelType);

            // convert IF request from javabean to sannet model
            SanRequest sanRequest = RmiKeyValueUtils.createSanRequest(rmiKvNegotiator, function, inputData, parser);

            // set up credential and log destination
            SanData generalParameter = RmiKeyValueUtils.createGeneralParameter(rmiKvNegotiator, function, lockInfo);

            // execute RMI request
            putRmiStartLog(sanRequest, generalParameter);
            // The watch starts after the start trace is written, so the time reported by
            // putRmiEndLog covers the adapter call and parsing only.
            TimeWatch watch = new TimeWatch();
            try {
                IRmiKeyValueFrameworkAdapter frameworkAdapter = rmiKvNegotiator.getFrameworkAdapter();
                SanResponse sanResponse = frameworkAdapter.invoke(generalParameter, sanRequest);
                // The parsed response carries the remote error code; a nonzero code does not throw
                // here but is reported as Failed by putRmiEndLog.
                response = parser.parse(sanResponse);
            }
            catch (RmiInvocationException e) {
                // Only RmiInvocationException gets this failure trace with the request id and
                // memory info; other exceptions propagate without it, and the end trace is skipped
                // in both cases.
                logger.put(
                        METHOD_NAME,
                        RipMessage
                                .get()
                                .TRACE_END_DEVICE_ACCESS(
                                    "RMI",
                                    "Failed : [Method=" + sanRequest.id() + ", " + MemoryUtil.getMemoryInfo() + "]"));
                throw e;
            }
            // Reached only after invoke and parse returned without throwing; the watch is stopped
            // inside the end log.
            putRmiEndLog(response, sanRequest, watch);
        }
        finally {
            // Runs on success and on every exception path, so begin and end method traces stay
            // paired.
            logger.endMethod(METHOD_NAME);
        }
        return response;
    }

    // ---------------------------------------------------------------------------
    // Interface
    // ---------------------------------------------------------------------------

    /**
     * インターフェース型IF実行.
     *
     * 本メソッドを利用する場合、ユーザがRmiDataModelを継承した特別クラス型を引数指定してください。
     *
     * @param rmiConnection
     * @param rmiMeta インターフェース型IFを実行するために必要なメタ情報
     * @param modelType IFに渡す入力データ変数の型
     * @return IFの実行結果
     * @throws RmiInvocationException
     */
    public static <T extends RmiDataModel> List<T> execute(IRmiInterfaceConnection rmiConnection,
            IRmiInterfaceMeta rmiMeta, Class<T> modelType) throws RmiInvocationException {
        // Passes no input data; lock info is then taken from the connection by the four-argument
        // overload.
        return execute(rmiConnection, rmiMeta, modelType, (List<T>)null);
    }

    /**
     * インターフェース型IFを実行します
     *
     * 本メソッドを利用する場合、用意されているRmiDataModelの継承クラスをそのまま引数指定してください。
     * ユーザがRmiDataModelを継承した特別クラスを作成することは禁止されています。
     *
     * @param rmiConnection
     * @param rmiMeta インターフェース型IFを実行するために必要なメタ情報
     * @param inputData このAPIに渡す入力データ変数
     * @return IFの実行結果
     * @throws RmiInvocationException
     */
    @SuppressWarnings("unchecked")
    public static <T extends RmiDataModel> List<T> execute(IRmiInterfaceConnection rmiConnection,
            IRmiInterfaceMeta rmiMeta, T[] inputData) throws RmiInvocationException {
        // A null or empty array fails the assertion before the component type is read.
        if (ArrayUtils.isEmpty(inputData)) {
            Assert.fail();
        }
        Class<T> modelType = (Class<T>)inputData.getClass().getComponentType();
        // Arrays.asList wraps the array as a fixed-size list view, and the array's runtime
        // component type becomes the model type handed to the parser factory.
        return execute(rmiConnection, rmiMeta, modelType, Arrays.asList(inputData));
    }

    /**
     * インターフェース型IFを実行します
     *
     * 本メソッドを利用する場合、用意されているRmiDataModelの継承クラスをそのまま引数指定してください。
     * ユーザがRmiDataModelを継承した特別クラスを作成することは禁止されています。
     *
     * @param rmiConnection
     * @param rmiMeta インターフェース型IFを実行するために必要なメタ情報
     * @param inputData このAPIに渡す入力データ変数
     * @return IFの実行結果
     * @throws RmiInvocationException
     */
    public static <T extends RmiDataModel> List<T> execute(IRmiInterfaceConnection rmiConnection,
            IRmiInterfaceMeta rmiMeta, Class<T> modelType, List<T> inputData) throws RmiInvocationException {
        // Both negotiator and lock info come from the connection; the overloads taking a
        // negotiator directly use null lock info unless one is passed.
        return execute(rmiConnection.getInterfaceNegotiator(), rmiMeta, modelType, inputData, rmiConnection.getLockInfo());
    }

    /**
     * インターフェース型IFを実行します
     *
     * 本メソッドを利用する場合、ユーザがRmiDataModelを継承した特別クラスを引数指定してください。
     *
     * @param interfaceNegotiator
     * @param rmiMeta インターフェース型IFを実行するために必要なメタ情報
     * @param modelType IFに渡す入力データ変数の型
     * @return IFの実行結果
     * @throws RmiInvocationException
     */
    public static <T extends RmiDataModel> List<T> execute(IRmiInterfaceNegotiator interfaceNegotiator,
            IRmiInterfaceMeta rmiMeta, Class<T> modelType) throws RmiInvocationException {
        // No lock info is given, so the factory apply paths pass null to
        // RmiUtils.declareApplyStart.
        return execute(interfaceNegotiator, rmiMeta, modelType, (RmiLockInfo)null);
    }

    public static <T extends RmiDataModel> List<T> execute(IRmiInterfaceNegotiator interfaceNegotiator,
            IRmiInterfaceMeta rmiMeta, Class<T> modelType, RmiLockInfo lockInfo) throws RmiInvocationException {
        // The input list is null, so the worker leaves the input-data part of the trace empty and
        // the parser receives null input.
        return execute(interfaceNegotiator, rmiMeta, modelType, (List<T>)null, lockInfo);
    }

    /**
     * インターフェース型IFを実行します
     *
     * 本メソッドを利用する場合、用意されているRmiDataModelの継承クラスをそのまま引数指定してください。
     * ユーザがRmiDataModelを継承した特別クラスを作成することは禁止されています。
     *
     *
     * @param interfaceNegotiator
     * @param rmiMeta インターフェース型IFを実行するために必要なメタ情報
     * @param inputData IFに渡す入力データ
     * @return IFの実行結果
     * @throws RmiInvocationException
     */
    public static <T extends RmiDataModel> List<T> execute(IRmiInterfaceNegotiator interfaceNegotiator,
            IRmiInterfaceMeta rmiMeta, T[] inputData) throws RmiInvocationException {
        // Same as the lock-info overload with null lock info.
        return execute(interfaceNegotiator, rmiMeta, inputData, (RmiLockInfo)null);
    }

    /**
     * インターフェース型IFを実行します
     *
     * 本メソッドを利用する場合、用意されているRmiDataModelの継承クラスをそのまま引数指定してください。
     * ユーザがRmiDataModelを継承した特別クラスを作成することは禁止されています。
     *
     *
     * @param interfaceNegotiator
     * @param rmiMeta インターフェース型IFを実行するために必要なメタ情報
     * @param inputData IFに渡す入力データ
     * @param lockInfo ロック情報
     * @return IFの実行結果
     * @throws RmiInvocationException
     */
    @SuppressWarnings("unchecked")
    public static <T extends RmiDataModel> List<T> execute(IRmiInterfaceNegotiator interfaceNegotiator,
            IRmiInterfaceMeta rmiMeta, T[] inputData, RmiLockInfo lockInfo) throws RmiInvocationException {
        // A null or empty array fails the assertion before the component type is read.
        if (ArrayUtils.isEmpty(inputData)) {
            Assert.fail();
        }
        Class<T> modelType = (Class<T>)inputData.getClass().getComponentType();
        // The runtime component type of the array becomes the model type, and the array is passed
        // as a fixed-size list view.
        return execute(interfaceNegotiator, rmiMeta, modelType, Arrays.asList(inputData), lockInfo);
    }

    /**
     * インターフェース型IFを実行します
     *
     * 本メソッドを利用する場合、用意されているRmiDataModelの継承クラスをそのまま引数指定してください。
     * ユーザがRmiDataModelを継承した特別クラスを作成することは禁止されています。
     *
     *
     * @param interfaceNegotiator
     * @param rmiMeta インターフェース型IFを実行するために必要なメタ情報
     * @param inputData IFに渡す入力データ
     * @return IFの実行結果
     * @throws RmiInvocationException
     */
    @SuppressWarnings({"boxing"})
    private static <T extends RmiDataModel> List<T> execute(IRmiInterfaceNegotiator interfaceNegotiator,
            IRmiInterfaceMeta rmiMeta, Class<T> modelType, List<T> inputData, RmiLockInfo lockInfo)
            throws RmiInvocationException {
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);
        try {

            @SuppressWarnings("unchecked")
            IRmiInterfaceParser<T> parser = RmiInterfaceParserFactory.createInstance(rmiMeta,
                modelType);

            // The same builder feeds both traces: the first holds only "API=" plus the name, the
            // second appends each input object's toString in brackets.
            StringBuilder builder = new StringBuilder();
            builder.append("API=").append(rmiMeta.name());
            logger.put(METHOD_NAME, RipMessage.get().TRACE_START_DEVICE_ACCESS("RMI", builder.toString()));

            // A null list, as from the overloads without input, leaves the second trace with the
            // same text as the first.
            if (inputData != null) {
                builder.append(" ").append("Input Data : ");
                for (T data : inputData) {
                    builder.append("[" + data.toString() + "] ");
                }
            }
            logger.put(METHOD_NAME, RipMessage.get().TRACE_START_DEVICE_ACCESS_TRACE("RMI", builder.toString()));

            Object rmiResult = null;

            TimeWatch watch = new TimeWatch();

            // Only the Factory path uses lockInfo; any other sequence type throws from
            // Assert.unsupported.
            switch (rmiMeta.getSequenceType()) {
            case Factory:
                rmiResult = executeByFactoryMethod(interfaceNegotiator, rmiMeta, inputData, parser, lockInfo);
                break;
            case Particular:
                rmiResult = executeByParticularMethod(interfaceNegotiator, rmiMeta, inputData, parser);
                break;
            default:
                throw Assert.unsupported();
            }

            // The success trace is written before the result is converted and checked, so it
            // appears even when checkResponse later throws.
            logger.put(
                    METHOD_NAME,
                    RipMessage
                            .get()
                            .TRACE_END_DEVICE_ACCESS(
                                    "RMI",
                                    "Success [API=" + rmiMeta.name() + ", Time=" + watch.stopAsText() + ", "
                                            + MemoryUtil.getMemoryInfo() + "]"));

            // The error code is read from the converted models, and RmiUtils.checkResponse judges
            // it for this API; the list is returned only if that check does not throw.
            List<T> result = parser.convertToModel(rmiResult);

            RmiUtils.checkResponse(parser.getErrorCode(result), rmiMeta, interfaceNegotiator);

            return result;
        }
        finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * The parser builds an input object for the class id through the control adapter, the category
     * picks a plain get or one of two commit-and-wait transactions, and the parser then extracts
     * output data from the resulting object.
     */
    private static <E extends RmiDataModel> Object executeByFactoryMethod(IRmiInterfaceNegotiator interfaceNegotiator,
            IRmiInterfaceMeta rmiMeta, List<E> inputData, IRmiInterfaceParser<E> parser, RmiLockInfo lockInfo)
            throws RmiInvocationException {
        final String METHOD_NAME = "executeByFactoryMethod";
        logger.beginMethod(METHOD_NAME);

        Object inputIF = parser.setupInputIF(rmiMeta.getClassId(), inputData, interfaceNegotiator.getControlAdapter());

        Object outputIF;
        switch (rmiMeta.getCategory()) {
        case Get:
            outputIF = executeGetApiByFactory(interfaceNegotiator, inputIF);
            break;
        // SetApply yields no output object; apply returns 0 on timeout or interrupt, which becomes
        // an internal error here, and otherwise getOutputData receives null.
        case SetApply:
            outputIF = null;
            int result = apply(interfaceNegotiator, inputIF, lockInfo);

            if (result == 0) {
                throw new RmiInvocationException(RipMessage.get()
                        .DMN_EXT_STORAGE_INTERNAL_ERROR());
            }
            break;
        // SetApply2 returns the status object from getStatusInfoEx; null means the wait ended on
        // the deadline or an interrupt, and is reported as an internal error.
        case SetApply2:
            outputIF = apply2(interfaceNegotiator, inputIF, lockInfo);

            if (outputIF == null) {
                LogMsg msg = RipMessage.get()
                        .DMN_EXT_STORAGE_INTERNAL_ERROR();
                throw new RmiInvocationException(msg);
            }
            break;
        default:
            throw Assert.unsupported();
        }

        // For Get this works on the getCmnData result, for SetApply on null, for SetApply2 on the
        // non-null status object.
        final Object outputData = parser.getOutputData(outputIF);

        logger.endMethod(METHOD_NAME);

        return outputData;
    }

    /**
     * Get APIs are a single getCmnData call with no transaction, lock or status polling.
     */
    private static Object executeGetApiByFactory(IRmiInterfaceNegotiator interfaceNegotiator, Object inputIF)
            throws RmiInvocationException {
        return interfaceNegotiator.getControlAdapter().getCmnData(inputIF);
    }

    /**
     * Declares the apply start with lock info, registers the single input object, commits, then
     * waits for a nonzero status; the result is that status, or 0 on timeout or interrupt.
     */
    private static int apply(IRmiInterfaceNegotiator interfaceNegotiator, Object inputIF, RmiLockInfo lockInfo)
            throws RmiInvocationException {
        final String METHOD_NAME = "apply";

        logger.beginMethod(METHOD_NAME);
        IRmiInterfaceControlAdapter controlAdapter = interfaceNegotiator.getControlAdapter();

        LogMsg traceMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("RMI-API : start setTransactionStart");
        logger.put(METHOD_NAME, traceMsg);

        try {
            RmiUtils.declareApplyStart(interfaceNegotiator, lockInfo);

            traceMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("RMI-API : start setMethods");
            logger.put(METHOD_NAME, traceMsg);

            // A result other than the negotiator's success constant is only traced; commit and
            // polling still follow, so the outcome is decided by the status value.
            int setMethodResult = controlAdapter.setMethods(Collections.singletonList(inputIF));
            if (setMethodResult != interfaceNegotiator.getRmiConstants().getRmiApiSuccess()) {
                traceMsg = RipMessage.get().TRACE_DMN_EXT_RMI_OP_SET_FAILED(inputIF.toString(), setMethodResult);
                logger.put(METHOD_NAME, traceMsg);
            }

            traceMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("RMI-API : start setCommit");
            logger.put(METHOD_NAME, traceMsg);

            controlAdapter.setCommit();

            // 0 here means no final status arrived before the deadline.
            final int result = awaitApplyFinished(controlAdapter);

            if (result == 0) {
                traceMsg = RipMessage.get().TRACE_DMN_EXT_RMI_OP_TIMED_OUT(inputIF.toString());
                logger.put(METHOD_NAME, traceMsg);
            }

            return result;
        }
        catch (InterruptedException ie) {
            String stackTrace = ExceptionUtils.getStackTrace(ie);
            traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, traceMsg);
            Thread.currentThread().interrupt();
            return 0;
        }
        finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Polls once before any sleep, so an apply that has already finished returns without waiting;
     * afterwards it polls about once a second while the status is 0 and the deadline has not
     * passed.
     */
    private static int awaitApplyFinished(IRmiInterfaceControlAdapter controlAdapter) throws RmiInvocationException,
            InterruptedException {
        final String METHOD_NAME = "awaitApplyFinished";

        LogMsg traceMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("RMI-API : start getStatusInfo loop");
        logger.put(METHOD_NAME, traceMsg);

        // 30 * 60 * 1000 * 60 is 108,000,000 ms, computed in int below Integer.MAX_VALUE and then
        // widened when added to the long clock.
        final long exptime = System.currentTimeMillis() + 30 * 60 * 1000 * 60; // 30時間
        int result = controlAdapter.getStatusInfo();
        // Example: statuses 0, 0, 5 return 5 after two one-second sleeps; if the deadline passes
        // while the status is still 0, that 0 is returned.
        while ((result == 0) && (System.currentTimeMillis() <= exptime)) {
            TimeUnit.SECONDS.sleep(1);
            result = controlAdapter.getStatusInfo();
        }

        traceMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("RMI-API : end getStatusInfo loop");
        logger.put(METHOD_NAME, traceMsg);

        return result;
    }

    /**
     * Follows the same start, setMethods and commit sequence as apply, but completion is detected
     * by getStatusInfoEx returning a non-null object, which is returned as the output.
     */
    private static Object apply2(IRmiInterfaceNegotiator interfaceNegotiator, Object inputIF, RmiLockInfo lockInfo)
            throws RmiInvocationException {
        final String METHOD_NAME = "apply2";
        logger.beginMethod(METHOD_NAME);

        try {

            IRmiInterfaceControlAdapter controlAdapter = interfaceNegotiator.getControlAdapter();

            LogMsg traceSetTransactionStartMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("RMI-API : start setTransactionStart");
            logger.put(METHOD_NAME, traceSetTransactionStartMsg);

            RmiUtils.declareApplyStart(interfaceNegotiator, lockInfo);

            // The list holds only the one input object.
            List<Object> method = new ArrayList<Object>();
            method.add(inputIF);

            LogMsg traceSetMethodsMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("RMI-API : start setMethods");
            logger.put(METHOD_NAME, traceSetMethodsMsg);

            int setMethodResult = controlAdapter.setMethods(method);
            // As in apply, a non-success result is only traced and the commit still follows.
            if (setMethodResult != interfaceNegotiator.getRmiConstants().getRmiApiSuccess()) {
                LogMsg msg = RipMessage.get().TRACE_DMN_EXT_RMI_OP_SET_FAILED(inputIF.toString(), setMethodResult);
                logger.put(METHOD_NAME, msg);
            }

            LogMsg traceSetCommitMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("RMI-API : start setCommit");
            logger.put(METHOD_NAME, traceSetCommitMsg);

            controlAdapter.setCommit();

            LogMsg traceGetStatusInfoExStartMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("RMI-API : start getStatusInfoEx loop");
            logger.put(METHOD_NAME, traceGetStatusInfoExStartMsg);

            Object outputIF = null;
            boolean setEnd = false;
            // Same 108,000,000 ms deadline as awaitApplyFinished, measured from just before the
            // polling loop.
            final long exptime = System.currentTimeMillis() + 30 * 60 * 1000 * 60; // 30時間
            while (!setEnd) {

                // Each pass polls first; a non-null status sets setEnd, and the continue re-tests
                // the loop condition, which then ends the loop.
                outputIF = controlAdapter.getStatusInfoEx();
                if (outputIF != null) {
                    setEnd = true;
                    continue;
                }

                // The deadline is checked after the poll, so the last poll can happen just past
                // the deadline; the loop then exits with outputIF still null.
                long now = System.currentTimeMillis();
                if (now > exptime) {
                    break;
                }
                try {
                    Thread.sleep(1000);
                }
                catch (InterruptedException ie) {
                    String stackTrace = ExceptionUtils.getStackTrace(ie);
                    LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                    logger.put(METHOD_NAME, traceMsg);
                    return outputIF;
                }
            }

            LogMsg traceGetStatusInfoExEndMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("RMI-API : end getStatusInfoEx loop");
            logger.put(METHOD_NAME, traceGetStatusInfoExEndMsg);

            // setEnd false means the deadline passed; outputIF is then null and the caller throws.
            if (!setEnd) {
                LogMsg msg = RipMessage.get().TRACE_DMN_EXT_RMI_OP_TIMED_OUT(inputIF.toString());
                logger.put(METHOD_NAME, msg);
            }

            return outputIF;
        }
        finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * The parser converts the models into the raw call argument, RmiInterfaceCallerFactory picks a
     * caller by function type, and the call's raw result is returned; no transaction or lock info
     * is involved.
     */
    private static <E extends RmiDataModel> Object executeByParticularMethod(IRmiInterfaceNegotiator interfaceNegotiator,
            IRmiInterfaceMeta rmiMeta, List<E> inputData, IRmiInterfaceParser<E> parser) throws RmiInvocationException {
        final String METHOD_NAME = "executeByParticularMethod";
        logger.beginMethod(METHOD_NAME);

        Object rmiData = parser.convertFromModel(rmiMeta.getClassId(), inputData,
            interfaceNegotiator.getControlAdapter());
        IRmiInterfaceCaller rmiCaller = RmiInterfaceCallerFactory.createInstance(interfaceNegotiator,
            rmiMeta.getFunctionType());
        try {
            return rmiCaller.call(rmiMeta, rmiData);
        }
        finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    // --------------------------------------------------------------------------------------------------------------------
    // LocalMethod
    // --------------------------------------------------------------------------------------------------------------------

    private static void putRmiStartLog(SanRequest sanRequest, SanData generalParameter) throws RmiInvocationException {
        // Writes two traces, one with only the request id and then the same text extended with the
        // members of the request and the general parameter; a SanDataException from reading
        // members is translated to RmiInvocationException.
        final String METHOD_NAME = "putRmiStartLog";
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("Method=").append(sanRequest.id());
            logger.put(METHOD_NAME, RipMessage.get().TRACE_START_DEVICE_ACCESS("RMI", builder.toString()));

            builder.append(" ");
            buildMemberString(sanRequest, builder);
            buildMemberString(generalParameter, builder);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_START_DEVICE_ACCESS_TRACE("RMI", builder.toString()));
        }
        catch (SanDataException e) {
            throw RmiUtils.translateToRmiInvocationException(e);
        }
    }

    /**
     * Error code 0 logs Success with the elapsed time; otherwise Failed with the code and the
     * first two message id entries, so the message id needs at least two elements, e.g. {12, 3}
     * prints "MessageId=12-3".
     */
    @SuppressWarnings({"boxing"})
    private static <T extends RmiKeyValueCommon> void putRmiEndLog(RmiKeyValueResponse<T> response, SanRequest sanRequest,
            TimeWatch watch) throws RmiInvocationException {
        final String METHOD_NAME = "putRmiEndLog";
        if (response.getErrorCode() == 0) {
            logger.put(
                METHOD_NAME,
                RipMessage.get().TRACE_END_DEVICE_ACCESS(
                    "RMI",
                    "Success [Method=" + sanRequest.id() + ", Time=" + watch.stopAsText() + ", "
                            + MemoryUtil.getMemoryInfo() + "]"));
        }
        else {
            RmiErrorInfo errorInfo = response.getErrorInfo();
            int[] messageId = errorInfo.getMessageId();
            logger.put(
                METHOD_NAME,
                RipMessage.get().TRACE_END_DEVICE_ACCESS(
                    "RMI",
                    "Failed : ErrorCode=" + response.getErrorCode() + ", MessageId=" + messageId[0] + "-" + messageId[1]
                            + " [Method=" + sanRequest.id() + ", Time=" + watch.stopAsText() + ", "
                            + MemoryUtil.getMemoryInfo() + "]"));
        }
    }

    /**
     * Appends each non-null member as "key:value ", a nested object as "key[...] " and a list as
     * "key{...} ", recursing through both overloads; a null object appends nothing.
     */
    private static void buildMemberString(SanObject sanObject, final StringBuilder builder) throws SanDataException {
        if (sanObject == null) {
            return;
        }
        for (String memberKey : sanObject.memberKeyList()) {
            Object member = sanObject.getMember(memberKey);
            if (member == null) {
                continue;
            }
            builder.append(memberKey);
            // Lists are tested first, so a list member gets the brace form.
            if (member instanceof SanList) {
                builder.append("{");
                buildMemberString((SanList)member, builder);
                builder.append("} ");
            }
            else if (member instanceof SanObject) {
                builder.append("[");
                buildMemberString((SanObject)member, builder);
                builder.append("] ");

            }
            else {
                builder.append(":");
                // Example: a scalar member Password prints "Password:**** "; masking applies only
                // to scalar members, while nested objects and lists recurse and their own keys are
                // checked.
                if (MASK_KEYS.contains(memberKey)) {
                    builder.append(MASK);
                }
                else {
                    builder.append(member);
                }
                builder.append(" ");
            }
        }
    }

    /**
     * Each element is wrapped as "[...], "; e.g. a member Items holding one element with a:1 gives
     * "Items{[a:1 ], } ", and an empty list leaves nothing between the braces.
     */
    private static void buildMemberString(SanList sanList, final StringBuilder builder) throws SanDataException {
        for (SanObject sanObject : sanList) {
            builder.append("[");
            buildMemberString(sanObject, builder);
            builder.append("], ");
        }
    }

}
