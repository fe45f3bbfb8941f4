/*
 * Loads ResourceBundles for one base name through a given class loader, narrowing every locale to
 * a fixed list of supported languages. A locale whose language is not in the list falls back to
 * the first entry (English). For example, Locale.FRENCH loads the English bundle, while
 * Locale.JAPAN matches by language and is passed unchanged. The bundle for the JVM default locale
 * is cached when the object is built. Both that cache and the loader are transient and are rebuilt
 * on demand after deserialization.
 */
package com.elbelio.hscs.focus.core.fw.cmn.base;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * メッセージリソースにアクセスするクラス。
 * 
 * メッセージリソースとは、プロパティファイルにKey=Valueの組み合わせで定義されているメッセージ文字列定義のことを指す。
 * プロパティファイル名として基底名(baseName)が利用され、Keyはリソース ID(resourceID)として、
 * Valueにメッセージ文字列とそのパラメータ位置が記載される。
 * 
 * MsgBundle, MsgDef, Msg クラスはメッセージリソースを利用するためのクラス群。
 * このクラスはロケールに応じたリソースバンドルを提供する。
 */
public class MsgBundle implements Serializable {

    private static final long serialVersionUID = 1L;

    private String m_resourceBaseName;

    private transient ResourceBundle m_defaultResourceBundle;

    private transient ClassLoader m_classLoader; // クラスローダ。Serialization のためにはtransientにしなければならない。

    /** サポートしているロケール一覧
     * 	これらの言語に当てはまらなければ先頭のロケールを使う。
     */
    private static List<Locale> supportedLocales = Arrays.asList(
            new Locale[] { Locale.ENGLISH, Locale.JAPANESE }
    );

    /**
     * コンストラクタ。
     * @param baseName リソースバンドル名。
     * @param classLoader リソースバンドル読み込みのためのクラスローダ。
     */
    public MsgBundle(String baseName, ClassLoader classLoader) {
        ParamUtil.checkNonNull(baseName, "baseName");
        ParamUtil.checkNonNull(classLoader, "classLoader");

        this.m_resourceBaseName = baseName;
        this.m_classLoader = classLoader;
        // The cached bundle reflects the default locale at construction time; later changes to
        // Locale.getDefault() do not replace it.
        this.m_defaultResourceBundle = getBundle(Locale.getDefault());
    }

    /*
     * 指定されたロケールに対応したメッセージリソースバンドルを取り出す。
     * プロパティファイルから取得する。
     * @param locale ロケール。
     * @return 指定されたロケールに対応したResourceBundle。
     */
    private ResourceBundle getBundle(Locale locale) {
        // After deserialization the transient loader is null, so bundles are then loaded through
        // the loader that defined this class.
        if (null == m_classLoader) {
            // このクラスが生成されたクラスローダを設定
            this.m_classLoader = this.getClass().getClassLoader();
        }
        // A locale whose language is unsupported is replaced by ENGLISH; a supported one keeps its
        // country and variant for ResourceBundle lookup.
        if (false == supports(locale)) { // サポートしていないロケールの場合は先頭のロケールを使う
            locale = supportedLocales.get(0);
        }
        return ResourceBundle.getBundle(m_resourceBaseName, locale, m_classLoader);
    }

    /**
     * 指定されたロケールに対応したメッセージリソースバンドルを取り出す。
     * ロケールに null が指定された場合、デフォルトのロケールが持つ値が返される。
     * @param locale ロケール。
     * @return 指定されたロケールに対応したResourceBundle。
     */
    public ResourceBundle getResourceBundle(Locale locale) {
        // Only a null locale uses the cache; any explicit locale triggers a fresh
        // ResourceBundle.getBundle lookup.
        if (locale == null) {
            // ロケールが null の場合デフォルトロケールを持つ値を返す。
            if (null == m_defaultResourceBundle) {
                m_defaultResourceBundle = getBundle(Locale.getDefault());
            }
            return m_defaultResourceBundle;
        }
        return getBundle(locale);
    }

    /**
     * 引数のロケールをサポートしているか判定。一つでもマッチすればOK(言語のみ比較、他は見ない)
     * @param locale 判定するロケール
     * @return サポートしていれば true
     */
    private boolean supports(Locale locale) {
        for (Locale supportedLocale : supportedLocales) {
            // Compares only getLanguage(), so "ja_JP" and "ja" both match JAPANESE.
            if (supportedLocale.getLanguage().equals(locale.getLanguage())) {
                return true;
            }
        }
        return false;
    }

}
