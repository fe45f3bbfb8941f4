/*
 * Keeps one MQ publishing connection per publisher ID, plus a cache from storage serial number to
 * publisher IDs, backed by PublisherSendEntity rows in the database. createConnection opens a
 * connection, stores it and then writes the DB row and cache entry, rolling all of it back on
 * failure. deleteConnection undoes all three. createAllConnection rebuilds the map from the DB,
 * using closed placeholder connections where opening fails. The instance monitor guards both maps,
 * while per-key objects from SynchronizedObjectController serialize work on one publisher ID or
 * serial. Where both are held, the per-key lock is taken first. init must run before any method
 * that reads rip.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.mq.publish;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.PublisherSendEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.base.MqServerInfo;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.broker.MqConnection;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.broker.MqConnectionFactory;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.SynchronizedObjectController;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class PublishingConnectionManager {

	/**
	 * Eagerly created singleton; the private constructor means getInstance is the only way to
	 * reach it.
	 */
	private static PublishingConnectionManager instance = new PublishingConnectionManager();
	private static ICnLogger logger = CnLoggerFactory.getLogger(PublishingConnectionManager.class);

	/**
	 * Null until init is called, so any DB or MQ environment access before that fails with a
	 * NullPointerException.
	 */
	private RipManagerContext rip;
	// key:publisherId
	private HashMap<String, MqConnection> mqConnections = new HashMap<String, MqConnection>();
	// key:serial number of storage
	private HashMap<Integer, List<String>> relationCache = new HashMap<Integer, List<String>>();

	private PublishingConnectionManager() {

	}

	// LockKey:publisherId or serial number of storage
	private SynchronizedObjectController syncObjectCtrl = new SynchronizedObjectController();

	/*
	 * Initialize
	 */
	public void init(RipManagerContext rip) {
		// Writes to the singleton's field; any DB or connection work must come after this call.
		instance.rip = rip;
	}

	/*
	 * Get instance
	 */
	public static PublishingConnectionManager getInstance() {
		return instance;
	}

	/*
	 * Create Connection
	 */
	public synchronized MqConnection createConnection(String publisherId, StorageInfo storage, MqServerInfo mqServer)
			throws RipException {
		// close if exist connection
		MqConnection connection = mqConnections.get(publisherId);
		// Closing before replacing keeps the old connection from staying open once nothing in the
		// map refers to it.
		if (connection != null) {
			connection.close();
		}

		// create connection
		connection = MqConnectionFactory.createPublishingConnection(mqServer, rip.getEnv().getMqEnv());
		// The connection is stored before the relation is written so that the rollback in the
		// catch block finds it, removes it and closes it.
		mqConnections.put(publisherId, connection);

		try {
			createRelation(publisherId, storage, mqServer);
			return connection;
		} catch (Throwable t) {
			// Rollback runs through deleteConnection, which removes and closes the new connection,
			// deletes every DB row with this publisher ID and drops it from the cache. The
			// original error is then rethrown; the nested synchronized call is allowed because
			// Java monitors are reentrant.
			getInstance().deleteConnection(publisherId, storage);
			throw t;
		}
	}

	/*
	 * Delete Connection
	 */
	public synchronized void deleteConnection(String publisherId, StorageInfo storage) throws RipException {
		// storage must be non-null, since it is read for the log text and for the cache key.
		final String METHOD_NAME = "deleteConnection";

		MqConnection connection = mqConnections.get(publisherId);
		if (connection == null) {
			// A missing map entry is only logged, so the call can repeat without error.
			LogMsg msg = RipMessage.get()
					.TRACE_MAINTENANCE_INFO("The connection is already deleted. storage:" + storage.getStorageDeviceId()
							+ ",publisherId:" + publisherId);
			logger.put(METHOD_NAME, msg);
		} else {
			mqConnections.remove(publisherId);
			connection.close();
		}
		// Runs whether or not a connection was found, so DB rows and cache entries are cleaned up
		// even after the connection is gone.
		deleteRelation(publisherId, storage);
	}

	/**
	 * Closes the publisher's connection but leaves its DB row and cache entry in place. The map
	 * entry is replaced by a closed placeholder, so later lookups get a closed connection instead
	 * of nothing. Returns true if the connection was already closed and false if it was open and
	 * closed here.
	 */
	public boolean deleteConnectionWithoutDeletingDBData(String publisherId) throws RipException {
		final String METHOD_NAME = "deleteConnectionWithoutDeletingDBData";

		try {
			Object lockKey = syncObjectCtrl.getSyncObject(publisherId);

			synchronized (lockKey) {
				// get connection
				MqConnection connection;

				// replace with a closed connection
				MqConnection closedConnection = MqConnectionFactory.createClosedConnection(rip.getEnv().getMqEnv());
				// The swap happens under the instance lock so that no reader of mqConnections sees
				// the entry between the get and the put.
				synchronized (this) {
					connection = mqConnections.get(publisherId);
					mqConnections.put(publisherId, closedConnection);
				}

				if (!connection.isOpenConnection()) {
					LogMsg msg = RipMessage.get()
							.TRACE_MAINTENANCE_INFO("The connection is already closed. publisherId:" + publisherId);
					logger.put(METHOD_NAME, msg);
					return true;
				} else {
					connection.close();
				}
				LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("The connection was closed. publisherId:"
						+ publisherId);
				logger.put(METHOD_NAME, msg);
			}
		} finally {
			// Pairs every getSyncObject with a release, even when the body throws.
			syncObjectCtrl.releaseSyncObject(publisherId);
		}
		return false;
	}

	/**
	 * Clears the cache, closes and forgets every connection, but leaves the DB rows untouched;
	 * createAllConnection can rebuild from them.
	 */
	public synchronized void deleteAllConnection() throws RipException {
		relationCache.clear();
		for (MqConnection connection : mqConnections.values()) {
			connection.close();
		}
		mqConnections.clear();
	}

	/*
	 * Create all Connection
	 */
	public synchronized void createAllConnection() throws RipException {
		final String METHOD_NAME = "createAllConnection";

		// Skips rows whose storage device ID is null or absent from the storage table. Each check
		// reloads the whole storage table, so the cost is rows times storages.
		try (EntityAccessor<PublisherSendEntity> ea = rip.getDbCtrl().openAccessor(PublisherSendEntity.class)) {
			List<PublisherSendEntity> publisherSendEntities = ea.find();
			for (PublisherSendEntity publisherSendEntity : publisherSendEntities) {
				String targetStorageDeviceId = publisherSendEntity.getStorageDeviceId();
				if (targetStorageDeviceId != null && containsStorageDeviceIdInStorageEntity(targetStorageDeviceId, rip)) {
					createConnectionAndCache(publisherSendEntity);
				} else {
					logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_INFO(
							"No connection (storage device ID = " + targetStorageDeviceId + ")."));
					continue;
				}
			}
		}
	}

	/**
	 * Unlike createAllConnection, no storage device check is done here; the given rows are assumed
	 * to be in the DB already.
	 */
	public synchronized void createConnectionWithoutCreatingDBdata(List<PublisherSendEntity> pubList) {

		for (PublisherSendEntity publisherSendEntity : pubList) {
			createConnectionAndCache(publisherSendEntity);
		}
	}

	private void createConnectionAndCache(PublisherSendEntity publisherSendEntity) {
		final String METHOD_NAME = "createConnectionAndCache";

		// Any existing entry, closed placeholders included, is kept, so repeated calls do not
		// reopen connections.
		if (mqConnections.get(publisherSendEntity.getPublisherId()) == null) {
			MqServerInfo mqServerInfo = new MqServerInfo(publisherSendEntity.getMqServerIp(),
					publisherSendEntity.getMqServerPort(), publisherSendEntity.getMqServerUserId(),
					publisherSendEntity.getMqServerUserSecret());

			MqConnection connection = null;
			try {
				connection = MqConnectionFactory.createPublishingConnection(mqServerInfo, rip.getEnv().getMqEnv());
			} catch (RipException e) {
				// When opening fails, the publisher still gets a closed placeholder and the error
				// is only logged, so one unreachable server does not stop the loop. Only
				// RipException is caught here.
				connection = MqConnectionFactory.createClosedConnection(rip.getEnv().getMqEnv());

				LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(
						"Failed to create connection (mqServerIp = " + publisherSendEntity.getMqServerIp() + ").");
				logger.put(METHOD_NAME, msg);
				logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e)));
			}

			mqConnections.put(publisherSendEntity.getPublisherId(), connection);
		}
	}

	/*
	 * Get publisherId
	 */
	public List<String> getpublisherIds(int saSerial) throws RipException {
		// First, get data from CACHE
		List<String> publisherIdCaches = new ArrayList<String>();

		// Returns a fresh list, so callers may change it without touching the cache. A cached
		// empty list, which deleteCache can leave behind, counts as a miss. For example, serial
		// 1234 cached as [] with DB rows p1 and p2 returns [p1, p2] and caches a copy of it. If
		// the DB has none, RipException is thrown and nothing is cached.
		try {
			Object lockKey = syncObjectCtrl.getSyncObject(saSerial);

			// Lock is per serial, and the cache itself is guarded by the instance lock.
			synchronized (lockKey) {
				synchronized (this) {
					if (relationCache.containsKey(saSerial)) {
						publisherIdCaches.addAll(relationCache.get(saSerial));
					}
					// Second, if CACHE has no data, get data from DB
					if (publisherIdCaches.isEmpty()) {
						publisherIdCaches.addAll(getPublisherIdfromDB(saSerial));
						if (publisherIdCaches.isEmpty()) {
							LogMsg msg = RipMessage.get()
									.COMMON_SERVER_BUSY_ERROR("The publisherIds for serial(" + saSerial + ") do not exist.");
							throw new RipException(msg);
						}
						// insert cache when publisherIdCaches is not empty
						relationCache.put(saSerial, new ArrayList<String>(publisherIdCaches));
					}
				}
			}
		} finally {
			syncObjectCtrl.releaseSyncObject(saSerial);
		}

		return publisherIdCaches;
	}

	/*
	 * Get connection
	 */
	public MqConnection getMqConnection(String publisherId) throws RipException {
		// Never returns null: a missing entry is filled with a closed placeholder, which is stored
		// so later calls get the same object.
		try {
			Object lockKey = syncObjectCtrl.getSyncObject(publisherId);

			synchronized (lockKey) {
				synchronized (this) {
					MqConnection connection = mqConnections.get(publisherId);
					if (connection == null) {
						connection = MqConnectionFactory.createClosedConnection(rip.getEnv().getMqEnv());
						mqConnections.put(publisherId, connection);
					}
					return connection;
				}
			}
		} finally {
			syncObjectCtrl.releaseSyncObject(publisherId);
		}
	}

	/*
	 * try to connect MQServer
	 */
	public MqConnection tryToConnectMqServer(String publisherId) throws RipException {
		// Reads the server settings from the DB and opens a new connection. If opening throws, the
		// exception propagates and the map stays unchanged; on success the new connection replaces
		// the mapped entry.
		try {
			Object lockKey = syncObjectCtrl.getSyncObject(publisherId);

			synchronized (lockKey) {
				MqServerInfo mqServer = getMqServer(publisherId);
				MqConnection connection = MqConnectionFactory
						.createPublishingConnection(mqServer, rip.getEnv().getMqEnv());
				synchronized (this) {
					mqConnections.put(publisherId, connection);
				}
				return connection;
			}
		} finally {
			syncObjectCtrl.releaseSyncObject(publisherId);
		}
	}

	private MqServerInfo getMqServer(String publisherId) throws RipException {
		final String methodName = "getMqServer";
		try (EntityAccessor<PublisherSendEntity> ea = rip.getDbCtrl().openAccessor(PublisherSendEntity.class);) {
			// Only the first row with this publisher ID is used; a missing row is logged and
			// reported as an unexpected error.
			PublisherSendEntity publisherSendEntity = ea.findFirst("where publisher_id = ?", publisherId);
			if (publisherSendEntity == null) {
				LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("The DB record for publisherId ("
						+ publisherId + ") connot be found.");
				logger.put(methodName, msg);
				throw new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
			}

			return new MqServerInfo(publisherSendEntity.getMqServerIp(),
					publisherSendEntity.getMqServerPort(), publisherSendEntity.getMqServerUserId(),
					publisherSendEntity.getMqServerUserSecret());
		}
	}

	private List<String> getPublisherIdfromDB(int saSerial) throws RipException {
		List<String> publisherIds = new ArrayList<String>();
		try (EntityAccessor<PublisherSendEntity> ea = rip.getDbCtrl().openAccessor(PublisherSendEntity.class);) {
			// May return an empty list; getpublisherIds turns that case into an exception.
			List<PublisherSendEntity> publisherSendEntities = ea.find("where serial_number = ?", saSerial);
			for (PublisherSendEntity publisherSendEntity : publisherSendEntities) {
				publisherIds.add(publisherSendEntity.getPublisherId());
			}
		}
		return publisherIds;
	}

	/*
	 * Relation table control
	 */
	private void createRelation(String publisherId, StorageInfo storage, MqServerInfo mqServer) throws RipException {

		// DB first, then cache, so a DB failure leaves the cache unchanged and the caller's
		// rollback has less to undo.
		createDbRelation(publisherId, storage, mqServer);
		createCache(publisherId, storage);
	}

	private void createDbRelation(String publisherId, StorageInfo storage, MqServerInfo mqServer) throws DbException {

		try (EntityAccessor<PublisherSendEntity> ea = rip.getDbCtrl().openAccessor(PublisherSendEntity.class);) {
			PublisherSendEntity publisherSendEntity = ea.findFirst("where publisher_id = ?", publisherId);
			// A new row is inserted with storage enabled. An existing row keeps its storage fields
			// and is rewritten only when a server setting differs.
			if (publisherSendEntity == null) {
				publisherSendEntity = new PublisherSendEntity();

				publisherSendEntity.setStorageDeviceId(storage.getStorageDeviceId());
				publisherSendEntity.setModel(storage.getModel());
				publisherSendEntity.setSerialNumber(storage.getSerialNumber());
				publisherSendEntity.setPublisherId(publisherId);
				publisherSendEntity.setMqServerIp(mqServer.getMqServerIp());
				publisherSendEntity.setMqServerPort(mqServer.getMqServerPort());
				publisherSendEntity.setMqServerUserId(mqServer.getMqServerUserId());
				publisherSendEntity.setMqServerUserSecret(mqServer.getMqServerUserSecret());
				publisherSendEntity.setIsStorageEnable(true);

				ea.insertEntity(publisherSendEntity);
			} else {
				if (!equalMqServerInfo(publisherSendEntity, mqServer)) {
					publisherSendEntity.setMqServerIp(mqServer.getMqServerIp());
					publisherSendEntity.setMqServerPort(mqServer.getMqServerPort());
					publisherSendEntity.setMqServerUserId(mqServer.getMqServerUserId());
					publisherSendEntity.setMqServerUserSecret(mqServer.getMqServerUserSecret());
					ea.updateEntity(publisherSendEntity);
				}
			}
		}
	}

	private boolean equalMqServerInfo(PublisherSendEntity publisherSendEntity, MqServerInfo mqServer) {
		// All four server fields must match. For example, the same IP, user and secret with port
		// 5672 stored against 5673 given returns false, which triggers an update.
		if (publisherSendEntity.getMqServerIp().equals(mqServer.getMqServerIp())
				&& publisherSendEntity.getMqServerPort() == mqServer.getMqServerPort()
				&& publisherSendEntity.getMqServerUserId().equals(mqServer.getMqServerUserId())
				&& publisherSendEntity.getMqServerUserSecret().equals(mqServer.getMqServerUserSecret())) {
			return true;
		}
		return false;
	}

	private void createCache(String publisherId, StorageInfo storage) {
		// Check whether or not already existing serialNumber.
		List<String> publisherIds = relationCache.get(storage.getSerialNumber());

		boolean cacheExist = false;

		if (publisherIds != null) {
			for (String publisherIdCache : publisherIds) {
				if (publisherIdCache.equals(publisherId)) {
					cacheExist = true;
				}
			}
		}

		// Adds the ID only if absent, so repeated creates for one publisher leave a single cache
		// entry under that serial.
		if (!cacheExist) {
			if (publisherIds == null) {
				publisherIds = new ArrayList<String>();
			}
			publisherIds.add(publisherId);
			relationCache.put(storage.getSerialNumber(), publisherIds);
		}
	}

	private void deleteRelation(String publisherId, StorageInfo storage) throws DbException {
		// Same DB-then-cache order as createRelation.
		deleteDbRelation(publisherId);
		deleteCache(publisherId, storage);
	}

	private void deleteDbRelation(String publisherId) throws DbException {
		try (EntityAccessor<PublisherSendEntity> ea = rip.getDbCtrl().openAccessor(PublisherSendEntity.class);) {
			List<PublisherSendEntity> publisherSendEntities = ea.find("where publisher_id = ?", publisherId);
			Iterator<PublisherSendEntity> itr = publisherSendEntities.iterator();
			while (itr.hasNext()) {
				PublisherSendEntity publisherSendEntity = itr.next();
				ea.deleteEntity(publisherSendEntity);
				// Removing from the iterator only shrinks the local result list; the database
				// delete is done by deleteEntity.
				itr.remove();
			}
		}
	}

	private void deleteCache(String publisherId, StorageInfo storage) {
		// Get cached publisherIds from relationCache
		List<String> publisherIdCaches = relationCache.get(storage.getSerialNumber());
		if (publisherIdCaches != null) {
			Iterator<String> itr = publisherIdCaches.iterator();
			while (itr.hasNext()) {
				String publisherIdCache = itr.next();
				// Removes every occurrence of the ID. The list stays mapped even when it becomes
				// empty, and getpublisherIds treats that as a miss.
				if (publisherId.equals(publisherIdCache)) {
					itr.remove();
				}
			}
		}
	}

	/**
	 * Builds one StorageInfo per distinct storage device ID among rows whose device exists in the
	 * storage table. Model and serial are taken from the first matching row.
	 */
	public List<StorageInfo> getRelatedStorages() throws RipException {
		final String METHOD_NAME = "getRelatedStorages";

		try (EntityAccessor<PublisherSendEntity> ea = rip.getDbCtrl().openAccessor(PublisherSendEntity.class);) {
			List<PublisherSendEntity> publisherSendEntities = ea.find();
			List<StorageInfo> storageInfoList = new ArrayList<StorageInfo>();
			for (PublisherSendEntity publisherSendEntity : publisherSendEntities) {
				String targetStorageDeviceId = publisherSendEntity.getStorageDeviceId();
				if (targetStorageDeviceId != null && containsStorageDeviceIdInStorageEntity(targetStorageDeviceId, rip)) {
					if (!isContainedStorageInfo(storageInfoList, publisherSendEntity.getStorageDeviceId())) {
						StorageInfo storageInfo = new StorageInfo(publisherSendEntity.getStorageDeviceId(),
								publisherSendEntity.getModel(), publisherSendEntity.getSerialNumber());
						storageInfoList.add(storageInfo);
					}
				} else {
					logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_INFO(
							"No storage in DB (storage device ID = " + targetStorageDeviceId + ")."));
					continue;
				}
			}
			return storageInfoList;
		}
	}

	private boolean isContainedStorageInfo(List<StorageInfo> storageInfoList, String storageDeviceId) {
		for (StorageInfo storageInfo : storageInfoList) {
			// Linear scan; the list holds one entry per distinct device, so it stays small.
			if (storageInfo.getStorageDeviceId().equals(storageDeviceId)) {
				return true;
			}
		}
		return false;
	}

	private boolean containsStorageDeviceIdInStorageEntity(String storageDeviceId, RipManagerContext rip)
			throws RipException {

		// Loads every storage row and compares device IDs. The caller must pass a non-null ID,
		// which both callers check before calling.
		try (EntityAccessor<StorageEntity> entity = rip.getDbCtrl().openAccessor(StorageEntity.class);) {
			List<StorageEntity> entities = entity.find();
			for (StorageEntity storage : entities) {
				if ((storageDeviceId.equals(storage.getDevId()))) {
					return true;
				}
			}
		}
		return false;
	}
}
