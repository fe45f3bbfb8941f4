/*
 * Maps storage error-code strings to HTTP status codes, using four separate tables for different
 * kinds of operations. In every table, a null code or an unrecognised code gives 500, and the
 * permission and authentication codes give 401. The tables differ mainly in how missing or invalid
 * resources are reported: 404 for general operations, 200 for collection reads, 404 for fewer
 * codes in preparation commands, and codes of their own for RMI errors.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

/**
 * ステータスコードを解析するクラスです。
 *
 *
 */
public class StatusCodeAnalyser {

  /**
   * REST エラーから、ステータスコードを取得します。
   *
   * <p>
   * RESTでリソースへの参照、更新、削除の場合にのみ使用する事ができます。
   * リソースの再運用など、リソースを使用しない特殊な処理の場合や、すでにリソースの存在チェック等を行っている場合は個別に実装を行う必要があります。
   * </p>
   *
   * @param errorCode RESTエラーコード
   * @param isPrepration リソースの再運用を行う場合はtrueを指定してください。そうでない場合は、指定する必要はありません。
   * @return ステータスコード
   */
  public static int getHttpStatusCode(String errorCode, Boolean... isPrepration) {
    int httpStatusCode;

    // Only the first flag is read. Example: getHttpStatusCode("EX_ENOOBJ") gives 404, but
    // getHttpStatusCode("EX_ENOOBJ", true) gives 500, because the preparation table does not list
    // that code.
    if ((isPrepration != null) && (isPrepration.length != 0) && isPrepration[0]) {
      return getHttpStatusCodeForPreprationCmd(errorCode);
    }

    // A null code gets the same 500 as an unknown code.
    if (errorCode != null) {
      switch (errorCode) {
        case "EX_ESPERM":
        case "EX_EPPERM":
        case "EX_ENQCLP":
        case "EX_ENAUTH":
        case "EX_EGPERM":
          httpStatusCode = 401;
          break;
        // Both argument errors and missing entities give 404 here, because these calls always name
        // a specific resource.
        case "EX_REQARG":
        case "EX_INVARG":
        case "EX_ENOENT":
        case "EX_ENODEV":
        case "EX_ENLDEV":
        case "EX_ENOOBJ":
          httpStatusCode = 404;
          break;
        default:
          httpStatusCode = 500;
          break;
      }
    } else {
      httpStatusCode = 500;
    }

    return httpStatusCode;
  }

  /**
   * 取得系REST エラーから、ステータスコードを取得します。
   *
   * <p>
   * リソースへの参照（取得系API）の場合にのみ使用する事ができます。
   * </p>
   *
   * @param errorCode RESTエラーコード
   * @return ステータスコード
   */
  public static int getHttpStatusCodeForCollection(String errorCode) {
    int httpStatusCode;
    if (errorCode != null) {
      switch (errorCode) {
        case "EX_ESPERM":
        case "EX_EPPERM":
        case "EX_ENQCLP":
        case "EX_ENAUTH":
        case "EX_EGPERM":
          httpStatusCode = 401;
          break;
        // These codes give 200 here, so a lookup that finds nothing is reported as a success
        // status rather than as an error.
        case "EX_ENOENT":
        case "EX_ENODEV":
        case "EX_ENLDEV":
        case "EX_ENOOBJ":
        case "EX_INVARG":
          httpStatusCode = 200;
          break;
        default:
          httpStatusCode = 500;
          break;
      }
    } else {
      httpStatusCode = 500;
    }

    return httpStatusCode;
  }

  /**
   * 状態チェック系REST エラーから、ステータスコードを取得します。
   *
   * <p>
   * リソースの再運用など、リソースへの参照、更新、削除をしない場合にのみ使用する事ができます。
   * </p>
   *
   * @param errorCode RESTエラーコード
   * @return ステータスコード
   */
  public static int getHttpStatusCodeForPreprationCmd(String errorCode) {
    int httpStatusCode;
    if (errorCode != null) {
      switch (errorCode) {
        case "EX_ESPERM":
        case "EX_EPPERM":
        case "EX_ENQCLP":
        case "EX_ENAUTH":
        case "EX_EGPERM":
          httpStatusCode = 401;
          break;
        // Only three codes give 404 here; EX_REQARG, EX_INVARG and EX_ENOOBJ fall through to 500.
        case "EX_ENOENT":
        case "EX_ENODEV":
        case "EX_ENLDEV":
          httpStatusCode = 404;
          break;
        default:
          httpStatusCode = 500;
          break;
      }
    } else {
      httpStatusCode = 500;
    }

    return httpStatusCode;
  }

  /**
   * RMI エラーから、ステータスコードを取得します。
   *
   * @param errorCode RMIエラーコード
   * @return ステータスコード
   */
  public static int getHttpStatusCodeForRmi(String errorCode) {
    int httpStatusCode;

    if (errorCode != null) {
      switch (errorCode) {
        // These RMI codes give 400; any KART code not listed gives 500.
        case "KART30002":
        case "KART30003":
        case "KART30004":
        case "KART30007":
        case "KART30008":
        case "KART30087":
        case "KART30089":
          httpStatusCode = 400;
          break;
        case "KART30005":
        case "KART30083":
          httpStatusCode = 404;
          break;
        case "KART30085":
          httpStatusCode = 401;
          break;
        default:
          httpStatusCode = 500;
          break;
      }
    } else {
      httpStatusCode = 500;
    }

    return httpStatusCode;
  }
}
