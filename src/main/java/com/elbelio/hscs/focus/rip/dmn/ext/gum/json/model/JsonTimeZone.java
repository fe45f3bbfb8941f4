/*
 * Describes one time zone entry from JSON: its ID, display name, information path and summer-time
 * support, all as unparsed strings.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Keys not mapped here are ignored during deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class JsonTimeZone extends JsonDataModel {

	/**
	 * Time zone ID
	 */
	private String utc;

	/**
	 * Time zone name
	 */
	private String display;

	/**
	 * Absolute path for time zone information
	 */
	private String linkPath;

	/**
	 * Summer time support
	 */
	private String summerTimeSupport;

	/**
	 * Returned as received; it is not converted to a java.util.TimeZone.
	 */
	public String getUtc() {
		return utc;
	}

	public void setUtc(String utc) {
		this.utc = utc;
	}

	public String getLinkPath() {
		return linkPath;
	}

	public void setLinkPath(String linkPath) {
		this.linkPath = linkPath;
	}

	/**
	 * Summer-time support is a string, not a boolean, so callers must compare its text value
	 * themselves.
	 */
	public String getSummerTimeSupport() {
		return summerTimeSupport;
	}

	public void setSummerTimeSupport(String summerTimeSupport) {
		this.summerTimeSupport = summerTimeSupport;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

}
