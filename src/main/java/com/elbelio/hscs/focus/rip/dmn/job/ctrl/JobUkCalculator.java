/*
 * Hands out unique uk values for job records from separate value ranges of a signed long, after
 * seeding one counter per range from the largest uk already stored in the job table. The
 * constructor runs the four seed queries through findMaxUk, and queryNextUk then picks a range
 * from the request mode and the storage's reverse-proxy and SVP-less flags. The low range runs
 * from 1 to just below START_UK_OF_THIRD_BLOCK, and the third range from there to just below
 * START_UK_OF_FOURTH_BLOCK. The high-number counter and the third-block counter both draw from the
 * third range, so their synchronized getters keep each other in step.
 */
package com.elbelio.hscs.focus.rip.dmn.job.ctrl;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.RequestMode;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Manages to calculate UK of requests.
 */
public class JobUkCalculator {

	private static final long MAX_UK = 0x7f_ff_ff_ff_ff_ff_ff_ffL;

	/**
	 * Range lower bounds; each range ends just below the next bound, and the fourth has no upper
	 * bound here.
	 */
	private static final long START_UK_OF_FIRST_BLOCK = 0x0000_0000_0000_0001L;
	private static final long START_UK_OF_THIRD_BLOCK = 0x4000_0000_0000_0000L;
	private static final long START_UK_OF_FOURTH_BLOCK = 0x5fff_ffff_ffff_fffeL;

	private DatabaseController db;
	/**
	 * Each counter holds the last uk issued from its range, so the next value is counter plus one.
	 */
	private AtomicLong lastUkOfLowNumberBlock;
	private AtomicLong lastUkOfHighNumberBlock;
	private AtomicLong lastUkOfThirdBlock;
	private AtomicLong lastUkOfFourthBlock;

	public JobUkCalculator(final DatabaseController db) throws DbException {
		this.db = db;
		this.lastUkOfLowNumberBlock = new AtomicLong(this.findLastUkOfLowNumberBlock());
		this.lastUkOfHighNumberBlock = new AtomicLong(this.findLastUkOfHighNUmberBlock());
		this.lastUkOfThirdBlock = new AtomicLong(this.findLastUkOfThirdBlock());
		this.lastUkOfFourthBlock = new AtomicLong(this.findLastUkOfFourthBlock());
	}

	/**
	 * A null mode counts as DIRECT; DIRECT without reverse-proxy mode uses the low range, and
	 * PROXY without it uses the fourth range only when isPfOnMAppForSvpLess holds; modes other
	 * than DIRECT and PROXY throw.
	 */
	public long queryNextUk(final StorageEntity storage, final RequestMode mode) {
		boolean allowsSvpLess = ArchitectureAnalyzer.getInstance().allowsSvpLess(storage);
		boolean isPfOnMAppForSvpLess = ArchitectureAnalyzer.getInstance().isPfOnMAppForSvpLess(storage);
		boolean isReverseProxyMode = DmnUtil.isReverseProxyMode(storage);
		RequestMode requestMode = (mode == null) ? RequestMode.DIRECT : mode;
		
		switch (requestMode) {
		case DIRECT:
			if (isReverseProxyMode) {
				if (allowsSvpLess) {
					return this.getNextUkFromThirdBlock();
				}
				return this.getNextUkFromHighNumberBlock();
			}
			return this.getNextUkFromLowNumberBlock();
		case PROXY:
			if (isReverseProxyMode) {
				return this.getNextUkFromHighNumberBlock();
			}
			if (isPfOnMAppForSvpLess) {
				return this.getNextUkFromFourthBlock();
			}
			return this.getNextUkFromHighNumberBlock();
		default:
			throw Assert.unsupported();
		}
	}

	/**
	 * Restarts at 1 once the increment reaches the third range, so a last value of
	 * START_UK_OF_THIRD_BLOCK - 1 yields 1 next.
	 */
	private long getNextUkFromLowNumberBlock() {
		long uk = this.lastUkOfLowNumberBlock.addAndGet(1);
		if (START_UK_OF_THIRD_BLOCK <= uk) {
			this.lastUkOfLowNumberBlock.set(START_UK_OF_FIRST_BLOCK);
			uk = START_UK_OF_FIRST_BLOCK;
		}
		return uk;
	}

