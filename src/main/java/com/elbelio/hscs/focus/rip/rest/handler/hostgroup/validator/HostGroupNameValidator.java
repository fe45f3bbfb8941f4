package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.validator;

import java.util.regex.Pattern;

public class HostGroupNameValidator {

    private int maxLength;
    private String stringPattern;

    /**
     * コンストラクタ
     *
     * @param maxLength 文字列の最大長
     * @param stringPattern 文字列のパターン
     */
    HostGroupNameValidator(int maxLength, String stringPattern) {
        this.maxLength = maxLength;
        this.stringPattern = stringPattern;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * 最大長を超えていない場合はtrueを返す。
     *
     * @param hostGroupName 検証する文字列
     * @return 最大長を超えていない場合はtrue
     */
    public boolean isValidLength(String hostGroupName) {
        // Only the length is checked here; the pattern check is separate. A null name throws.
        return hostGroupName.length() <= maxLength;
    }

    /**
     * 下記2つの条件を満たした場合はtrueを返す。
     * A-Za-z0-9-.:@\\_ で構成されていること
     * 1文字目が- でないこと
     *
     * @param hostGroupName 検証する文字列
     * @return 条件を満たす場合はtrue
     */
    public boolean isValidStringPattern(String hostGroupName) {
        // The whole name must match the pattern, not just a part of it.
        return Pattern.matches(stringPattern, hostGroupName);
    }

}
