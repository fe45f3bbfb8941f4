package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.r900;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_uchar;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_portslprt;

/**
 * 周辺装置種別定義
 *
 * @see com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem
 */
public final class rcft_prtkndtR900 extends NCStructItem {
    /**
     * 各周辺装置に対する周辺装置種別コード
     */
    public final EXC_uchar[] portkndc = new EXC_uchar[NCCommonConstantsR900.RCF_CHNLtblMAX];
    /**
     * 各周辺装置に対する周辺装置論理パス情報
     */
    public final rcft_portslprt[] rcft_portslprr = new rcft_portslprt[NCCommonConstantsR900.RCF_CHNLtblMAX];
}
