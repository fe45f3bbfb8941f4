/*
 * Holds key-value data identifiers; GeneralParameter is the only constant.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv;

public enum RmiKeyValueDataId {

    GeneralParameter
}
