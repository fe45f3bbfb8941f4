/*
 * Registers every distinct remote iSCSI name reported on the storage's iSCSI ports as a record in
 * the search database. generateRmiObjectMap stores the all-ports RMI object in dataObjectMap under
 * the ALL_ISCSI_PORT key, and execute reads it back from there, so that hook must have run for the
 * same instance first. execute indexes the ports by id and merges their remote names into the
 * iscsiMap field keyed by name, which removes duplicates across ports. It then builds one entity
 * per name, queues an update-or-insert keyed by that name, and commits once. Both methods do
 * nothing for R700 and HM700 series storage.
 */
package com.elbelio.hscs.focus.rip.search.db.object.iscsi;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiAllIscsiPorts;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiPort;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiRemoteIscsiNames;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.RmiDeviceInformationEnum;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Iscsiエンティティの登録
 *
 */
public class IscsiEntityRegister extends EntityRegister<IscsiEntity> {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(IscsiEntityRegister.class);

    /** iscsi重複確認用Map */
    private Map<String, RmiRemoteIscsiNames> iscsiMap = new HashMap<>();

    /**
     * コンストラクタ
     * 
     * @param srip
     *            SearchRipManagerContext
     * @param storage
     *            Storage
     * @param informationOfDevice
     *            InformationOfDevice
     */
    public IscsiEntityRegister(SearchRipManagerContext srip, StorageEntity storage, InformationOfDevice informationOfDevice) {
        // Iscsiエンティティの登録
        super(srip, storage, informationOfDevice, IscsiEntity.class);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.elbelio.hscs.focus.rip.search.db.object.EntityRegister.execute( )
     * 
     */
    @Override
    public void execute(SearchRipManagerContext srip) throws DbException, RestException {
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);

        // R700 and HM700 are excluded here in the same way as in generateRmiObjectMap, which
        // stores no ALL_ISCSI_PORT entry for them, so the dataObjectMap lookup below would find
        // nothing for these series.
        if (StorageSeries.R700 == storage.getModel().getSeries()
                || StorageSeries.HM700 == storage.getModel().getSeries()){
            return;
        }

        RmiIscsiPort iscsiPort = null;
        IscsiEntity iscsiEntity = null;
        // Existing records are loaded first because addDatabaseRecordForUpdateOrInsert compares
        // each new entity against this map to decide between update and insert.
        dbEntityMap = getDbMapAllFromEntity();

        // The cast relies on generateRmiObjectMap having stored the RmiAllIscsiPorts object under
        // this key.
        RmiAllIscsiPorts allIscsiPorts = (RmiAllIscsiPorts) dataObjectMap
                .get(RmiDeviceInformationEnum.ALL_ISCSI_PORT.getName());
        // Ports are keyed by the string form of their id, so a port whose id repeats replaces the
        // earlier one. If the data is empty the map stays empty, nothing is queued and only the
        // commit runs.
        Map<String, RmiIscsiPort> iscsiPortMap = new HashMap<>();
        if (!allIscsiPorts.getData().isEmpty()) {
            for (RmiIscsiPort iscsi : allIscsiPorts.getIscsiPorts()) {
                iscsiPortMap.put(String.valueOf(iscsi.getId()), iscsi);
            }
        }

        // try-with-resources closes the register whether the commit succeeds or an exception
        // leaves the loops early.
        try (SearchDatabaseRegister<IscsiEntity> databaseRegister = new SearchDatabaseRegister<>(srip,
                IscsiEntity.class)) {
            // ISCSIポートリストループ
            for (Map.Entry<String, RmiIscsiPort> iscsiPortEntry : iscsiPortMap.entrySet()) {
                // IscsiPort取得
                iscsiPort = iscsiPortEntry.getValue();
                // RemoteIscsiNamesを元にiscsi重複Mapを設定
                List<RmiRemoteIscsiNames> remoteIscsiNamesList = iscsiPort.getRemoteIscsiNames();
                // Names from every port go into the same field map, so a name listed on both port
                // 1 and port 2 ends up as a single entry.
                setIscsiMap(remoteIscsiNamesList);
            }
            // The map holds one value per distinct name, so each name produces exactly one record.
            for (RmiRemoteIscsiNames remoteIscsiNames : iscsiMap.values()) {
                iscsiEntity = getIscsi(remoteIscsiNames);
                // The single-element key is the iSCSI name, which is what matches a new entity to
                // an existing database record.
                String[] keyName = { iscsiEntity.getIscsiName() };
                // データベースに登録
                addDatabaseRecordForUpdateOrInsert(iscsiEntity, dbEntityMap, databaseRegister, keyName);

            }
            // The commit runs only after all records are queued. An exception in either loop skips
            // it.
            databaseRegister.commitDatabaseRecord();

        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }

    /**
     * iscsi重複Map設定
     * 
     * @param remoteIscsiNamesList
     *            リモートポートリスト
     */
    private void setIscsiMap(List<RmiRemoteIscsiNames> remoteIscsiNamesList) {
        for (RmiRemoteIscsiNames remoteIscsiNames : remoteIscsiNamesList) {
            // put keeps only the last object seen for a name. Nothing in this class clears
            // iscsiMap, so names added by an earlier execute call on the same instance are still
            // there on a later call.
            iscsiMap.put(remoteIscsiNames.getName(), remoteIscsiNames);
        }
    }

    /**
     * Iscsi取得
     * 
     * @param remoteIscsiNames
     *            リモートポートリスト
     * @return IscsiEntity
     */
    private IscsiEntity getIscsi(RmiRemoteIscsiNames remoteIscsiNames) {
        // Delegates directly to generateIscsiEntity without any lookup.
        return generateIscsiEntity(remoteIscsiNames);
    }

    /**
     * Iscsiエンティティ生成
     * 
     * @param remoteIscsiNames
     *            リモートポートリスト
     * @return iscsiEntity
     */
    private IscsiEntity generateIscsiEntity(RmiRemoteIscsiNames remoteIscsiNames) {
        // Only the iSCSI name is set, and it is also the upsert key.
        IscsiEntity iscsiEntity = new IscsiEntity();
        iscsiEntity.setIscsiName(remoteIscsiNames.getName());
        return iscsiEntity;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.elbelio.hscs.focus.rip.search.db.object.EntityRegister.generateLdevObjectMap( )
     * 
     */
    @Override
    protected void generateLdevObjectMap(GetLdevObject ldevObject) {
        // Do nothing : doesn't use LDEV data.
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.elbelio.hscs.focus.rip.search.db.object.EntityRegister.generateRestObjectMap( )
     * 
     */
    @Override
    protected void generateRestObjectMap(GetRestObject restObject) {
        // Do nothing : doesn't use Rest data.
    }

    /**
     * {@inheritDoc}
     * 
     * @see
     * com.elbelio.hscs.focus.rip.search.db.object.EntityRegister.generateRmiObjectMap(com.elbelio.hscs.focus.rip.search
     * .refresh.async.GetRmiObject)
     * 
     */
    @Override
    public void generateRmiObjectMap(GetRmiObject rmiObject) {
        // Returning here leaves no ALL_ISCSI_PORT entry for R700 or HM700, which execute skips in
        // the same way.
        if (StorageSeries.R700 == storage.getModel().getSeries()
                || StorageSeries.HM700 == storage.getModel().getSeries()){
            return;
        }

        // Iscsiポート情報を退避
        dataObjectMap.put(RmiDeviceInformationEnum.ALL_ISCSI_PORT.getName(), rmiObject.getAllIscsiPort());
    }

}
