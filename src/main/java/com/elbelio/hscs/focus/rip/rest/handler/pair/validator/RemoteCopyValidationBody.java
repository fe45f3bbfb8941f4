package com.elbelio.hscs.focus.rip.rest.handler.pair.validator;

/**
 * RemoteCopyValidationBody
 *
 */
public class RemoteCopyValidationBody {

}
