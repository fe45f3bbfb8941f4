/*
 * Static helpers for the storage management layer. Channel and instance operations are forwarded
 * to the RaidManager controller held by a RipManagerContext. The class also provides reversible
 * string masking, property-file lookups, local process execution, and a cipher/proxy path that
 * sends CLI commands and instance setup to the storage's SVP through a REST client. In that path,
 * executeCipher builds a RestRmCli request from a RaidManagerCli, posts it, and feeds the returned
 * stdout line by line through RaidComUtil into the caller's parser. encodeString and decodeString
 * must be used as a pair, because decoding depends on the exact byte layout that encoding
 * produces. The remaining helpers convert between hex strings and bit-reversed BitSets, pick SVP
 * ports and test for cipher/proxy modes.
 */
package com.elbelio.hscs.focus.rip.dmn.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherPath;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerCli;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairInstanceDef;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairInstanceDef;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums.GeneralInstanceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.CmdAlias;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.ConvertedRaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.RaidComUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.RetIndexAlias;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.RetValueAlias;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RestClientResult;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRemoteRestInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRmCli;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.objectid.RestRemoteRestInstanceObjectIdModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.query.RestRemoteRestInstanceQuery;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.query.RestRmCliQueryModel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.Credential;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.Pair;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliAnalyzeException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliExecutor;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICli;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICliLineParser;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.mutable.MutableBoolean;

import sanproject.sn2.com.utility.SJcEnvUty;
import sanproject.sn2.com.utility.SJcSecureUty;

/**
 * All members are static and the only shared state is the logger, so the methods can be called
 * from any thread without setup, provided the context and holders passed in or read are already
 * initialised.
 */
@SuppressWarnings("unchecked")
public class DmnUtil {

	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(DmnUtil.class);
	/**
	 * Separator used when joining command-line arguments into the single log line that execCommand
	 * reports.
	 */
	private static final String DELIMITER=" ";

	/**
	 * ローカルペアチャンネルの取得
	 * <p>
	 * ミラーを構成しているローカルペアチャンネルを取得する。
	 * <p>
	 * @param def チャンネル定義情報
	 * @param auth 認証情報
	 * @throws RipException 
	 * @return ローカルペアチャンネル
	 */
	public static LocalPairChannel openLocalPairChannel(RipManagerContext context, LocalPairInstanceDef def, Authentication auth) throws RipException {
		// Pure delegation: the context's RaidManager controller opens the channel, and any
		// RipException from it passes through unchanged.
		return context.getRaidManagerCtrl().openLocalPairChannel(def, auth);
	}

	/**
	 * ローカルコピーインスタンスの停止
	 * <p>
	 * @param copyGroupName コピーグループ名
	 * @param auth ユーザ認証情報
	 * @throws RipException
	 */
	public static void stopLocalPairInstance(RipManagerContext context, String copyGroupName, Authentication auth) throws RipException {
		// Delegates to the context's controller; the copy group name is passed through as given.
		context.getRaidManagerCtrl().stopLocalPairInstance(copyGroupName, auth);
	}

	/**
	 * ローカルコピーインスタンス情報の更新
	 * <p>
	 * @param copyGroupName コピーグループ名
	 * @param auth ユーザ認証情報
	 * @throws RipException
	 */
	public static void updateLocalPairInstance(RipManagerContext context, String copyGroupName, Authentication auth) throws RipException {
		// Delegates to the context's controller, just like stopLocalPairInstance.
		context.getRaidManagerCtrl().updateLocalPairInstance(copyGroupName, auth);
	}
	/**
	 * 通常カテゴリの汎用チャネルを取得する。
	 * <p>
	 * @param auth
	 * @return
	 * @throws RipException
	 */
	public static IChannel openGeneralChannel(RipManagerContext context, Authentication auth) throws RipException {
		// Defaults the category to GeneralInstanceCategory.Normal, then continues through the
		// category overload, which adds a time limit of 0.
		return openGeneralChannel(context, auth, GeneralInstanceCategory.Normal);
	}

	/**
	 * ストレージ情報から汎用チャネルを取得する。
	 * <p>
	 * @param storage
	 * @return
	 * @throws RipException
	 */
	public static IChannel openGeneralChannel(RipManagerContext context, StorageEntity storage) throws RipException {
		// Unlike the Authentication overloads, this one hands the controller the storage entity
		// directly, with no category or time limit.
		return context.getRaidManagerCtrl().openGeneralChannel(storage);
	}

	/**
	 * 指定カテゴリの汎用チャネルを取得する。
	 * <p>
	 * @param auth
	 * @param category
	 * @return
	 * @throws RipException
	 */
	public static IChannel openGeneralChannel(RipManagerContext context, Authentication auth, GeneralInstanceCategory category) throws RipException {
		// Supplies a time limit of 0 to the four-argument overload; the controller alone decides
		// what 0 means.
		return openGeneralChannel(context, auth, category, 0);
	}

	/**
	 * The only general-channel overload taking Authentication that reaches the controller; both
	 * shorter Authentication overloads end here.
	 */
	public static IChannel openGeneralChannel(RipManagerContext context, Authentication auth, GeneralInstanceCategory category, long timeLimit) throws RipException {
		return context.getRaidManagerCtrl().openGeneralChannel(auth, category, timeLimit);
	}


