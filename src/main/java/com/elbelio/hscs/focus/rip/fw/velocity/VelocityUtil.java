package com.elbelio.hscs.focus.rip.fw.velocity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import org.apache.commons.io.IOUtils;
import org.apache.velocity.Template;
import org.apache.velocity.runtime.RuntimeServices;
import org.apache.velocity.runtime.RuntimeSingleton;
import org.apache.velocity.runtime.parser.ParseException;
import org.apache.velocity.runtime.parser.node.SimpleNode;

/**
 * Velocity のユーティリティ クラス
 *
 */
public class VelocityUtil {

	/**
	 * デフォルトの文字エンコーディング
	 */
	private static final String ENCODING = "UTF-8";

	private VelocityUtil() {
		super();
	}

	/**
	 * Velocity のランタイム サービスを初期化します。
	 *
	 * <p>
	 * 本クラスのメソッド群を使用する場合は、事前に本メソッドを呼び、VelocityRuntime を初期化してください。<br>
	 * もし設定のカスタマイズが必要な場合は、自前で初期化処理を行ってください。
	 * </p>
	 */
	public static void initRuntimeService() {

		// テンプレート解析サービス
		RuntimeServices service = RuntimeSingleton.getRuntimeServices();

		// 文字エンコーディング設定
		service.setProperty("input.encoding", ENCODING);

	}

	/**
	 * 指定したリソースから Velocity テンプレートをロードします。
	 *
	 * @param parentDir テンプレート リソース ファイルの親ディレクトリ
	 * @param resource テンプレート リソース ファイル
	 * @return Veloctyテンプレート
	 * @throws IOException リソース ファイルオープン時のエラー
	 * @throws ParseException テンプレート解析時のエラー
	 */
	public static Template loadTemplateFromResource(File parentDir, String resource) throws IOException, ParseException {

		// The file is read as UTF-8 no matter what input.encoding is set to.
		try (InputStream input = new FileInputStream(new File(parentDir, resource))) {

			// リソースから文字列に読み込み
			String templateContent = IOUtils.toString(input, ENCODING);

			// テンプレート解析サービス
			RuntimeServices service = RuntimeSingleton.getRuntimeServices();

			// テンプレート ツリーに読み込み
			SimpleNode simpleNode = service.parse(new StringReader(templateContent), new Template());

			// テンプレート初期化
			Template template = new Template();
			// The runtime services and data must be set before initDocument, which needs them to
			// initialise the node tree.
			template.setRuntimeServices(service);
			template.setData(simpleNode);
			template.initDocument();
			return template;

		}

	}
}
