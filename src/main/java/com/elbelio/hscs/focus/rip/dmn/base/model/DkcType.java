/*
 * A two-value flag marking something as Local or Remote.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model;

public enum DkcType {
    Local, 
    Remote,
    ;
}
