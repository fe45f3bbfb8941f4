package com.elbelio.hscs.focus.rip.fw.base;

public class MaskPasswordUtil {

	/**
	 * Replaces the values of known secret JSON keys with "****"; the value match skips escaped
	 * characters, so an escaped quote inside a value does not end the match. A null argument throws.
	 */
	public static String maskPassword(String password) {

		String maskPassword = password.replaceAll(
				"\"userPassword\"[.\\t\\n\\r\\s]*:[.\\t\\n\\r\\s*]*\"(?:[^\"\\\\]|\\\\.)*\"",
				"\"userPassword\":\"****\"");

		maskPassword = maskPassword.replaceAll(
				"\"chapPassword\"[.\\t\\n\\r\\s]*:[.\\t\\n\\r\\s*]*\"(?:[^\"\\\\]|\\\\.)*\"",
				"\"chapPassword\":\"****\"");

		maskPassword = maskPassword
				.replaceAll(
						"\"clientCertFilePassword\"[.\\t\\n\\r\\s]*:[.\\t\\n\\r\\s*]*\"(?:[^\"\\\\]|\\\\.)*\"",
						"\"clientCertFilePassword\":\"****\"");

		maskPassword = maskPassword.replaceAll(
				"\"password\"[.\\t\\n\\r\\s]*:[.\\t\\n\\r\\s*]*\"(?:[^\"\\\\]|\\\\.)*\"",
				"\"password\":\"****\"");

		maskPassword = maskPassword.replaceAll(
				"\"key\"[.\\t\\n\\r\\s]*:[.\\t\\n\\r\\s*]*\"(?:[^\"\\\\]|\\\\.)*\"",
				"\"key\":\"****\"");

		maskPassword = maskPassword.replaceAll(
				"\"password\"[.\\t\\n\\r\\s]*:[.\\t\\n\\r\\s*]*\"(?:[^\"\\\\]|\\\\.)*\"",
				"\"password\":\"****\"");

		maskPassword = maskPassword.replaceAll(
				"\"searchUserPassword\"[.\\t\\n\\r\\s]*:[.\\t\\n\\r\\s*]*\"(?:[^\"\\\\]|\\\\.)*\"",
				"\"searchUserPassword\":\"****\"");

		return maskPassword;
	}

	public static String maskPasswordForRMCli(String commandLine) {
		String maskedCommandLine = "";
		if (commandLine != null) {
			// The greedy ".*" runs to the last " -" on the line, so every option after -ppassword
			// up to that point is masked along with it; with no later option, the rest of the line
			// is masked.
			maskedCommandLine = commandLine.replaceAll(
					"-ppassword\\s*(?:.*(\\s-)|.*$)", "-ppassword ****$1");
		}

		return maskedCommandLine;
	}

}
