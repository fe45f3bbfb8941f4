/*
 * Empty body model that adds nothing to what BodyRootModelBase provides.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest.model;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

public class RestPolling extends BodyRootModelBase {
}
