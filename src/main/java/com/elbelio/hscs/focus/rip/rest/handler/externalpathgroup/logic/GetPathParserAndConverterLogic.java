/*
 * Builds ExternalPathGroup models from parsed path rows, nesting each row under its path group and
 * then under its external parity group. Each row gets one LUN entry, and each distinct port and
 * WWN pair gets one path. Groups are kept in a TreeMap keyed by path group id, alongside a running
 * memory estimate that the parser reads to decide when to cut a page. shoudRead filters rows by
 * the head id and the iSCSI map before addExternalPathGroup is called.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalStorageIscsi;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPath;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalPath;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalPathGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalPathGroupPG;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalPathGroupPGLUN;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

class GetPathParserAndConverterLogic {

    private final int head;
    private final Map<String, CliExternalStorageIscsi> cliIscsiMap;
    /**
     * Sorted by path group id, so results come back in id order and a single group can be dropped
     * when the page is cut.
     */
    private final NavigableMap<Integer, ExternalPathGroup> exPathGroupMap = new TreeMap<>();
    /**
     * Raw estimate: 250 per new group, 400 per new parity group, 250 per LUN row and 210 per new
     * path.
     */
    private int usingMemory = 0;

    public GetPathParserAndConverterLogic(int head, Map<String, CliExternalStorageIscsi> cliIscsiMap) {
        this.head = head;
        this.cliIscsiMap = cliIscsiMap;
    }

    public Collection<ExternalPathGroup> getExternalPathGroups(){
        return this.exPathGroupMap.values();
    }

    public int getUsingMemory() {
        // Integer division into thousands. A row that creates a group, a parity group and a path
        // adds 250 + 400 + 250 + 210 = 1110, which reads as 1.
        return this.usingMemory / 1000;
    }

    public boolean shoudRead(CliPath cli) {
        // With head 40, a row for group 39 is rejected, as is any row whose WWN is a key in the
        // iSCSI map. A non-numeric path group id makes parseInt throw NumberFormatException.
        return Integer.parseInt(cli.getPhg()) >= head && !cliIscsiMap.containsKey(cli.getWwn());
    }

    public ExternalPathGroup remove(int pathGroupId){
        // Returns null when nothing was added yet for that id, for example when the cut falls on a
        // group's first row.
        return exPathGroupMap.remove(pathGroupId);
    }

    void addExternalPathGroup(CliPath cli) {
        int pathGroupId;
        ExternalPathGroup externalPathGroup;
        pathGroupId = Integer.parseInt(cli.getPhg());
        // Rows of the same path group share one model. Serial number and product id come only from
        // the first row seen for that group.
        externalPathGroup = exPathGroupMap.get(pathGroupId);
        if (externalPathGroup == null) {
            externalPathGroup = new ExternalPathGroup();
            exPathGroupMap.put(pathGroupId, externalPathGroup);
            usingMemory += 250;
            externalPathGroup.setExternalPathGroupId(Integer.parseInt(cli.getPhg()));
            if (null != cli.getSerial()) {
                externalPathGroup.setExternalSerialNumber(cli.getSerial());
            }
            if (null != cli.getProductId()) {
                externalPathGroup.setExternalProductId(cli.getProductId());
            }
        }

        /** Set External Path Group Parity Group Information. */
        ExternalPathGroupPG externalPathGroupPG = getExternalPathGroupPG(cli, externalPathGroup.getExternalParityGroups());
        // Parity groups are matched by id ignoring case, so each distinct group appears once per
        // path group and takes its settings from its first row.
        if (externalPathGroupPG == null) {
            externalPathGroupPG = new ExternalPathGroupPG();

            externalPathGroupPG.setExternalParityGroupId(cli.getGroup());
            if (null != cli.getGroup()) {
                externalPathGroupPG.setExternalParityGroupId(cli.getGroup());
            }
            if (null != cli.getSts()) {
                // UNK is shown as Unknown; any other status code passes through unchanged.
                if (cli.getSts().equals("UNK")) {
                    externalPathGroupPG.setExternalParityGroupStatus("Unknown");
                } else {
                    externalPathGroupPG.setExternalParityGroupStatus(cli.getSts());
                }
            }

            if (null != cli.getCm()) {
                externalPathGroupPG.setCacheMode(cli.getCm());
            }
            if (null != cli.getInterFace()) {
                // Only E and D set the inflow control flag; any other code leaves it unset.
                if (cli.getInterFace().equals("E")) {
                    externalPathGroupPG.setIsInflowControlEnabled(true);
                } else if (cli.getInterFace().equals("D")) {
                    externalPathGroupPG.setIsInflowControlEnabled(false);
                }
            }
            if (null != cli.getMp()) {
                // A non-numeric MP value throws NumberFormatException and aborts the parse.
                externalPathGroupPG.setMpBladeId(Integer.parseInt(cli.getMp()));
            }
            if (null != cli.getLb()) {
                if (cli.getLb().equals("-")) {
                    externalPathGroupPG.setLoadBalanceMode(null);
                } else {
                    externalPathGroupPG.setLoadBalanceMode(cli.getLb());
                }
            }
            if (null != cli.getPm()) {
                externalPathGroupPG.setPathMode(cli.getPm());
            }
            if (null != cli.getDm()) {
                if (cli.getDm().equals("E")) {
                    externalPathGroupPG.setIsDataDirectMapping(true);
                } else if (cli.getDm().equals("D")) {
                    externalPathGroupPG.setIsDataDirectMapping(false);
                }
            }
            List<ExternalPathGroupPG> externalPathGroupPGlist = externalPathGroup.getExternalParityGroups();
            if (externalPathGroupPGlist == null) {
                externalPathGroupPGlist = new ArrayList<>();
                externalPathGroup.setExternalParityGroups(externalPathGroupPGlist);
            }
            externalPathGroupPGlist.add(externalPathGroupPG);
            usingMemory += 400;
        }
        /** Set External Path Group Lun Information. */
        ExternalPathGroupPGLUN externalPathGroupPGLUN = new ExternalPathGroupPGLUN();

        // A LUN entry is appended for every row with no duplicate check, so two identical rows
        // give two entries.
        if (null != cli.getPort()) {
            externalPathGroupPGLUN.setPortId(cli.getPort());
        }
        if (null != cli.getWwn()) {
            externalPathGroupPGLUN.setExternalWwn(cli.getWwn());
        }
        if (null != cli.getPr()) {
            // A dash means no value and becomes null. Any other text must be an integer or
            // parseInt throws; the same rule holds for LUN, queue depth, timeout and blocked path
            // monitoring below.
            if (cli.getPr().equals("-")) {
                externalPathGroupPGLUN.setPriority(null);
            } else {
                externalPathGroupPGLUN.setPriority(Integer.parseInt(cli.getPr()));
            }
        }
        if (null != cli.getLun()) {
            if (cli.getLun().equals("-")) {
                externalPathGroupPGLUN.setExternalLun(null);
            } else {
                externalPathGroupPGLUN.setExternalLun(Integer.parseInt(cli.getLun()));
            }
        }
        if (null != cli.getPhs()) {
            if (cli.getPhs().equals("UNK")) {
                externalPathGroupPGLUN.setPathStatus("Unknown");
            } else {
                externalPathGroupPGLUN.setPathStatus(cli.getPhs());
            }
        }

        List<ExternalPathGroupPGLUN> externalPathGroupPGLUNlist = externalPathGroupPG.getExternalLuns();
        if (externalPathGroupPGLUNlist == null) {
            externalPathGroupPGLUNlist = new ArrayList<>();
            externalPathGroupPG.setExternalLuns(externalPathGroupPGLUNlist);
        }
        externalPathGroupPGLUNlist.add(externalPathGroupPGLUN);
        usingMemory += 250;
        externalPathGroupPG.setExternalLuns(externalPathGroupPGLUNlist);
        /** Set External Path Group Path Information. */
        ExternalPath externalPath = getExternalPath(cli, externalPathGroup.getExternalPaths());
        // A path is added once per distinct port and WWN pair within the group, compared ignoring
        // case. Its queue depth, timeout and monitoring values come from its first row.
        if (externalPath == null) {
            externalPath = new ExternalPath();
            externalPath.setPortId(cli.getPort());
            externalPath.setExternalWwn(cli.getWwn());
            if (null != cli.getPort()) {
                externalPath.setPortId(cli.getPort());
            }
            if (null != cli.getWwn()) {
                externalPath.setExternalWwn(cli.getWwn());
            }
            if (null != cli.getQd()) {
                if (cli.getQd().equals("-")) {
                    externalPath.setqDepth(null);
                } else {
                    externalPath.setqDepth(Integer.parseInt(cli.getQd()));
                }
            }
            if (null != cli.getTo()) {
                if (cli.getTo().equals("-")) {
                    externalPath.setIoTimeOut(null);
                } else {
                    externalPath.setIoTimeOut(Integer.parseInt(cli.getTo()));
                }
            }
            if (null != cli.getPbw()) {
                if (cli.getPbw().equals("-")) {
                    externalPath.setBlockedPathMonitoring(null);
                } else {
                    externalPath.setBlockedPathMonitoring(Integer.parseInt(cli.getPbw()));
                }
            }

            List<ExternalPath> externalPathlist = externalPathGroup.getExternalPaths();
            if (externalPathlist == null) {
                externalPathlist = new ArrayList<>();
                externalPathGroup.setExternalPaths(externalPathlist);
            }
            externalPathlist.add(externalPath);
            usingMemory += 210;
        }
    }

    /**
     * Get External Path Group Parity Group Information.
     * @param cli: Translated Object
     * @param externalParityGroups List
     * @return ExternalPathGroupPG object
     */
    private static ExternalPathGroupPG getExternalPathGroupPG(CliPath cli, List<ExternalPathGroupPG> externalParityGroups) {
        if (externalParityGroups != null) {
            for (ExternalPathGroupPG group : externalParityGroups) {
                // The parser skips rows with no group before they reach here, so cli.getGroup() is
                // not null on that path.
                if (cli.getGroup().equalsIgnoreCase(group.getExternalParityGroupId()))
                    return group;
            }
        }
        return null;
    }

    /**
     * Get External Path Group Path Information.
     * @param cli: Translated Object
     * @param externalPaths List
     * @return ExternalPath Object
     */
    private static ExternalPath getExternalPath(CliPath cli, List<ExternalPath> externalPaths) {
        if (externalPaths != null) {
            for (ExternalPath path : externalPaths) {
                // The parser skips rows with no port or WWN before they reach here, so neither
                // value is null on that path.
                if (cli.getPort().equalsIgnoreCase(path.getPortId()) && cli.getWwn().equalsIgnoreCase(path.getExternalWwn()))
                    return path;
            }
        }
        return null;
    }
}
