package com.elbelio.hscs.focus.rip.fw.http.multipart;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.httpclient.methods.multipart.FilePartSource;

/**
 * 与えられたインプットストリームをそのまま返すFilePartSource
 */
public class PipedFilePartSource extends FilePartSource {

	/**
	 * The caller owns this stream; it is handed out as is and never reopened.
	 */
	private InputStream inputStream = null;

	/**
	 * PipedFilePartSourceのコンストラクタ
	 * 
	 * @param fileName
	 *        ファイル名
	 * @param inputStream
	 *        パイプドインプットストリーム
	 * @throws FileNotFoundException
	 *         file not found
	 */
	public PipedFilePartSource(String fileName, InputStream inputStream)
			throws FileNotFoundException {
		// No file is passed, so the length and stream come from the overrides below and not from
		// disk.
		super(fileName, null);
		this.inputStream = inputStream;
	}

	/**
	 * データ長を返却します
	 * 
	 * @return -1を返却します
	 */
	public long getLength() {
		// A length of -1 (unknown) is reported because a piped stream's size is not known ahead of time.
		return -1;
	}

	/**
	 * インプットストリームを作成します
	 * 
	 * @return インプットストリーム
	 * @throws IOException
	 *         入出力エラー
	 */
	public InputStream createInputStream() throws IOException {
		// The same instance is returned on every call, so the data can be read only once.
		return inputStream;
	}
}
