/*
 * Runs raidcom get device_grp, optionally filtered by group name, and turns each parsed output row
 * into a DeviceGroup. The field mapping for CliDeviceGroup is built once in the constructor and
 * passed to a new CopyResultParser for each query. After conversion, the parser's total row count
 * is compared with the number of converted rows to set isAllValid, which callers read after each
 * lookup.
 */
package com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCom;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliDeviceGroup;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.CopyResultParser;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class GetDeviceGroupLogic {

    // 表示可能フィールド、マッチングラベルを取得する。
    private CliFieldMapping.CliJavaMapping<CliDeviceGroup> defs;

    /**
     * Set again on every getDeviceGroups call, so it reflects only the latest query.
     */
    private boolean isAllValid = true;

    public boolean isAllValid() {
        return isAllValid;
    }

    public GetDeviceGroupLogic() {
        defs = CliFieldMapping.createCliJavaMapping(CliDeviceGroup.class);
    }

    public List<DeviceGroup> getAllDeviceGroups(IChannel session) throws RipException {
        // A null filter runs the command with no options and returns every listed device group.
        return getDeviceGroups(session, (DeviceGroup) null);
    }

    public List<DeviceGroup> getDeviceGroups(IChannel session,
                                             DeviceGroup deviceGroup) throws RipException {

        CopyResultParser<CliDeviceGroup> stdout
                = new CopyResultParser<>(defs);

        buildGetCommand(session, deviceGroup).execute(stdout, new int[]{0});

        List<CliDeviceGroup> cliResultList = stdout.getResources();
        List<DeviceGroup> resultList = new ArrayList<>();
        for (CliDeviceGroup cliResult : cliResultList) {
            resultList.add(createReturnObject(cliResult));
        }

        // 出力件数と変換できた件数が一致しない場合は無効なデータが含まれる
        if (stdout.getTotalDataNum() != resultList.size()) {
            isAllValid = false;
        } else {
            isAllValid = true;
        }

        return resultList;
    }


    private RaidCom buildGetCommand(IChannel session,
                                    DeviceGroup deviceGroup) {
        RaidCom raidCom = session.createRaidCom();

        if (deviceGroup != null) {

            // Search conditions specified
            List<String> options = new ArrayList<>();

            // A null or blank name leaves the option list empty, so get receives an empty option
            // array.
            if (StringUtils.isNotBlank(deviceGroup.getDeviceGroupName())) {
                options.add("-device_grp_name");
                options.add(deviceGroup.getDeviceGroupName());
            }

            raidCom.get("device_grp", options.toArray());
        } else {
            // Search conditions not specified
            raidCom.get("device_grp");
        }

        return raidCom;
    }

    /**
     * Treated as an empty field, which editIntegerItem turns into null.
     */
    private static final String CMD_OUTPUT_BLANK_DATA = "-";

    /**
     * CLI出力の1件をデバイスグループに変換する
     *
     * @param cliDG
     * @return
     */
    private DeviceGroup createReturnObject(CliDeviceGroup cliDG) {
        DeviceGroup dg = new DeviceGroup();

        // The CLI LDEV group column becomes the group name, and the LDEV name column becomes the
        // copy pair name.
        dg.setDeviceGroupName(cliDG.getLdevGroup());
        dg.setCopyPairName(cliDG.getLdevName());
        dg.setLdevId(editIntegerItem(cliDG.getLdevNumber()));
        // NumberUtils.toInt returns 0 for null or non-numeric text, so a missing serial number
        // becomes 0 rather than null.
        dg.setSerialNum(NumberUtils.toInt(cliDG.getSerialNumber()));

        return dg;
    }

    /**
     * Null or "-" becomes null, and other text goes through NumberUtils.toInt, so "12" gives 12
     * and non-numeric text such as "abc" gives 0.
     */
    private static Integer editIntegerItem(String target) {
        if (target == null) {
            return null;
        } else if (CMD_OUTPUT_BLANK_DATA.equals(target)) {
            return null;
        } else {
            return NumberUtils.toInt(target);
        }
    }
}
