/*
 * Error body type for Salamander responses; adds nothing beyond RestError.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement//XML->レスポンスBodyの実体
public class SalamanderError extends RestError{

}
