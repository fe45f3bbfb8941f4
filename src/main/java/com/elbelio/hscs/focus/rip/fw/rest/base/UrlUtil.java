/*
 * Rewrites a URL so that its first "/restapi" occurrence becomes "/ConfigurationManager" and
 * everything else stays as it was.
 */
package com.elbelio.hscs.focus.rip.fw.rest.base;

/**
 * URLに対するユーティリティ。
 *
 */
public class UrlUtil {

    private static final String PATH_RESTAPI = "/restapi";
    private static final String PATH_CONFIGURATION_MANAGER = "/ConfigurationManager";

    /**
     * urlに「/restapi」が含まれていれば、最初の一つを「/ConfigurationManager」へ変換する。
     * <p>
     * 例：「/restapi/storages/xxx」->「/ConfigurationManager/storages/xxx」
     * </p>
     * @param url 変換するURL。
     * @return 変換されたURL。urlがnullの場合は、null。
     */
    public static String translateIntoOriginal(final String url) {

        if (url == null) {
            return url;
        }

        String translatedUrl = null;
        // replaceFirst matches anywhere in the string with no segment boundary check, so
        // "/x/restapi/a" becomes "/x/ConfigurationManager/a" and "/restapiv2" becomes
        // "/ConfigurationManagerv2". A URL without the text is returned unchanged.
        translatedUrl = url.replaceFirst(PATH_RESTAPI, PATH_CONFIGURATION_MANAGER);

        return translatedUrl;
    }

}
