/*
 * Set-up tool for the message broker stand-in's settings (stubs/mq/install.sh): prints its one
 * argument encrypted as the program decrypts stored secrets (DmnUtil.decryptString), by the stand-in
 * service processor library's SJcSecureUty, which must be on the class path.
 *
 *   java -cp <SJcSecureUty's classes> stubs/mq/EncryptSecret.java <plain text>
 */
public class EncryptSecret {

	public static void main(String[] args) {
		System.out.println(sanproject.sn2.com.utility.SJcSecureUty.encryptStrToStr(args[0]));
	}
}
