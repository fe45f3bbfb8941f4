/*
 * Reads the product name and API version once, at construction, from a version.json file in a
 * given directory, and exposes them through getters. The constructor streams the file with a
 * Jackson parser and picks the two keys out of the top-level object. When reading fails it falls
 * back to empty strings, and the outcome is logged either way.
 */
package com.elbelio.hscs.focus.rip.fw.rest.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * ･version.jsonを読み込む
 *
 */
public class VersionEnv {
    /** ロガーインスタンス。 */
    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(VersionEnv.class);

    /** リソースファイル名 */
    private final String VERSION_FILE = "version.json";

    /** キー名 */
    private final String PRODUCTNAME = "productName";
    /** キー名 */
    private final String APIVERSION = "apiVersion";

    /** ProductName(未読み込み時は空文字) */
    private String productName = "";
    /** APIVersion(未読み込み時は空文字) */
    private String apiVersion = "";

    /**
     * コンストラクタ
     *
     * @param workFile version.jsonを格納するディレクトリ
     */
    public VersionEnv(File workFile) {

        final String method = "VersionEnv";

        // パスを作成
        Path workPath = Paths.get(workFile.getPath());
        // Resolving against the directory path turns a directory /opt/work into the file
        // /opt/work/version.json. workFile must be non-null.
        String versionEnvString = workPath.resolve(VERSION_FILE).toString();
        File versionEnvFile = new File(versionEnvString);

        // ファクトリを取得
        JsonFactory jsonFactory = new JsonFactory();

        // ファイルを読み込む
        try (JsonParser jp = jsonFactory.createJsonParser(versionEnvFile)) {

            // JSONヘッダーをチェック
            if (JsonToken.START_OBJECT.equals(jp.nextToken())) {
                while (true) {
                    JsonToken token = jp.nextToken();
                    // A null token means the end of input and END_OBJECT closes the object, so
                    // either one ends the scan.
                    if (token == null || token.equals(JsonToken.END_OBJECT)) {
                        break;
                    }
                    String name = jp.getCurrentName();
                    if (name == null) {
                        continue;
                    }
                    if (PRODUCTNAME.equals(name)) {
                        // nextTextValue advances onto the value token and returns its text. The
                        // value is therefore consumed here, and the loop resumes at the next field
                        // name.
                        productName = jp.nextTextValue();
                    } else if (APIVERSION.equals(name)) {
                        apiVersion = jp.nextTextValue();
                    }
                }
            }
        } catch (IOException e) {
            // 読み込み失敗時は空文字とする
            final String stackTrace = ExceptionUtils.getStackTrace(e);
            // A missing or unreadable file and malformed JSON all arrive here, because Jackson's
            // parse exception extends IOException. The full stack trace is logged.
            final LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(method, msg);
            // Both fields are reset, so a value read before a parse error is discarded and callers
            // see the empty-string default.
            productName = "";
            apiVersion = "";
        }

        // Runs on success and failure alike, so each construction logs exactly the values the
        // getters will return.
        final LogMsg msg = RipMessage.get().TRACE_VERSION_INFORMATION(productName, apiVersion);
        logger.put(method, msg);
    }

    /**
     * ProductNameを取得する
     *
     * @return ProductName(未読み込み時は空文字)
     */
    public String getProductName() {
        return productName;
    }

    /**
     * APIVersionを取得する
     *
     * @return APIVersion(未読み込み時は空文字)
     */
    public String getApiVersion() {
        return apiVersion;
    }

    @Override
    public String toString() {
        return StringUtil.toString(this);
    }
}
