/*
 * Pairs a port identifier with a port kind code in a mutable holder that has setters and getters
 * only.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * <p>{@link RmiDataModel}<br>
 * </p>
 * <p>{@link RmiInterfacePortAttribute}<br>
 * </p>
 * <p>ポート情報 - 属性<br>
 * </p>
 */
public class RmiInterfacePortAttribute extends RmiDataModel {


///////////////////////////////////////////////////////////////////////////////

////////
//フィールド

private short portId;

/**
 * Both fields start at 0, so an object whose setters were never called reads as port 0 of kind 0.
 */
private byte portKind;

///////////////////////////////////////////////////////////////////////////////

////////
//ゲッター/セッター

public void setPortId(short portId) {
    this.portId = portId;
}

public short getPortId() {
    return this.portId;
}

public void setPortKind(byte portKind) {
    this.portKind = portKind;
}

public byte getPortKind() {
    return this.portKind;
}


}
