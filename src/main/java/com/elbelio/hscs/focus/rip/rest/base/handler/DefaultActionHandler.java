/*
 * Holds a handler's actions keyed by string, in insertion order. getActions returns the live map
 * itself, so callers add actions by putting them into it.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.rip.fw.rest.handler.IAction;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IActionHandler;

import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultActionHandler implements IActionHandler {

    /**
     * Manage resource actions
     */
    private Map<String, IAction> actions = new LinkedHashMap<String, IAction>();

    @Override
    public Map<String, IAction> getActions() {
        return this.actions;
    }

}
