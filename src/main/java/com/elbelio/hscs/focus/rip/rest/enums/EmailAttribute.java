package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Enum for setting the attribute property of email
 */
public enum EmailAttribute {
	/**
	 * The constant names are lower case, so name() gives "to", "cc" and "bcc" directly.
	 */
	to("0"),
	cc("1"),
	bcc("2");

	/** The email attribute. */
	private final String jsonEmailAttribute;
	
	/**
	 * Constructor for getting Email Attribute for the given String
	 * 
	 * @param jsonEmailAttribute
	 */
	private EmailAttribute(String jsonEmailAttribute) {
		this.jsonEmailAttribute = jsonEmailAttribute;
	}
	
	/**
	 * gets the Email Attribute
	 * 
	 * @return the emailAttribute
	 */
	public String getJsonEmailAttribute() {
		return jsonEmailAttribute;
	}
	
	/**
	 * gets the Email Attribute for the given String
	 *
	 * @param jsonEmailAttribute
	 * @return the emailAttribute
	 */
	public static EmailAttribute getJsonEmailAttribute(String jsonEmailAttribute) {
		for (EmailAttribute emailAttribute : EmailAttribute.values()) {
			if (emailAttribute.getJsonEmailAttribute().equals(jsonEmailAttribute)) {
				return emailAttribute;
			}
		}
		return null;
	}

}
