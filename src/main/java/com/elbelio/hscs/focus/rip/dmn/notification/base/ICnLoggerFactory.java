package com.elbelio.hscs.focus.rip.dmn.notification.base;

/**
 * ログインスタンスを生成するファクトリのインターフェースです。 <br>
 * <br>
 * 本インターフェースの実装は必要に応じてアプリ内に定義し、 {@link CnLoggerFactory#init(ICnLoggerFactory)}
 * を介して使用するファクトリを設定してください。<br>
 * 実装をアプリで持つ場合は、ロガーの初期化と併せて本設定を実行ください。<br>
 * アプリ内に実装を持たない場合、ログ出力は無視されます。<br>
 * <br>
 */
public interface ICnLoggerFactory {

    /**
     * 指定されたクラス用の {@link ICnLogger} を生成して返します。
     *
     * @param clazz
     *            {@code ICnLogger} 生成時のクラス
     * @return 生成したロガーのインスタンス
     */
    ICnLogger generateLogger(Class<?> clazz);
}
