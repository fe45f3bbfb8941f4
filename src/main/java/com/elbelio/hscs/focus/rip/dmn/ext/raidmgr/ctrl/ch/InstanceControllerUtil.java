/*
 * Builds HorcmConf value objects for a storage system. getHorcmConf takes the communication modes
 * and the proxy and VCMD addresses and ports from the StorageEntity. It takes the SVP VCMD and
 * device-file command from the instance settings, and adds encryption settings in one case. It
 * then passes the result to rotateMp, which for some product types lets a logic object from
 * VcmdIpAddressLogicFactory adjust it. getHorcmConfMultiplePort builds only a LAN-mode config and
 * requires the VcmdIpAddressLogicR900 logic. Rotation failures are only logged on the first path
 * but are rethrown on the second.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherPath;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.InstanceParticularConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.logic.IVcmdIpAddressLogic;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.logic.VcmdIpAddressLogicFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.logic.VcmdIpAddressLogicR900;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * RAIDマネージャインスタンスコントローラユーティリティ.<br/>
 */
public class InstanceControllerUtil {

	/** コンストラクタ. */
	private InstanceControllerUtil() {
	}

	/** ロガー. */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(InstanceControllerUtil.class);

	/**
	 * 接続先のストレージシステムの情報から、horcm.confを構築します.<br/>
	 *
	 * @param context RAIDマネージャコンテキスト
	 * @param storage ストレージエンティティオブジェクト
	 * @param instanceConf インスタンス個別定義情報
	 * @return HorcmConf horcm.confの値オブジェクト
	 */
	public static HorcmConf getHorcmConf(RaidManagerContext context, StorageEntity storage, InstanceParticularConf instanceConf) {
		HorcmConf horcmConf = new HorcmConf();

		// In DKC-simulator debug mode, mode 1 is forced to LAN, but the FC check below still reads
		// the storage's own mode 1.
		if(CommonEnvironmentHolder.getInstance().getEnv().isDebugModeForDkcSimulator()) {
			horcmConf.setCommunicationMode1(CommunicationModeEnum.LANCONNECTIONMODE.name());
		} else {
			horcmConf.setCommunicationMode1(storage.getCommunicationMode1());

		}

		// 通信方式 1がFC かつ 暗号化経路が PROXY の場合は、通信経路2を指定しない.
		if (!(CommunicationModeEnum.FCCONNECTIONMODE.name().equalsIgnoreCase(storage.getCommunicationMode1())
				&& CipherPath.PROXY.getDisplayName().equalsIgnoreCase(storage.getCipherPath()))) {
			// Skipped only when storage mode 1 is FC and the cipher path is PROXY, both compared
			// ignoring case; in that case mode 2 is not set at all.
			horcmConf.setCommunicationMode2(storage.getCommunicationMode2());
		}
		horcmConf.setProxy1IpAddress(storage.getProxy1Ip());
		horcmConf.setProxy1Port(storage.getProxy1Port());
		horcmConf.setProxy2IpAddress(storage.getProxy2Ip());
		horcmConf.setProxy2Port(storage.getProxy2Port());
		horcmConf.setProxy3IpAddress(storage.getProxy3Ip());
		horcmConf.setProxy3Port(storage.getProxy3Port());
		horcmConf.setVcmd1IpAddress(storage.getVcmd1Ip());
		horcmConf.setVcmd1Port(storage.getVcmd1Port());
		horcmConf.setVcmd2IpAddress(storage.getVcmd2Ip());
		horcmConf.setVcmd2Port(storage.getVcmd2Port());
		horcmConf.setSvpVcmd(instanceConf.getSvpVcmd());
		horcmConf.setCmdDeviceFile(instanceConf.getCmdDeviceFile());

		// 暗号化モードが CIPHER かつ暗号化経路が RM の場合のみ horcm.conf に暗号化設定を記述.
		if (CipherMode.CIPHER.getDisplayName().equals(storage.getCipherMode())
				&& CipherPath.RM.getDisplayName().equals(storage.getCipherPath())) {
			// Reached only when the mode equals the CIPHER name and the path equals the RM name,
			// compared case-sensitively, unlike the check above. The cipher suite comes from the
			// context environment, and server authentication is fixed to ENABLE.
			horcmConf.setHorcmEncMode(storage.getCipherMode());
			horcmConf.setHorcmEncCipher(context.getEnv().getRaidManagerCipherSuite());
			horcmConf.setHorcmEncServerAuth("ENABLE");
		}

		// Rotation runs after every field is set, and getHorcmConf returns the config in whatever
		// state rotation leaves it.
		rotateMp(horcmConf, storage);

		return horcmConf;
	}

