package com.elbelio.sanproject.util;

import com.elbelio.sanproject.rmi.server.SanRmiServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The RMI server process of one storage system (DKC), which the process supervisor starts, watches
 * and stops. The storage system has its own directory with dkc.properties (model and serial
 * number); its RMI server runs in a subdirectory of it, with the settings cnf/setting.properties
 * that name the command to start it.
 */
public class SanProcess {

    /** dkc.properties: model of the storage system. */
    public static final String KEY_STORAGE_MODEL = "com.elbelio.sanproject.storage.model";
    /** dkc.properties: serial number of the storage system. */
    public static final String KEY_STORAGE_SERIALNUMBER = "com.elbelio.sanproject.storage.serialnumber";

    /** File in the server directory whose presence means the server was stopped forcibly. */
    public static final String STOP_FORCIBLY_FILENAME = "@stopForcibly";

    /** Process (bind) name: model, serial number and kind of process. */
    private static final String NAME_FORMAT = "com.elbelio.sanproject.rmi.%d-%d.%s";
    /**
     * Group 1 is the model and group 2 the serial number; the kind is anything after the next dot.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("^com\\.elbelio\\.sanproject\\.rmi\\.(\\d+)-(\\d+)\\..+$");
    /** Directory name of a storage system: model and serial number. */
    private static final String DKC_DIR_NAME_FORMAT = "%d-%d";

    private final SanProperties dkcProperties;
    private SanProperties settingProperties;
    /** Directory of the storage system. */
    private File dkcDir;
    /** Directory of its RMI server. */
    private File directory;

    private Process process;
    /**
     * Read and written by threads other than the one that starts the process.
     */
    private volatile int status = 0;

    /**
     * The drain threads append while other threads read, hence the synchronized StringBuffer.
     */
    private final StringBuffer inputStreamLog = new StringBuffer();
    private final StringBuffer errorStreamLog = new StringBuffer();
    /**
     * The drain threads read this on every chunk; it is volatile so stopTraceLog takes effect
     * without locking.
     */
    private volatile boolean tracing = false;

    /**
     * @param dkcProperties dkc.properties of the storage system
     */
    public SanProcess(SanProperties dkcProperties) {
        this.dkcProperties = dkcProperties;
    }

    /**
     * @return process name of the kind of process of the storage system
     */
    public static String createName(int model, int serialNumber, String kind) {
        return String.format(NAME_FORMAT, model, serialNumber, kind);
    }

    /**
     * @return name of the directory of the storage system
     */
    public static String createDkcDirName(int model, int serialNumber) {
        return String.format(DKC_DIR_NAME_FORMAT, model, serialNumber);
    }

