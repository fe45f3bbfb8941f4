/*
 * Reads the product name and API version from a version.json file in the given work directory,
 * once, at construction, and exposes them through getters. The file is streamed with the Jackson
 * parser, which keeps only the productName and apiVersion values of the top-level object. Any read
 * or parse failure is logged and leaves both values empty. The constructor ends by logging the
 * resulting pair in every case that does not throw.
 */
package com.elbelio.hscs.focus.rip.dmn.version;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class VersionEnv {

  // ロガー
  private static ICommonLogger logger = CommonLoggerFactory.getLogger(VersionEnv.class);

  private final String VERSION_FILE = "version.json";

  private final String PRODUCTNAME = "productName";

  private final String APIVERSION = "apiVersion";

  /**
   * An empty string is what the getters report when the file lacks the field or cannot be read.
   */
  private String productName = "";
  private String apiVersion = "";

  public VersionEnv(File workFile) {
    String method = "VersionEnv";

    // The file is resolved as workFile/version.json, so workFile is treated as a directory.
    Path workPath = Paths.get(workFile.getPath());
    String versionEnvString = workPath.resolve(VERSION_FILE).toString();
    File versionEnvFile = new File(versionEnvString);
    JsonFactory jsonFactory = new JsonFactory();
    try (JsonParser jsonParser = jsonFactory.createJsonParser(versionEnvFile)) {
      // If the top-level value is not a JSON object, both values stay at their empty defaults.
      if (JsonToken.START_OBJECT.equals(jsonParser.nextToken())) {
        JsonToken token;
        // The loop ends at the first END_OBJECT token or at the end of input, whichever comes
        // first.
        while ((token = jsonParser.nextToken()) != null && !token.equals(JsonToken.END_OBJECT)) {
          String name = jsonParser.getCurrentName();
          if (name == null) {
            continue;
          }
          if (PRODUCTNAME.equals(name)) {
            // nextTextValue moves to the value and returns null when it is not a JSON string, so
            // for example "apiVersion": 2 sets apiVersion to null.
            productName = jsonParser.nextTextValue();
          } else if (APIVERSION.equals(name)) {
            apiVersion = jsonParser.nextTextValue();
          }
        }
      }

    } catch (IOException e) {
      String stackTrace = ExceptionUtils.getFullStackTrace(e);
      LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
      logger.put(method, msg);
      // Values already read before the failure are discarded, so a failed read reports both as
      // empty.
      productName = "";
      apiVersion = "";
    }
    LogMsg msg = RipMessage.get().TRACE_VERSION_INFORMATION(productName, apiVersion);
    logger.put(method, msg);
  }

  /**
   * @return productName
   */
  public String getProductName() {
    return productName;
  }

  /**
   * @return apiVersion
   */
  public String getApiVersion() {
    return apiVersion;
  }

  @Override
  public String toString() {
    return StringUtil.toString(this);
  }
}
