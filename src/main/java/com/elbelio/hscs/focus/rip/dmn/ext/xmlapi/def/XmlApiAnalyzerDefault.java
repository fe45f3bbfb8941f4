package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.def;

/**
 * XMLAPI analyzer default.
 */
public class XmlApiAnalyzerDefault extends XmlApiAnalyzerBase {
}
