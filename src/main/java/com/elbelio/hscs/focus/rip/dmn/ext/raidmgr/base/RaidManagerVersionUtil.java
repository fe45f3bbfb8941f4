/*
 * Decides whether an installed RAID manager version meets a command's minimum version. isSupported
 * takes the dash-form or dotted-form minimum from RaidManagerConstants, depending on how the
 * installed string is written. compareVersion then splits both strings with splitVersion and
 * compares them part by part as integers.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.base;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CommandNameEnum;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.Arrays;

public class RaidManagerVersionUtil {
    public static int compareVersion(String version1, String version2, boolean isHitachi) {
        Assert.check(version1 != null && version2 != null);

        String[] ver1 = splitVersion(version1, isHitachi);
        String[] ver2 = splitVersion(version2, isHitachi);

        // The method returns -1 when the part counts differ or when the count is wrong for the
        // format (four parts for the dash form, three for the dotted form). A malformed version
        // therefore compares as older.
        if (ver1.length != ver2.length) {
            return -1;
        }

        if (isHitachi) {
            if (ver1.length != 4) {
                return -1;
            }
        } else {
            if (ver1.length != 3) {
                return -1;
            }
        }

        for (int i = 0; i < ver1.length; i++) {
            // Index 2 of the dash form, the part before the slash, is skipped. For example,
            // 01-39-03/04 against 01-39-05/04 compares 01, 39 and 04 and returns 0.
            if (isHitachi && i == 2) {
                continue;
            }

            // Every compared part must be a decimal integer, or Integer.parseInt throws
            // NumberFormatException.
            int ver1val = Integer.parseInt(ver1[i]);
            int ver2val = Integer.parseInt(ver2[i]);
            if (ver1val != ver2val) {
                return ver1val - ver2val;
            }
        }

        return 0;
    }

    public static boolean isSupported(CommandNameEnum commandName, String installedVersion) {
        boolean isHitachi = false;
        String[] supportedVersionArray = RaidManagerConstants.RM_CMD_SUPPORTED_VERSION.get(commandName);

        if (installedVersion == null || supportedVersionArray == null) {
            return false;
        }

        String supportedVersion;
        // A dash after the first character selects the dash form, as in 01-41-03/05. A leading
        // dash or no dash at all selects the dotted form.
        if (installedVersion.indexOf("-") > 0) {
            supportedVersion = supportedVersionArray[0];
            isHitachi = true;
        } else {
            supportedVersion = supportedVersionArray[1];
        }

        if (compareVersion(installedVersion, supportedVersion, isHitachi) >= 0) {
            return true;
        }

        return false;
    }

    private static String[] splitVersion(String version, boolean isHitachi) {
        String[] versionArray;
        if (isHitachi) {
            versionArray = version.split("\\-");
            // A three-part dash version whose last part holds one slash becomes four parts:
            // 01-39-03/04 turns into 01, 39, 03, 04. Without a slash, the fourth slot stays null.
            if (versionArray.length == 3) {
                versionArray = Arrays.copyOf(versionArray, 4);
                String[] verArray = versionArray[2].split("\\/");
                if (verArray.length == 2) {
                    versionArray[2] = verArray[0];
                    versionArray[3] = verArray[1];
                }
            }
        } else {
            versionArray = version.split("\\.");
        }
        return versionArray;
    }
}