	/**
	 * VDKC用の汎用チャネルを取得する。
	 * <p>
	 * @param vdkcSerialNumber VDKCの仮想シリアルナンバー
	 * @param auth 認証情報
	 * @param virtualStorageTypeId 仮想ストレージタイプ名
	 * @return チャネル
	 * @throws RipException
	 */
	public static IChannel openVdkcGeneralChannel(RipManagerContext context, final int vdkcSerialNumber, final Authentication auth,  final String virtualStorageTypeId) throws RipException {
		// Forwards the virtual serial number and virtual storage type id unchanged to the
		// controller.
		return context.getRaidManagerCtrl().openVdkcGeneralChannel(vdkcSerialNumber, auth, virtualStorageTypeId);
	}

	/**
	 * リモートペアチャンネルの取得
	 * <p>
	 * リモートミラーを構成しているリモートペアチャンネルを取得する。
	 * <p>
	 * @param def チャンネル定義情報
	 * @param selfAuth REST接続している情報
	 * @param remoteCredit コピーペア先の認証情報
	 * @throws RipException
	 * @return リモートペアチャンネル
	 */
	public static RemotePairChannel openRemotePairChannel(RipManagerContext context, RemotePairInstanceDef def, Authentication selfAuth,
			Credential remoteCredit, String remoteRestIpAdress, boolean isCipherMode) throws RipException {

		// Delegation only; the cipher-mode flag and the remote REST address are passed on without
		// being checked here.
		return context.getRaidManagerCtrl().openRemotePairChannel(def, selfAuth, remoteCredit, remoteRestIpAdress, isCipherMode);
	}

	/**
	 * SJcSecureUtyを使用して文字列を暗号化する
	 * <p>
	 * @param plainText 暗号化対象の文字列
	 */
	public static String encryptString(String plainText) {
		// Thin wrapper so callers depend on this class rather than on SJcSecureUty directly; the
		// output format is defined entirely by that utility.
		return SJcSecureUty.encryptStrToStr(plainText);
	}

	/**
	 * SJcSecureUtyを使用して文字列を復号する
	 * <p>
	 * @param cipherText 復号対象の文字列
	 */
	public static String decryptString(String cipherText) {
		// Inverse of encryptString; the input must come from SJcSecureUty.encryptStrToStr.
		return SJcSecureUty.decryptStrToStr(cipherText);
	}

	/**
	 * 文字列を暗号化します。
	 * 現実装ではencodeStringAscii()と同じ動作をします。
	 * <p>
	 * @param source 暗号化対象の文字列
	 * @return 暗号化した文字列（入力が'null'の場合は'null'）
	 */
	public static String encodeString(String source) {
		// The single-argument form always uses ASCII random padding, so its output is decoded by
		// decodeString like that of encodeStringAscii.
		return encodeStringAscii(source);
	}

	/**
	 * 文字列を暗号化します。<br>
	 * 暗号化の際にASCII乱数を利用します。
	 * <p>
	 * @param source 暗号化対象の文字列
	 * @return 暗号化した文字列（入力が'null'の場合は'null'）
	 */
	public static String encodeStringAscii(String source) {
	    // A null input returns null before length() is read, which avoids a NullPointerException.
	    if (source == null) { return null; }
	    // One random printable ASCII character is made per source character; the private overload
	    // interleaves them with the source.
	    return encodeString(source, RandomStringUtils.randomAscii(source.length()));
	}

    /**
     * 文字列を暗号化します。<br>
     * 暗号化の際に数値乱数を利用します。
     * <p>
     * @param source 暗号化対象の文字列
     * @return 暗号化した文字列（入力が'null'の場合は'null'）
     */
	public static String encodeStringNumeric(String source) {
	    if (source == null) { return null; }
	    // Same scheme as encodeStringAscii, but the interleaved characters are random digits.
	    return encodeString(source, RandomStringUtils.randomNumeric(source.length()));
	}

	/**
	 * Builds the string r0 s0 r1 s1 ..., XORs its UTF-8 bytes with a second random ASCII key of
	 * the same length, and returns Base64 of key bytes followed by XOR bytes. Example: "ab"
	 * becomes 4 interleaved characters, then 4 key bytes plus 4 XOR bytes, so 8 bytes are
	 * Base64-encoded.
	 */
	private static String encodeString(String source, String randomString) {
		final int CODE_SIZE=source.length()*2;
		StringBuilder sb=new StringBuilder(CODE_SIZE);
		// randomString must be at least as long as source; both public callers generate exactly
		// source.length() characters.
		for(int i=0; i<source.length(); i++){
			sb.append(randomString.charAt(i));
			sb.append(source.charAt(i));
		}
		byte[] bytesIn=null;
		byte[] bytesRnd=null;
		try {
			bytesIn=sb.toString().getBytes("UTF-8");
			// The key has CODE_SIZE single-byte characters. bytesIn matches that length only when
			// every source character encodes to one UTF-8 byte; otherwise the lengths differ and
			// xor throws IllegalArgumentException.
			bytesRnd=RandomStringUtils.randomAscii(CODE_SIZE).getBytes("UTF-8");
		} catch(UnsupportedEncodingException e) {
			// UTF-8 is always supported by the JVM, so this branch is not expected to run.
			Assert.fail(e.getMessage());
		}
		byte[] bytesXor=xor(bytesIn, bytesRnd);
		// Key first, then XOR data: decodeString depends on this order to split the decoded bytes
		// in half.
		return new String(Base64.encodeBase64(ArrayUtils.addAll(bytesRnd, bytesXor)));
	}

