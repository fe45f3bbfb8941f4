package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic;

import javax.xml.bind.annotation.XmlRootElement;

/**
 *
 * PUT SnapShot/SnapShotgroupに対するPUTリクエストのBody
 *
 *
 */
@XmlRootElement
public class SplitTemplate extends ModifyTemplate {

}
