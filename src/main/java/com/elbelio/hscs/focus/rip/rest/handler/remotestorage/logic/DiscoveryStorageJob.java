/*
 * Discovers storage devices from a list of templates and brings the storage table in line with the
 * result. executeJob builds StorageEntity objects for each template by the platform that the
 * environment's product type selects: MApp over RMI, SVP by copying template values, and GUM
 * through JSON API queries. It then drops entities that lack mandatory fields and deletes stored
 * non-Remote storages that were not rediscovered. After that it inserts new storages, or updates
 * existing ones while keeping their stored connection settings. Inserts and deletions also start
 * or stop per-storage periodic processing, permission entries and publisher monitoring, and setup
 * must supply the templates before executeJob runs.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotestorage.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.PublisherSendEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StoragePairEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherPath;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonCTL;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonNetworkSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSystemInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.framework.RmiKeyValueFrameworkFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiAllStorageManagementServers;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiStorageManagementServer;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobRequest;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.publish.PublishingConnectionManager;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.build.PublisherDataAccessor;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.StoragePermissionStore;
import com.elbelio.hscs.focus.rip.dmn.utils.GumJsonApiUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.RipProcessBusyException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseErrorHandler;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.db.utils.TransactionHelper;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironment;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.notification.PublisherSendUtils;
import com.elbelio.hscs.focus.rip.rest.periodic.process.PeriodicProcessController;
import com.elbelio.hscs.focus.rip.rest.utils.StorageDeviceUtil;
import com.elbelio.hscs.focus.rip.rest.utils.VendorTypeUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
* Job class with Discovery Storage Devices
*/
public class DiscoveryStorageJob extends DefaultJob {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(DiscoveryStorageJob.class);
    /**
     * Set by setup and read once per executeJob run; each entry yields zero or more discovered
     * entities depending on the platform.
     */
    private List<DiscoveryStorageTemplate> templates;
    /**
     * Defaults for controllers 1 and 2 in discoveryOnGUM; resolveInternalMpIp keeps their last two
     * octets and takes the first two from the configured internal network.
     */
    private static final String defaultCtl1TopMpIp = "10.251.0.48";
    private static final String defaultCtl2TopMpIp = "10.251.4.48";

