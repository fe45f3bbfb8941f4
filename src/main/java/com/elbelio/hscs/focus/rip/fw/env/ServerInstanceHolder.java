/*
 * Holds the running Jetty Server and its RipStatisticsHandler so other code can read the active
 * dispatch count and stop the process later; ServerInstanceHolderAccessor creates its single
 * instance by reflection through the private constructor.
 */
package com.elbelio.hscs.focus.rip.fw.env;

import com.elbelio.hscs.focus.rip.fw.rest.handler.RipStatisticsHandler;

import org.eclipse.jetty.server.Server;

public class ServerInstanceHolder {
    private static ServerInstanceHolder instance = null;
    private Server server;
    private RipStatisticsHandler statisticsHandler;

    private ServerInstanceHolder() {
    }

    /*
     * Serverインスタンスを保持し、後で取り出して使用する。
     */
    public void setServer(Server server) {
        this.server = server;
    }

    public Server getServer() {
        return server;
    }

    /*
     * RipStatisticsHandlerインスタンスを保持し、後で取り出して使用する。
     */
    public void setStatisticsHandler(RipStatisticsHandler statisticsHandler) {
        this.statisticsHandler = statisticsHandler;
    }

    public RipStatisticsHandler getStatisticsHandler() {
        return statisticsHandler;
    }

    public int getDispatched() {
        // Reports zero active dispatches until a statistics handler has been set.
        if (statisticsHandler == null) {
            return 0;
        }
        return statisticsHandler.getDispatchedActive();
    }

    public void serverStop() {
        try {
            if (server != null) {
                server.setStopAtShutdown(true); // プロセス終了直前のstop
                server.stop();
            }
            (new Thread() {
                public void run() {
                    System.exit(0);
                }
            }).start();
        } catch (Exception e) {
        }
    }
}
