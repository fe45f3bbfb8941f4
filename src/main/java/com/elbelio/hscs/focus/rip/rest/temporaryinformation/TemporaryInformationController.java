/*
 * Keeps lists of database entities in memory, keyed first by a generated id and then by entity
 * class. createInstance must run before getInstance, which otherwise calls Assert.fail.
 * createInstance also starts one daemon thread that runs TemporaryInformationMonitor on the
 * configured interval to drop stale entries. registerList creates or extends an entry, getList
 * reads it, and getAndRemoveList or removeInfo discard it.
 */
package com.elbelio.hscs.focus.rip.rest.temporaryinformation;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.thread.DaemonThreadFactory;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.model.TemporaryInformation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class TemporaryInformationController {

    private static TemporaryInformationController instance = null;
    /**
     * incrementAndGet is used, so the first id issued is 1 and 0 is never handed out.
     */
    private AtomicLong temporaryInformationId = new AtomicLong(0);
    /**
     * A concurrent map lets the monitor thread iterate over entries while request threads add and
     * remove them.
     */
    private Map<Long, TemporaryInformation> entitymap = new ConcurrentHashMap<Long, TemporaryInformation>();
    private ScheduledExecutorService cleanMapScheduler = Executors.newSingleThreadScheduledExecutor(
            new DaemonThreadFactory());

    private TemporaryInformationController(RipEnvironment env) {
        TemporaryInformationMonitor entityMapMonitor = new TemporaryInformationMonitor(env);
        // The interval is both the first delay and the pause after each run ends, read in minutes.
        cleanMapScheduler.scheduleWithFixedDelay(entityMapMonitor,
                env.getRestEnv().getProxyInformationMonitorInterval(),
                env.getRestEnv().getProxyInformationMonitorInterval(),
                TimeUnit.MINUTES);
    }

    /**
     * Synchronized so that only one instance and one scheduler are created. Later calls ignore
     * their env.
     */
    public static synchronized void createInstance(RipEnvironment env) {
        if (instance == null) {
            instance = new TemporaryInformationController(env);
        }
    }

    public static TemporaryInformationController getInstance() {
        if (instance == null) {
            Assert.fail();
        }
        return instance;
    }

    /**
     * Creates a new entry under a fresh id. It returns null when there is nothing to store, so no
     * id is used up.
     */
    private <T extends DatabaseEntity> Long registerList(Class<T> clazz, List<T> entities){
        if (clazz == null || entities == null || entities.isEmpty()) {
            return null;
        }
        Map<Class<?>, List<?>> entityMap = new HashMap<Class<?>, List<?>>();
        entityMap.put(clazz, entities);
        TemporaryInformation temporaryInformation = new TemporaryInformation();
        temporaryInformation.setEntityMap(entityMap);
        long informationId = temporaryInformationId.incrementAndGet();
        entitymap.put(informationId,temporaryInformation);
        return informationId;
    }
    /**
     * A null informationId starts a new entry. An empty or null list, or a null class, returns the
     * given id unchanged, which may itself be null.
     */
    public <T extends DatabaseEntity> Long registerList(Long informationId, Class<T> clazz, List<T> entities) {
        if (clazz == null || entities == null || entities.isEmpty()) {
            return informationId;
        }
        if (informationId == null) {
            return registerList(clazz, entities);
        }
        TemporaryInformation temporaryInfo = null;
        Map<Class<?>, List<?>> entityMap = getMap(informationId);
        // getMap also returns null for an unknown id or an empty map. Then a fresh entry is stored
        // under the caller's id without advancing the counter. For example, id 7 after the monitor
        // has removed it is registered again as 7.
        if (entityMap == null) {
            entityMap = new HashMap<Class<?>, List<?>>();
            entityMap.put(clazz, entities);
            temporaryInfo = new TemporaryInformation();
        } else {
            if (entityMap.containsKey(clazz)) {
                // The caller's list is modified and becomes the stored list: new entities come
                // first, followed by those already stored for the class.
                entities.addAll(getList(informationId, clazz));
            }
            entityMap.put(clazz, entities);
            temporaryInfo = entitymap.get(informationId);
        }

        temporaryInfo.setEntityMap(entityMap);
        entitymap.put(informationId,temporaryInfo);
        return informationId;
    }

    /**
     * Removes the whole entry, including lists stored for other classes.
     */
    public <T extends DatabaseEntity> List<T> getAndRemoveList(Long informationId,
                                                                   Class<T> clazz){

        List<T> list = getList(informationId, clazz);
        removeInfo(informationId);
        return list;
    }

    @SuppressWarnings("unchecked")
    public <T extends DatabaseEntity> List<T> getList(Long informationId,
                                                                Class<T> clazz){
        // Returns null for a null or unknown id. The map lookup below also gives null when no list
        // of this class is stored.
        if (informationId == null || !entitymap.containsKey(informationId)) {
            return null;
        }
        Map<Class<?>, List<?>> map = getMap(informationId);
        if (map == null) {
            return null;
        }
        try {
            return (List<T>)map.get(clazz);
        } catch (ClassCastException e) {
            Assert.fail();
        }
        return null;
    }

    /**
     * An entry whose map is null or empty is treated the same as a missing one.
     */
    private Map<Class<?>, List<?>> getMap(Long informationId){
        if (informationId == null) {
            return null;
        }

        TemporaryInformation temporaryInfo = entitymap.get(informationId);
        if (temporaryInfo == null) {
            return null;
        }

        Map<Class<?>, List<?>> entityMap = temporaryInfo.getEntityMap();
        if (entityMap == null || entityMap.isEmpty()) {
            return null;
        }

        return entityMap;
    }

    public void removeInfo(Long informationId){
        if (informationId != null) {
            entitymap.remove(informationId);
        }
    }

    /**
     * Hands out the live map, not a copy, so the monitor's removals change this store directly.
     */
    protected Map<Long, TemporaryInformation> getEntityMap(){
        return entitymap;
    }

    /**
     * shutdown lets a running clean finish but starts no further runs.
     */
    public void stopCleaning(){
        if (cleanMapScheduler != null) {
            cleanMapScheduler.shutdown();
        }
    }

    @Override
    public String toString(){
        return StringUtil.toString(this);
    }
}
