/*
 * Sets up and tears down the search subsystem. init reads the search settings and publishes them
 * through SearchConfigHolder, then builds the search database facade and the shared
 * SearchRipManagerContext. It then registers the search handlers and a listener, may queue a
 * refresh for every local storage, and creates a partial updater. The context must exist before
 * handlers, scheduler and updater are built, because each of them takes it. close tolerates an
 * init that stopped part way by checking each component for null before shutting it down.
 */
package com.elbelio.hscs.focus.rip.top;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManager;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.external.IExternalManager;
import com.elbelio.hscs.focus.rip.dmn.upper.function.classlistener.UpperPackageClassListenerService;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.handler.SearchHandlerHolder;
import com.elbelio.hscs.focus.rip.search.config.SearchConfig;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchEnv;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchEnvParser;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRequestFlowController;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.enums.FetchUpdateMode;
import com.elbelio.hscs.focus.rip.search.ext.SearchListener;
import com.elbelio.hscs.focus.rip.search.handler.ExternalParityGroupSearchHandler;
import com.elbelio.hscs.focus.rip.search.handler.HostGroupHostIscsiSearchHandler;
import com.elbelio.hscs.focus.rip.search.handler.HostGroupHostWwnHandler;
import com.elbelio.hscs.focus.rip.search.handler.HostGroupSearchHandler;
import com.elbelio.hscs.focus.rip.search.handler.HostIscsiPathSearchHandler;
import com.elbelio.hscs.focus.rip.search.handler.HostWwnPathSearchHandler;
import com.elbelio.hscs.focus.rip.search.handler.LdevSearchHandler;
import com.elbelio.hscs.focus.rip.search.handler.LunPathHandler;
import com.elbelio.hscs.focus.rip.search.handler.ParityGroupLdevPoolSearchHandler;
import com.elbelio.hscs.focus.rip.search.handler.ParityGroupLdevSearchHandler;
import com.elbelio.hscs.focus.rip.search.handler.ParityGroupSearchHandler;
import com.elbelio.hscs.focus.rip.search.handler.PoolSearchHandler;
import com.elbelio.hscs.focus.rip.search.handler.PortSearchHandler;
import com.elbelio.hscs.focus.rip.search.handler.SearchRefreshStatusHandler;
import com.elbelio.hscs.focus.rip.search.handler.view.ViewHandler;
import com.elbelio.hscs.focus.rip.search.updater.AllRefreshTaskScheduler;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTask;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTaskController;
import com.elbelio.hscs.focus.rip.search.updater.async.PartialUpdater;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/***
 * <P>{@code SearchManager}は、search処理が必要とする各種データとインスタンスの管理を行います。 </P>
 *
 */
public class SearchManager implements IExternalManager {

