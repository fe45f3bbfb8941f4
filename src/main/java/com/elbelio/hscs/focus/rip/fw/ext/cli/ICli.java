/*
 * Gives CliExecutor the command, working directory, stream encoding, extra environment, masked log
 * text and timeout in seconds.
 */
package com.elbelio.hscs.focus.rip.fw.ext.cli;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ICli
{
    File getDir();

    String getEncoding();

    List<String> getCommandLines();

    String getLogLine();

    Map<String, String> getAdditionalEnvs();

    int getTimeout();
}
