package com.elbelio.hscs.focus.rip.rest.handler.pair.validator;

/**
 * LocalCopyValidationBody.
 * 
 */
public class LocalCopyValidationBody
{
}