	/**
	 * 複数台接続時にVCMDをローテーションします..<br/>
	 * @param horcmConf horcm設定値
	 * @param st ストレージエンティティオブジェクト
	 */
	private static void rotateMp(HorcmConf horcmConf, StorageEntity st) {
		final String METHOD_NAME = "rotateMp";
		ProductType type = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
		// GUM always rotates, SVP rotates only for multi-node storage, and every other product
		// type returns with the config unchanged.
		switch (type) {
		case PLATFORM_REST_GUM:
			break;
		case PLATFORM_REST_SVP:
			if (!ArchitectureAnalyzer.getInstance().hasMultiNodes(st)) {
				return;
			}
			break;
		default:
			return;
		}

		// The factory call is outside the try, so its failures reach the caller of getHorcmConf
		// instead of being logged.
		IVcmdIpAddressLogic logic = VcmdIpAddressLogicFactory.getInstance(st);
		try {
			logic.setRotateVcmdIp(horcmConf, st);

		} catch (Throwable t) {
			// Any Throwable from the rotation, Errors included, is logged with its stack trace and
			// swallowed.
			String stackTrace = ExceptionUtils.getStackTrace(t);
			LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, msg);

		}
	}

	/**
	 * 複数ポート接続サービスのサービスプール用に最小限のhorcmを作成.<br/>
	 *
	 * @param storage ストレージエンティティオブジェクト
	 * @return HorcmConf horcm.confの値オブジェクト
	 */
	public static HorcmConf getHorcmConfMultiplePort(StorageEntity storage) throws ProcessInvocationException {

		HorcmConf horcmConf = new HorcmConf();
		// Only mode 1 is set here; everything else is left to the R900 logic.
		horcmConf.setCommunicationMode1(CommunicationModeEnum.LANCONNECTIONMODE.name());
		rotateMpMultiple(horcmConf, storage);
		return horcmConf;
	}

	/**
	 * 複数ポート接続サービスのサービスプール用 horcm作成処理.<br/>
	 * @param horcmConf horcm設定値
	 * @param st ストレージエンティティオブジェクト
	 */
	private static void rotateMpMultiple(HorcmConf horcmConf, StorageEntity st) throws ProcessInvocationException {
		final String METHOD_NAME = "rotateMpMultiple";

		try {
			IVcmdIpAddressLogic iLogic = VcmdIpAddressLogicFactory.getInstance(st);
			// The result of Assert.fail is thrown inside the try, so a logic object that is not
			// R900 also ends as the ProcessInvocationException below.
			if (!(iLogic instanceof VcmdIpAddressLogicR900)) {
				throw Assert.fail();
			}
			VcmdIpAddressLogicR900 logic = (VcmdIpAddressLogicR900) iLogic;
			logic.setRotateVcmdIpMultiple(horcmConf, st);

		} catch (Throwable t) {
			String stackTrace = ExceptionUtils.getStackTrace(t);
			LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, msg);
			// Unlike rotateMp, the failure is logged and then rethrown with the original cause
			// attached.
			throw new ProcessInvocationException(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO(), t);
		}
	}
}
