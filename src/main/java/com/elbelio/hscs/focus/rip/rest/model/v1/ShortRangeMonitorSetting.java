package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

/**
 * Short-range monitor setting, passed through to and from the monitor server. Its properties are
 * not read by this program, so none are modelled here.
 */
public class ShortRangeMonitorSetting extends BodyRootModelBase {
}
