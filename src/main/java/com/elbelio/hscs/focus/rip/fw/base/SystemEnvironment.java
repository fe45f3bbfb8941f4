package com.elbelio.hscs.focus.rip.fw.base;

import java.io.File;

/**
 * システム環境フォルダクラス。</br>
 * システム環境フォルダの管理を行います。</br>
 *
 */
public class SystemEnvironment
{
	/** システム保有ファイル格納フォルダ */
	private File systemTmpDir;

	/**
	 * システム保有ファイル格納フォルダを取得します。</br>
	 * @return システム保有ファイル格納フォルダ
	 */
	public File getSystemTmpDir()
	{
		// This is null until the setter is called.
		return systemTmpDir;
	}

	/**
	 * システム保有ファイル格納フォルダを設定します。</br>
	 * @param systemTmpDir システム保有ファイル格納フォルダ
	 */
	public void setSystemTmpDir(File systemTmpDir)
	{
		this.systemTmpDir = systemTmpDir;
	}
}
