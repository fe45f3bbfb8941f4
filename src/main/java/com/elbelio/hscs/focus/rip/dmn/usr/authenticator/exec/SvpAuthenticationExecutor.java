/*
 * Authenticates a storage user either by launching a separate Java process that checks the
 * credentials locally or by opening an RMI interface connection, and fills in the AccountInfo
 * carried by the Authentication. authenticate picks the path from the product type and the user
 * environment's local-authentication flag; for other product types a LocalAuthorizationFactory
 * decides instead. The local path builds a classpath and command line, runs it, reads a UUID-named
 * result file from OUTPUT_DIRECTORY, and falls back to RMI through executeRmiRetry when the
 * process, the file or its contents fail. The RMI path reads the user and user-group lists and ORs
 * the matching groups' bits into the account's permissions. On both shown paths a null return
 * means the credentials were rejected.
 */
package com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiAuthenticateException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user.RmiInterfaceUserMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceUserGrpInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceUserInfo;
import com.elbelio.hscs.focus.rip.dmn.upper.function.rmi.authentication.ILocalAuthorizationFactory;
import com.elbelio.hscs.focus.rip.dmn.upper.function.rmi.authentication.LocalAuthorizationFactory;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.CmdUtil;
import com.elbelio.hscs.focus.rip.fw.base.RequestAttributes;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliLineBuffer;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * 一般ユーザ認証クライアントクラスです。（SVP用）
 * RMI認証処理とR800ローカル認証処理を切り替える。
 */
class SvpAuthenticationExecutor extends StorageAuthenticationExecutor {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(SvpAuthenticationExecutor.class);
	
	/** R800ローカル認証:出力行数 */
	protected static final int LOCAL_AUTHENTICATE_OUTPUT_LENGTH = 5;
	/** R800ローカル認証:タイムアウト時間(秒） */
	protected static final int TIMEOUT = 30;
	/** R800ローカル認証:エンコーディング */
	protected static final String ENCODING = StandardCharsets.UTF_8.name();
	/** R800ローカル認証:コマンド起動 java */
	protected static final String JAVA_PATH = "java";
	/** R800ローカル認証:出力ファイル場所 */
	protected static final File OUTPUT_DIRECTORY = new File("C:\\dkc200\\restapi\\work\\authentication");
	
	/** R800ローカル認証:呼び出し先ライブラリ場所 */
	protected static final String JAXB_LIB_PATH_BASE = "C:\\DKC200\\OSS\\java_libs\\";
	/**
	 * Each base path is joined directly to its jar names in generateClassPaths, so every key must
	 * end with a path separator.
	 */
	protected static final String RESTAPI_LIB_PATH_BASE = "C:\\DKC200\\restapi\\libs\\";
	protected static final String SN2_LIB_PATH_BASE = "C:\\DKC200\\san\\libs\\";

	/** R800ローカル認証:呼び出し先ライブラリ */
	protected static final String[] JAXB_LIBS = new String[] { "*" };
	private static final String[] RESTAPI_LIBS = new String[] {"authenticate.jar"};
	/**
	 * Jar names are relative to SN2_LIB_PATH_BASE; they become classpath entries only through
	 * CMD_CLASS_PATH.
	 */
	private static final String[] SN2_LIBS = new String[] {"JSanSN2Tools.jar", "slf4j-api-1.5.8.jar"};

	/**
	 * Maps a library directory to the jar names under it. HashMap gives no ordering guarantee, so
	 * the order of classpath entries follows hashing, not the order of the put calls below.
	 */
	private static final Map<String, List<String>> CMD_CLASS_PATH = new HashMap<String, List<String>>();
	
	static {
		// The single "*" entry yields a classpath entry ending in "\*", which the java launcher
		// expands to every jar in that directory.
		CMD_CLASS_PATH.put(JAXB_LIB_PATH_BASE, Arrays.asList(JAXB_LIBS));
		CMD_CLASS_PATH.put(RESTAPI_LIB_PATH_BASE, Arrays.asList(RESTAPI_LIBS));
		CMD_CLASS_PATH.put(SN2_LIB_PATH_BASE, Arrays.asList(SN2_LIBS));
	}
	/** R800ローカル認証:呼び出し先クラス */
	private static final String FULL_CLASS_NAME = "com.elbelio.hscs.focus.rip.ext.authpf.AuthenticateR800SvpLocal";

