/*
 * Pairs an rcft_iscsi_lunm_ini_inft and an rcft_iscsi_lunm_chap_inft reference, both null until
 * other code assigns them.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

public class rcft_chaplistt extends NCStructItem {
    public rcft_iscsi_lunm_ini_inft inir = null;
    public rcft_iscsi_lunm_chap_inft chapr = null;
}
