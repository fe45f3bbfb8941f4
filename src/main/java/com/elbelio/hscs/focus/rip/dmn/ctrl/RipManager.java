/*
 * Builds database, RAID manager, RMI API, job and gum controllers from a RipEnvironment, starts
 * them in a fixed order and exposes them together through a RipManagerContext. A caller constructs
 * the manager and then calls init. init prepares the database directory and schema, rewrites
 * stored model values, initializes each controller and creates the context. close later shuts down
 * the job, rm and db controllers. Entity table classes are found at run time by scanning a
 * package, either inside a jar or in a class directory.
 */
package com.elbelio.hscs.focus.rip.dmn.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.PublisherSendEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl.GumController;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.IRaidManagerRemoteClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.client.SalamanderClient;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobController;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironment;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class RipManager implements AutoCloseable {

    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(RipManager.class);
    /**
     * Null until createContext runs; init calls createContext as its last step.
     */
    private RipManagerContext ripContext;
    private final RipEnvironment env;
    private final DatabaseController db;
    private final RaidManagerController rm;
    private final RmiApiController rmi;
    private final JobController job;
    private final GumController gum;

    /**
     * Only constructs the controllers and initializes none of them. The rm and job controllers
     * share this manager's DatabaseController, and the gum controller takes its data directory
     * from CommonEnvironmentHolder rather than from env.
     */
    public RipManager(RipEnvironment env) throws com.elbelio.hscs.focus.rip.fw.base.RipException {
        this.env = env;

        this.db = new DatabaseController(env.getDbEnv());
        this.rm = new RaidManagerController(env.getRaidManagerEnv(), this.db);
        this.rmi = new RmiApiController(env.getRmiApiEnv());
        this.job = new JobController(env.getJobEnv(), this.db);
        this.gum = new GumController(CommonEnvironmentHolder.getInstance().getEnv().getRestDataDir());
    }

    /**
     * job and rm, which both hold a reference to db, are closed before db. Each exception is
     * logged with its stack trace and not rethrown, so a failing close does not stop the later
     * ones. The rmi and gum controllers are not closed here.
     */
    @Override
    public void close() {
        String METHOD_NAME = "close";
        if (this.job != null) {
            try {
                this.job.close();
            } catch (RipException e) {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            }
        }
        if (this.rm != null) {
            try {
                this.rm.close();
            } catch (ProcessInvocationException e) {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            }
        }
        if (this.db != null) {
            try {
                this.db.close();
            } catch (DbException e) {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            }
        }
    }

    /**
     * Builds the context at most once; later calls keep the existing one.
     */
    public void createContext() {
        if (this.ripContext == null) {
            this.ripContext = new RipManagerContext(this.env, this.db, this.rm,
                    this.rmi, this.job, this.gum);
        }
    }

    /**
     * Returns null until createContext or a completed init has run.
     */
    public RipManagerContext getContext() {
        return this.ripContext;
    }

    /**
     * An exception from any step stops the remaining steps and leaves the context uncreated. The
     * database is prepared and rewritten before the other controllers start. The rm controller is
     * initialized with client only when non-root mode is off, so in non-root mode client is not
     * used.
     */
    public void init(StorageSeries series, String userId, String userPass, IRaidManagerRemoteClient client) throws RipException {
        String METHOD_NAME = "init";
        CommonEnvironment commonEnvironment = CommonEnvironmentHolder.getInstance().getEnv();
        logger.put(METHOD_NAME, RipMessage.get().TRACE_INIT("Env: " + this.env));
        logger.put(METHOD_NAME, RipMessage.get().TRACE_INIT("DB"));
        initDb();
        rewriteDb();
        if (commonEnvironment.isEnableNonRootMode() == false) {
            logger.put(METHOD_NAME,
                    RipMessage.get().TRACE_INIT("RaidManager"));
            this.rm.init(client);
        }
        logger.put(METHOD_NAME, RipMessage.get().TRACE_INIT("RmiApi"));
        this.rmi.init();
        logger.put(METHOD_NAME, RipMessage.get().TRACE_INIT("Job"));
        this.job.init();
        logger.put(METHOD_NAME, RipMessage.get().TRACE_INIT("GumController"));
        this.gum.init();
        logger.put(METHOD_NAME, RipMessage.get().TRACE_INIT("External API"));
        initExternalApi();

        createContext();
    }

    /**
     * Creates the directory when the path is missing or is not a directory, and passes the mkdirs
     * result to Assert.check with the path in its message. The discovered entity classes go to
     * db.init with a fixed file name and then to migrateDB, whose flag is true only for R900.
     */
    private void initDb() throws RipException {
        File dir = this.env.getDbEnv().getDir();
        if (!dir.exists() || !dir.isDirectory()) {
            Assert.check(dir.mkdirs(), "DB dir doesn't exist. dir=" + dir.getAbsolutePath());
        }
        List<Class<?>> tables = getEntityClass();
        this.db.init(tables, "restapi.sqlite.db");
        this.db.migrateDB(tables, this.env.getStorageSeries().equals(StorageSeries.R900));
    }

    /**
     * Runs both rewrites at most twice. Trace: the first attempt throws, executeCount drops from 2
     * to 1 and the loop retries both rewrites. If the second attempt also throws, executeCount is
     * 0, so the stack trace is logged and the DbException is rethrown. On success executeCount is
     * set to 0 to end the loop.
     */
    private void rewriteDb() throws DbException {
        String METHOD_NAME = "rewriteDb";
        int executeCount = 2;
        while (executeCount > 0) {
            executeCount--;
            try {
                this.rewriteStorageEntityRecord();
                this.rewritePublisherSendEntityRecord();
                executeCount = 0;
            } catch (DbException e) {
                if (executeCount > 0) {
                    // retry to execute
                    continue;
                }
                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, traceMsg);
                throw e;
            }
        }
    }

    /**
     * Finds storage rows whose model column holds HM900HN.nameAnother() and saves each one with
     * the model set to HM900HN. Try-with-resources closes the accessor before the finally block
     * logs. The count is logged only when rows were found, so if an update throws after three of
     * five rows, the log reads count:3/5 before the exception propagates.
     */
    private void rewriteStorageEntityRecord() throws DbException {
        String METHOD_NAME = "rewriteStorageEntityRecord";
        List<StorageEntity> storageList = null;
        int rewriteCount = 0;
        try (EntityAccessor<StorageEntity> ea = this.db.openAccessor(StorageEntity.class);) {
            storageList = ea.find("where model = ?", StorageModel.HM900HN.nameAnother());

            for (StorageEntity storage : storageList) {
                storage.setModel(StorageModel.HM900HN);
                ea.updateEntity(storage);
                rewriteCount++;
            }
        } finally {
            if (CollectionUtils.isNotEmpty(storageList)) {
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(
                        "Rewrite storage model. count:" + Integer.toString(rewriteCount) + "/" + Integer.toString(storageList.size()));
                logger.put(METHOD_NAME, msg);
            }
        }
    }

    /**
     * Applies the same HM900HN model rewrite to publisher send records, with the same logging and
     * partial-count behaviour as rewriteStorageEntityRecord.
     */
    private void rewritePublisherSendEntityRecord() throws DbException {
        String METHOD_NAME = "rewritePublisherSendEntityRecord";
        List<PublisherSendEntity> storageList = null;
        int rewriteCount = 0;
        try (EntityAccessor<PublisherSendEntity> ea = this.db.openAccessor(PublisherSendEntity.class);) {
            storageList = ea.find("where model = ?", StorageModel.HM900HN.nameAnother());

            for (PublisherSendEntity storage : storageList) {
                storage.setModel(StorageModel.HM900HN);
                ea.updateEntity(storage);
                rewriteCount++;
            }
        } finally {
            if (CollectionUtils.isNotEmpty(storageList)) {
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(
                        "Rewrite storage model. count:" + Integer.toString(rewriteCount) + "/" + Integer.toString(storageList.size()));
                logger.put(METHOD_NAME, msg);
            }
        }
    }

    private void initExternalApi() {
        SalamanderClient.init(this.env.getSalamEnv());
    }

    /**
     * Scans the fixed entity model package; the classes it returns define the tables passed to
     * db.init and migrateDB.
     */
    private List<Class<?>> getEntityClass() throws RipException {
        final String ENTITY_PACKAGE = "com.elbelio.hscs.focus.rip.dmn.db.model";

        return getEntityClassImpl(ENTITY_PACKAGE);
    }

    /**
     * Returns each class directly in entityPackage whose file name ends in Entity.class, loaded
     * through the thread context class loader. The package is turned into a resource path, and the
     * URL protocol decides how its contents are listed. The package must be on the class path,
     * since getResource returns null otherwise and getProtocol is then called on null.
     */
    public static List<Class<?>> getEntityClassImpl(String entityPackage) throws RipException {
        String METHOD_NAME = "getEntityClassImpl";
        final String ENTITY_CLASS_SUFFIX = "Entity.class";
        final String CLASS_SUFFIX = ".class";
        List<Class<?>> entityClasses = new ArrayList<Class<?>>();

        // get name of directory of entity class
        String path = entityPackage.replace(".", "/");

        // get class loader
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

        // get uri
        URL url = classLoader.getResource(path);

        // The connection yields the whole jar file, so every entry in the archive is read and
        // filtered by its parent path.
        if ("jar".equals(url.getProtocol()) == true) { // execute by jar (java -jar)
            JarFile jarFile = null; // load jar file
            try {
                JarURLConnection jarUrlConnection = (JarURLConnection) url.openConnection();
                jarFile = jarUrlConnection.getJarFile();
                Enumeration<JarEntry> jarEnum = jarFile.entries(); // load jar archive entry
                while (jarEnum.hasMoreElements()) {
                    // Example: entry com/elbelio/hscs/focus/rip/dmn/db/model/StorageEntity.class
                    // has parent com.elbelio.hscs.focus.rip.dmn.db.model, which matches, so the
                    // class com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity is loaded.
                    // Entries in subpackages have a longer parent and are skipped. For a name with
                    // no slash, lastIndexOf gives -1, and Math.max turns that into an empty
                    // parent.
                    JarEntry jarEntry = jarEnum.nextElement();

                    // get entry name
                    String jarEntryName = jarEntry.getName();

                    // get name of parent directory
                    String packageName = jarEntryName.substring(0, Math.max(jarEntryName.lastIndexOf("/"), 0)).replace("/", ".");

                    // check parent directory
                    if (packageName.equals(entityPackage) && jarEntryName.endsWith(ENTITY_CLASS_SUFFIX)) {
                        // remove extension
                        String className = jarEntryName.substring(0, jarEntryName.lastIndexOf(CLASS_SUFFIX)).replace("/", ".");
                        // load class
                        entityClasses.add(classLoader.loadClass(className));
                    }
                }
            } catch (Throwable th) {
                // Any Throwable raised while opening the jar or loading a class is wrapped in one
                // RipException, so a single unloadable entity aborts the whole scan.
                LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                throw new RipException(msg, th);
            } finally {
                // The jar is closed after success or failure; an IOException on close is only
                // logged, so it does not replace the result or the original exception.
                if (jarFile != null) {
                    try {
                        jarFile.close();
                    } catch (IOException e) {
                        String stackTrace = ExceptionUtils.getStackTrace(e);
                        LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                        logger.put(METHOD_NAME, msg);
                    }
                }
            }

        } else if ("file".equals(url.getProtocol()) == true) { // execute by class files
            // get file
            File file;
            try {
                file = new File(url.toURI());
            } catch (URISyntaxException e) {
                LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                throw new RipException(msg, e);
            }

            // get list of file
            String[] files = file.list();

            // list returns null when the path is not a readable directory, and the method then
            // returns an empty list.
            if (files != null) {
                for (String f : files) {
                    // get file
                    File target = new File(file, f);

                    // Only regular files directly in the directory are checked, so subpackage
                    // directories are skipped. The order follows File.list, which is unsorted.
                    if (target.isFile() == true) {
                        // file name
                        String className = target.getName();

                        // check file name
                        if (className.endsWith(ENTITY_CLASS_SUFFIX) == true) {
                            // Example: StorageEntity.class is cut at the first .class and given
                            // the package prefix, which yields
                            // com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity for the fixed
                            // package.
                            className = entityPackage + "." + className.substring(0, className.indexOf(CLASS_SUFFIX));
                            try {
                                entityClasses.add(classLoader.loadClass(className));
                            } catch (ClassNotFoundException e) {
                                LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                                throw new RipException(msg, e);
                            }
                        }
                    }
                }
            }
        } else {
            // Any protocol other than jar or file is logged by name and then ends in a generic
            // RipException.
            LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Unexpected protocol:" + url.getProtocol());
            logger.put(METHOD_NAME, logMsg);
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RipException(msg);
        }

        return entityClasses;
    }
}
