/*
 * Empty HandlerHolder subtype that gives service handlers a store separate from the other kinds.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler.service;

import com.elbelio.hscs.focus.rip.fw.rest.handler.HandlerHolder;

public class ServiceHandlerHolder extends HandlerHolder {

}
