package com.elbelio.hscs.focus.rip.search.db.object;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.enums.DatabaseOperationType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * This class is to register the data for the database
 *
 * @param <T>
 *            Entity class
 */
public class SearchDatabaseRegister<T> implements AutoCloseable {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(SearchDatabaseRegister .class);

	/**
	 * Instance of SearchRipManagerContext
	 */
	private SearchRipManagerContext srip;

	/**
	 * Locks shared between instances, keyed by lock key
	 */
	private static ConcurrentMap<String, ReentrantLock> lockMap = new ConcurrentHashMap<String, ReentrantLock>();

	private String lockKey;

	/**
	 * lock flag <br>
	 * when lock : true<br>
	 * when unlock: false
	 */
	private boolean isLock = false;

	/**
	 * EntityAccessor of the database
	 */
	private EntityAccessor<T> ea = null;

	/**
	 * commit flag <br>
	 * when commit : true<br>
	 * when not commit : false
	 */
	private boolean isCommit = false;

	/**
	 * List of insert data
	 */
	private List<T> insertList = new ArrayList<T>();

	/**
	 * List of update data
	 */
	private List<T> updateList = new ArrayList<T>();

	/**
	 * List of delete data
	 */
	private List<T> deleteList = new ArrayList<T>();

	public SearchDatabaseRegister(SearchRipManagerContext srip) throws DbException, SearchException {
		this.srip = srip;
		// The lock key is the runtime class name, so all registers of the same class share one
		// lock and serialize, whatever the entity type. This constructor opens no accessor, so
		// methods that use the accessor must not be called on an instance built here.
		lock(getClass().getName());
	}

	/**
	 * Constructor initialize the database
	 *
	 * @param clazz
	 *            Entity class
	 * @throws DbException
	 *             DB exception
	 * @throws SearchException
	 */
	public SearchDatabaseRegister(SearchRipManagerContext srip, Class<T> clazz) throws DbException, SearchException {
		this.srip = srip;
		lock(getClass().getName());
		// The lock is taken before the accessor is opened. If opening fails, the constructor
		// closes what it opened and releases the lock before rethrowing.
		try {
			ea = srip.getSearchDbCtrl().openAccessor(clazz);
			// Auto-commit is turned off so that every flushed batch stays in one transaction until
			// commit(). dbClose() rolls back uncommitted work and restores auto-commit.
			ea.setAutoCommit(false);
		} catch (Exception e) {
			try {
				close();
			} catch (DbException ce) {
				e.addSuppressed(ce);
			}
			throw e;
		}
	}

	/**
	 * Add an entity for batch update. When the number of pending entities reaches
	 * the DB registration count, the data is registered to DB.
	 *
	 * @param operationType
	 *            INSERT/UPDATE/DELETE
	 * @param entity
	 *            entity class
	 * @throws DbException
	 *             DB exception
	 */
	public void addDatabaseRecord(DatabaseOperationType operationType, T entity) throws DbException {
		final String METHOD_NAME = "addDatabaseRecod";
		if (isCommit == true) { // Already committed, no more records can be added
			Assert.fail();
		}

		logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_TRACE(entity.toString()));

		switch (operationType) {
		case INSERT:
			insertList.add(entity);
			break;
		case UPDATE:
			updateList.add(entity);
			break;
		case DELETE:
			deleteList.add(entity);
			break;
		default:
			Assert.unsupported();
			break;
		}

