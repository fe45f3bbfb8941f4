/*
 * Uploads a file to the storage device over RMI. It packs the file type's RMI number, the file
 * name and the content into one SetAuditSyslogCertFileUpload object. It then invokes that
 * interface through a connection opened by the injected controller. Invocation errors are
 * translated into REST-level errors.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.UploadFileType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceSetAuditSyslogCertFileUpload;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFile;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

/**
 * 監査Syslogサーバ（TLS）ルート証明書アップロードのRMIアップロード処理。
 */
public final class StorageFileUploadLogicRmi implements IStorageFileUploadLogic {

	/** ロガー。 */
	private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(StorageFileUploadLogicRmi.class);

	/** RMIコントローラ。 */
	private final RmiApiController controller;

	/**
	 * コンストラクタ。
	 * 
	 * @param controller RMIコントローラ
	 */
	public StorageFileUploadLogicRmi(RmiApiController controller) {
		// The same controller both opens the connection and performs the invocation.
		this.controller = controller;
	}

	@Override
	public void execute(Authentication auth, MultipartFile file, UploadFileType type) throws RipException {
		String METHOD_NAME = "execute";
		// type and file must be non-null, since both are read here for the log entry.
		LOGGER.beginMethod(METHOD_NAME, "type=" + type.name(), "fileName=" + file.getFileName());

		// ファイルデータを作成
		RmiInterfaceSetAuditSyslogCertFileUpload fileDataObj = new RmiInterfaceSetAuditSyslogCertFileUpload(
				type.getRmiFileTypeNumber(),
				file.getFileName(),
				file.getContent());

		// try-with-resources closes the connection before the finally block logs the method's end,
		// whether the call succeeds or fails.
		try (IRmiInterfaceConnection conn = controller.openInterfaceConnection(auth)) {
			// RMI通信
			controller.invoke(conn, RmiInterfaceBasicMeta.SetAuditSyslogCertFileUpload,
					new RmiInterfaceSetAuditSyslogCertFileUpload[]{fileDataObj});
		} catch (RmiInvocationException e) {
			// Only RmiInvocationException is translated; other RipExceptions propagate unchanged,
			// and endMethod is logged on every path.
			throw ErrorCodeAnalyserUtils.translateInternalError(e);
		} finally {
			LOGGER.endMethod(METHOD_NAME);
		}
	}
}
