package com.elbelio.sanproject.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Trouble (TR) log of the process supervisor: the events maintenance must be able to find, each
 * with its trouble ID. An entry is appended to the TR log file and also written to the logger
 * given (when there is one).
 */
public class SanTRLog {

    /** TR log file, in the log directory of the working directory. */
    public static final String TRLOG_FILE = "log" + File.separator + "trlog.log";

    /**
     * Each trouble ID names one event, and the entry starts with it. Messages go through
     * MessageFormat: {n} takes the n-th parameter, and a single quote starts quoted text.
     */
    public static final SanTRLog SUPERVISOR_START =
            new SanTRLog("TRRMIS002500", Level.INFO, "The RMI server of the process supervisor is starting.");
    public static final SanTRLog SUPERVISOR_FAILED_READ_SETTINGPRO =
            new SanTRLog("TRRMIS002501", Level.SEVERE, "setting.properties cannot be read.");
    public static final SanTRLog SUPERVISOR_FAILED_READ_ENVPRO =
            new SanTRLog("TRRMIS002502", Level.SEVERE, "env.properties cannot be read.");
    public static final SanTRLog SUPERVISOR_USED_DEFAULT_PUBLIC_PORT =
            new SanTRLog("TRRMIS002503", Level.WARNING,
                    "The public port could not be got from the port manager; the default port {0} is used.");
    public static final SanTRLog SUPERVISOR_PUBLIC_REGISTRY_SSLERR =
            new SanTRLog("TRRMIS002504", Level.WARNING, "The public registry cannot be made: SSL error.");
    public static final SanTRLog SUPERVISOR_PUBLIC_REGISTRY_NULL =
            new SanTRLog("TRRMIS002505", Level.WARNING, "The public registry cannot be made on port {0}.");
    public static final SanTRLog SUPERVISOR_PRIVATE_REGISTRY_NULL =
            new SanTRLog("TRRMIS002506", Level.WARNING, "The private registry on port {0} cannot be got.");
    public static final SanTRLog SUPERVISOR_PUBLIC_ROBJ_SSLERR =
            new SanTRLog("TRRMIS002507", Level.WARNING, "The public remote object cannot be made: SSL error.");
    public static final SanTRLog SUPERVISOR_PUBLIC_ROBJ_NULL =
            new SanTRLog("TRRMIS002508", Level.WARNING, "The public remote object cannot be made on port {0}.");
    public static final SanTRLog SUPERVISOR_PRIVATE_ROBJ_NULL =
            new SanTRLog("TRRMIS002509", Level.WARNING,
                    "The private remote object cannot be bound in the registry on port {0}.");
    public static final SanTRLog SUPERVISOR_START_READY =
            new SanTRLog("TRRMIS002510", Level.INFO, "The RMI server of the process supervisor has started.");
    public static final SanTRLog SUPERVISOR_START_WARN =
            new SanTRLog("TRRMIS002511", Level.WARNING,
                    "The RMI server of the process supervisor has started, but not all of its registries and remote objects.");
    public static final SanTRLog SUPERVISOR_START_FAILED =
            new SanTRLog("TRRMIS002512", Level.SEVERE, "The RMI server of the process supervisor failed to start.");
    /** The RMI server process of a storage system went down (serial number {0}). */
    public static final SanTRLog SUPERVISOR_DKC_PROCESS_DOWN =
            new SanTRLog("TRRMIS002513", Level.SEVERE,
                    "The RMI server process of the storage system {0} is down; it is started again.");
    /** The RMI server of a storage system does not answer (serial number {0}). */
    public static final SanTRLog DKC_FAILED_RMICONNECT_ERROR =
            new SanTRLog("TRRMIS002514", Level.SEVERE,
                    "The RMI server of the storage system {0} does not answer; its process is stopped.");

    private final String trbId;
    private final Level level;
    private final String message;

    private SanTRLog(String trbId, Level level, String message) {
        this.trbId = trbId;
        this.level = level;
        this.message = message;
    }

    /**
     * Writes an event of the supervisor.
     *
     * @param logger logger that also gets the entry, or null
     * @param event the event
     * @param params values of the placeholders of the event's message
     */
    public static void write(Logger logger, SanTRLog event, Object[] params) {
        put(logger, event, null, params);
    }

    /**
     * Writes an event of a storage system.
     *
     * @param logger logger that also gets the entry, or null
     * @param event the event
     * @param dkcId ID (directory name) of the storage system
     * @param params values of the placeholders of the event's message
     */
    public static void writeDKC(Logger logger, SanTRLog event, String dkcId, Object[] params) {
        put(logger, event, dkcId, params);
    }

    private static void put(Logger logger, SanTRLog event, String dkcId, Object[] params) {
        // E.g. writeDKC(logger, SUPERVISOR_DKC_PROCESS_DOWN, "700-12345", {12345}) gives
        // "TRRMIS002513 [700-12345] The RMI server process of the storage system 12,345 is down;
        // ...". MessageFormat groups the digits of a number in an English locale.
        String text = String.format("%s %s%s", event.trbId, (dkcId == null) ? "" : "[" + dkcId + "] ",
                MessageFormat.format(event.message, params));
        if (logger != null) {
            // The logger gets the text without the time stamp; its own formatter adds one.
            logger.log(event.level, text);
        }
        // A new SimpleDateFormat is made for each call, as it is not thread-safe.
        String line = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").format(new Date()) + " "
                + event.level.getName() + " " + text + System.lineSeparator();
        // This serializes appends within this JVM only; other processes writing the file are not
        // held off.
        synchronized (SanTRLog.class) {
            // The path is relative to the working directory of the JVM, not to the log directory
            // given to SanLogger.
            File file = new File(TRLOG_FILE);
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            // Appends in UTF-8, making the file when it is missing.
            try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                out.write(line);
            } catch (IOException e) {
                // The TR log must not stop the server; the logger (if any) has the entry.
                if (logger != null) {
                    logger.warning("cannot write the TR log " + file.getPath() + " : " + e.getMessage());
                }
            }
        }
    }
}
