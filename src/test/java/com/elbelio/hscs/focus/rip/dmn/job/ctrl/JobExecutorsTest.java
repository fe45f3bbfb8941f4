/*
 * Drives the thread executor and the sequential executor with jobs that report when they start,
 * wait until the test releases them, and then fail. Each test queues jobs, starts the executor
 * thread, and reads the start order from the started queue. It releases jobs one at a time to free
 * their places. A job table in memory records what the executors save, and awaitCompleted checks
 * that every job ended Failed there. Each test closes its executor in finally.
 */
package com.elbelio.hscs.focus.rip.dmn.job.ctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.dmn.job.JobEnv;
import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The order and the limits in which the two executors run queued jobs, as JobController hands
 * them over (addJobQueue after canQueueJob).
 */
public class JobExecutorsTest {

	/** Job rows as the executors save them, by uk. */
	private static final Map<Long, JobEntity> SAVED = new ConcurrentHashMap<>();

	/**
	 * Names in the order execute was entered, filled from executor threads and polled with a
	 * timeout by the test thread.
	 */
	private final BlockingQueue<String> started = new LinkedBlockingQueue<>();

	/**
	 * Each entity gets the next uk counting from 7000, so within one test every job has its own
	 * row in SAVED.
	 */
	private long nextUk = 7000;

	@Test
	public void threadExecutorTakesPriorityFirstWithinTheThreadAndStorageLimits() throws Exception {
		// At most 2 jobs run in all and 1 per storage uk; a lower priority number runs first, so B
		// at 5 runs before A at 500.
		JobThreadExecutor executor = new JobThreadExecutor(env(2, 1, 0), new JobDb());
		// queued before the executor looks at them, so one dispatch sees all
		BlockingJob a = queue(executor, "A", 1, 500);
		BlockingJob b = queue(executor, "B", 1, 5);
		BlockingJob c = queue(executor, "C", 2, 500);
		BlockingJob d = queue(executor, "D", 1, 500);
		BlockingJob e = queue(executor, "E", 3, 500);
		executor.setDaemon(true);
		executor.start();
		try {
			// B outranks A; A and D wait for B's storage; two threads in all
			Set<String> first = new HashSet<>();
			first.add(nextStart());
			first.add(nextStart());
			assertEquals(set("B", "C"), first);
			assertNoStart();

			c.release();
			assertEquals("E", nextStart());
			b.release();
			// A was queued before D
			assertEquals("A", nextStart());
			e.release();
			// D is the only job left and shares storage 1 with the running A, so it must wait
			// although a thread is free.
			assertNoStart();
			a.release();
			assertEquals("D", nextStart());
			d.release();
			awaitCompleted(a, b, c, d, e);
		} finally {
			executor.close();
		}
	}

	@Test
	public void sequentialExecutorRunsOneJobAtATimeAndLimitsOnlyTheWaitingLocks() throws Exception {
		// A sequential max count of 2 lets two lock jobs wait; a third is refused below.
		JobSequentialExecutor executor = new JobSequentialExecutor(env(7, 3, 2), new JobDb());
		// the resource group lock job's priority is the limit; the unlock job's is below it
		BlockingJob lock1 = sequential("L1", IJob.LIMIT_JOB_MIN_PRIORITY);
		assertTrue(executor.canQueueJob(lock1));
		executor.addJobQueue(lock1, lock1.entity, Locale.ENGLISH);
		BlockingJob lock2 = sequential("L2", IJob.LIMIT_JOB_MIN_PRIORITY);
		assertTrue(executor.canQueueJob(lock2));
		executor.addJobQueue(lock2, lock2.entity, Locale.ENGLISH);

		BlockingJob lock3 = sequential("L3", IJob.LIMIT_JOB_MIN_PRIORITY);
		assertFalse(executor.canQueueJob(lock3));
		BlockingJob unlock = sequential("U", IJob.LIMIT_JOB_MIN_PRIORITY - 1);
		assertTrue(executor.canQueueJob(unlock));
		// A normal job is still accepted while two lock jobs wait.
		assertTrue(executor.canQueueJob(new BlockingJob("N", JobStyle.NORMAL_JOB, 500, entity(1))));
		executor.addJobQueue(unlock, unlock.entity, Locale.ENGLISH);

		executor.setDaemon(true);
		executor.start();
		try {
			// U's priority number is one below the limit, so it runs before the two lock jobs
			// queued ahead of it.
			assertEquals("U", nextStart());
			// Although maxThread is 7, nothing else starts while U is running.
			assertNoStart();
			assertFalse(executor.canQueueJob(lock3));
			unlock.release();
			assertEquals("L1", nextStart());
			// the running job no longer counts as waiting
			assertTrue(executor.canQueueJob(lock3));
			assertNoStart();
			lock1.release();
			assertEquals("L2", nextStart());
			lock2.release();
			awaitCompleted(unlock, lock1, lock2);
		} finally {
			executor.close();
		}
	}

