/*
 * Helpers that treat a query parameter value as a comma-separated list and compare its items
 * ignoring case.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * クエリパラメーターのUtillityクラス
 *
 */
public class QueryParameterUtil {

    private QueryParameterUtil() {
    }

    /**
     * 指定したクエリパラメータが含まれるかチェックする
     *
     * @param queryParameter 対象のクエリパラメータ
     * @param targetValue 検索するクエリパラメータ
     * @return チェックの結果
     */
    public static boolean hasTargetQueryParameter(String queryParameter, String targetValue) {
        if (queryParameter == null) {
            return false;
        }

        // Items are not trimmed and trailing empty items are dropped by split, so "a, b" yields "
        // b", which does not match "b".
        String[] queryParameters = queryParameter.split(",");
        for (String param : queryParameters) {
            // A null targetValue never matches, because equalsIgnoreCase returns false for null.
            if (param.equalsIgnoreCase(targetValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重複したqueryをチェックします。
     *
     * @param queryParameter 対象のクエリパラメータ
     * @return true : 重複あり, false : 重複なし
     */
    public static boolean isDupulicatedQueryParameter(String queryParameter) {
        if (queryParameter == null) {
            return false;
        }

        List<String> querys = Arrays.asList(queryParameter.split(","));
        // The case-insensitive set merges items that differ only in case, so "id,ID,name" gives
        // three items but a set of two and returns true.
        Set<String> paramSet = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        paramSet.addAll(querys);
        return querys.size() != paramSet.size();
    }
}
