package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator;

/**
 * [Target Operation] Snapshot operation <br>
 * [Description]Hold the data required for request parameter validation.
 * 
 */
public class SnapShotValidationBody { }
