package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

/**
 * ネストしたパラメタ情報(独自にNCストラクチャ/DKCストラクチャと呼んでいるもの)。
 *
 */
public class NCStructItem extends AbstractNCBinaryHandle {
}