		// when pending count reaches the DB registration count, register data to DB
		if (srip.getSearchEnv().getDatabaseRegistrationCount() <= (insertList.size()
				+ updateList.size() + deleteList.size())) {
			register();
		}
	}

	/**
	 * Delete Database Records from StorageDeviceId .
	 *
	 * @param storageDeviceId
	 *            Storage device ID
	 * @throws DbException
	 *             DB exception
	 */
	public void removeDatabase(String storageDeviceId) throws DbException {
		final String METHOD_NAME = "removeDatabase";
		if (isCommit == true) { // Already committed, no more records can be removed
			Assert.fail();
		}
		// The delete runs straight on the accessor and commits at once. Rows still pending in the
		// lists are not registered first, and after the commit no more records can be added.
		int cnt = ea.delete("where storage_device_id = ?", storageDeviceId);
		StringBuilder sb = new StringBuilder();
		sb.append("storageDeviceId:").append(storageDeviceId);
		sb.append(" delete Count:").append(cnt);
		logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_TRACE(sb.toString()));
		// Commit DB
		commit();
	}

	/**
	 * Commit DB Records.
	 *
	 * @throws DbException
	 *             DB exception
	 */
	public void commitDatabaseRecord() throws DbException {
		// After the first commit, later calls do nothing, so calling this more than once is
		// harmless.
		if (isCommit == true) {
			return;
		}
		// Register data to DB
		register();
		// Commit DB
		commit();
	}

	/**
	 * DB vacuum
	 *
	 * @throws DbException
	 *             DB exception
	 */
	public void vacuum() throws DbException {
		srip.getSearchDbCtrl().vacuum();
	}

	/**
	 * Commit DB
	 *
	 * @throws DbException
	 *             DB exception
	 */
	private void commit() throws DbException {

		// Commit DB
		ea.commit();
		isCommit = true; // committed
	}

	/**
	 * For parallel registration,multiple-thread registrations cannot be allowed.<br>
	 * pass when lock is successful,otherwise throws an exception
	 *
	 * @param lockKey
	 * @throws SearchException
	 */
	private void lock(String lockKey) throws SearchException {

		this.lockKey = lockKey;
		// The get-then-putIfAbsent pattern makes sure every thread ends up with the same lock
		// instance for a key. putIfAbsent returns null when this thread's lock was the one stored,
		// so the map is read again to fetch it.
		ReentrantLock reentrantLock = lockMap.get(lockKey);
		if (reentrantLock == null) {
			reentrantLock = lockMap.putIfAbsent(lockKey, new ReentrantLock());
			if (reentrantLock == null) {
				reentrantLock = lockMap.get(lockKey);
			}
		}
		try {
			// The wait is bounded by the configured timeout in milliseconds. A timeout or an
			// interrupt is reported as HTTP 503 (busy) rather than blocking forever.
			this.isLock = reentrantLock.tryLock(srip.getSearchEnv().getDatabaseRegistrationTimeout(), TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
			throw new SearchException(503, msg);
		}
		if (isLock == false) {
			LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
			throw new SearchException(503, msg);
		}
		// Only in debug mode, this asserts that the current thread really holds the lock after a
		// successful tryLock.
		checkSameThread(reentrantLock);
	}

	/**
	 * Register data to DB
	 *
	 * @throws DbException
	 */
	private void register() throws DbException {
		// Register to the DB
		for (T insert : insertList) {
			ea.insertEntity(insert);
		}

		// Clear list of insert data
		insertList.clear();
		for (T update : updateList) {
			ea.updateEntity(update);
		}

		// Clear list of update data
		updateList.clear();
		for (T delete : deleteList) {
			ea.deleteEntity(delete);
		}

		// Clear list of delete data
		deleteList.clear();
	}

	/**
	 * Close transaction
	 */
	@Override
	public void close() throws DbException {
		try {
			// The unlock sits in finally so the shared lock is released even when rollback or
			// close of the accessor throws.
			dbClose();
		} finally {
			unlock();
		}
	}

	/**
	 * Do nothing when ea is null.<br>
	 * call rollback when the transaction is not committed.<br>
	 * Then restore auto commit and close the accessor.
	 *
	 * @throws DbException
	 *             DB exception
	 */
	private void dbClose() throws DbException {
		if (ea == null) {
			return;
		}
		try {
			if (!isCommit) {
				ea.rollBack();
			}
		} finally {
			try {
				// The nested finally blocks make sure the accessor is always closed, even if
				// rollback or restoring auto-commit fails.
				ea.setAutoCommit(true);
			} finally {
				ea.close();
			}
		}
	}

	private void unlock() {
		final String METHOD_NAME = "unlock";
		try {
			// The isLock check keeps a second close() from unlocking twice. If the calling thread
			// does not own the lock, the IllegalMonitorStateException is only logged.
			if (isLock) {
				ReentrantLock reentrantLockObject = lockMap.get(lockKey);
				reentrantLockObject.unlock();
				isLock = false;
			}
		} catch (IllegalMonitorStateException ex) {
			String stackTrace = ExceptionUtils.getStackTrace(ex);
			logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
		}
	}

	private void checkSameThread(ReentrantLock reentrantLockObject) {
		if (srip.getRipManagerContext().getEnv().getRestEnv().isDebugMode()) {
			if (1 > reentrantLockObject.getHoldCount()) {
				Assert.fail();
			}
		}
	}
}
