package com.elbelio.hscs.focus.rip.dmn.ext.common;

/**
 * ストレージのエラー情報を管理するクラス
 */
public class StorageErrorInfo implements IStorageError {
    /**
     * Immutable once built; both values are fixed by the constructor.
     */
    private int partCode;
    private int errorNumber;

    /**
     * コンストラクタ
     *
     * @param partCode
     *            ユニット
     * @param errorNumber
     *            障害NO
     */
    public StorageErrorInfo(int partCode, int errorNumber) {
        this.partCode = partCode;
        this.errorNumber = errorNumber;
    }

    /**
     * ユニットを返却する
     *
     * @return ユニット
     */
    @Override
    public int getPartCode() {
        return partCode;
    }

    /**
     * 障害NOを返却
     *
     * @return 障害NO
     */
    @Override
    public int getErrorNumber() {
        return errorNumber;
    }

    /**
     * 表示用エラーコードを生成する
     *
     * @return 表示用エラーコード
     */
    public String toDisplayCode() {
        // For partCode 2 and errorNumber 15 this gives "2-15".
        return StorageErrorUtils.getErrorCode(this);
    }
}
