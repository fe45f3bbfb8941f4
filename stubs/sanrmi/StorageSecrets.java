/*
 * Set-up tool of the supervisor's folders (stubs/sanrmi/install.sh), in place of the management
 * appliance's own set-up of a storage: writes, from the storage's seed (its users and passwords), the
 * secret files the program on the appliance reads, encrypted by the stand-in service processor
 * library's SJcSecureUty, which must be on the class path:
 *   STORAGE_DIR/svp_send/cnf/GumAuthentication.dat  the storage's back-end account (its built-in user), in the
 *                                                  672-byte record GumAuthenticationFile reads
 *   SDL_FILE                                        the storage device list: one line per user of the storage
 *                                                  (unit ID, user ID, secret; tab-separated), as sn2.sdl reads it
 *
 *   java -cp <SJcSecureUty's classes> stubs/sanrmi/StorageSecrets.java SEED DEVICE_ID STORAGE_DIR SDL_FILE
 */
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Properties;

import sanproject.sn2.com.utility.SJcSecureUty;

public class StorageSecrets {

	public static void main(String[] args) throws Exception {
		Properties seed = new Properties();
		try (InputStream in = Files.newInputStream(Paths.get(args[0]))) {
			seed.load(in);
		}
		String deviceId = args[1];
		StringBuilder list = new StringBuilder();
		String backEnd = null;
		for (String user : seed.getProperty("users").split(",")) {
			String password = seed.getProperty("user." + user + ".password");
			list.append(deviceId).append('\t').append(user).append('\t')
					.append(SJcSecureUty.encryptStrToStr(password)).append('\n');
			if (backEnd == null && Boolean.parseBoolean(seed.getProperty("user." + user + ".builtin"))) {
				backEnd = user;
			}
		}
		// the record: encrypted user ID at 16 and password at 336, their lengths (little-endian) at 656 and 660
		ByteBuffer record = ByteBuffer.allocate(672).order(ByteOrder.LITTLE_ENDIAN);
		byte[] user = encrypt(backEnd);
		byte[] password = encrypt(seed.getProperty("user." + backEnd + ".password"));
		record.position(16);
		record.put(user);
		record.position(336);
		record.put(password);
		record.putInt(656, user.length).putInt(660, password.length);
		Path auth = Paths.get(args[2], "svp_send", "cnf", "GumAuthentication.dat");
		Files.createDirectories(auth.getParent());
		Files.write(auth, record.array());
		Path sdl = Paths.get(args[3]);
		Files.createDirectories(sdl.getParent());
		Files.write(sdl, list.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static byte[] encrypt(String text) {
		return Base64.getDecoder().decode(SJcSecureUty.encryptStrToStr(text));
	}
}
