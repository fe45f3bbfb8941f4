package com.elbelio.sanproject.rmi.server.functions;

import com.elbelio.sanproject.data.SanData;
import com.elbelio.sanproject.rmi.SanRequest;
import com.elbelio.sanproject.rmi.SanResponse;
import com.elbelio.sanproject.rmi.server.SanRmiServer;
import com.elbelio.sanproject.util.SanLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

/**
 *　機能　：　Native呼び出しメソッドを定義・実装します。
 *　　
 *　注意　：　private宣言に修正しないこと
 *
 */
public class JNIFunctions
{
    /**
     * Only static members are used, so instances are never created.
     */
    private JNIFunctions() {}

    /**
     * Used both as the suffix of the native logger name and as the log file name passed to
     * SanLogger.
     */
    public static String LOG_FILE = "native";

    /** ロガー */
    protected static Logger logger = null;

    /** Native用ロガー */
    protected static Logger nativelogger = null;

    /** ライブラリ読み込み済みリスト */
    protected static ArrayList<String> libs = null;

    /**
     * Native 出力ロガーを取得します。
     * @return ロガー
     */
    public static Logger getNativeLogger()
    {
        return nativelogger;
    }

    /**
     * Native呼び出しの実行準備
     * @return 実行準備の結果
     *          true:準備ができた false:準備に失敗
     */
    public static boolean initialize()
    {
        // logger取得
        logger = SanRmiServer.getLogger();

        // A logger failure does not stop initialization; nativelogger then stays null, so callers
        // of getNativeLogger must handle null.
        try
        {
            // Native用ロガー オブジェクト生成
            // JNIFunction用プロパティを追記した汎用プロパティから設定を読み込む
            nativelogger = SanLogger.getLogger(SanRmiServer.getSettingProperties(), String.format("%s.%s", JNIFunctions.class.getCanonicalName(), LOG_FILE), "log", LOG_FILE);
        }
        catch (SecurityException | IOException e)
        {
            //処理に影響しないので無視する。
            logger.warning(SanLogger.getStackTrace(e));
        }

        // ライブラリ管理オブジェクトの生成
        libs = new ArrayList<>();

        // Libraries load in this order and stop at the first failure, so NativeMAINFunctions is
        // never loaded when SanDataAccessor fails.
        if (!loadLibrary("SanDataAccessor")) return false;

        if (!loadLibrary("NativeMAINFunctions")) return false;

        return true;
    }

    /**
     * ライブラリを読み込み
     * @param libName  読み込むライブラリ
     * @return リソース読み込み成否
     */
    public static boolean loadLibrary(String libName)
    {
        // Requires initialize() to have run first, since libs is null until then. Names already
        // loaded are skipped and reported as success.
        if (! libs.contains(libName))
        {
            logger.info(String.format("start : libName=%s", libName));

            try
            {
                // Throwable is caught because load failures such as UnsatisfiedLinkError are
                // Errors, not Exceptions.
                System.loadLibrary(libName);
                // Recorded only after a successful load, so a failed library is tried again on the
                // next call.
                libs.add(libName);
            }
            catch(Throwable e)
            {
                logger.warning(SanLogger.getStackTrace(e));
                return false;
            }
            logger.info(String.format("end : libName=%s", libName));
        }
        return true;
    }

    /**
     * Native呼び出しの実行準備
     * @param functionId コンポーネントID
     * @return 実行準備の結果
     */
    public static native short startLoadingNativeFunctions(final int functionId);

    /**
     * Native呼び出しの実行準備終了
     * @return 実行準備終了の結果
     */
    public static native short endLoadingNativeFunctions();

    /**
     * Native関数の読み込み
     * @param name コンポーネント名
     * @param identifier 識別子
     * @return 読み込みの結果
     */
    public static native int loadNativeFunctions(final String name, final String identifier);

    /**
     * Native呼び出しの実行
     * @param methodID メソッド呼び出しID
     * @param data Native向け共通データ構造体
     * @param req リクエストデータ
     * @param res レスポンスデータ
     * @return 実行結果
     */
    public static native short nativeinvoke(final int methodID, final SanData data,
                final SanRequest req, final SanResponse res);
}
