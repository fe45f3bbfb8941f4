/*
 * Value encodings named by definition "format" fields and switched on by ValueFormatConvertor.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build.parser;

public enum ValueFormatType {
    STRING, DECIMAL, HEXADECIMAL, SHORT_PORTNAME
}
