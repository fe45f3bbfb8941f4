package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

/**
 * The CLI model interface class.
 */
public interface ICliModel {

}
