/*
 * Per-storage class-id contract; an enum implementing it already satisfies name() through
 * Enum.name().
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

/**
 * <pre>
 * 各ストレージ毎のインターフェースクラスIDの共通インターフェース
 * </pre>
 */
public interface IRmiInterfaceClassId {
    String name();
    int getInputIFClassId();
    int getInputDataClassId();
    boolean needsCloneMaker();
}
