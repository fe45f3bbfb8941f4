package com.elbelio.sanproject.util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * State of a storage system's RMI server as its status batch reports it: one "Key=Value" line per
 * item, e.g. "StatusCode=1" (0 = stopped, 1 = running, 2 = initializing, 5 = running without
 * connection) and "TrbId=..." (trouble ID of the last stop).
 */
public class SanStatus {

    public static final String KEY_STATUS_CODE = "StatusCode";

    /** Directory of the RMI server. */
    private final String serverDirPath;
    private Map<String, String> info = new HashMap<String, String>();

    /**
     * @param serverDirPath directory of the storage system's RMI server
     */
    public SanStatus(String serverDirPath) {
        this.serverDirPath = serverDirPath;
    }

    /**
     * Runs the status batch and keeps what it reports. When the batch cannot be run, nothing is
     * reported.
     */
    public void refresh() {
        StringBuffer output = new StringBuffer();
        String command = new File(serverDirPath, SanProcessUtility.STATUS_BAT_FILENAME).getPath();
        Map<String, String> read = new HashMap<String, String>();
        // Negative results, including -1 when the batch could not run, skip parsing; any other
        // exit code is parsed.
        if (SanProcessUtility.execCmd(null, output, command, new String[0]) >= 0) {
            for (String line : output.toString().split("\\r?\\n")) {
                int eq = line.indexOf('=');
                // Lines without '=', or starting with it, are skipped.
                if (eq > 0) {
                    // A key reported twice keeps its last value.
                    read.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        }
        // The map is replaced as a whole, so a failed run clears what the previous refresh
        // reported.
        info = read;
    }

    /**
     * @return the value the last refresh reported for the key, or null
     */
    public String getStatusInfoValue(String key) {
        return info.get(key);
    }
}