	/**
	 * コンストラクタ
	 * @param env RIP環境情報
	 * @param raidMgr RAIDManager構成情報制御モジュール
	 * @param rmi RMI制御モジュール
	 */
	public SvpAuthenticationExecutor(RipEnvironment env, RaidManagerController raidMgr, RmiApiController rmi) {
		super(env, raidMgr, rmi);
	}

	/**
	 * SVP向けユーザ認証処理を行う。
	 * 
	 * @param authentication 認証情報
	 * @return アカウント情報
	 * @throws RmiInvocationException  RMI接続に失敗した場合に発生
	 * @throws RestException RMIリトライ不可の場合に発生
	 * @throws RipException 内部処理エラー
	 */
	@Override
	public AccountInfo authenticate(Authentication authentication) throws RipException {
		// Delegates with a null timeout, which the two-argument overload accepts.
		return authenticate(authentication, null);
	}
	
	/**
	 * SVP向けユーザ認証処理を行う。
	 * 
	 * @param authentication 認証情報
	 * @param timeoutMs タイムアウト(ミリ秒、null可）
	 * @return アカウント情報
	 * @throws RmiInvocationException  RMI接続に失敗した場合に発生
	 * @throws RestException RMIリトライ不可の場合に発生
	 * @throws RipException 内部処理エラー
	 */
	@Override
	public AccountInfo authenticate(Authentication authentication, Integer timeoutMs) throws RipException {
		String METHOD_NAME = "authenticate";
		Object[] logParam = {"userId=" + authentication.getUserId()};
		logger.beginMethod(METHOD_NAME, logParam);
		AccountInfo accountInfo = null;
		// On the SVP product type only the user environment flag matters: enabled means the local
		// module with RMI retry allowed, otherwise RMI directly.
		if (ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.PLATFORM_REST_SVP)) {
			if (env.getUserEnv().isLocalAuthenticationEnable()) {
				//ローカル認証可能化の場合
				accountInfo = authenticateOnLocalModule(authentication, true, timeoutMs);
			}
			else {	
				// ローカル認証非有効化の場合
				accountInfo = authenticateOnRmi(authentication);
			}
		}
		else {
			ILocalAuthorizationFactory factory = LocalAuthorizationFactory.getFactory();
			// Both the environment flag and the factory's check on the target storage must hold
			// before the factory's own local authorization is used; otherwise RMI is used.
			if (env.getUserEnv().isLocalAuthenticationEnable() && factory.enableLocalAuthorization(authentication.getStorage())) {
				accountInfo = factory.executeLocalAuthorization(authentication, env, rm, rmi);
			}
			else {	// ローカル認証非対応モデル,ローカル認証非有効化の場合
				accountInfo = authenticateOnRmi(authentication);
			}
		}
		logger.endMethod(METHOD_NAME);
		return accountInfo;
	}

	/**
	 * R800ローカルモジュールにてユーザ認証処理を行う。
	 * 
	 * @param authentication 認証情報
	 * @param isRmiRetry RMIリトライ可否
	 * @param timeoutMs タイムアウト(ミリ秒、null可）
	 * @return アカウント情報
	 * @throws RmiInvocationException  RMI接続に失敗した場合に発生
	 * @throws RestException RMIリトライ不可の場合に発生
	 */
	@Override
	public AccountInfo authenticateOnLocalModule(Authentication authentication, boolean isRmiRetry, Integer timeoutMs) throws RmiInvocationException, RestException {
		String METHOD_NAME = "authenticateOnLocalModule";
		// コマンド生成
		String classPaths = generateClassPaths(CMD_CLASS_PATH);
		// A fresh random name per call keeps concurrent authentications from sharing a result
		// file; the name is passed as the last command argument and looked up in OUTPUT_DIRECTORY
		// afterwards.
		String outputFileName = UUID.randomUUID().toString();
		List<String> command = generateCommandLine(authentication.getUserId(), 
								authentication.getUserPassword(), 
								outputFileName, 
								JAVA_PATH, 
								classPaths, 
								FULL_CLASS_NAME);

		ProcessResult result = null;
		try {
			long beginTime = System.currentTimeMillis();
			// Runs the child process with the TIMEOUT limit; failure to start or complete surfaces
			// as ProcessInvocationException and leads to the RMI fallback below.
			result = CmdUtil.execCommand(command, new CliLineBuffer(), TIMEOUT, ENCODING);
			long endTime = System.currentTimeMillis();
			logger.debugFormat("R800 local authentication:" + (endTime - beginTime) + "msec");
		} catch (ProcessInvocationException pie) {
			String stackTrace = ExceptionUtils.getStackTrace(pie);
			LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_WARN("The result of R800 local authentication cannot parse."
					+ "StackTrace: " + stackTrace);
			logger.put(METHOD_NAME, logMsg);
			// executeRmiRetry either authenticates over RMI or throws a server-busy RestException,
			// depending on isRmiRetry.
			return executeRmiRetry(authentication, isRmiRetry);
		}

		// A non-zero exit code is treated as a module failure, not as a rejected password, so it
		// falls back to RMI rather than returning null.
		if (result == null || result.getReturnValue() != 0) {
			LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_WARN("The R800 local authentication failed. Retry RMI authentication");
			logger.put(METHOD_NAME, logMsg);
			return executeRmiRetry(authentication, isRmiRetry);
		}

		// Only the file name reaches the child process, so it must write its result into this same
		// directory for the read to find it.
		File outputFile = new File(OUTPUT_DIRECTORY, outputFileName);
		List<String> commandOutput = null;
		try (BufferedReader br = new BufferedReader(new FileReader(outputFile))){
			commandOutput = new ArrayList<String>();
			
			String line;
			while((line = br.readLine()) != null) {
				commandOutput.add(line);
			}
		} catch (IOException ie) {
			LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_WARN("The output file of R800 local authentication cannot read. Retry RMI authentication");
			logger.put(METHOD_NAME, logMsg);
			return executeRmiRetry(authentication, isRmiRetry);
		} finally {
            // Deleting in finally removes the result file whether reading succeeded or threw; a
            // missing file just makes delete return false.
            outputFile.delete();
		}

		// checkResultAndGenerateAccountInfo reads indexes 0, 2, 3 and 4, so at least five lines
		// are required; a four-line file, for example, is treated as invalid and retried over RMI.
		if(commandOutput.size() >= LOCAL_AUTHENTICATE_OUTPUT_LENGTH) {
			// 認証結果のチェック
			return checkResultAndGenerateAccountInfo(authentication, commandOutput);
		} else {
			LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_WARN("The output of R800 local authentication is invalid. Retry RMI authentication");
			logger.put(METHOD_NAME, logMsg);
			return executeRmiRetry(authentication, isRmiRetry);
		}
	}

	/**
	 * RMI Retry制御
	 * @param authentication 認証情報
	 * @param isRmiRetry RMIリトライ可否
	 * @return RMI認証結果
	 * @throws RmiInvocationException RMI実行時例外
	 * @throws RestException リトライ不可の場合の例外
	 */
	private AccountInfo executeRmiRetry(Authentication authentication, boolean isRmiRetry) throws RestException, RmiInvocationException {
		// authenticate always passes true, so the RestException branch is reached only by callers
		// that pass false.
		if (isRmiRetry) {
			return authenticateOnRmi(authentication);
		} else {
			LogMsg logMsg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
			throw new RestException(logMsg);
		}
	}

	/**
	 * ClassPath生成
	 * @param libsMap ライブラリ場所とライブラリ名のマップ
	 * @return ダブルクォーテーションで囲んだクラスパス
	 */
	protected String generateClassPaths(Map<String, List<String>> libsMap) {
		// For the entry restapi base mapped to ["authenticate.jar"], the loop appends the base
		// path, then "authenticate.jar", then ";". Every jar adds one such entry.
		StringBuilder classPath = new StringBuilder();
		for(Map.Entry<String, List<String>> libs : libsMap.entrySet()) {
			String path = libs.getKey();
			
			for(String lib : libs.getValue()) {
				classPath.append(path + lib + ";");
			}
			
		}
		// 最後の文字;を削除
		classPath.deleteCharAt(classPath.lastIndexOf(";"));
		// The result is quoted as one argument; with an empty map lastIndexOf returns -1 and
		// deleteCharAt throws StringIndexOutOfBoundsException before this line.
		return addDoubleQuotation(classPath.toString());
	}

	/**
	 * コマンド生成
	 * @param userId User ID(暗号化処理前)
	 * @param secret 認証情報
	 * @param outputFileName 出力ファイル名
	 * @param fullClassName 呼び出し先クラスの完全名
	 * @return コマンドラインのリスト
	 */
	protected List<String> generateCommandLine(String userId, String secret, String outputFileName, String javaPath, String sn2LibPath, String fullClassName) {
		// Argument order is fixed: java, -classpath, the classpath, the class name, then user id,
		// secret, thread name, request id and output file name. The sn2LibPath parameter receives
		// the whole classpath string.
		List<String> command = new ArrayList<String>();
		
		// コマンド
		command.add(javaPath);
		// ライブラリ指定
		command.add("-classpath");
		command.add(sn2LibPath);
		// 完全クラス指定
		command.add(fullClassName);
		
		// 引数
		String convertedUserId = addDoubleQuotation(DmnUtil.encryptString(userId));
		String convertedSecret = addDoubleQuotation(DmnUtil.encryptString(secret));
		command.add(convertedUserId);
		command.add(convertedSecret);
		command.add(addDoubleQuotation(Thread.currentThread().getName()));
		command.add(addDoubleQuotation(getRequestID()));
		// The output file name is a UUID string and is added without quotes.
		command.add(outputFileName);
		return command;
	}

	/**
	 * 引数にダブルクォーテーションを追加する。
	 * @param javaArgument Javaの引数
	 * @return 先頭、末尾にダブルクォーテーションが付いたJavaの引数
	 */
	private static String addDoubleQuotation(String javaArgument) {
		return "\"" + javaArgument + "\"";
	}

	/**
	 * REQUEST_IDを取得する。
	 * @return REQUEST_ID
	 */
	private static String getRequestID() {
		// The request id comes from the per-request attribute map under "REQUEST_ID"; a value of
		// another type would fail the Long cast with ClassCastException.
		Map<String, Object> requestMap = RequestAttributes.getInstance().getRequestMap();
		Long requestID = (Long) requestMap.get("REQUEST_ID");
		if(requestID == null) {
			// A missing request id yields an empty string, which addDoubleQuotation turns into a
			// pair of quotes.
			return "";
		} else {
			return requestID.toString();
		}
	}

	/**
	 * ローカル認証結果のチェック
	 * @param authentication 認証情報
	 * @param commandOutput コマンドの出力値
	 * @return アカウント情報
	 * @throws RestException 内部実行失敗
	 */
	protected AccountInfo checkResultAndGenerateAccountInfo(Authentication authentication, List<String> commandOutput) throws RestException {
		String METHOD_NAME = "checkResultAndGenerateAccountInfo";
		// 認証結果のチェック
		boolean authResult = Boolean.parseBoolean(commandOutput.get(0));
		if(authResult) {
			logger.put(METHOD_NAME, RipMessage.get().TRACE_DMN_LOCAL_USER_AUTH_SUCCEED(authentication.getUserId()));
			return generateAccountInfoObject(authentication, commandOutput);
		} else {
			logger.put(METHOD_NAME, RipMessage.get().TRACE_DMN_LOCAL_USER_AUTH_FAILED(authentication.getUserId()));
			return null;
		}
	}

	/**
	 * アカウント情報を生成する
	 * @param authentication 認証情報
	 * @param commandOutput コマンドの出力値
	 * @return アカウント情報
	 */
	private AccountInfo generateAccountInfoObject(Authentication authentication, List<String> commandOutput) {
		AccountInfo accountInfo = authentication.getAccountInfo();
		BitSet role = DmnUtil.hexStringToBitSet(commandOutput.get(2));
		BitSet rsgBit = DmnUtil.hexStringToBitSet(commandOutput.get(3));
		boolean allRsgFlag = Boolean.parseBoolean(commandOutput.get(4));
		accountInfo.setPermission(role, rsgBit, allRsgFlag);
		return accountInfo;
	}

	/**
	 * RMIにてユーザ認証処理を行う。
	 * 
	 * @param authentication 認証情報
	 * @return アカウント情報
	 * @throws RmiInvocationException RMI実行時例外
	 */
	@Override
	public AccountInfo authenticateOnRmi(Authentication authentication) throws RmiInvocationException {
		String METHOD_NAME = "authenticateOnRmi";
		long beginTime = System.currentTimeMillis(); 
		long endTime;
		// Opening the connection is the credential check itself: success logs a successful
		// authentication, and RmiAuthenticateException leads to a null return. Try-with-resources
		// closes the connection on every exit.
		try (IRmiInterfaceConnection rmiConnection = rmi.openInterfaceConnection(authentication)){
			endTime = System.currentTimeMillis();
			logger.debugFormat("RMI open connection:"+ (endTime - beginTime) + "msec");
			logger.put(METHOD_NAME, RipMessage.get().TRACE_DMN_RMI_USER_AUTH_SUCCEED(authentication.getUserId()));

			AccountInfo accountInfo = authentication.getAccountInfo();
			StorageEntity targetStorage = authentication.getStorage();
			
			// ロール取得可能な機種のみユーザ情報の取得を行う
			if (RmiUtils.canGetRole(targetStorage.getModel().getSeries())) {
				beginTime = System.currentTimeMillis();
				List<RmiInterfaceUserInfo> rmiUserList = rmi.invoke(rmiConnection, RmiInterfaceUserMeta.ACCgetUserInfo, RmiInterfaceUserInfo.class);
				endTime = System.currentTimeMillis();
				logger.debugFormat("RMI User fetch:"+ (endTime - beginTime) + "msec");
				beginTime = System.currentTimeMillis();
				List<RmiInterfaceUserGrpInfo> rmiUserGroupList = rmi.invoke(rmiConnection, RmiInterfaceUserMeta.ACCgetUserGrpInfo, RmiInterfaceUserGrpInfo.class);
				endTime = System.currentTimeMillis();
				logger.debugFormat("RMI UG fetch:"+ (endTime - beginTime) + "msec");
				String[] userGroupNames = null;
				// The first user whose name equals the user id exactly (case-sensitive) supplies
				// the group names; with no match userGroupNames stays null and setUserPermission
				// sets empty permissions.
				for (RmiInterfaceUserInfo rmiUser : rmiUserList) {
					if (rmiUser.getUserName().equals(authentication.getUserId())) {
						userGroupNames = rmiUser.getGroupName();
						break;
					}
				}
				setUserPermission(accountInfo, userGroupNames, rmiUserGroupList);
			}

			return accountInfo;

		} catch (RmiAuthenticateException e) {
			// The exception's own message is logged before the failure trace; null tells the
			// caller the user was rejected.
			logger.put(METHOD_NAME, e.getMsg());
			logger.put(METHOD_NAME, RipMessage.get().TRACE_DMN_RMI_USER_AUTH_FAILED(authentication.getUserId()));
			return null;
		}
	}

	/**
	 * ユーザ権限設定
	 * @param accountInfo アカウント情報
	 * @param userGrpNames ユーザの所属グループ名
	 * @param rmiUserGroupList 全ユーザグループ情報
	 */
	private void setUserPermission(AccountInfo accountInfo, String[] userGrpNames, List<RmiInterfaceUserGrpInfo> rmiUserGroupList) {
		// Starts from empty role and resource-group bit sets and no all-access flag, so any
		// missing data yields no permissions.
		BitSet roleBit = new BitSet();
		BitSet ldevBit = new BitSet();
		boolean accessAll = false;
		if (userGrpNames != null && rmiUserGroupList != null) {
			for (String userGrpName : userGrpNames) {
				for (RmiInterfaceUserGrpInfo rmiUserGrp : rmiUserGroupList) {
					// Each group name is matched to the first group with an equal name. For
					// example, group A with auth bits {1} and resource bits {3} plus group B with
					// auth bits {2} and all-resource true give role {1,2}, resource {3} and
					// access-all true.
					if (userGrpName.equals(rmiUserGrp.getGroupName())) {
						roleBit.or(rmiUserGrp.getAuthBit());
						ldevBit.or(rmiUserGrp.getRscGrpBit());
						if (!accessAll && rmiUserGrp.isAllRscGrp()) {
							accessAll = true;
						}
						break;
					}
				}
			}
			accountInfo.setPermission(roleBit, ldevBit, accessAll);
		} else {
			// A null group-name array or group list still sets the empty permissions, so stale
			// permissions on the AccountInfo are replaced.
			accountInfo.setPermission(roleBit, ldevBit, accessAll);
		}
	}
}
