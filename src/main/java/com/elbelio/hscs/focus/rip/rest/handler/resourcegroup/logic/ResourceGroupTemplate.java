package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/** リソースグループテンプレート */
@XmlRootElement
public class ResourceGroupTemplate extends TemplateBodyModelBase {
}