	private synchronized long getNextUkFromHighNumberBlock() {
		long uk = this.lastUkOfHighNumberBlock.addAndGet(1);
		// Reached when the counter has wrapped negative past Long.MAX_VALUE, since the seed is
		// never below START_UK_OF_THIRD_BLOCK - 1; the next third-range value is used instead.
		if (uk < START_UK_OF_THIRD_BLOCK) {
			uk = this.getNextUkFromThirdBlock();
			this.lastUkOfHighNumberBlock.set(uk);
		} else if (this.isThirdBlock(uk)) {
			// Records the value in the third-block counter so getNextUkFromThirdBlock does not
			// issue it again.
			this.lastUkOfThirdBlock.set(uk);
		}
		return uk;
	}

	private synchronized long getNextUkFromThirdBlock() {
		long uk = this.lastUkOfThirdBlock.addAndGet(1);
		// Reaching the fourth range restarts the third range at its first value.
		if (START_UK_OF_FOURTH_BLOCK <= uk) {
			this.lastUkOfThirdBlock.set(START_UK_OF_THIRD_BLOCK);
			uk = START_UK_OF_THIRD_BLOCK;
		}
		// If both counters sit at S+4, this call returns S+5 and moves the high counter to S+5, so
		// the next high-number call returns S+6 rather than repeating S+5.
		if (this.isThirdBlock(this.lastUkOfHighNumberBlock.get() + 1)) {
			this.lastUkOfHighNumberBlock.set(uk);
		}
		return uk;
	}

	private long getNextUkFromFourthBlock() {
		long uk = this.lastUkOfFourthBlock.addAndGet(1);
		// A value below the fourth range, such as after wrapping past Long.MAX_VALUE, restarts the
		// range at its first value.
		if (uk < START_UK_OF_FOURTH_BLOCK) {
			this.lastUkOfFourthBlock.set(START_UK_OF_FOURTH_BLOCK);
			uk = START_UK_OF_FOURTH_BLOCK;
		}
		return uk;
	}

	/**
	 * With no stored uk below the third range this seeds 0, so the first low uk is 1.
	 */
	private long findLastUkOfLowNumberBlock() throws DbException {
		return this.findMaxUk("where uk < ?", START_UK_OF_THIRD_BLOCK);
	}

	private long findLastUkOfHighNUmberBlock() throws DbException {
		// This maximum also covers stored uk values in the fourth range; an empty result seeds
		// START_UK_OF_THIRD_BLOCK - 1, so the first high uk is START_UK_OF_THIRD_BLOCK.
		long maxUk = this.findMaxUk("where uk >= ?", START_UK_OF_THIRD_BLOCK);
		return (0 != maxUk) ? maxUk : (START_UK_OF_THIRD_BLOCK - 1);
	}

	private long findLastUkOfThirdBlock() throws DbException {
		long maxUk = this.findMaxUk("where uk >= ? and uk < ?", START_UK_OF_THIRD_BLOCK, START_UK_OF_FOURTH_BLOCK);
		return (maxUk != 0) ? maxUk : (START_UK_OF_THIRD_BLOCK - 1);
	}

	private long findLastUkOfFourthBlock() throws DbException {
		long maxUk = this.findMaxUk("where uk >= ?", START_UK_OF_FOURTH_BLOCK);
		return (maxUk != 0) ? maxUk : (START_UK_OF_FOURTH_BLOCK - 1);
	}

	/**
	 * Returns 0 when no row comes back or when max(uk) is SQL NULL over an empty match; the
	 * accessor is closed by try-with-resources on every path.
	 */
	private long findMaxUk(final String where, final Object ... qargs) throws DbException {
		try (EntityAccessor<JobEntity> ea = this.db.openAccessor(JobEntity.class)) {
			List<Object[]> ret = ea.findTuples("max(uk)", where, qargs);
			if ((ret == null) || ret.isEmpty()) {
				return 0;
			}
			Object[] elem = ret.get(0);
			Assert.check((elem != null) && (elem.length == 1));
			// max(uk) may come back as any Number type, so it is always read as long.
			Number maxUk = (Number) elem[0];
			return (maxUk == null) ? 0 : maxUk.longValue();
		}
	}

	/**
	 * The range is half-open: START_UK_OF_FOURTH_BLOCK itself is outside it.
	 */
	private boolean isThirdBlock(final long uk) {
		return (START_UK_OF_THIRD_BLOCK <= uk) && (uk < START_UK_OF_FOURTH_BLOCK);
	}

}
