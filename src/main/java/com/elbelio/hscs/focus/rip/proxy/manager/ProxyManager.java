package com.elbelio.hscs.focus.rip.proxy.manager;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.external.IExternalManager;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * Manager of the proxy package, the external package that ExternalPackageDef.PROXY loads by name
 * for the HCS_REST product type.
 * <p>
 * InitServlet gets the single instance through {@link #createInstance(RipManagerContext)}, calls
 * {@link #init()} once every external package is built and {@link #close()} when the servlet is
 * destroyed. The proxy requests themselves are relayed by the proxy handlers that InitServlet
 * registers in ProxyHandlerHolder ("simple": SalamanderProxyHandler), so the manager holds no
 * resource of its own.
 * </p>
 */
public class ProxyManager implements IExternalManager {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ProxyManager.class);

    /** 自身のインスタンス */
    private static ProxyManager instance = null;

    /**
     * コンストラクタ.
     */
    private ProxyManager() {
    }

    /**
     * Creates the single instance on the first call; later calls return the same instance. The
     * context is the argument ExternalPackageDef passes to every package; the proxy package keeps
     * nothing from it.
     *
     * @param ripContext RipManagerのコンテキスト
     * @return Proxyマネージャ
     */
    public static synchronized IExternalManager createInstance(RipManagerContext ripContext) {
        // Synchronized so that concurrent first calls still create only one instance. The context
        // argument is ignored.
        if (instance == null) {
            instance = new ProxyManager();
        }
        return instance;
    }

    /**
     * Proxyマネージャの初期化を行います.
     *
     * @throws RipException RIP Exception.
     */
    @Override
    public void init() throws RipException {
        final String METHOD_NAME = "init";

        // init only logs start and completion. It acquires nothing, which is why close has nothing
        // to release.
        LogMsg msg = RipMessage.get().TRACE_INIT("Proxy");
        logger.put(METHOD_NAME, msg);

        msg = RipMessage.get().TRACE_INIT_COMPLETED("Proxy");
        logger.put(METHOD_NAME, msg);
    }

    /**
     * Proxyマネージャを終了します. The manager holds no resource, so nothing is released.
     */
    @Override
    public void close() {
    }
}
