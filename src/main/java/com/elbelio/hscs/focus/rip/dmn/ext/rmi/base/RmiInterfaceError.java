package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * RMIインターフェースのエラー情報
 * </pre>
 */
public class RmiInterfaceError {

    /**
     * エラー箇所
     */
    private int errorPart = 0;

    /**
     * 処理結果
     */
    private int result = 0;

    /**
     * データ処理失敗情報
     */
    private List<Integer> dataResultList = new ArrayList<Integer>();

    /**
     * コンストラクタ
     */
    public RmiInterfaceError() {
    }

    /**
     * コンストラクタ
     *
     * @param errorPart
     *            エラー箇所
     */
    public RmiInterfaceError(int errorPart) {
        // dataResultList starts empty and result stays 0 here.
        setErrorPart(errorPart);
    }

    /**
     * コンストラクタ
     *
     * @param errorPart
     *            エラー箇所
     * @param result
     *            処理結果
     */
    public RmiInterfaceError(int errorPart, int result) {
        setErrorPart(errorPart);
        setResult(result);
    }

    /**
     * コンストラクタ
     *
     * @param errorPart
     *            エラー箇所
     * @param result
     *            処理結果
     * @param dataRslt
     *            個々のデータ処理結果
     */
    public RmiInterfaceError(int errorPart, int result, int dataRslt) {
        setErrorPart(errorPart);
        setResult(result);

        // Records a single data result; further results can be added later.
        addDataResult(dataRslt);
    }

    /**
     * エラー箇所をセットする
     *
     * @param errorPart
     *            エラー箇所
     */
    public void setErrorPart(int errorPart) {
        this.errorPart = errorPart;
    }

    /**
     * エラー箇所を取得する
     *
     * @return エラー箇所
     */
    public int getErrorPart() {
        return errorPart;
    }

    /**
     * 処理結果をセットする
     *
     * @param result
     *            処理結果
     */
    public void setResult(int result) {
        this.result = result;
    }

    /**
     * 処理結果を取得する
     *
     * @return 処理結果
     */
    public int getResult() {
        return result;
    }

    /**
     * データ処理情報を処理エラー情報に追加する
     *
     * @param dataResult
     *            個々のデータ処理結果
     */
    public void addDataResult(int dataResult) {
        // Appends without checking for duplicates, so the same value can appear more than once.
        dataResultList.add(dataResult);
    }

    /**
     * データ処理情報を個々のデータ処理結果リストに追加する
     *
     * @param dataResultList
     *            個々のデータ処理結果リスト
     */
    public void addDataResultList(List<Integer> dataResultList) {
        // A null list is ignored, leaving the current entries unchanged.
        if (dataResultList != null) {
            for (Integer dataResult : dataResultList) {
                addDataResult(dataResult);
            }
        }
    }

    /**
     * データ処理情報をセットする
     *
     * @param dataResultList
     *            個々のデータ処理結果リスト
     */
    public void setDataResultList(List<Integer> dataResultList) {
        // Clears before copying. Passing the list returned by getDataResultList therefore empties
        // it and adds nothing back.
        this.dataResultList.clear();
        addDataResultList(dataResultList);
    }

    /**
     * データ処理結果情報を取得する
     *
     * @return 個々のデータ処理結果リスト
     */
    public List<Integer> getDataResultList() {
        // Returns the internal list itself, so changes the caller makes change this object.
        return dataResultList;
    }
}
