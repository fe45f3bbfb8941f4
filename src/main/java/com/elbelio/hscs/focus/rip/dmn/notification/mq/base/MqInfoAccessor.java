package com.elbelio.hscs.focus.rip.dmn.notification.mq.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.SvpUtil;
import com.elbelio.hscs.focus.rip.dmn.db.model.MqServerEntity;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.MqEnv;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.EntityNotDefinedException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * MQ info accessor
 * 
 */
public class MqInfoAccessor {

	private static final ICnLogger logger = CnLoggerFactory.getLogger(MqInfoAccessor.class);

	private static final String mqSettingPropertiesName = "notificationMQsettingTmp.properties";

	private static final String mqPropertyName1 = "user";
	private static final String mqPropertyName2 = "password";

	private final DatabaseController dbController;

	public MqInfoAccessor(DatabaseController dbController) {

		this.dbController = dbController;
	}

	/**
	 * Get information of the MQ server. If a temporary MQ configuration file exists,
	 * the existing MQ account information will be updated.
	 * If there is no MQ server information, it throws an exception. 
	 * @param env	- the notification environment
	 * @return information of the MQ server
	 * @throws RipException
	 */
	public MqServerInfo  getCorrespondingMqServerInfo(MqEnv env) throws RipException {

		final String METHOD_NAME = "getCorrespondingMqServerInfo";

		// The product check comes first, so on any other product type the method fails without
		// reading the database or the temporary file.
		Assert.check(ProductType.HCS_REST == CommonEnvironmentHolder.getInstance().getEnv().getProductType(),
			"ProductType must be HCS_REST to call this method");

		File propertiesFile = new File(CommonEnvironmentHolder.getInstance().getEnv().getTmpDir().getAbsolutePath(),
			mqSettingPropertiesName);
		MqServerEntity mqServerEntity = null;
		try (EntityAccessor<MqServerEntity> accessor = dbController.openAccessor(MqServerEntity.class);) {
			List<MqServerEntity> mqServerEntities = accessor.find();
			if (mqServerEntities == null || mqServerEntities.isEmpty()) {
				LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("No MQ Server found.");
				logger.put(METHOD_NAME, msg);
			} else {
				// Extra rows are only logged; the first row returned by find() is the one used.
				if (mqServerEntities.size() > 1) {
					LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("There should only be one corresponding MQ server.");
					logger.put(METHOD_NAME, msg);
				}
				mqServerEntity = mqServerEntities.get(0);
			}
			// The file is read inside the accessor block so its account can be saved with the same
			// accessor before the block closes.
			Properties mqSettingProperties = getNotificationMqSettingTmpProperties(propertiesFile);
			if(null != mqSettingProperties) {
				// A new entity is created when the table is empty, so the file alone can define
				// the account.
				if(null == mqServerEntity) {
					mqServerEntity = new MqServerEntity();
				}
				mqServerEntity.setMqUserId(mqSettingProperties.getProperty(mqPropertyName1));
				mqServerEntity.setMqUserSecret(mqSettingProperties.getProperty(mqPropertyName2));
				// The account is saved here because the file is deleted after reading; later calls
				// get it from the database.
				accessor.updateOrInsertEntity(mqServerEntity);
			}
			// This is reached with null only when the table is empty and no usable file was found.
			if (mqServerEntity == null) {
				throw new EntityNotDefinedException();
			}
		}
		// The host always comes from SvpUtil and the port from the environment; the entity
		// supplies only the user ID and secret.
		String mqServerIp = SvpUtil.getRestIp();
		LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("The mqServerIp  is " + mqServerIp);
		logger.put(METHOD_NAME, msg);
		int mqServerPort = env.getNotificationPort();
		return new MqServerInfo(mqServerIp, mqServerPort, mqServerEntity.getMqUserId(),
				mqServerEntity.getMqUserSecret());

	}

	/**
	 * If configuration file exists , get properties with account information. 
	 * And the new MQ account information contained in configuration file must contain "user" and "password".
	 * After reading the configuration file, manages delete file.
	 * @param propertiesFile	- tmp MQ configuration file
	 * @return properties of tmp MQ configuration file
	 */
	private Properties getNotificationMqSettingTmpProperties(File propertiesFile) {

		final String METHOD_NAME = "getNotificationMqSettingTmpProperties";

		Properties result = null;
		// Returns null when the file is absent, is a directory, or lacks either key.
		if (propertiesFile.exists() && propertiesFile.isFile()) {
			Properties tmpProperties = new Properties();
			try (FileInputStream propertiesStream = new FileInputStream(propertiesFile)) {
				tmpProperties.load(propertiesStream);
			} catch (IOException e) {
				// A load failure is only logged; the result is still used only if both keys were
				// read before the failure.
				LogMsg msg = RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e));
				logger.put(METHOD_NAME, msg);
			}
			if (tmpProperties.containsKey(mqPropertyName1) && tmpProperties.containsKey(mqPropertyName2)) {
				result = tmpProperties;
			}
			// The file is deleted whether or not it held both keys, so an incomplete file is
			// dropped, not retried.
			propertiesFile.delete();
		}
		return result;
	}

}
