/*
 * Supplies the actions of a resource keyed by string, and HandlerHolder reads every value.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

import java.util.Map;

public interface IActionHandler {
    Map<String, IAction> getActions();
}
