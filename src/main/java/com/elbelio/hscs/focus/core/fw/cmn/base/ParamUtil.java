package com.elbelio.hscs.focus.core.fw.cmn.base;

/**
 * メソッドのパラメータ（引数）チェック共通ライブラリ。
 * 本クラスはチェックに違反を bad パラメータと呼ぶ。
 */
public final class ParamUtil {

    private ParamUtil() {
        // NOP
    }

    private static String generateParamDescription(String paramName) {
        // The caller location is found by walking the stack, so each failed check creates a
        // Throwable; the cost comes only on failure.
        return paramName + " of " + generateCallerLocationDescription(ParamUtil.class);
    }

    /**
     * 指定されたパラメータをチェックする。
     * このクラス以外で最初に現れるスタック上の呼び出し元を、例外に載せる位置情報とする。
     * <p>
     * 区別のため、パラメータの問題による例外は IllegalArgumentException を発生させる。
     * @param cond パラメータのチェック式。
     * @param paramName パラメータ名。
     * @param message 例外に載せるメッセージ。{@code null}の場合は付加されない。
     * @exception IllegalArgumentException cond が false の場合。例外のメッセージには
     * - パラメータ名と呼び出し元のメソッドの情報
     * - 指定されていれば message の内容
     * が付加される。
     */
    public static void check(boolean cond, String paramName, String message) {
        if (cond) {
            return;
        }
        String entireMessage = generateParamDescription(paramName) + " is invalid.";
        if (message != null) {
            entireMessage += " " + message;
        }
        throw new IllegalArgumentException(entireMessage);
    }

    /**
     * 指定されたパラメータをチェックする。このチェックについてのメッセージは生成されない。
     * このクラス以外で最初に現れるスタック上の呼び出し元を、例外に載せる位置情報とする。
     * <p>
     * 区別のため、パラメータの問題による例外は {@code IllegalArgumentException} を発生させる。
     * @param cond パラメータのチェック式。
     * @param paramName パラメータ名。
     * @exception IllegalArgumentException cond が false の場合。例外のメッセージには
     * パラメータ名と呼び出し元のメソッドの情報が付加される。
     */
    public static void check(boolean cond, String paramName) {
        check(cond, paramName, null);
    }

    /**
     * 指定されたパラメータが {@code null}でないかどうかをチェックする。
     * <p>
     * このクラス以外で最初に現れるスタック上の呼び出し元を、例外に載せる位置情報とする。
     * <p>
     * 区別のため、パラメータの問題による例外は {@code IllegalArgumentException} を発生させる。
     * @param obj チェックするパラメータ。
     * @param paramName パラメータ名。
     * @exception IllegalArgumentException obj が {@code null}の場合。例外のメッセージには
     * パラメータ名と呼び出し元のメソッドの情報が付加される。
     */
    public static void checkNonNull(Object obj, String paramName) {
        if (obj != null) {
            return;
        }
        throw new IllegalArgumentException(generateParamDescription(paramName) + " must not be null.");
    }

    /**
     * 呼び出し元のスタック要素を得る。
     * {@code excludeMe} で指定されたクラスのスタック要素は飛ばして、さらに元を辿って呼び出し元とみなす。
     * 呼び出し元が取れない場合は null を返す。
     */
    private static StackTraceElement getCallerStack(Class<?> excludeMe) {
        Throwable th = new Throwable();
        th.fillInStackTrace();
        StackTraceElement[] stes = th.getStackTrace();

        // Frame 0 is getCallerStack itself, inside ParamUtil, so the first frame from another
        // class is reported. For a constructor check that frame is the constructor that called the
        // check, shown as "<init>".
        for (int i = 0; i < stes.length; ++i) {
            StackTraceElement ste = stes[i];

            String className = ste.getClassName();
            if (!className.equals(excludeMe.getName())) {
                return ste;
            }
        }
        return null;
    }

    /**
     * メッセージに記載する発生箇所を示す文字列を得る。
     * 呼び出し元のクラスとメソッド、ファイル名と行番号を取得する。
     * 何らかの都合でこれらの情報が得られなかった場合、 unknown を返す。
     * @param excludeMe 呼び出し時のメソッドから見て、無視するクラス。
     */
    private static String generateCallerLocationDescription(Class<?> excludeMe) {
        StackTraceElement ste = getCallerStack(excludeMe);
        if (ste == null) {
            return "unknown";
        }
        // Frames without debug information can show a null file name or a negative line number.
        return ste.getClassName() + "#" + ste.getMethodName() + "() [" + ste.getFileName() + ":" + ste.getLineNumber() + "]";
    }

}
