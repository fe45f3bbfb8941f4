/*
 * Holds constant names used to locate XML validation definitions: the validator directory, its xml
 * subdirectory, the list file, that list's XSD, the rule XSD and a default REST namespace.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

public class XmlConst {

  public static final String VALIDATOR_DIR = "/validator";
  /**
   * Derived as "/validator/xml".
   */
  public static final String VALIDATOR_XML_DIR = VALIDATOR_DIR + "/xml";
  public static final String VALIDATION_LIST_FILE = "validation-file-list.xml";
  public static final String VALIDATION_LIST_XSD = "validation-file-list.xsd";
  public static final String VALIDATION_RULE_XSD = "validation-rule.xsd";

  public static final String REST_DEFAULT_NAMESPACE = "http://rip.focus.hscs.elbelio.com";
}
