/*
 * Loads JSON definition files from a two-level directory tree into an in-memory lookup table and
 * answers lookups against it. The constructor walks each subdirectory of the given path and hands
 * every entry to addExchangeFile, which reads the file, parses it through ExchangeTableInfo.value
 * and stores the result under a function-plus-event-or-command key. getParam rebuilds the same key
 * to fetch an entry, and the map is filled only during construction.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build.parser;

import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.build.PublisherStatusSenderThread;
import com.elbelio.hscs.focus.rip.fw.base.RipFileIOException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class ExchangeTable {

    private static final ICnLogger logger = CnLoggerFactory.getLogger(PublisherStatusSenderThread.class);

    private static final String KEY_SEPARATOR = "_";

    /**
     * Keys have the form "functionName_eventName", or "functionName_command" when the event name
     * is empty; a later file with the same key replaces the earlier entry.
     */
    private HashMap<String, ExchangeTableInfo> containerMap = new HashMap<String, ExchangeTableInfo>();

    public ExchangeTable(String filePath) throws RipFileIOException {
        File dir = new File(filePath);
        File[] functionDirs = dir.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, and the table
        // then stays empty.
        if(functionDirs == null){
            return;
        }
        for (File functionDir : functionDirs) {
            // Plain files at the top level are ignored; only files one level down are loaded.
            if (functionDir.isDirectory()){
                File[] eventFiles = functionDir.listFiles();
                if(eventFiles!=null){
                    for (File eventFile : eventFiles) {
                        addExchangeFile(eventFile);
                    }
                }
            }
        }
    }

    private void addExchangeFile(File file) throws RipFileIOException {
        final String METHOD_NAME = "addExchangeFile";

        // Directories nested inside a function directory are skipped rather than descended into.
        if (!file.isDirectory()) {
            try (BufferedReader br = new BufferedReader(new FileReader(file.getPath()))) {
                StringBuilder buffer = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    // readLine drops the line terminators, so the lines are joined with nothing
                    // between them before parsing.
                    buffer.append(line);
                }

                ExchangeTableInfo container = ExchangeTableInfo.value(buffer.toString());
                String internalKey = "";
                // Every file must define eventName, possibly as an empty string, because isEmpty
                // is called on it; for example function "Ldev", event "" and command "delete" give
                // the key "Ldev_delete".
                if(container.getEventName().isEmpty()){
                    internalKey = container.getFunctionName() + KEY_SEPARATOR + container.getCommand();
                }else{
                    internalKey = container.getFunctionName() + KEY_SEPARATOR + container.getEventName();
                }

                containerMap.put(internalKey, container);

            } catch (IOException e) {
                // Parse failures from ExchangeTableInfo.value also arrive here as IOException, so
                // one bad file is logged and aborts the whole constructor.
                logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR("file read error. filepath=" + file.getAbsolutePath()));
                throw new RipFileIOException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), e);
            }
        }
    }

    /**
     * For definitions without an event, callers must pass the command as eventName; returns null
     * when no file produced the key.
     */
    public ExchangeTableInfo getParam(String functionName, String eventName) {
        String internalKey = functionName + KEY_SEPARATOR + eventName;
        return containerMap.get(internalKey);
    }

}
