package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * Usage rate ranking of one MP, as reported by the real-time monitor. The monitor server's
 * properties are not read by this program, so none are modelled here.
 */
public class MpUsageRanking {
}
