package com.elbelio.hscs.focus.rip.ext.logForward.syslog.Header;

/**
 * Class RFC5424CELFSSParser
 * <p>
 * The RFC 5424 parser of the domain syslog package, used as this package's HeaderParser; both
 * interfaces declare the same methods.
 */
public class RFC5424CELFSSParser extends com.elbelio.hscs.focus.rip.dmn.ext.syslog.Header.RFC5424CELFSSParser
   implements HeaderParser
{
}
