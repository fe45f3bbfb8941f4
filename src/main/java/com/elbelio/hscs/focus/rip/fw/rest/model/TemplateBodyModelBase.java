package com.elbelio.hscs.focus.rip.fw.rest.model;

/**
 * Base type for template body models; it declares no members.
 */
public class TemplateBodyModelBase extends BodyModelBase {
	/*
	 * do NOT add properties
	 */
}