	private BlockingJob queue(JobThreadExecutor executor, String name, long storageUk, int priority) {
		BlockingJob job = new BlockingJob(name, JobStyle.NORMAL_JOB, priority, entity(storageUk));
		executor.addJobQueue(job, job.entity, Locale.ENGLISH);
		return job;
	}

	private BlockingJob sequential(String name, int priority) {
		return new BlockingJob(name, JobStyle.SEQUENTIAL_JOB, priority, entity(1));
	}

	private JobEntity entity(long storageUk) {
		JobEntity entity = new JobEntity();
		entity.setUk(nextUk++);
		entity.setStorageUk(storageUk);
		entity.setState(JobState.Queued);
		entity.setAffectedResourceIds(new String[0]);
		return entity;
	}

	private String nextStart() throws InterruptedException {
		// Five seconds covers the executor's 100 ms wait intervals many times over; a null here
		// means no job started.
		String name = started.poll(5, TimeUnit.SECONDS);
		assertTrue("no job started", name != null);
		return name;
	}

	private void assertNoStart() throws InterruptedException {
		// 400 ms spans four of the 100 ms intervals, long enough for the executor to have started
		// a job if it could.
		assertNull(started.poll(400, TimeUnit.MILLISECONDS));
	}

	private static void awaitCompleted(BlockingJob... jobs) throws InterruptedException {
		for (BlockingJob job : jobs) {
			long deadline = System.currentTimeMillis() + 5000;
			// Each job gets its own 5 s. The loop relies on the executor setting the entity's
			// state to Failed after execute throws.
			while (job.entity.getState() != JobState.Failed && System.currentTimeMillis() < deadline) {
				Thread.sleep(20);
			}
			// the job's own failure is what the executor saved
			assertEquals(job.name, JobState.Failed, SAVED.get(job.entity.getUk()).getState());
		}
	}

	private static Set<String> set(String... names) {
		Set<String> set = new HashSet<>();
		for (String name : names) {
			set.add(name);
		}
		return set;
	}

	/**
	 * Both intervals are 100 ms so the dispatch loops come round quickly; the three counts are the
	 * limits under test.
	 */
	private static JobEnv env(final int maxThread, final int threadPerDkc, final int sequentialMaxCount) {
		return new JobEnv() {
			@Override
			public int getMaxThread() {
				return maxThread;
			}

			@Override
			public int getThreadPerDkc() {
				return threadPerDkc;
			}

			@Override
			public long getJobThreadWaitInterval() {
				return 100;
			}

			@Override
			public long getJobThreadSequentialInterval() {
				return 100;
			}

			@Override
			public int getJobThreadSequentialMaxCount() {
				return sequentialMaxCount;
			}
		};
	}

	/** Reports its start, waits to be released, then fails as a job does. */
	private class BlockingJob implements IJob {
		private final String name;
		private final JobStyle style;
		private final int priority;
		private final JobEntity entity;
		private final CountDownLatch release = new CountDownLatch(1);

		BlockingJob(String name, JobStyle style, int priority, JobEntity entity) {
			this.name = name;
			this.style = style;
			this.priority = priority;
			this.entity = entity;
		}

		void release() {
			release.countDown();
		}

		@Override
		public JobRequest getRequest() {
			return null;
		}

		@Override
		public void execute(JobContext contxt) throws RipException {
			started.add(name);
			try {
				// Waits at most 10 s, so a job the test never releases still ends and frees its
				// thread.
				release.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the executor can still see it.
				Thread.currentThread().interrupt();
			}
			// Every job ends by throwing, so each is saved as Failed, the state awaitCompleted
			// looks for.
			throw new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
		}

		@Override
		public JobStyle getStyle() {
			return style;
		}

		@Override
		public int getPriority() {
			return priority;
		}
	}

	/** The job table kept in memory. */
	private static class JobDb extends DatabaseController {
		/**
		 * The null passed up is not used by the accessor below, which works only on SAVED.
		 */
		JobDb() {
			super(null);
		}

		@SuppressWarnings("unchecked")
		@Override
		public <T> EntityAccessor<T> openAccessor(Class<T> clazz) {
			// The same accessor is given for any class; it handles JobEntity rows, kept in SAVED
			// by uk.
			return (EntityAccessor<T>) new EntityAccessor<JobEntity>(null, null, null) {
				@Override
				public int updateEntity(JobEntity entity) {
					SAVED.put(entity.getUk(), entity);
					// One row counts as updated.
					return 1;
				}

				@Override
				public JobEntity findEntity(long uk) {
					return SAVED.get(uk);
				}

				@Override
				public void close() {
				}
			};
		}
	}
}
