/*
 * Shared contract for external iSCSI name operations: run one command on an open channel for a
 * REST query and return a result of type R.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;

/**
 * 外部 iSCSI 名に対する処理の RAID-CFG部分。 <br>
 *
 * @param <R>
 *            RAID-Managerの実行結果の型。
 */
public interface IExternalIscsiNameLogic<R> {
    R executeRaidCfg(IChannel channel, RestQuery query)
            throws RaidManagerException;
}