	/**
	 * Reverses encodeString: Base64-decode, split into key and data halves, XOR them, then keep
	 * every second character.
	 */
	public static String decodeString(String source) {
		if ( null == source) {
			return null;
		}
		// For a string from encodeString the decoded length is 4 times the source length, so it is
		// always a multiple of 4; other lengths are rejected on the next line.
		byte[] bytesIn=Base64.decodeBase64(source);
		// Example: a 3-character source yields 12 bytes. A 10-byte input fails here with
		// IllegalArgumentException before any XOR.
		if(bytesIn.length%4!=0) {
			throw new IllegalArgumentException();
		}
		// The first half is the random key and the second half the XORed interleaved text,
		// matching the addAll order in encodeString.
		byte[] bytesRnd=ArrayUtils.subarray(bytesIn, 0, bytesIn.length/2);
		byte[] bytesXor=ArrayUtils.subarray(bytesIn, bytesIn.length/2, bytesIn.length);
		String stringOut=null;
		try {
			// XOR is its own inverse, so applying the same key again restores the interleaved
			// text.
			stringOut=new String(xor(bytesXor, bytesRnd), "UTF-8");
		} catch(UnsupportedEncodingException e) {
			Assert.fail(e.getMessage());
		}
		StringBuilder result=new StringBuilder(stringOut.length()/2);
		// Starting at index 1 with a step of 2 skips the random padding characters. Example:
		// "xaYb" gives "ab".
		for(int i=1; i<stringOut.length(); i+=2){
			result.append(stringOut.charAt(i));
		}
		return result.toString();
	}

	/**
	 * Bytewise XOR of two equal-length arrays. A null or a length mismatch throws
	 * IllegalArgumentException instead of producing a truncated result.
	 */
	private static byte[] xor(byte[] in1, byte[] in2){
		if(in1==null || in2 == null || in1.length!=in2.length) {
			throw new IllegalArgumentException();
		}
		byte[] result=new byte[in1.length];
		for(int i=0; i<in1.length; i++){
			result[i]=(byte)(in1[i]^in2[i]);
		}
		return result;
	}

	/**
	 * プロパティ情報の取得用メソッド<br>
	 * 各種プロパティファイルからキーに該当する情報値を取得する<br>
	 * @param fileName ファイル名
	 * @param propertyKey プロパティキー
	 * @return 対応する値
	 * @throws RestException
	 */
	 public static String   getPropertyInfoForSVP(final String fileName, final String propertyKey) throws RipException {

		final String METHOD_NAME = "getPropertyInfoForSVP";
		// The file is resolved under the environment's supervisor directory, then
		// StoragePropertyConstants.SVP_PROP_PATH, then fileName.
		final File supervisorDir = CommonEnvironmentHolder.getInstance().getEnv().getSupervisorDir();
        final File propertyFile = new File(supervisorDir, StoragePropertyConstants.SVP_PROP_PATH+File.separator+fileName);
		try (FileInputStream in = new FileInputStream(propertyFile)) {

			// 属性値の情報取得
			Properties prop = new Properties();
			// Properties.load reads the stream in ISO-8859-1 key=value format; a missing or
			// unreadable file fails inside the try and is wrapped by the Throwable handler.
			prop.load(in);
			in.close();

			String property;
			// A key that is absent is treated as an error instead of returning null, so callers
			// never get a null value from this method.
			if ( null == ( property = prop.getProperty(propertyKey)) ) {
				// 属性値が取れない場合は異常とし、トレースを出力して例外を返却する
				logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR(propertyKey + " = null") );
				throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
			}
			return property;

		} catch ( RestException ripfw ) {

			// Rethrown as is, so the missing-key RestException is not logged a second time or
			// re-wrapped by the generic handler below.
			throw ripfw;

		} catch (Throwable t) {

			// 例外が発生した場合は
			// トレースメッセージを出して、FWに通知して500エラー扱いにする
			String throwLog = ExceptionUtils.getStackTrace(t);
			logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(throwLog));