    /**
     * @return the serial number in a process name made by {@link #createName}, or -1 for another
     *         name
     */
    public static int getSerialNumberFromName(String name) {
        Matcher m = (name == null) ? null : NAME_PATTERN.matcher(name);
        if (m == null || !m.matches()) {
            return -1;
        }
        try {
            // The digits may exceed the int range, e.g. "99999999999", which also gives -1.
            return Integer.parseInt(m.group(2));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Sets the directory of the storage system and reads the settings of its RMI server.
     *
     * @param dkcDir directory of the storage system
     * @param serverDirName name of the RMI server directory in it
     * @return false when the RMI server has no setting.properties
     */
    public boolean setSubProcessDir(File dkcDir, String serverDirName) {
        File dir = new File(dkcDir, serverDirName);
        File settingFile = new File(dir, SanRmiServer.SETTING_PROPERTIES_FILE);
        if (!settingFile.isFile()) {
            return false;
        }
        // This can still throw UncheckedIOException when the file exists but cannot be read; then
        // no field changes.
        this.settingProperties = new SanProperties(settingFile);
        // The fields are set only on success; on false the previous directories stay.
        this.dkcDir = dkcDir;
        this.directory = dir;
        return true;
    }

    /**
     * @return process name of the RMI server, or null when dkc.properties names no valid model and
     *         serial number
     */
    public String name() {
        try {
            // Needs setSubProcessDir first, as directory must be set. A missing key reaches
            // parseInt as null, which also throws NumberFormatException.
            return createName(Integer.parseInt(dkcProperties.getProperty(KEY_STORAGE_MODEL)),
                    Integer.parseInt(dkcProperties.getProperty(KEY_STORAGE_SERIALNUMBER)),
                    directory.getName());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * @return ID of the storage system: the name of its directory
     */
    public String dkcId() {
        // Valid only after setSubProcessDir.
        return dkcDir.getName();
    }

    /**
     * @return directory of the RMI server
     */
    public File directory() {
        return directory;
    }

    public SanProperties getDkcProperties() {
        return dkcProperties;
    }

    public SanProperties getSettingProperties() {
        return settingProperties;
    }

    /**
     * @return state kept by the supervisor: 0 stopped, 1 running and connected, 2 starting,
     *         4 failed, 5 running without connection
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Starts the RMI server in its directory with the command its settings name: the Java command
     * (com.elbelio.sanproject.command.java, "java" when not set), the class path, the main class
     * and the first argument (when set). Its standard and error output are kept until
     * {@link #stopTraceLog()}.
     *
     * @throws IOException when the settings name no main class or the command cannot be started
     */
    public synchronized void start() throws IOException {
        String mainClass = settingProperties.getProperty(SanRmiServer.KEY_COMMAND_CLASS);
        if (mainClass == null) {
            throw new IOException(String.format("%s : %s is not set", settingProperties.getFile(),
                    SanRmiServer.KEY_COMMAND_CLASS));
        }
        List<String> cmd = new ArrayList<String>();
        cmd.add(settingProperties.getProperty(SanRmiServer.KEY_COMMAND_JAVA, "java"));
        String classpath = settingProperties.getProperty(SanRmiServer.KEY_COMMAND_CLASSPATH);
        if (classpath != null) {
            cmd.add("-cp");
            cmd.add(classpath);
        }
        cmd.add(mainClass);
        String param1 = settingProperties.getProperty(SanRmiServer.KEY_COMMAND_PROCESS_PARAM1);
        if (param1 != null) {
            cmd.add(param1);
        }
        // The logs are cleared and tracing turned on before the start, so they hold only this
        // run's output from its first byte.
        inputStreamLog.setLength(0);
        errorStreamLog.setLength(0);
        tracing = true;
        // The server directory becomes the working directory, so a relative class path resolves
        // there.
        process = new ProcessBuilder(cmd).directory(directory).start();
        // Closing its input lets the child see end of input at once instead of waiting.
        process.getOutputStream().close();
        // Both pipes must be read continuously; a full pipe would block the child.
        drain(process.getInputStream(), inputStreamLog);
        drain(process.getErrorStream(), errorStreamLog);
    }

    /**
     * Stops keeping the output of the process; it is still read, so that the process never blocks on
     * it.
     */
    public void stopTraceLog() {
        tracing = false;
    }

    /**
     * @return standard output kept since the start
     */
    public String getInputStreamLog() {
        return inputStreamLog.toString();
    }

    /**
     * @return error output kept since the start
     */
    public String getErrorStreamLog() {
        return errorStreamLog.toString();
    }

    public boolean isRunning() {
        Process p = process;
        return p != null && p.isAlive();
    }

    /**
     * @return exit value of the process; -1 when it was never started
     * @throws IllegalThreadStateException when the process is still running
     */
    public int exitValue() {
        Process p = process;
        // Throws IllegalThreadStateException while the process runs, so check isRunning first.
        return (p == null) ? -1 : p.exitValue();
    }

    /**
     * Kills the process.
     */
    public void destroy() {
        Process p = process;
        if (p != null) {
            // Whether this ends the process forcibly depends on the platform.
            p.destroy();
        }
    }

    /**
     * @return true when the RMI server was stopped forcibly (its directory holds @stopForcibly)
     */
    public boolean isStopForcibly() {
        // Only existence is checked; the contents are ignored.
        return new File(directory, STOP_FORCIBLY_FILENAME).exists();
    }

    /**
     * Deletes the @stopForcibly file, if there is one.
     */
    public void deleteStopForciblyFile() {
        // The result is ignored, and a missing file is not an error.
        new File(directory, STOP_FORCIBLY_FILENAME).delete();
    }

    private void drain(final InputStream in, final StringBuffer log) {
        Thread t = new Thread() {
            @Override
            public void run() {
                byte[] buf = new byte[4096];
                int n;
                try {
                    // The loop reads until end of stream even when tracing is off, so the pipe
                    // never fills.
                    while ((n = in.read(buf)) >= 0) {
                        if (tracing) {
                            log.append(new String(buf, 0, n, Charset.defaultCharset()));
                        }
                    }
                } catch (IOException e) {
                    // the stream ends with the process
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // nothing more to read
                    }
                }
            }
        };
        // These are daemon threads, so they never keep the JVM alive after the supervisor ends.
        t.setDaemon(true);
        t.start();
    }
}
