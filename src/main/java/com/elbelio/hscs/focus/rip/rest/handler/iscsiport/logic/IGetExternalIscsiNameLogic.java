/*
 * Extends the shared contract for the read path with a fixed result type, the parsed row list. It
 * adds the per-row conversion to ExternalIscsiTarget and the error translation that
 * IscsiPortUtils.executeRaidCfg calls back into.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalIscsiName;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalIscsiTarget;

import java.util.List;

/**
 * GET ExternalIscsiName を RAID-Managerの実行結果から REST モデルに変換するインターフェース。 <br>
 *
 */
public interface IGetExternalIscsiNameLogic
        extends
        IExternalIscsiNameLogic<List<CliExternalIscsiName>> {
    ExternalIscsiTarget convert(CliExternalIscsiName resource);

    RipException translateRaidManagerException(
            RaidManagerException e, RestQuery query);
}
