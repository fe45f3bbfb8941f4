/*
 * Stand-in for the service processor's local authentication module of the R800 series (the class the
 * program runs from authenticate.jar, dmn/usr/authenticator/exec/SvpAuthenticationExecutor), which this
 * machine lacks: it checks a storage user against the service processor stand-in's users over its RMI
 * registry and writes the result file the executor reads. Installed by stubs/svp/authpf-install.sh.
 */
package com.elbelio.hscs.focus.rip.ext.authpf;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Properties;

import sanproject.common.RCobj_interface_CheckRet;
import sanproject.common.Robj_interface_ACCUserGrpInfo;
import sanproject.common.Robj_interface_ACCgetUserGrpInfo_OUT;
import sanproject.common.Robj_interface_ACCgetUserInfo;
import sanproject.common.Robj_interface_ACCgetUserInfo_OUT;
import sanproject.serverux.data.RmiControlObj_06_01_00;
import sanproject.serverux.data.RmiObj_06_01_00;
import sanproject.serverux.data.SANRmiException;
import sanproject.sn2.com.utility.SJcSecureUty;

/**
 * {@code java -classpath ... AuthenticateR800SvpLocal "<user ID>" "<secret>" "<thread>" "<request ID>" <output file>}
 * (the user ID and secret encrypted with SJcSecureUty, the first four in double quotes, as the executor
 * passes them). Logs in at the service processor (the RMI registry at storage.svpIp, else common.restIp,
 * else 127.0.0.1, port 1099, of the program's settings in its working folder), reads the user's groups
 * and the groups' roles, logs off, and writes the output file in the executor's output folder: the
 * result (true/false), the user ID, the role bits, the resource group bits (hexadecimal, bit 0 the high
 * bit of the first byte) and whether the user has every resource group. A refused login writes false;
 * any other failure exits with 1 and no file.
 */
public final class AuthenticateR800SvpLocal {

	/** The executor's output folder and the program's settings, both relative to its working folder. */
	private static final File OUTPUT_DIRECTORY = new File("C:\\dkc200\\restapi\\work\\authentication");
	private static final File SETTINGS = new File(new File("C:\\DKC200"), "restapi/data/properties/Startup.properties");
	private static final int RMI_PORT = 1099;
	/** The class IDs of the user and user group reads (createObj, then getCmnData). */
	private static final int USERS = 0x07070000;
	private static final int USER_GROUPS = 0x07000005;

	private AuthenticateR800SvpLocal() {
	}

	public static void main(String[] args) throws Exception {
		String userId = SJcSecureUty.decryptStrToStr(unquote(args[0]));
		String secret = SJcSecureUty.decryptStrToStr(unquote(args[1]));
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(SETTINGS)) {
			settings.load(in);
		}
		String svpIp = settings.getProperty("storage.svpIp", settings.getProperty("common.restIp", "")).trim();
		Registry registry = LocateRegistry.getRegistry(svpIp.isEmpty() ? "127.0.0.1" : svpIp, RMI_PORT);
		RmiControlObj_06_01_00 control = (RmiControlObj_06_01_00) registry.lookup("RMIControl");
		RCobj_interface_CheckRet login;
		try {
			login = (RCobj_interface_CheckRet) control.checkLicenseSx(userId, secret,
					Integer.parseInt(settings.getProperty("rmiApi.vendorId", "0").trim()), "", userId);
		} catch (SANRmiException refused) {
			login = null;
		}
		String[] lines = { "false", userId, "", "", "false" };
		if (login != null) {
			String bindName = login.getStrRegBindName();
			RmiObj_06_01_00 session = (RmiObj_06_01_00) registry.lookup(bindName.substring(bindName.lastIndexOf('/') + 1));
			try {
				lines = permissions(session, userId);
			} finally {
				session.logOff();
			}
		}
		Files.write(new File(OUTPUT_DIRECTORY, args[4]).toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
	}

	/** The output lines of an authenticated user: the union of its groups' roles and resource groups. */
	private static String[] permissions(RmiObj_06_01_00 session, String userId) throws IOException, SANRmiException {
		Robj_interface_ACCgetUserInfo_OUT users = (Robj_interface_ACCgetUserInfo_OUT) session.getCmnData(session.createObj(USERS));
		Robj_interface_ACCgetUserGrpInfo_OUT groups = (Robj_interface_ACCgetUserGrpInfo_OUT) session
				.getCmnData(session.createObj(USER_GROUPS));
		BitSet roles = new BitSet();
		BitSet resourceGroups = new BitSet();
		boolean allResourceGroups = false;
		for (Robj_interface_ACCgetUserInfo user : users.getOutputData()) {
			if (user.getUserName().equals(userId)) {
				for (Robj_interface_ACCUserGrpInfo group : groups.getOutputData()) {
					if (Arrays.asList(user.getGrpName()).contains(group.getGroupName())) {
						roles.or(group.getAuthBit());
						resourceGroups.or(group.getRscGrpBit());
						allResourceGroups |= group.isAllRscGrp();
					}
				}
			}
		}
		return new String[] { "true", userId, hex(roles), hex(resourceGroups), String.valueOf(allResourceGroups) };
	}

	/** The bits as hexadecimal bytes, bit 0 the high bit of the first byte (DmnUtil.hexStringToBitSet reads it). */
	private static String hex(BitSet bits) {
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < Math.max(bits.length(), 1); i += 8) {
			int b = 0;
			for (int j = 0; j < 8; j++) {
				b |= bits.get(i + j) ? 0x80 >> j : 0;
			}
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	private static String unquote(String argument) {
		return argument.replaceAll("^\"|\"$", "");
	}
}
