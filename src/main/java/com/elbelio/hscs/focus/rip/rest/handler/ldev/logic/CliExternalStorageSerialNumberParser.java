package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPath;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParserLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalPorts;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;

import java.util.Iterator;
import java.util.List;

/**
 * 外部ボリュームのシリアル番号を設定した Ldev を取得するためのパーサ
 */
final class CliExternalStorageSerialNumberParser extends CliStdoutBuffer {

    private final CliGridResultParserLogic<CliPath> logic;
    /**
     * The caller's list, which shrinks as rows match its entries.
     */
    private final List<Ldev> targets;

    CliExternalStorageSerialNumberParser(List<Ldev> targets) {
        this.logic = new CliGridResultParserLogic<CliPath>(CliFieldMapping.createCliJavaMapping(CliPath.class));
        this.targets = targets;
    }

    @Override
    public void handle(String line, int lineIndex) throws RipException {

        // Each line goes to the base buffer first, whether or not it is the header.
        super.handle(line, lineIndex);

        if (lineIndex == 0) {
            logic.initialize(line);
        } else {
            CliPath cliPath = logic.parseResource(line);
            // A row missing any of the four values is skipped and matches no Ldev.
            if (cliPath.getWwn() != null && cliPath.getPort() != null
                    && cliPath.getLun() != null && cliPath.getSerial() != null) {
                Iterator<Ldev> iter = targets.iterator();
                while (iter.hasNext()) {
                    Ldev ldev = iter.next();
                    if (ldev.getExternalPorts() != null) {
                        ExternalPorts externalPorts = ldev.getExternalPorts().get(0);
                        // Only the first external port of each Ldev is compared. Its LUN is
                        // compared through toString, so a LUN of 5 matches the row text "5".
                        if (externalPorts.getLun() != null
                                && cliPath.getWwn().equals(externalPorts.getWwn())
                                && cliPath.getPort().equals(externalPorts.getPortId())
                                && cliPath.getLun().equals(externalPorts.getLun().toString())) {
                            ldev.setExternalStorageSerialNumber(cliPath.getSerial());
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException and keeps a matched Ldev from being
                            // overwritten by a later row.
                            iter.remove();
                        }
                    }
                }
            }
        }
    }

}