    /**
     * Constructor
     *
     * @param resourceType Resource Type
     * @param rip RipManagerContext
     * @param auth Authentication
     * @param query Additional Parameter
     */
    public DiscoveryStorageJob(String resourceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resourceType, rip, auth, query);
    }

    /**
     * Setup this job
     *
     * @param templates Discovery Storage Template
     */
    public void setup(List<DiscoveryStorageTemplate> templates) {
        // Keeps the list reference as given; executeJob iterates it directly, so this has to be
        // called before the job executes.
        this.templates = templates;
    }

    /**
     * Get the parameters for creating JobContext
     *
     * @return JobRequest
     */
    @Override
    public JobRequest getRequest() {
        JobRequest req = new JobRequest();

        // Without an authenticated storage the request carries -1 as the storage key; with no auth
        // at all the user is recorded as "<system>".
        long storageUk = ((auth != null) && (auth.getStorage() != null)) ? auth.getStorage().getUk() : -1L;
        String userId = (auth == null) ? "<system>" : auth.getUserId();

        req.setStorageUk(storageUk);
        req.setUserId(userId);

        return req;
    }

    /**
     * Main process of this job
     *
     * @param context JobContext
     * @return List of Storage Device ID related to this Job
     * @throws RipException
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        List<String> ret = new ArrayList<String>();
        // All accessors share one connection, so the per-storage cleanup and delete below commit
        // or roll back together.
        try (Connection conn = rip.getDbCtrl().openConnection();
             EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class, conn);
             EntityAccessor<StoragePairEntity> pea = rip.getDbCtrl().openAccessor(StoragePairEntity.class, conn);
             EntityAccessor<PublisherSendEntity> publisherSendEntityAccessor =
                     rip.getDbCtrl().openAccessor(PublisherSendEntity.class, conn)) {

            // Collects every entity produced by the templates before any validation, in template
            // order.
            List<StorageEntity> storages = new ArrayList<StorageEntity>();
            for (DiscoveryStorageTemplate template : templates) {
                // Skip the template if the Series is null, and do not update the DB data.
                if (template.getSeries() == null) {
                    continue;
                }
                // Read per template; a product type other than the three platforms contributes
                // nothing for that template.
                ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
                switch (productType) {
                    case PLATFORM_REST_MAPP: {
                        // MApp may return several storages per template, one per management
                        // server; SVP and GUM add exactly one each.
                        storages.addAll(discoveryOnMApp(template));
                        break;
                    }

                    case PLATFORM_REST_SVP: {
                        storages.add(discoveryOnSVP(template));
                        break;
                    }

                    case PLATFORM_REST_GUM: {
                        storages.add(discoveryOnGUM(template));
                        break;
                    }

                    default: {
                        break;
                    }
                }
            }

            // A stored storage whose rediscovered entity fails this check is absent from
            // updateStorages and is therefore deleted by the loop below.
            List<StorageEntity> updateStorages = checkMandatoryParam(storages);
            // Snapshot taken before any insert, so only rows that existed before this run are
            // candidates for deletion.
            List<StorageEntity> entityAll = ea.find();
            if (!entityAll.isEmpty()) {
                // update ownStorageDevId variable
                updateOwnStorageDeviceId(ea);
            }
            for (StorageEntity entity : entityAll) {
                // Remote entries are kept whether or not they were discovered.
                if (entity.getDkcType() == DkcType.Remote) {
                    continue;
                }
                boolean isExist = false;
                // Matching is by device ID only, scanning the validated list for each stored row.
                for (StorageEntity storage : updateStorages) {
                    if (storage.getDevId().equals(entity.getDevId())) {
                        isExist = true;
                        break;
                    }
                }
                if(!isExist){
                    // Each stale storage gets its own retry loop; TransactionHelper decides
                    // through shouldRetry whether a DbException reruns the cleanup and delete.
                    TransactionHelper helper = new TransactionHelper();

                    helper.start();
                    logger.put(METHOD_NAME,RipMessage.get().TRACE_START_DB_TRANSACTION());
                    // Auto-commit is turned off so cleanStorageInfo and deleteEntity form one
                    // unit; the finally restores auto-commit even when an exception escapes.
                    conn.setAutoCommit(false);
                    try {
                        while (helper.isContinueLoop()) {
                            try {
                                // Receives both the pair and the storage accessors and runs inside
                                // the same transaction as the row deletion that follows.
                                StorageDeviceUtil.cleanStorageInfo(pea, ea, entity);
                                ea.deleteEntity(entity.getUk());
                                conn.commit();
                                logger.put(METHOD_NAME,RipMessage.get().TRACE_END_DB_TRANSACTION("commit completed"));
                                // Ending the helper right after the commit is what stops the retry
                                // loop, so the follow-up steps below run once.
                                helper.end();
                                // Each singleton may be absent, so it is null-checked before the
                                // deleted device is discarded from permissions and its periodic
                                // process stopped.
                                if(StoragePermissionStore.getInstance() != null) {
                                    StoragePermissionStore.getInstance().discard(entity);
                                }
                                if(PeriodicProcessController.getInstance() != null) {
                                    PeriodicProcessController.getInstance().stopStorageProcess(entity.getDevId());
                                }
                                // Passes false for the removed device; the insert path passes true
                                // for a new one.
                                PublisherSendUtils.changeModePublisherEntity(rip.getDbCtrl(),
                                        entity.getDevId(), false);
                                try {
                                    // Publisher teardown failures are only logged, so they do not
                                    // stop the remaining stale storages from being deleted.
                                    checkAndUnregisterPublisher(publisherSendEntityAccessor, entity);
                                } catch (RipException ex) {
                                    logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(ex)));
                                }
                            } catch (DbException dbException) {
                                // Rolling back before the retry decision makes a retried attempt
                                // start from the state before the transaction.
                                helper.rollback(conn);
                                logger.put(METHOD_NAME,RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));
                                if (helper.shouldRetry(dbException)) {
                                    continue;
                                } else {
                                    throw dbException;
                                }
                            } catch (Exception ex) {
                                helper.rollback(conn);
                                logger.put(METHOD_NAME,RipMessage.get().TRACE_END_DB_TRANSACTION("rollback"));
                                throw ex;
                            }
                        }
                    } finally {
                        conn.setAutoCommit(true);
                    }

                }
            }

            // Insert-or-update phase; each validated storage is looked up by dev_id to choose the
            // branch.
            for (StorageEntity storage : updateStorages) {
                String devId = storage.getDevId();
                StorageEntity dbStorage = ea.findFirst("where dev_id = ?", devId);
                if (dbStorage == null) {
                    // New storages start in LAN connection mode; the update branch keeps the
                    // stored modes instead.
                    storage.setCommunicationMode1(CommunicationModeEnum.LANCONNECTIONMODE.name());

                    setVendorType(storage);

                    // If reading the license PP IDs over RMI fails, the new storage is skipped
                    // entirely: it is not inserted, not returned, and the own device ID is not
                    // refreshed for it.
                    try {
                        storage.setLicensePPIds(StorageDeviceUtil.findPPIdsFromLicenseStatus(rip, storage));
                    } catch (RmiInvocationException ex) {
                        String stackTrace = ExceptionUtils.getStackTrace(ex);
                        LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                        logger.put(METHOD_NAME, msg);
                        continue;
                    }

                    // Cipher defaults per platform: MApp uses the RM path with both VCMD ports at
                    // 37001, SVP uses the proxy path, and GUM sets only the mode.
                    ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
                    switch (productType) {
                        case PLATFORM_REST_MAPP: {
                            storage.setCipherMode(CipherMode.CIPHER.getDisplayName());
                            storage.setCipherPath(CipherPath.RM.getDisplayName());
                            storage.setVcmd1Port(37001);
                            storage.setVcmd2Port(37001);
                            break;
                        }

                        case PLATFORM_REST_SVP: {
                            storage.setCipherMode(CipherMode.CIPHER.getDisplayName());
                            storage.setCipherPath(CipherPath.PROXY.getDisplayName());
                            break;
                        }

                        case PLATFORM_REST_GUM: {
                            storage.setCipherMode(CipherMode.CIPHER.getDisplayName());
                            break;
                        }

                        default: {
                            break;
                        }
                    }
                    ea.insertEntity(storage);
                    if (StoragePermissionStore.getInstance() != null) {
                        try {
                            // A busy permission store is logged and ignored; the storage row stays
                            // inserted.
                            StoragePermissionStore.getInstance().store(storage);
                        } catch (RipProcessBusyException ex) {
                            String stackTrace = ExceptionUtils.getStackTrace(ex);
                            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                            logger.put(METHOD_NAME, msg);
                        }
                    }
                    if(PeriodicProcessController.getInstance() != null) {
                        PeriodicProcessController.getInstance().startStorageProcess(rip, storage);
                    }
                    PublisherSendUtils.changeModePublisherEntity(rip.getDbCtrl(), storage.getDevId(), true);
                    try{
                        // Reconnects any publishers already stored for this device and registers
                        // its monitor thread; failures are logged only.
                        checkAndRegisterPublisher(publisherSendEntityAccessor, storage);
                    }catch(RipException ex) {
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(ex)));
                    }
                } else {
                    // Existing device: the key, proxy endpoints, communication modes and vendor
                    // type come from the stored row, so discovery does not overwrite them.
                    storage.setUk(dbStorage.getUk());
                    storage.setProxy1Ip(dbStorage.getProxy1Ip());
                    storage.setProxy1Port(dbStorage.getProxy1Port());
                    storage.setProxy2Ip(dbStorage.getProxy2Ip());
                    storage.setProxy2Port(dbStorage.getProxy2Port());
                    storage.setProxy3Ip(dbStorage.getProxy3Ip());
                    storage.setProxy3Port(dbStorage.getProxy3Port());
                    storage.setCommunicationMode1(dbStorage.getCommunicationMode1());
                    storage.setCommunicationMode2(dbStorage.getCommunicationMode2());

                    storage.setVendorType(dbStorage.getVendorType());

                    // Licenses are re-read only for series released on or after HM850 on GUM or
                    // SVP; otherwise the stored value from the previous run is kept.
                    if (isLicenseUpdatePossibleStorage(storage)) {
                        // update the license status only in the case of Supervisor
                        String ppIds = StorageDeviceUtil.findPPIdsFromLicenseStatus(rip, storage);
                        storage.setLicensePPIds(ppIds);
                        // check whether the license status is changed before update
                        updateRaidManagerInstance(dbStorage, ppIds);
                    } else {
                        // set the last Discovery run result
                        storage.setLicensePPIds(dbStorage.getLicensePPIds());
                    }
                    // VCMD ports follow from the stored cipher settings: CIPHER over RM gives
                    // 37001, any other combination gives 31001 off GUM, or the environment's GUM
                    // VCMD port on GUM.
                    storage.setCipherMode(dbStorage.getCipherMode());
                    storage.setCipherPath(dbStorage.getCipherPath());
                    if (CipherMode.CIPHER.getDisplayName().equals(storage.getCipherMode())
                            && CipherPath.RM.getDisplayName().equals(storage.getCipherPath())) {
                        storage.setVcmd1Port(37001);
                        storage.setVcmd2Port(37001);
                    } else {
                        if (!ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.PLATFORM_REST_GUM)) {
                            storage.setVcmd1Port(31001);
                            storage.setVcmd2Port(31001);
                        } else {
                            CommonEnvironment env = CommonEnvironmentHolder.getInstance().getEnv();
                            storage.setVcmd1Port(env.getRestOnGumVcmdPort());
                            storage.setVcmd2Port(env.getRestOnGumVcmdPort());
                        }
                    }
                    // The key copied from dbStorage earlier selects which row this update writes.
                    ea.updateEntity(storage);
                    if (PeriodicProcessController.getInstance() != null) {
                        PeriodicProcessController.getInstance().updateAllStorageProcess(storage);
                    }
                }
                // Recomputed after each storage, so the short URL device ID reflects every insert
                // or update made so far.
                updateOwnStorageDeviceId(ea);
                // Only storages actually inserted or updated are returned; skipped new storages
                // are not.
                ret.add(devId);
            }
        } catch (SQLException e) {
            // SQL errors, including those from the auto-commit switches, are converted to a
            // DbException through the shared handler.
            throw DatabaseErrorHandler.getInstance().createDbException(e);
        }
        return ret;
    }

    /**
     * Keeps valid entities in their original order. Example: model set, serial 123, MApp-hosted,
     * gum1Ip set and gum2Ip null gives deleteFlg true, so the entity is dropped. A null REST IP
     * drops any entity, because that check is OR-ed in after the others.
     */
    private List<StorageEntity> checkMandatoryParam(List<StorageEntity> storages) {
        List<StorageEntity> updateStorages = new ArrayList<StorageEntity>();
        for (StorageEntity storage : storages) {
            StorageModel model = storage.getModel();
            int serialNumber = storage.getSerialNumber();
            boolean deleteFlg = false;
            if (model == null) {
                deleteFlg = true;
            } else if (0 == serialNumber) {
                deleteFlg = true;
            } else {
                // GUM addresses are mandatory only when ArchitectureAnalyzer reports an MApp for
                // this storage.
                if (ArchitectureAnalyzer.getInstance().hasMApp(storage)) {
                    String gum1Ip = storage.getGum1Ip();
                    String gum2Ip = storage.getGum2Ip();
                    if (gum1Ip == null) {
                        deleteFlg = true;
                    } else if (gum2Ip == null) {
                        deleteFlg = true;
                    }
                }
            }
            // check the common mandatory param
            deleteFlg |= storage.getRestIp() == null;

            if (!deleteFlg) {
                updateStorages.add(storage);
            }
        }
        return updateStorages;
    }

    /**
     * Builds one entity straight from the template. The model is looked up from the series, and
     * the device ID is derived from model and serial. GUM addresses are cleared and VCMD fields
     * reset, except in debug mode, where VCMD1 points at the SVP address with port 31001.
     */
    private StorageEntity discoveryOnSVP(DiscoveryStorageTemplate template) {
        // Discovery information is perfect, so copies the values as it is.
        StorageEntity entity = new StorageEntity();
        entity.setDkcType(template.getDkcType());

        StorageModel storageModel = StorageModelUtil.findBySeries(template.getSeries());
        entity.setModel(storageModel);

        Integer serialNumber = template.getSerialNumber();
        entity.setSerialNumber(serialNumber);
        entity.setDevId(StorageModelUtil.createStorageDeviceID(storageModel, serialNumber));

        entity.setRestIp(template.getRestIp());
        entity.setRestPort(template.getRestPort());

        entity.setSvpIp(template.getSvpIp());
        entity.setGum1Ip(null);
        entity.setGum2Ip(null);
        entity.setRmiPort(template.getRmiPort());

        // initialize the blade vcmd info
        entity.setVcmd1Ip(null);
        entity.setVcmd1Port(0);
        entity.setVcmd2Ip(null);
        entity.setVcmd2Port(0);
        CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
        if(holder.getEnv().isDebugMode()){
            //set debug info
            entity.setVcmd1Ip(entity.getSvpIp());
            entity.setVcmd1Port(31001);
        }
        return entity;
    }

    /**
     * Queries system info for the template series, and network settings at the loopback address,
     * both without authentication. It then picks each controller's GUM address by which protocol
     * that controller's network config enables.
     */
    private StorageEntity discoveryOnGUM(DiscoveryStorageTemplate template) throws RipException {
        // The enable flag value that counts as enabled; it is compared against both the IPv4 and
        // the IPv6 config below.
        String IPv4 = "1";
        StorageEntity entity = new StorageEntity();
        Integer serialNumber = template.getSerialNumber();
        entity.setDkcType(template.getDkcType());
        // get json_system
        JsonSystemInfo jsonSystemInfo =
                GumJsonApiUtil.getJsonSystemInfoWithoutAuthentication(template.getSeries());
        JsonNetworkSetting jsonNetworkSetting = GumJsonApiUtil.getJsonNetworkSettingInfoWithoutAuthentication(null,
                CommonEnvironmentHolder.getInstance().getEnv().getLoopbackIp());
        // The system info is needed to resolve the model and the controller addresses below.
        if (jsonSystemInfo == null) {
            Assert.fail();
        }
        // The model is resolved from the reported model detail and name, with the template series
        // passed along.
        StorageModel storageModel = StorageModelUtil.findUsingGUMAPI(
                jsonSystemInfo.getStorageSystemModelDetail(),
                jsonSystemInfo.getStorageSystemModelName(),
                template.getSeries());
        entity.setModel(storageModel);
        entity.setSerialNumber(serialNumber);
        entity.setDevId(StorageModelUtil.createStorageDeviceID(storageModel, serialNumber));

        entity.setRestIp(template.getRestIp());
        entity.setRestPort(template.getRestPort());

        entity.setSvpIp(template.getSvpIp());
        //set gum ip address
        for (JsonCTL jsonCTL : jsonNetworkSetting.getCtls()) {
            if ("CTL1".equals(jsonCTL.getLocation())) {

                if (IPv4.equals(jsonCTL.getIpv4conf().getEnable())) {
                    if (StringUtils.isNotEmpty(jsonSystemInfo.getIpAddressCTL1())) {
                        entity.setGum1Ip(jsonSystemInfo.getIpAddressCTL1());
                    } else {
                        logger.debugFormat("CTL1 IPv4 Address is empty.");
                    }
                } else if (IPv4.equals(jsonCTL.getIpv6conf().getEnable())) {

                    if (StringUtils.isNotEmpty(jsonSystemInfo.getIpAddressCTL1v6())) {
                        entity.setGum1Ip(jsonSystemInfo.getIpAddressCTL1v6());
                    } else {
                        logger.debugFormat("CTL1 IPv6 Address is empty.");
                    }
                } else {
                    logger.debugFormat("CTL1 IpAddress is empty.");
                }
            } else if ("CTL2".equals(jsonCTL.getLocation())) {
                if (IPv4.equals(jsonCTL.getIpv4conf().getEnable())) {
                    if (StringUtils.isNotEmpty(jsonSystemInfo.getIpAddressCTL2())) {
                        entity.setGum2Ip(jsonSystemInfo.getIpAddressCTL2());
                    } else {
                        logger.debugFormat("CTL2 IPv4 Address is empty.");
                    }
                } else if (IPv4.equals(jsonCTL.getIpv6conf().getEnable())) {
                    if (StringUtils.isNotEmpty(jsonSystemInfo.getIpAddressCTL2v6())) {
                        entity.setGum2Ip(jsonSystemInfo.getIpAddressCTL2v6());
                    } else {
                        logger.debugFormat("CTL2 IPv6 Address is empty.");
                    }
                } else {
                    logger.debugFormat("CTL2 IpAddress is empty.");
                }
            }
        }
        // VCMD addresses use internal network entries 0 and 1 for controllers 1 and 2, so the
        // configured list needs at least two entries.
        CommonEnvironment env = CommonEnvironmentHolder.getInstance().getEnv();
        entity.setVcmd1Ip(resolveInternalMpIp(env.getGumInternalNetworks().get(0),
            defaultCtl1TopMpIp));
        entity.setVcmd2Ip(resolveInternalMpIp(env.getGumInternalNetworks().get(1),
            defaultCtl2TopMpIp));
        // GUM debug mode overrides both VCMD addresses and sets both ports to the GUM VCMD port;
        // otherwise the ports are left unset here.
        if (env.isDebugModeForGum()) {
            entity.setVcmd1Ip(env.getDebugVcmd1Ip());
            entity.setVcmd1Port(env.getRestOnGumVcmdPort());
            entity.setVcmd2Ip(env.getDebugVcmd2Ip());
            entity.setVcmd2Port(env.getRestOnGumVcmdPort());
        }
        return entity;
    }

    /**
     * Connects to the supervisor over RMI with the template's discovery IP, RMI port and
     * credentials. It reads every storage management server, then refines HM850-family models
     * through the GUM JSON API.
     */
    private List<StorageEntity> discoveryOnMApp(DiscoveryStorageTemplate templete) throws RipException {
        AccessInfo access = new AccessInfo(templete.getDiscoveryIp(),
                                            templete.getRmiPort(),
                                            templete.getUserId(),
                                            templete.getUserPassword());
        StorageSeries series = templete.getSeries();
        // An undetermined series is treated as HM850 for the RMI check and connection.
        if (StorageSeries.INDETERMINATION == templete.getSeries()) {
            series = StorageSeries.HM850;
        }
        // If the RMI server check fails, discovery goes on with the template's REST port replaced
        // by the platform's public RMI port. Entities built from this template then carry that
        // port as REST and web server port.
        try {
            rip.getRmiApiCtrl().checkRmiServer(series, access);
        } catch (RmiInvocationException e) {
            ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
            int rmiPort = RmiUtils.getRMIPublicPort(productType);
            templete.setRestPort(rmiPort);
        }

        List<StorageEntity> storageList;
        // The supervisor connection is closed before the model refinement, which uses the JSON API
        // instead.
        try (IRmiKeyValueConnection rmiConnection = rip.getRmiApiCtrl().openSupervisorConnection(access, series)) {
            storageList = findStorageInfoOnMApp(rmiConnection, templete);
        }

        updateHM850StorageModelOnMApp(storageList);

        return storageList;
    }

    private List<StorageEntity> findStorageInfoOnMApp(IRmiKeyValueConnection rmiConnection,
            DiscoveryStorageTemplate template) throws RmiInvocationException {
        final String methodName = "findStorageInfoOnMApp";
        List<StorageEntity> ret = new ArrayList<StorageEntity>();

        // One call returns all management servers known to the supervisor, along with an overall
        // error code.
        RmiKeyValueResponse<RmiAllStorageManagementServers> resData = rip.getRmiApiCtrl().invoke(rmiConnection,
                RmiKeyValueFrameworkFunction.SANreadAllStorageManagementServers, RmiAllStorageManagementServers.class);

        List<RmiStorageManagementServer> servers = new ArrayList<RmiStorageManagementServer>();
        RmiAllStorageManagementServers allServers = resData.getDataModel();
        // A missing data model leaves an empty server list, so no entities are produced.
        if (allServers != null) {
            servers = allServers.getStorageManagementServers();
        }
        // Error code 7000 is handled as partial success: servers with their own nonzero error code
        // are removed and the rest kept. Any other nonzero code aborts with a translated
        // RmiInvocationException, and zero keeps every server.
        if (resData.getErrorCode() == 7000) {
            removeRmiErrorNode(servers);
        } else if (resData.getErrorCode() != 0) {
            LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("failed to get the storage management information : Error Code = "
                    + resData.getErrorCode() + ", Template = " + template);
            logger.put(methodName, logMsg);
            // translate to Rip exception
            throw RmiUtils.translateToRmiInvocationException(resData.getErrorCode());
        }

        for (RmiStorageManagementServer storageManagementServer : servers) {
            StorageEntity entity = createMappStorageEntity(storageManagementServer, template);
            ret.add(entity);
        }

        return ret;
    }

    /**
     * Removes entries in place through the iterator, so the caller's list shrinks. Failures are
     * collected as "model:serial" mapped to error code and logged once; example: model 1, serial
     * 200 with error 3 gives {1:200=3}.
     */
    private void removeRmiErrorNode(List<RmiStorageManagementServer> servers) {
        final String METHOD_NAME = "removeRmiErrorNode";

        Map<String, Integer> errorInfo = new HashMap<String, Integer>();
        // if there is a node with SubAPerror,delete the data of that node.
        for (Iterator<RmiStorageManagementServer> storageManagementServersIt = servers.iterator(); storageManagementServersIt
            .hasNext();) {
            RmiStorageManagementServer storageManagementServer = storageManagementServersIt.next();

            int lowerErrorCode = storageManagementServer.getStorageSystem().getErrorInfo().getErrorCode();
            if (lowerErrorCode != 0) {
                String modelSerial = storageManagementServer.getModel() + ":" + storageManagementServer.getSerialNumber();
                errorInfo.put(modelSerial, lowerErrorCode);
                storageManagementServersIt.remove();
            }
        }

        if (!errorInfo.isEmpty()) {
            LogMsg logMsg = RipMessage.get().TRACE_RMI_LOWER_NODE_ERROR(errorInfo.toString());
            logger.put(METHOD_NAME, logMsg);
        }
    }

    /**
     * The device ID comes from the bind name, the model from the RMI managed number, and the GUM
     * addresses from the server record. VCMD endpoints reuse those addresses with port 31001, and
     * the HTTPS web port mirrors the template REST port.
     */
    private StorageEntity createMappStorageEntity(RmiStorageManagementServer storageManagementServer, DiscoveryStorageTemplate template) {
        StorageEntity resSA = new StorageEntity();
        String devString = storageManagementServer.getRmiControlObjBindName();
        String devId = parseStorageDevId(devString);
        resSA.setDevId(devId);

        int modelNumber = storageManagementServer.getModel();
        StorageModel model = StorageModelUtil.findByRmiApiManagedNumber(modelNumber);
        resSA.setModel(model);

        int serialNumber = storageManagementServer.getSerialNumber();
        resSA.setSerialNumber(serialNumber);
        // Index 0 is taken as controller 1 and index 1 as controller 2, so the returned array must
        // have at least two entries.
        String[] gumIPAddresses = StorageDeviceUtil.parseGUMIPAddresses(storageManagementServer);
        resSA.setGum1Ip(gumIPAddresses[0]);
        resSA.setGum2Ip(gumIPAddresses[1]);

        resSA.setDkcType(template.getDkcType());
        resSA.setSvpIp(template.getSvpIp());

        resSA.setRestIp(template.getRestIp());
        resSA.setRestPort(template.getRestPort());
        resSA.setMappWebServerHttpsPort(template.getRestPort());
        resSA.setRmiPort(template.getRmiPort());
        resSA.setVcmd1Ip(resSA.getGum1Ip());
        resSA.setVcmd1Port(31001);
        resSA.setVcmd2Ip(resSA.getGum2Ip());
        resSA.setVcmd2Port(31001);
        return resSA;
    }

    /**
     * Example: a bind name ending in "xx--ABC123" yields "ABC123". With no "--", lastIndexOf
     * returns -1 and substring(1) drops only the first character.
     */
    private String parseStorageDevId(String devString) {
        // the device ID follows the last "--" of the bind name
        int index = devString.lastIndexOf("--");
        return devString.substring(index+2);
    }

    /**
     * Only entities whose series belongs to the HM850 family are refined, each through its own
     * system-info call. A failure leaves that entity with the model found over RMI.
     */
    private void updateHM850StorageModelOnMApp(List<StorageEntity> storageList) {
        for (StorageEntity storage : storageList) {
            if (storage.getModel() == null
                    || !ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.HM850)) {
                continue;
            }

            try {
                JsonSystemInfo jsonSystemInfo = GumJsonApiUtil.getJsonSystemInfo(rip, storage);
                StorageModel storageModel = StorageModelUtil.findUsingGUMAPI(
                        jsonSystemInfo.getStorageSystemModelDetail(),
                        jsonSystemInfo.getStorageSystemModelName(),
                        storage.getModel().getSeries());
                storage.setModel(storageModel);
            } catch (JsonInvocationException jsonInvocationException) {
                // When updating the storage model, if an exception occurs, the discovery continues. That is why an exception is just logged.
                final String METHOD_NAME = "updateHM850StorageModelOnMApp";
                logger.put(METHOD_NAME,RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(jsonInvocationException)));
            }
        }
    }

    /**
     * The vendor type is fixed for SVP, looked up per device ID for MApp, and per series for GUM.
     * Any other product type is logged and raises a RestException, which propagates out of
     * executeJob before the insert.
     */
    private void setVendorType(StorageEntity storage) throws RipException {
        final String METHOD_NAME = "setVendorType";
        ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
        if(ProductType.PLATFORM_REST_SVP == productType) {
            storage.setVendorType(VendorTypeUtil.getVendorTypeForSVP());
        } else if (ProductType.PLATFORM_REST_MAPP == productType){
            storage.setVendorType(VendorTypeUtil.getVendorTypeForMApp(storage.getDevId()));
        } else if (ProductType.PLATFORM_REST_GUM == productType) {
            storage.setVendorType(VendorTypeUtil.getVendorTypeForGUM(storage.getModel().getSeries()));
        } else{
            logger.put(METHOD_NAME,RipMessage.get().TRACE_MAINTENANCE_ERROR("ProductType = " + productType.name()));
            throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
        }
    }

    /**
     * Does nothing when no publisher rows exist for the device. Otherwise it reopens their
     * connections without writing rows and registers the monitor thread by serial, device ID and
     * model.
     */
    private void checkAndRegisterPublisher(EntityAccessor<PublisherSendEntity> publisherSendEntityAccessor, StorageEntity storageEntity) throws RipException{
        List<PublisherSendEntity> pubList = publisherSendEntityAccessor.find("where storage_device_id = ?",
                storageEntity.getDevId());
        if (pubList.size() != 0) {
            PublishingConnectionManager.getInstance().createConnectionWithoutCreatingDBdata(pubList);
            PublisherDataAccessor.getInstance().registerMonitorThread(storageEntity.getSerialNumber(), storageEntity.getDevId(), storageEntity.getModel());
        }
    }

    /**
     * Counterpart of the register step: drops each publisher connection but keeps its rows, then
     * unregisters the monitor thread by serial number. The unregister runs even when there are no
     * publishers.
     */
    private void checkAndUnregisterPublisher(EntityAccessor<PublisherSendEntity> publisherSendEntityAccessor, StorageEntity storageEntity)throws RipException {
        PublishingConnectionManager manager = PublishingConnectionManager.getInstance();
        List<PublisherSendEntity> pubList = publisherSendEntityAccessor.find("where storage_device_id = ?",
                storageEntity.getDevId());
        for(PublisherSendEntity pub : pubList){
            manager.deleteConnectionWithoutDeletingDBData(pub.getPublisherId());
        }
        PublisherDataAccessor.getInstance().unregisterMonitorThreadForSDL(storageEntity.getSerialNumber());
    }

    /**
     * Joins the first two octets of the internal network with the last two of the default.
     * Example: network a.b.0.0 with default w.x.y.z yields a.b.y.z. The network needs at least two
     * dot-separated parts and the default four.
     */
    private String resolveInternalMpIp(String internalNetworkIp, String defaultMpIp) {
        String resolvedMpIp = defaultMpIp;
        String[] splitInternalNetworkIp = internalNetworkIp.split("\\.");
        String[] splitDefaultMpIp = defaultMpIp.split("\\.");
        if (splitInternalNetworkIp != null) {
            resolvedMpIp = splitInternalNetworkIp[0] +
                    "." + splitInternalNetworkIp[1] +
                    "." + splitDefaultMpIp[2] +
                    "." + splitDefaultMpIp[3];
        }
        return resolvedMpIp;
    }

    /**
     * Does nothing unless the short URL function is enabled. The own device ID is set only when
     * exactly one Local storage exists; with zero or several Local rows it is reset.
     */
    private void updateOwnStorageDeviceId(EntityAccessor<StorageEntity> ea) throws DbException {
        CommonEnvironment env = CommonEnvironmentHolder.getInstance().getEnv();
        if (!env.isEnableShortURLFunc())
            return;

        List<StorageEntity> entityAll = ea.find("where dkc_type = ?", DkcType.Local.toString());
        // system check
        if (entityAll.isEmpty()) {
            env.setOwnStorageDeviceIdForShortURL("");
            return;
        }
        // system check. there are two or more local dkc.
        if (1 < entityAll.size()) {
            env.setOwnStorageDeviceIdForShortURL("");
            return;
        }

        StorageEntity localStorageEntity = entityAll.get(0);
        String selfDevID = localStorageEntity.getDevId();
        logger.put("updateOwnStorageDeviceId", RipMessage.get().TRACE_MAINTENANCE_INFO("local devID = " + selfDevID));
        env.setOwnStorageDeviceIdForShortURL(selfDevID);
    }

    /**
     * Restart Raid Manager Instances if license status is updated.
     *
     * @param dbStorage
     * @param newPpIds
     */
    private void updateRaidManagerInstance(StorageEntity dbStorage, String newPpIds) {
        final String METHOD_NAME = "updateRaidManagerInstance";
        try {
            if (isUpdatedLicense(dbStorage.getLicensePPIds(), newPpIds)) {
                rip.getRaidManagerCtrl().restartInstancesForLicenseUpdate(dbStorage, true);
            } else {
                rip.getRaidManagerCtrl().restartInstancesForLicenseUpdate(dbStorage, false);
            }
        } catch (Throwable t) {
            String stackTrace = ExceptionUtils.getStackTrace(t);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        }
    }

    /**
     * Checks the specified License Status is updated.
     *
     * @param oldStr The previous value of PPIDs of License Status.
     * @param newStr The new value of PPIDs of License Status.
     * @return true if the license status is updated. otherwise false.
     */
    private boolean isUpdatedLicense(String oldStr, String newStr) {
        if (oldStr == null || newStr == null) {
            // The XOR is true when exactly one side is null, which counts as a change.
            if (oldStr != null ^ newStr != null) {
                return true;
            }
            return false;
        }

        String[] oldArray = oldStr.split(",");
        String[] newArray = newStr.split(",");
        List<String> oldList = new ArrayList<String>(Arrays.asList(oldArray));
        List<String> newList = new ArrayList<String>(Arrays.asList(newArray));

        // Either direction finding an ID missing on the other side is enough to report a change.
        for (String ppId : oldList) {
            if (!newList.contains(ppId)) {
                return true;
            }
        }
        for (String ppId : newList) {
            if (!oldList.contains(ppId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks for specified storage can update the license.
     *
     * @param storage The storage entity for targeting storage device.
     * @return true if the specified storage based on Supervisor. Otherwise false.
     */
    static private boolean isLicenseUpdatePossibleStorage(StorageEntity storage) {
        // Series released before HM850 are excluded first, and then the current platform must be
        // GUM or SVP. The storage's model must be non-null for the series lookup.
        ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
        StorageSeries storageSeries = storage.getModel().getSeries();
        if (analyzer.compareReleaseDate(storageSeries, StorageSeries.HM850) < 0) {
            return false;
        }
        //must check for supervisor.
        return analyzer.containsSpecifiedProductType(ProductType.PLATFORM_REST_GUM, ProductType.PLATFORM_REST_SVP);
    }
}
