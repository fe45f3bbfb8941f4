/*
 * Builds and parses HTTP Basic credentials with Jersey's Base64, and decides from a storage's
 * series whether it is lighty for a REST target. createUserAuthorization adds the "Basic " prefix,
 * while getUserAuthorization decodes its whole argument and strips no prefix. Failures surface as
 * RipException carrying COMMON_UNEXPECTED_ERROR.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.client.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.glassfish.jersey.internal.util.Base64;

public class ClientUtils {
	private static final String BASIC = "Basic ";

	/**
	 * Generate Authorization string from User Name and Password, this value will be set to  HTTP Header "Authorization"
	 * 
	 *    Method Name: createUserAuthorization <br/>
	 * 
	 * @param  userId
	 * @param  userSecret
	 * @return                   String
	 */
	public static String createUserAuthorization(String userId, String userSecret) throws RipException {
		final StringBuilder sb = new StringBuilder();
		// Example: admin and pw become admin:pw, encoded as YWRtaW46cHc=, so the result is Basic
		// YWRtaW46cHc=.
		final byte[] base64 = Base64.encode((userId + ":" + userSecret).getBytes(StandardCharsets.UTF_8));

		try {
			sb.append(BASIC);
			// Base64 output is ASCII and every Java platform supports UTF-8, so this catch is not
			// expected to run.
			sb.append(new String(base64, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RipException(msg, e);
		}

		return sb.toString();
	}

	/**
	 * Split the Authorization string to ID and Password.
	 * 
	 *    Method Name: getUserAuthorization <br/>
	 * 
	 * @param  authorizationString
	 * @return                     String[]
	 */
	public static String[] getUserAuthorization(String authorizationString) throws RipException {
		String[] decodedStrings;

		try {
			String decoded = new String(Base64.decode(authorizationString.getBytes("UTF-8")),
					StandardCharsets.UTF_8);
			// A secret containing a colon splits into more than two parts, and an empty secret
			// (admin:) splits into one because split drops trailing empty strings; both are
			// rejected below.
			decodedStrings = decoded.split(":");
			if (decodedStrings.length != 2) {
				LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
				throw new RipException(msg);
			}
		} catch (UnsupportedEncodingException e) {
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RipException(msg, e);
		}

		return decodedStrings;
	}

	public static boolean isLighty(StorageEntity storageEntity) {
		return isLighty(null, storageEntity);
	}

	/**
	 * SVP_MAPP and REMOTE give false without looking at the storage; GUM or a null target fall
	 * through to the series check, which is true for HM850 or HM900.
	 */
	public static boolean isLighty(TargetPlatformRest targetPlatform, StorageEntity storageEntity) {
		if (targetPlatform != null) {
			switch (targetPlatform) {
			case SVP_MAPP:
				return false;
			case GUM:
				break;
			case REMOTE:
				return false;
			default:
				throw Assert.fail();
			}
		}

		// Reached only with a null or GUM target, so those calls need a storage.
		if (storageEntity == null) {
			throw Assert.fail();
		}

		return ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
				storageEntity.getModel().getSeries(), StorageSeries.HM850, StorageSeries.HM900);
	}
}
