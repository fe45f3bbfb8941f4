package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * PUT SnapShot/SnapShotに対するPUTリクエストのBody
 *
 *
 */
@XmlRootElement
public class ModifyTemplate extends TemplateBodyModelBase {

}
