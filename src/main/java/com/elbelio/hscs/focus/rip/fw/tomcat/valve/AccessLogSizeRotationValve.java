/*
 * Tomcat access log valve that rotates by size when the parent's date-based rotation is off. Once
 * the file exceeds the limit, it shifts the numbered backups up one generation and reopens a fresh
 * file.
 */
package com.elbelio.hscs.focus.rip.fw.tomcat.valve;

import java.io.File;

import org.apache.catalina.valves.AccessLogValve;

public class AccessLogSizeRotationValve extends AccessLogValve {
	protected boolean sizerotatable = true; // サイズによるローテーションの有無

	private int limit = 10 * 1024 * 1024; // rotation size，単位はB
	private int count = 10; // ログファイルの最大世代数


	public int getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		// A non-numeric string throws NumberFormatException, and no range is enforced.
		this.limit = Integer.parseInt(limit);
	}

	public int getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = Integer.parseInt(count);
		if (this.count < 1) {
			this.count = 1;
		}
	}

	public boolean isSizerotatable() {
		return sizerotatable;
	}

	public void setSizerotatable(boolean sizerotatable) {
		this.sizerotatable = sizerotatable;
	}


	@Override
	public void rotate() {
		if (super.rotatable) {
			super.rotate(); // 上位Valveの動作を優先させる
		} else if (sizerotatable) {
			rotateSize();
		}
	}

	private void rotateSize() {
		synchronized (this) {
			if (currentLogFile.length() > limit) {
				writer.flush();
				writer.close();

				// 世代ファイルを1つずつ振り替える
				for (int i = count - 2; i >= 0; i--) {
					// 大きい数字の世代から振り替える
					// 中間世代のファイルが途中で削除されていたとしてもローテーションを優先する
					File fromFile = null;
					// With count 3, the loop runs for i=1 and then i=0. The `.1` file moves to
					// `.2`, and then the current file becomes `.1`, so at most count-1 backups are
					// kept.
					if (i == 0) {
						// 現在ログファイルをローテーション対象へ
						fromFile = currentLogFile;
					} else {
						fromFile = new File(currentLogFile.getParentFile(), prefix + suffix + "." + String.valueOf(i));
					}
					if (fromFile.exists()) {
						File toFile = new File(currentLogFile.getParentFile(), prefix + suffix + "." + String.valueOf(i + 1));
						// 移動先ファイルが存在する場合は先に削除する
						if (toFile.exists()) {
							toFile.delete();
						}
						fromFile.renameTo(toFile);
					}
				}

				// With count 1 the loop never runs, so the oversized file is deleted instead of
				// renamed.
				if (count <= 1) {
					// カレントファイルは振り替えずに即削除
					currentLogFile.delete();
				}

				// 再オープン用にnullにする
				writer = null;
				currentLogFile = null;

				// ストリームをオープンして新規ファイルを作成
				open();
			}
		}
	}
}