    /*** ロガー. */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SearchManager.class);

    /**
     * Stays null until init creates it; close tests this field before closing the database.
     */
    private SearchMultiStageDatabaseFacade searchDatabase;
    /**
     * Bundles the database facade, the search settings and the rip context; the same instance is
     * handed to every handler, the scheduler, the partial updater and the listener.
     */
    private SearchRipManagerContext searchContext;
    /**
     * Assigned while handlers are registered; close stops it last.
     */
    private SearchListener searchDbUpdater;

    /**
     * The only state set by the constructor; it supplies the DB environment and the DbCtrl used to
     * list storages.
     */
    private RipManagerContext ripContext;
    /**
     * Created after handler registration, so it is null if init fails earlier.
     */
    private AllRefreshTaskScheduler allRefreshTaskScheduler;
    /**
     * Created last in init, so any earlier failure leaves it null and close skips it.
     */
    private PartialUpdater partialUpdater;

    /***
     * コンストラクタ.
     *
     * @param ripContext RipManagerのコンテキスト.
     */
    public SearchManager(RipManagerContext ripContext) {
        // All heavy setup is deferred to init.
        this.ripContext = ripContext;
    }

    /***
     * Searchマネージャの初期化を行います.
     *
     * @throws RipException RIP Exception.
     */
    @Override
    public void init() throws RipException {
        final String METHOD_NAME = "init";

        LogMsg msg;
        msg = RipMessage.get().TRACE_INIT("Search");
        logger.put(METHOD_NAME, msg);

        // Search系設定値を取得
        var searchEnvParser = new SearchEnvParser();
        // The settings are read once, and this single SearchEnv object goes both to the config
        // holder and to the context.
        var searchEnv = searchEnvParser.getSearchEnv();

        // 取得した設定値を用いてSearchConfig生成
        var searchConfig = new SearchConfig();
        searchConfig.setSearchEnv(searchEnv);
        // The holder is initialized first, before the database and handlers are created.
        SearchConfigHolder.init(searchConfig);

        // Records heap size, DB update task count and refresh task maximum for maintenance
        // tracing.
        logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_INFO(
            "Heap size=" + searchEnv.getHeapSize() + ", DB update count=" + searchEnv.getDbUpdateTaskCount()
                + ", Refresh count=" + searchEnv.getRefreshTaskMaxCount()));

        logger.put(METHOD_NAME, RipMessage.get().TRACE_INIT("searchDatabase"));
        // The facade must be assigned before initSearchDatabase, because that method calls init
        // and cleanUp on this field.
        searchDatabase = new SearchMultiStageDatabaseFacade(ripContext.getEnv().getDbEnv());
        initSearchDatabase();
        // The context is built only after the database is initialized, and every later step
        // depends on it.
        searchContext = new SearchRipManagerContext(searchDatabase, searchEnv, ripContext);

        // Search処理に必要なインスタンスの生成
        logger.put(METHOD_NAME, RipMessage.get().TRACE_INIT("searchInstance"));
        initSearchInstance(searchEnv);

        logger.put(METHOD_NAME, RipMessage.get().TRACE_INIT("searchHandler"));
        // Registration also assigns searchDbUpdater, which close later stops.
        initSearchHandler();

        // The scheduler is created even when the initial refresh is disabled.
        allRefreshTaskScheduler = new AllRefreshTaskScheduler(searchContext);
        if (searchEnv.isEnableInitializeRefresh()) {
            var trace = RipMessage.get().TRACE_MAINTENANCE_INFO("The refreshes of the all storages is registered.");
            logger.put(METHOD_NAME, trace);
            // A RipException from queuing refreshes aborts init here, before partialUpdater is
            // created.
            refreshSearchDB();
        }

        partialUpdater = new PartialUpdater(searchContext);

        msg = RipMessage.get().TRACE_INIT_COMPLETED("Search");
        logger.put(METHOD_NAME, msg);
    }

    /***
     * Searchマネージャを終了します.
     */
    @Override
    public void close() {
        final String METHOD_NAME = "close";

        // スレッドを止める
        if (allRefreshTaskScheduler != null) {
            // The scheduler and partial updater are stopped before the database is closed.
            allRefreshTaskScheduler.close();
        }
        if (partialUpdater != null) {
            partialUpdater.close();
        }

        // DB接続を終了する
        // init()でsearchDatabaseを生成する前に失敗した場合は、searchDatabaseがnullのままとなる。
        if (searchDatabase != null) {
            try {
                // The facade is reached through searchContext, which holds the same instance as
                // searchDatabase.
                searchContext.getSearchDatabaseFacade().close();
            } catch (Exception e) {
                // 例外はトレースに出力して処理を続ける
                var stackTrace = ExceptionUtils.getStackTrace(e);
                // Any exception is only logged with its full stack trace, so close still goes on
                // to stop the listener.
                logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            }
        }

        // SearchHandlerを終了する
        stopSearchHandler();
    }

    /***
     * ローカルの全ストレージに対して、リフレッシュタスクを登録します.
     *
     * @throws RipException RIP Exception.
     */
    private void refreshSearchDB() throws RipException {
        // StorageEntityのリストを取得
        try (EntityAccessor<StorageEntity> ea = ripContext.getDbCtrl().openAccessor(StorageEntity.class)) {
            // Every storage entity is read, but only those whose DkcType is Local get a task. For
            // example, with three storages of which two are Local, two tasks are queued.
            for (StorageEntity storage : ea.find()) {
                if (storage.getDkcType() == DkcType.Local) {
                    var task = new FetchUpdateTask(FetchUpdateMode.REFRESH_DATABASE, storage, "storages", false, null);
                    // Tasks are handed to the singleton controller; this method only queues them
                    // and does not wait for them.
                    FetchUpdateTaskController.getInstance().registerTask(task);
                }
            }
        }
    }

    /***
     * 検索DBを初期化します.
     *
     * @throws RipException RIP Exception.
     */
    private void initSearchDatabase() throws RipException {
        // The directory comes from the same DB environment that was given to the facade.
        var dir = ripContext.getEnv().getDbEnv().getDir();

        // DB格納ディレクトリが存在しなければ新規作成
        if (!dir.exists() || !dir.isDirectory()) {
            // mkdirs also creates missing parent directories; its false result, for example when
            // the path exists as a plain file, is passed to Assert.check with the absolute path in
            // the message.
            var ret = dir.mkdirs();
            Assert.check(ret, "DB dir doesn't exist. dir=" + dir.getAbsolutePath());
        }

        // Orm Entityのリストを取得
        var tables = getEntityClass();

        // 検索DBを初期化してクリーンアップ
        searchDatabase.init("search.sqlite.db", tables);
        // cleanUp runs right after init on every start.
        searchDatabase.cleanUp();
    }

    /***
     * 検索DB用のエンティティクラスのリストを返します.
     *
     * @return 検索DB用のORMエンティティクラスのリスト.
     * @throws RipException RIP Exception.
     */
    private List<Class<?>> getEntityClass() throws RipException {
        // Entity classes are looked up by package name through RipManager.getEntityClassImpl.
        return RipManager.getEntityClassImpl(ENTITY_PACKAGE);
    }

    /**
     * Moving search entity classes out of this package would drop them from the table list given
     * to the database init.
     */
    private static final String ENTITY_PACKAGE = "com.elbelio.hscs.focus.rip.search.db.model";

    /***
     * Search処理に必要なクラスのインスタンスを生成します.
     * 
     * @param searchEnv Searchに関する環境変数.
     */
    private void initSearchInstance(SearchEnv searchEnv) {
        // RequestFlowControllerの生成
        SearchRequestFlowController.createInstance(searchEnv);
    }

    /***
     * SearchHandlerを登録します.
     *
     * @throws RipException RIP Exception.
     */
    private void initSearchHandler() throws RipException {
        // The holder returned by registerSearchHandler is discarded here.
        registerSearchHandler();
    }

    /***
     * SearchHandlerを終了します.
     */
    private void stopSearchHandler() {
        // Null when init failed before handler registration.
        if (searchDbUpdater != null) {
            searchDbUpdater.stop();
        }
    }

    /***
     * 各SearchHandlerとSearchListenerを登録します.
     *
     * @return SearchHandlerホルダ.
     * @throws RipException RIP Exception.
     */
    private SearchHandlerHolder registerSearchHandler() throws RipException {
        // The holder is a shared singleton, and every handler registered below receives the same
        // searchContext.
        var handler = SearchHandlerHolder.getInstance();
        handler.registerHandler(new LdevSearchHandler(searchContext));
        handler.registerHandler(new HostGroupSearchHandler(searchContext));
        handler.registerHandler(new PortSearchHandler(searchContext));
        handler.registerHandler(new HostWwnPathSearchHandler(searchContext));
        handler.registerHandler(new HostGroupHostIscsiSearchHandler(searchContext));
        handler.registerHandler(new HostGroupHostWwnHandler(searchContext));
        handler.registerHandler(new LunPathHandler(searchContext));
        handler.registerHandler(new HostIscsiPathSearchHandler(searchContext));
        handler.registerHandler(new PoolSearchHandler(searchContext));
        handler.registerHandler(new ParityGroupSearchHandler(searchContext));
        handler.registerHandler(new ExternalParityGroupSearchHandler(searchContext));
        handler.registerHandler(new ParityGroupLdevSearchHandler(searchContext));
        handler.registerHandler(new ParityGroupLdevPoolSearchHandler(searchContext));
        handler.registerHandler(new SearchRefreshStatusHandler(searchContext));
        handler.registerHandler(new ViewHandler(searchContext));
        // Listenerを登録する
        searchDbUpdater = new SearchListener(searchContext);
        // Registration goes through a static service, so the listener is known outside this
        // manager.
        UpperPackageClassListenerService.registerListener(searchDbUpdater);
        // The caller ignores this return value.
        return handler;
    }
}
