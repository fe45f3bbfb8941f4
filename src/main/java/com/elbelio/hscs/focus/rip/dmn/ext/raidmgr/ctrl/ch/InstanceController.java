/*
 * Abstract base whose constructor fills the static InstanceParticularConf that every subclass
 * instance shares. On Linux it sets the device-file command. Outside debug mode, and only for the
 * SVP product type, it reads a fixed HORCM definition file once to capture the VCMD line.
 * getSvpVcmd scans that file for a HORCM_CMD line and returns the first later line that starts
 * with the backslash-dot-backslash prefix, or null if there is none. A missing or unreadable file
 * is logged and raised as RipFileIOException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.InstanceParticularConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.RipFileIOException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.lang3.SystemUtils;

/**
 * RAIDマネージャインスタンスコントローラ抽象クラス.<br/>
 * RAIDマネージャインスタンス共通の定義 を保持します.<br/>
 */
public abstract class InstanceController {

	/** ロガー. */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(InstanceController.class);

	/** RAIDマネージャインスタンス個別情報. */
	protected static InstanceParticularConf instanceConf = new InstanceParticularConf();

	/** horcm0.conf. */
	private static final String HORCM0CONF = "C:/Windows/horcm0.conf";

	/** デバイスファイルコマンド. */
	private static final String CMD_DEVICEFILE_LINUX = ":/dev/sd";

	/** コンストラクタ. */
	public InstanceController(RaidManagerContext context) throws RipException {
		// 環境情報を取得します.
		CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();

		if (SystemUtils.IS_OS_LINUX) {
			// デバイスファイルコマンドを設定します.
			instanceConf.setCmdDeviceFile(CMD_DEVICEFILE_LINUX);
		}

		// デバッグモード時はVcmdを取得せずに終了します.
		if (holder.getEnv().isDebugMode()) {
			// Debug mode skips only the VCMD lookup; the Linux device-file setting above has
			// already been applied.
			return;
		}

		// SVP の場合にVcmdを取得します.
		if (holder.getEnv().getProductType() == ProductType.PLATFORM_REST_SVP) {
			// Because instanceConf is static, the file is read by the first SVP constructor. If
			// that read returns null, the value stays null and the next constructor reads the file
			// again.
			if (instanceConf.getSvpVcmd() == null) {
				File f = new File(HORCM0CONF);
				instanceConf.setSvpVcmd(getSvpVcmd(f, context.getEnv().getConfEncoding()));
			}
		}
	}

	/**
	 * HORCM定義ファイルから自DKCのVCMD を取得します.<br/>
	 * @param horcmFile ファイルオブジェクト
	 * @param confEncoding ファイルの文字コード
	 * @return String VCMD
	 * @throws RipException
	 */
	private String getSvpVcmd(File horcmFile, String confEncoding) throws RipException {
		final String METHOD_NAME = "getSvpVcmd";

		String cmd = null;

		// ファイルの存在確認
		if (!horcmFile.exists()) {
			LogMsg msg = RipMessage.get().TRACE_DMN_EXT_RM_FILE_READ_FAILED(horcmFile.toString());
			logger.put(METHOD_NAME, msg);
			throw new RipFileIOException(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO());
		}

		try (FileInputStream fin = new FileInputStream(horcmFile);
				InputStreamReader isr = new InputStreamReader(fin, confEncoding);
				BufferedReader br = new BufferedReader(isr)) {

			String line = "";
			boolean isVcmdDeclare = false;

			// The flag never resets, so the VCMD line may sit any number of lines after HORCM_CMD,
			// while prefixed lines before HORCM_CMD are ignored.
			while ((line = br.readLine()) != null) {
				// 定義を開始し始めています.
				if (!isVcmdDeclare && line.startsWith("HORCM_CMD")) {
					isVcmdDeclare = true;
				}

				// vcmdを定義しています.
				if (isVcmdDeclare && line.startsWith("\\\\.\\")) {
					// The whole line is kept as read, without trimming, and the loop stops at the
					// first match.
					cmd = line;
					break;
				}
			}
		} catch (IOException ioe) {
			LogMsg msg = RipMessage.get().TRACE_DMN_EXT_RM_FILE_READ_FAILED(horcmFile.toString());
			logger.put(METHOD_NAME, msg);
			// The try-with-resources has already closed the streams here, and the IOException text
			// is put into the reported message.
			throw new RipFileIOException(RipMessage.get().COMMON_SERVER_BUSY_ERROR(ioe.toString()));
		}

		return cmd;
	}

}
