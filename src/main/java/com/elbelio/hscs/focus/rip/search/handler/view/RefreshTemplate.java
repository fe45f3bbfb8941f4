package com.elbelio.hscs.focus.rip.search.handler.view;

import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchTemplateBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * RefreshTemplate
 *
 */
@XmlRootElement
@ValidateCondition(xml = "validation-search-view-refresh-action.xml")
public class RefreshTemplate extends SearchTemplateBase {

}
