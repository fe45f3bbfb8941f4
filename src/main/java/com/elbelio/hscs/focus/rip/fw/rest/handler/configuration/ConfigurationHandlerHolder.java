/*
 * Empty HandlerHolder subtype that gives configuration handlers a store separate from the other
 * kinds.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler.configuration;

import com.elbelio.hscs.focus.rip.fw.rest.handler.HandlerHolder;

public class ConfigurationHandlerHolder extends HandlerHolder {

}