			// Any other failure, such as a missing file or an I/O error, is logged with its full
			// stack trace and wrapped with the original as the cause.
			throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), t);

		}

	}

	 /**
	  * dkcmanのenv.propertiesファイルを読込み、取得した設定値を返す
	  * <p>
	  * @param key キーの文字列
	  * @return 取得値
	  */
	 public static String getDkcmanProperties(String key) throws IOException {
		// The path is the common base path from SJcEnvUty with the fixed relative path appended
		// directly, so that base path must already end with a separator.
		String sEnvPath = SJcEnvUty.getCmnBasePath() + "dkcman/cnf/env.properties";
		try (FileInputStream StreamEnv = new FileInputStream(sEnvPath)) {
			Properties PrptEnv = new Properties();
			PrptEnv.load(StreamEnv);
			// Returns null when the key is absent; unlike getPropertyInfoForSVP, this method does
			// not treat that as an error.
			return PrptEnv.getProperty(key);
		} catch (IOException e) {
			throw e;
		}
    }

    /**
     * CLIを実行する
     * @param commandLine
     * @param env
     * @return
     * @throws ProcessInvocationException
     */
    public static ProcessResult execCommand(final List<String> commandLine, final RaidManagerEnv env) throws ProcessInvocationException {
    	// Collects every output line, both normal and error, so the text can be attached to the
    	// result if the command fails.
    	final StringBuilder builder = new StringBuilder();
    	// The anonymous ICli takes the timeout and encoding from the RaidManagerEnv and returns
    	// the caller's list as the command line.
    	ProcessResult result = CliExecutor.execute(new ICli() {
			public int getTimeout() {
				return env.getExecMaxTime();
			}

			public String getEncoding() {
				return env.getExeEncoding();
			}

			// Returns null for the working directory; what that means is decided by CliExecutor.
			public File getDir() {
				return null;
			}

			public List<String> getCommandLines() {
				return commandLine;
			}

			// The log line is the arguments joined by single spaces and is used only for
			// reporting.
			public String getLogLine() {
				return StringUtils.join(getCommandLines(), DELIMITER);
			}

			@Override
			public Map<String, String> getAdditionalEnvs() {
				return null;
			}
		},	new ICliLineParser() {

			// Each line collected is ended with the platform line separator.
			String crlf = System.lineSeparator();

			public void handle(String line, int lineNumber) throws RipException {
				builder.append(line).append(crlf);
			}

			// Error-stream lines go into the same buffer through handle, so the error message
			// keeps stdout and stderr lines in the order they were delivered.
			public void errorHandle(String line, int lineNumber) throws RipException {
				handle(line, lineNumber);
			}
		}, false);
    	// The collected text becomes the error message only on a non-zero return value; on success
    	// the buffer is discarded.
    	if (result.getReturnValue() != 0) {
    		result.setErrorMessage(builder.toString());
    	}
    	return result;
	}

    /**
     * 暗号化拡張接続
     * @param rm
     * @param parser
     * @param userInput
     * @param acceptableReturnValues
     * @param auth
     * @param commandLines
     * @param isConvertSucceeded
     * @param isDebugMode
     * @return
     * @throws RipException
     */
    public static ProcessResult executeCipher(
        	final RaidManagerCli<?> rm,
			final ICliLineParser parser,
			final String[] userInput,
			final int[] acceptableReturnValues,
			final Authentication auth,
			final Pair<CmdAlias, List<String>> commandLines,
			final boolean isConvertSucceeded,
			boolean isDebugMode) throws RipException {
    	ProcessResult response = null;
    	// SSL接続利用判定
    	boolean isSecure = RestConfigHolder.getConfig().getRestEnv().isSecure();
    	String svpIp = auth.getStorage().getSvpIp();
		// The SVP port comes from getStorageSvpPort when REST is configured as secure, and is
		// fixed at 80 otherwise.
		int svpPort =  isSecure ? getStorageSvpPort(auth.getStorage()): 80;
    	// The client targets the SVP of the authenticated storage itself, identified by its device
    	// id, and not the remote storage.
    	RemoteCopyRestClient restClient = new RemoteCopyRestClient(svpIp, svpPort,auth.getStorage().getDevId());
    	restClient.setCipherMode(true);
        restClient.setAuthorization(auth.getUserId(), auth.getUserPassword());
        RestRmCli requestBody =new RestRmCli();
        requestBody.setCommandName(rm.getCommandName());
        List<String> commandParamList = new ArrayList<>();
        // Flattens every argument array in the command map, in map iteration order, into a single
        // parameter list.
        for(Object[] commands : rm.getCommandMap().values()){
        	for(Object command : commands){
        		// Arguments whose text begins with "-I" are left out of the REST request; all
        		// other arguments are sent as their toString() form.
        		if(!command.toString().startsWith("-I")){
        			commandParamList.add(command.toString());
        		}
        	}
        }
        // Copies the collected parameters into a String[] of the same length for the request body.
        String[] commandParam = Arrays.asList(commandParamList.toArray()).toArray(new String[commandParamList.toArray().length]);
        requestBody.setCommandParam(commandParam);
		requestBody.setType(rm.getType());
		requestBody.setAcceptableReturnValues(acceptableReturnValues);
		requestBody.setUserInput(userInput);
		requestBody.setCopyGroupName(rm.getCopyGroupName());
		requestBody.setCopyPairName(rm.getCopyPairName());
		requestBody.setIsLocalGroup(rm.isLocalGroup());
		requestBody.setLocalDeviceGroupName(rm.getLocalDeviceGroupName());
		requestBody.setRemoteDeviceGroupName(rm.getRemoteDeviceGroupName());
		requestBody.setInstanceId(rm.getInstanceId());
		StorageEntity remoteStorage = rm.getRemoteStorage();
		// Remote connection fields are set only when the CLI carries a remote storage; otherwise
		// they stay unset in the body.
		if (null != remoteStorage) {
			// R800の場合はSVPのIP、それ以外はRESTのIPをリモートストレージの接続先とする
			if (remoteStorage.getModel().getSeries() == StorageSeries.R800) {
				// For StorageSeries.R800 the remote address is the SVP IP, and for every other
				// series it is the REST IP; both branches send the REST port.
				requestBody.setRemoteRestIp(remoteStorage.getSvpIp());
				requestBody.setRemoteRestPort(String.valueOf(remoteStorage.getRestPort()));
			} else {
				requestBody.setRemoteRestIp(remoteStorage.getRestIp());
				requestBody.setRemoteRestPort(String.valueOf(remoteStorage.getRestPort()));
			}
			requestBody.setRemoteStorage(remoteStorage.getDevId());
		}
        RestRequest req = new RestRequest();
        RestRmCliQueryModel query = new RestRmCliQueryModel();
        // When a VDKC serial array is present, only its first element is sent, as the virtual
        // serial number query parameter.
        if(rm.getVdkcSerialNumber() != null){
        	query.setVirtualSerialNumber(String.valueOf((rm.getVdkcSerialNumber()[0])));
        }
        req.setQuery(query);
        RestClientResult<RestRmCli> result;
        // Synchronous POST to the "private-rmclis" resource; the response body is read back as a
        // RestRmCli.
        result =restClient.postSyncObject("private-rmclis",
                                          requestBody,
                                          RestRmCli.class,
                                          req);
        boolean isConvertedRaidcom = false;
        // Converted-raidcom parsing is used only when rm is a ConvertedRaidCom and the caller
        // reports that the conversion succeeded.
        if (rm instanceof ConvertedRaidCom && isConvertSucceeded) {
        	isConvertedRaidcom = true;
        }
        // The response stdout is replayed through the parser as if the command had run locally, so
        // callers parse it exactly as they would local CLI output.
        response = convertRestClientResultToProcessResult(result, parser, isConvertedRaidcom, rm, commandLines, isDebugMode);
        return response;
    }

	/**
	 * REST接続PFに対する暗号化/プロキシモード時のリモートペア開通にて作成されたインスタンス情報を削除します
	 * <p>
	 * @param remotePairInstance 暗号化/プロキシモードにて開通したリモートペアのインスタンス
	 * @param selfAuth この環境へのREST認証
	 * @param remoteCredit リモートストレージに対する認証情報
	 * @throws RipException
	 */
    public static void closeRemotePairChannelCipher(RemotePairInstance remotePairInstance, Authentication selfAuth, Credential remoteCredit) throws RipException {
    	// The client is built the same way createClientForCipher builds it, against this
    	// environment's own SVP.
    	String ip = selfAuth.getStorage().getSvpIp();

    	boolean isSecure = RestConfigHolder.getConfig().getRestEnv().isSecure();
		int svpPort =  isSecure ? getStorageSvpPort(selfAuth.getStorage()): 80;
    	RemoteCopyRestClient restClient = new RemoteCopyRestClient(ip, svpPort,selfAuth.getStorage().getDevId());
    	restClient.setCipherMode(true);
        restClient.setAuthorization(selfAuth.getUserId(), selfAuth.getUserPassword());
        RestRemoteRestInstance remoteRestInstance = new RestRemoteRestInstance();
        remoteRestInstance.setRemoteStorage(selfAuth.getStorage().getDevId());
        // The body names this storage's device id and the local instance id, given as a string, as
        // the primary instance number.
        remoteRestInstance.setPrimaryInstanceNumber(String.valueOf(remotePairInstance.getSelfInstance().getInstanceId()));

        RestRemoteRestInstanceQuery remoteRestInstanceQuery = new RestRemoteRestInstanceQuery();

        RestRequest deleteRequest = new RestRequest();
        deleteRequest.setQuery(remoteRestInstanceQuery);

        RestRemoteRestInstanceObjectIdModel restRemoteRestInstanceObjectId = new RestRemoteRestInstanceObjectIdModel();
        // The instance id also becomes the object id of the resource to delete.
        restRemoteRestInstanceObjectId.setInstanceNumber(remotePairInstance.getSelfInstance().getInstanceId());


        // Synchronous DELETE on "private-remote-rest-instances"; failures surface as RipException
        // from the client.
        restClient.deleteSyncObject(
        				"private-remote-rest-instances"
        				, restRemoteRestInstanceObjectId, remoteRestInstance, RestRemoteRestInstance.class, deleteRequest);
    }

    /**
	 * REST接続PFに対する暗号化/プロキシモード時のローカルペア開通にて指定したインスタンス情報を削除し再度設定します
	 *
	 * @param def
	 * @param auth
	 * @param primaryInstance
	 * @param secondaryInstance
	 * @param replicationType
	 * @throws RipException
	 */
    public static void restartLocalPairChannelCipher(LocalPairInstanceDef def, Authentication auth, RaidManagerInstance primaryInstance, RaidManagerInstance secondaryInstance, String replicationType) throws RipException {

    	 // 一度削除
    	closeLocalPairChannelCipher(def, auth, primaryInstance, secondaryInstance, replicationType);
    	// 再設定
    	startLocalPairChannelCipher(def, auth, primaryInstance, secondaryInstance, replicationType);

    }

    /**
	 * REST接続PFに対する暗号化/プロキシモード時のローカルペア開通にて作成されたインスタンス情報を削除します
	 * <p>
	 * @param def
	 * @param auth この環境へのREST認証
	 * @param primaryInstance
	 * @param secondaryInstance
	 * @param replicationType
	 * @throws RipException
	 */
    public static void closeLocalPairChannelCipher(LocalPairInstanceDef def, Authentication auth, RaidManagerInstance primaryInstance, RaidManagerInstance secondaryInstance, String replicationType) throws RipException {

		// The client points at the authenticated storage's SVP in cipher mode; see
		// createClientForCipher.
		RemoteCopyRestClient restClient = createClientForCipher(auth);

		RestRemoteRestInstance remoteRestInstance = new RestRemoteRestInstance();
        remoteRestInstance.setReplicationType(replicationType);
        remoteRestInstance.setCopyGroupName(def.getCopyGroupName());
        remoteRestInstance.setPrimaryDeviceGroupName(def.getPrimaryDeviceGroupName());
        remoteRestInstance.setSecondaryDeviceGroupName(def.getSecondaryDeviceGroupName());
        // Fixed values for consistency group, quick mode, auto split and copy pace are sent with
        // the delete; only the replication type and the group names come from the caller.
        remoteRestInstance.setIsConsistencyGroup(false);
        remoteRestInstance.setConsistencyGroupId(0);
        remoteRestInstance.setQuickMode(false);
        remoteRestInstance.setAutoSplit(false);
        remoteRestInstance.setCopyPace(1);

        RestRemoteRestInstanceQuery remoteRestInstanceQuery = new RestRemoteRestInstanceQuery();

        RestRequest deleteRequest = new RestRequest();
        deleteRequest.setQuery(remoteRestInstanceQuery);

        RestRemoteRestInstanceObjectIdModel restRemoteRestInstanceObjectId = new RestRemoteRestInstanceObjectIdModel();
        // The resource removed is the one keyed by the primary instance's configured id.
        restRemoteRestInstanceObjectId.setInstanceNumber(primaryInstance.getConfig().getInstanceId());

        // Must run before startLocalPairChannelCipher in a restart: the order in
        // restartLocalPairChannelCipher is delete, then create, and an exception here stops the
        // re-creation.
        restClient.deleteSyncObject(
        				"private-remote-rest-instances"
        				, restRemoteRestInstanceObjectId, remoteRestInstance, RestRemoteRestInstance.class, deleteRequest);
    }

	/**
	 * Creates the instance with only the replication type and the three group names, sent by POST
	 * to the same resource that closeLocalPairChannelCipher deletes from.
	 */
	private static void startLocalPairChannelCipher(LocalPairInstanceDef def, Authentication auth, RaidManagerInstance primaryInstance, RaidManagerInstance secondaryInstance, String replicationType) throws RipException {

    	RemoteCopyRestClient restClient = createClientForCipher(auth);

    	RestRemoteRestInstance remoteRestInstance = new RestRemoteRestInstance();
        remoteRestInstance.setReplicationType(replicationType);
        remoteRestInstance.setCopyGroupName(def.getCopyGroupName());
        remoteRestInstance.setPrimaryDeviceGroupName(def.getPrimaryDeviceGroupName());
        remoteRestInstance.setSecondaryDeviceGroupName(def.getSecondaryDeviceGroupName());

        RestRemoteRestInstanceQuery remoteRestInstanceQuery = new RestRemoteRestInstanceQuery();

        RestRequest postRequest = new RestRequest();
        postRequest.setQuery(remoteRestInstanceQuery);

		// Synchronous POST, with the response body read as a RestRemoteRestInstance.
		restClient.postSyncObject("private-remote-rest-instances", remoteRestInstance, RestRemoteRestInstance.class, postRequest);
	}

	/**
	 * インスタンス通信モードの変更を行う
	 *
	 * @param context
	 * @param storage
	 * @throws RipException
	 */
    public static void changeInstanceCommunicationMode(RipManagerContext context, StorageEntity storage) throws RipException{
    	// Delegates to the context's controller for the given storage.
    	context.getRaidManagerCtrl().changeInstanceCommunicationMode(storage);
    }

	/**
	 * 1ストレージに紐づく全インスタンスの停止
	 * <p>
	 * @param context
	 * @param storage 対象ストレージ
	 * @throws RipException
	 */
	public static void stopAllInstance(RipManagerContext context, StorageEntity storage) throws RipException {
		// Delegates to the context's controller; which instances count as linked to the storage is
		// decided there.
		context.getRaidManagerCtrl().stopAllInstance(storage);
	}

	/**
	 * 暗号化/プロキシモード用のRestClientを作成します
	 *
	 * @param auth　認証情報
	 * @return 作成したクライアント
	 */
    private static RemoteCopyRestClient createClientForCipher(Authentication auth) {
    	// The secure flag is read from the global REST configuration on every call, so a
    	// configuration change takes effect for the next client.
    	boolean isSecure = RestConfigHolder.getConfig().getRestEnv().isSecure();
    	String ip = auth.getStorage().getSvpIp();
		// Same port rule as executeCipher: getStorageSvpPort when secure, 80 otherwise.
		int port =  isSecure ? getStorageSvpPort(auth.getStorage()): 80;
    	RemoteCopyRestClient restClient = new RemoteCopyRestClient(ip, port,auth.getStorage().getDevId());
    	restClient.setCipherMode(true);
        restClient.setAuthorization(auth.getUserId(), auth.getUserPassword());
        return restClient;
	}

    /**
     * RestClientResultのインスタンスをProcessResultに変換します
     * @param restClientResult
     * @param parser
     * @param isConvertedRaidcom
     * @param rm
     * @param commandLines
     * @param isDebugMode
     * @return
     * @throws ProcessInvocationException
     */
	private static ProcessResult convertRestClientResultToProcessResult(
			RestClientResult<RestRmCli> restClientResult, ICliLineParser parser, final boolean isConvertedRaidcom,
			final RaidManagerCli<?> rm,
			final Pair<CmdAlias, List<String>> commandLines,
			final boolean isDebugMode) throws ProcessInvocationException {
		final String methodName = "convertRestClientResultToProcessResult";
		// The ProcessResult holds the remote command line and return code. A null body or null
		// stdout fails here or on the next lines, outside the try, and is therefore not wrapped in
		// CliAnalyzeException.
		ProcessResult processResult = new ProcessResult(
				restClientResult.getBody().getCommandLine(), restClientResult.getBody().getReturnCode(), " ");
		String commandResult = restClientResult.getBody().getStdout();
		// CRLF is normalised to LF before the text is split into lines.
		commandResult = commandResult.replaceAll("\r\n", "\n");
		// The text is encoded with the CLI's encoding, then read back through a BufferedReader, so
		// each stdout line is handled separately.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				new ByteArrayInputStream(commandResult.getBytes(rm.getEncoding()))))) {
			// Line numbers start at 0 and advance only when a parser is present.
			int lineNumber = 0;
			StringBuilder output = new StringBuilder();
			{
				// 解析で利用する一時変数
				final MutableBoolean isInit = new MutableBoolean(false);
				// isInit, isVertical and verticals persist across lines, so RaidComUtil.handle can
				// carry header and vertical-layout state from one line to the next.
				final MutableBoolean isVertical = new MutableBoolean(false);
				final List<RetIndexAlias> verticals = new ArrayList<RetIndexAlias>();
				List<RetIndexAlias> indexCandidates = new ArrayList<RetIndexAlias>();
				List<RetValueAlias> valueCandidates = new ArrayList<RetValueAlias>();
				// A non-null commandLines requires rm to be a ConvertedRaidCom; the candidate
				// index and value aliases are then narrowed to the alias of this command.
				if (commandLines != null) {
					//コマンドライン単位で値を取得するように解析対象のインデックスを絞り込み
					indexCandidates = ((ConvertedRaidCom) rm).getConverter().getConvertTable().findRetIndexAlias(commandLines.getFirst());
					valueCandidates = ((ConvertedRaidCom) rm).getConverter().getConvertTable().findRetValueAlias(commandLines.getFirst());
				}

			String line;
			while ((line = reader.readLine()) != null) {
				if (isDebugMode) {
					output.append(line);
					output.append("\n");
				}
				// With no parser, the lines are only read, and also collected when debug mode is
				// on.
				if (parser != null) {
					RaidComUtil.handle(line, lineNumber++, parser, indexCandidates,
							valueCandidates, isInit, isVertical, verticals, isConvertedRaidcom);
					}
				}
			}
			// In debug mode the whole stdout is logged once, after all lines have been parsed.
			if (isDebugMode) {
				LogMsg msg = RipMessage.get().TRACE_FW_OUTPUT_CLI_RESULT("\n" + output.toString());
				logger.put(methodName, msg);
			}
		} catch (Throwable t) {
			// Any failure while decoding or parsing is wrapped together with the ProcessResult, so
			// callers can still see the return code.
			throw new CliAnalyzeException(processResult, t);
		}
		return processResult;
	}

	/**
	 * 認証情報を元に当該ストレージが暗号化/プロキシストレージモードかつ、HCS_REST用PFが使用されているかを判定します
	 * <p>
	 * @param auth 認証情報
	 * @return 暗号化/プロキシモードで動作しているかどうか
	 */
	public static boolean isCipherProxyModeOnHCSREST(Authentication auth) {
		return isCipherProxyModeOnHCSREST(auth.getStorage());
	}

	public static boolean isCipherProxyModeOnHCSREST(StorageEntity storage) {
		// True only when the storage itself is in cipher/proxy mode and the product type of the
		// environment is HCS_REST.
		if (isCipherProxyModeStorage(storage) && CommonEnvironmentHolder.getInstance().getEnv().getProductType() == ProductType.HCS_REST) {
			return true;
		}
		return false;
	}

	/**
	 * 当該ストレージが暗号化/プロキシモードかを判定します
	 * <p>
	 * @param storage 対象ストレージ
	 * @return 暗号化/プロキシモードかどうか
	 */
	public static boolean isCipherProxyModeStorage(StorageEntity storage) {
		final String METHOD_NAME = "isCipherProxyModeStorage";
		// fcConnectionModeの場合は暗号化/プロキシモードとしない
		if (CommunicationModeEnum.FCCONNECTIONMODE.name().equalsIgnoreCase(storage.getCommunicationMode1())) {
			// An FC connection mode, matched case-insensitively, takes precedence: the method
			// returns false here even if the cipher fields say CIPHER and PROXY.
			logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_INFO("fcConnectionMode Enabled"));
			return false;
		}
		// Both fields must match their display names exactly, case included. A null field gives
		// false, because the constant's equals is called with null.
		if (CipherMode.CIPHER.getDisplayName().equals(storage.getCipherMode()) && CipherPath.PROXY.getDisplayName().equals(storage.getCipherPath())) {
			return true;
		}
		return false;
	}

	/**
	 * PFがリバースプロキシモードで動作しているかを返します。
	 *
	 * @param storage 対象のStorageEntity
	 * @return PFがリバースプロキシモードで動作しているかどうか
	 */
	public static boolean isReverseProxyMode(StorageEntity storage) {
		// Checks the product type first; the storage is inspected through StorageUtil only for
		// HCS_REST.
		if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() != ProductType.HCS_REST) {
			return false;
		} else if (! StorageUtil.isPublicPfRestServer(storage)) {
			return false;
		}
		return true;
	}

	/**
	 * ストレージデバイスIDとユーザIDから一意な文字列を生成します
	 *
	 * @param storageModel ストレージ製品名
	 * @param serialNumber シリアルナンバー
	 * @param userId ユーザID
	 * @return ストレージデバイスIDとユーザIDを連結した文字列
	 */
	public static String generateUniqueString(StorageModel storageModel, int serialNumber, String userId) {
		// Builds the device id from the model and serial number, then appends the user id after a
		// hyphen.
		return generateUniqueString(StorageModelUtil.createStorageDeviceID(storageModel, serialNumber), userId);
	}

	public static String generateUniqueString(String storageDeviceId, String userId) {
		// Example: device id "DEV1" and user "user1" give "DEV1-user1"; a null part becomes the
		// text "null".
		return storageDeviceId + "-" + userId;
	}

	/**
	 * ストレージからSVPのポート番号を取得します
	 *
	 * @param storage SVP通信用ポート番号取得の対象ストレージ
	 * @return SVP通信用ポート番号
	 */
	public static Integer getStorageSvpPort(StorageEntity storage) {
    	// StorageSeries.HM800 uses the storage's own HTTPS web server port, and every other series
    	// uses 443.
    	Integer port = storage.getModel().getSeries() == StorageSeries.HM800 ? storage.getMappWebServerHttpsPort() : Integer.valueOf(443);
    	// If the HM800 storage has no port set, the method falls back to 443, so it never returns
    	// null.
    	return port != null ? port : 443;
	}

	/**
	 * Hex形式の文字列をBitSetオブジェクトに変換するメソッド
	 * @param hexString
	 * @return
	 */
	public static BitSet hexStringToBitSet(String hexString) {
		// The array is sized to round up: 3 hex characters need 2 bytes.
		byte[] bytes = new byte[(hexString.length() + 1) / 2];
		int count = 0;
		for(int i=0; i<hexString.length(); i=i+2) {
			String byteString;
			try {
				// On the last character of an odd-length string, substring(i + 1, i + 2) runs past
				// the end and throws StringIndexOutOfBoundsException, which the handler below
				// catches.
				byteString = hexString.substring(i, i + 1) + hexString.substring(i + 1, i + 2);
			} catch (IndexOutOfBoundsException e) { //元データが奇数の場合は2文字目にゼロを設定する
				// Example: "A" becomes "A0", so a lone trailing digit is read as the high nibble
				// of its byte.
				byteString = hexString.substring(i, i+ 1) + "0";
			}
			// Each byte is stored bit-reversed so that BitSet index 0 is the leftmost bit of the
			// hex string. Example: "80" gives byte 0x01 and sets bit 0; "1" becomes "10" and sets
			// bit 3.
			final byte reverseBits = byteBitsReverse(byteString);
			bytes[count] = reverseBits;
			count++;
		}
		// BitSet.valueOf reads the bytes little-endian, so byte k covers indexes 8k to 8k+7 in the
		// order reversed above.
		return BitSet.valueOf(bytes);
	}

	/**
	 * BitSetをHex形式の文字列に変換するメソッド
	 * @param bitSet
	 * @param size
	 * @return
	 */
	public static String bitSetToHexString(BitSet bitSet, int size) {
		StringBuilder stringData = new StringBuilder();

		// BitSetの0からsize*8の範囲をbyte配列に変換
		final byte[] byteArray = bitSet.get(0,(size*8)).toByteArray();

		// get(0, size*8) drops any bits beyond size bytes. toByteArray omits trailing zero bytes,
		// so the array can be shorter than size, and that gap is padded below.
		for (byte byteData : byteArray) {
			// Reversing the 32-bit int puts the reversed byte in the top 8 bits; the
			// sign-extension bits of a negative byte land in the low 24 bits and are dropped by
			// the >>> 24 that follows.
			final int intData =Integer.reverse(byteData);
			// 16進数2桁の文字に変換する
			stringData.append(String.format("%02x", (byte)(intData >>> 24)));
		}
		// 不足分を00で埋める
		if (byteArray.length < size) {
			// Example: size 2 and a BitSet {0} give the byte array [0x01], which is reversed to
			// "80", then padded to "8000".
			stringData.append(StringUtils.repeat("00", size - byteArray.length));
		}

		return stringData.toString();
	}

	/**
	 * BitSetをHex形式の文字列に変換するメソッド
	 * @param bitSet
	 * @param minSize 最小の長さ（bitSetのデータが最小の長さ未満の場合に不足分を0で埋める）
	 * @return
	 */
	public static String bitSetToHexStringEx(BitSet bitSet, int minSize) {
		StringBuilder stringData = new StringBuilder();
		// Without truncation, bits beyond minSize bytes are kept, so the result can be longer than
		// minSize*2 characters.
		final byte[] byteArray = bitSet.toByteArray();
		for (byte byteData : byteArray) {
			final int intData =Integer.reverse(byteData);
			stringData.append(String.format("%02x", (byte)(intData >>> 24)));
		}

		// Only pads to reach minSize bytes; it never shortens the result.
		if (byteArray.length < minSize) {
			stringData.append(StringUtils.repeat("00", minSize - byteArray.length));
		}
		return stringData.toString();
	}


	public static String bitSetToHexString(BitSet bitSet) {
		StringBuilder stringData = new StringBuilder();
		// Neither truncated nor padded: an empty BitSet returns "", and trailing zero bytes are
		// not printed.
		final byte[] byteArray = bitSet.toByteArray();
		for (byte byteData : byteArray) {
			final int intData =Integer.reverse(byteData);
			// 16進数2桁の文字に変換する
			stringData.append(String.format("%02x", (byte)(intData >>> 24)));
		}
		return stringData.toString();
	}

	/**
	 * 引数の文字列の表す16進数の文字列をビットリバースした1Byteの値を返します
	 *
	 * @param byteString 16進数文字列
	 * @return ビットリバースした1Byte値
	 */
	private static byte byteBitsReverse(String byteString) {
		final int HEX = 16;
		// Parses two hex digits, then reverses their 8 bits with the same shift-by-24 method the
		// encoders use. Example: "C0" gives 0x03. Characters that are not hex throw
		// NumberFormatException.
		return (byte) (Integer.reverse((byte) Integer.parseInt(byteString,HEX))>>>24);
    }


	/**
	 * ブロック単位のキャパシティをKB値に変換するメソッド
	 * 端数は切り上げる
	 * @param blockCapacity
	 * @return
	 */
	public static long convertBlockToKb(long blockCapacity) {
        // Halves the value and rounds up on odd input. Example: 5 gives 3, and 4 gives 2.
        if((blockCapacity & 0x01)!=0){
            return (blockCapacity+1)/2;
		} else {
            return blockCapacity/2;
        }
	}
}
