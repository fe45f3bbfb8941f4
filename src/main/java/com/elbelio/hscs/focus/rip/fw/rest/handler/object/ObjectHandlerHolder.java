/*
 * Empty HandlerHolder subtype that gives object handlers a store separate from the other kinds.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler.object;

import com.elbelio.hscs.focus.rip.fw.rest.handler.HandlerHolder;

public class ObjectHandlerHolder extends HandlerHolder {

}
