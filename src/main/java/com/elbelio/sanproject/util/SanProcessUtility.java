package com.elbelio.sanproject.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Runs the command files (batches) of the process supervisor and of the storage systems' RMI
 * servers.
 */
public class SanProcessUtility {

    /**
     * Status batch in the directory of a storage system's RMI server. When it exists, the RMI
     * server reports its state through it (see {@link SanStatus}).
     */
    public static final String STATUS_BAT_FILENAME = "status.bat";

    private SanProcessUtility() {
    }

    /**
     * Runs a command and waits for its end.
     *
     * @param logger logger for the run, or null
     * @param command command file; it runs in its own directory
     * @param args arguments
     * @return exit code of the command; -1 when it could not be run or the wait was interrupted
     */
    public static int execCmd(Logger logger, String command, String[] args) {
        return execCmd(logger, null, command, args);
    }

    /**
     * Runs a command and waits for its end.
     *
     * @param logger logger for the run, or null
     * @param output gets the standard output of the command, without leading and trailing white
     *            space; null to drop it
     * @param command command file; it runs in its own directory
     * @param args arguments
     * @return exit code of the command; -1 when it could not be run or the wait was interrupted
     */
    public static int execCmd(Logger logger, StringBuffer output, String command, String[] args) {
        List<String> cmd = new ArrayList<String>();
        cmd.add(command);
        // args must not be null; pass an empty array when there are no arguments.
        for (String arg : args) {
            cmd.add(arg);
        }
        ProcessBuilder pb = new ProcessBuilder(cmd);
        // A bare name like "status.bat" resolves against the current directory, which then becomes
        // the working directory.
        File dir = new File(command).getAbsoluteFile().getParentFile();
        if (dir != null && dir.isDirectory()) {
            pb.directory(dir);
        }
        // The outputs are merged so that one read drains both, and the command cannot block on a
        // full error pipe.
        pb.redirectErrorStream(true);
        try {
            Process p = pb.start();
            p.getOutputStream().close();
            // The output is read to the end before waitFor; waiting first could hang once the
            // output fills the pipe.
            String out = readAll(p.getInputStream());
            int exitValue = p.waitFor();
            if (output != null) {
                // Reached only when the command ran; on -1 the buffer is left as it was.
                output.append(out.trim());
            }
            if (logger != null) {
                logger.info(String.format("execCmd : command=%s, exitValue=%d", cmd, exitValue));
            }
            return exitValue;
        } catch (IOException e) {
            if (logger != null) {
                logger.warning(String.format("execCmd : command=%s : %s", cmd, SanLogger.getStackTrace(e)));
            }
            return -1;
        } catch (InterruptedException e) {
            // Restores the interrupt status so the caller still sees it.
            Thread.currentThread().interrupt();
            if (logger != null) {
                logger.warning(String.format("execCmd : command=%s : interrupted", cmd));
            }
            return -1;
        }
    }

    /**
     * @param dkcDirPath directory of the storage system
     * @param serverDirName name of its RMI server directory
     * @return true when the RMI server has a status batch
     */
    public static boolean isStatusBatSupport(String dkcDirPath, String serverDirName) {
        return new File(new File(dkcDirPath, serverDirName), STATUS_BAT_FILENAME).isFile();
    }

    /**
     * @param serverDirPath directory of a storage system's RMI server
     * @return the StatusCode its status batch reports; 0 (stopped) when it reports none
     */
    public static int getStatusCodeFromStatusBat(String serverDirPath) {
        SanStatus status = new SanStatus(serverDirPath);
        status.refresh();
        try {
            // A missing StatusCode reaches parseInt as null; that, like a non-numeric value, gives
            // 0.
            return Integer.parseInt(status.getStatusInfoValue(SanStatus.KEY_STATUS_CODE));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) >= 0) {
            bytes.write(buf, 0, n);
        }
        // The command's output is decoded with the platform charset.
        return new String(bytes.toByteArray(), Charset.defaultCharset());
    }
}
