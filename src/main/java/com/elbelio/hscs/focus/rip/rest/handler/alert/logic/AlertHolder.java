/*
 * Buffers a window of alerts for one location so that request threads can block until a background
 * controller thread has fetched the range they asked for. Callers are merged into one holder
 * through canExtendedRange, which widens requestStart/requestCount. getAlert then loops: under the
 * holder's monitor it checks whether the held window (currentStart, currentCount, totalCount)
 * covers the caller's range. If it does not, it starts the controller through AlertHolderManager
 * and waits up to maxWaitTime. putFirstAlert and putAlert fill alertMap and call notifyAll, while
 * setException makes waiters throw on their next wake-up; all mutable state is read and written
 * under the holder's own lock.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alert.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.model.v1.Alert;
import com.elbelio.hscs.focus.rip.rest.query.v1.AlertQueryModel;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class AlertHolder {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(AlertHolder.class);
	/**
	 * Block size used to round range ends up when deciding how far ahead a new request may start
	 * and still be merged.
	 */
	public static final Integer getMaxCount = 64;
	/**
	 * Wait per loop pass in getAlert, in milliseconds (10 seconds).
	 */
	private static final long maxWaitTime = (long) 10000;

	/**
	 * Snapshot of a range; total stays -1 unless a total was known when the snapshot was taken.
	 */
	public class AlertRange {
		private Integer start = 0;
		private Integer count = 0;
		private Integer total = -1;

		public AlertRange() {

		}

		public AlertRange(Integer start, Integer count) {
			this.start = start;
			this.count = count;
		}

		public AlertRange(Integer start, Integer count, Integer total) {
			this.start = start;
			this.count = count;
			this.total = total;
		}

		public Integer getStart() {
			return start;
		}

		public void setStart(Integer start) {
			this.start = start;
		}

		public Integer getCount() {
			return count;
		}

		public void setCount(Integer count) {
			this.count = count;
		}

		public Integer getTotal() {
			return total;
		}

		public void setTotal(Integer total) {
			this.total = total;
		}
	}

	private final AlertQueryModel.AlertLocation type;
	/**
	 * -1 until putTotalCount runs; every coverage check in getAlert and checkCoverAlert is skipped
	 * while it is negative.
	 */
	private Integer totalCount = -1;
	private Integer currentStart = 0;
	private Integer currentCount = 0;
	/**
	 * Union of all ranges merged into this holder; it only grows, through canExtendedRange.
	 */
	private Integer requestStart = 0;
	private Integer requestCount = 0;
	private final LinkedHashMap<String, Alert> alertMap = new LinkedHashMap<String, Alert>();
	private JsonInvocationException occuredException = null;

	public AlertHolder(AlertQueryModel.AlertLocation type, Integer start, Integer count) {
		this.type = type;
		requestStart = start;
		requestCount = count;
	}

	/**
	 * Returns true and widens the request range only for the same location and a start close
	 * enough to the existing range; otherwise the range is left untouched.
	 */
	public boolean canExtendedRange(AlertQueryModel.AlertLocation type, Integer start, Integer count) {
		boolean result = false;

		if (this.type == type) {
			synchronized (this) {
				if (start < requestStart) {
					if (totalCount < 0) {
						// Rounds the new request's end up to the next multiple of 64 past count,
						// e.g. start 10, count 20 gives 10+20+44 = 74; a count that is an exact
						// multiple adds a full 64.
						Integer tailNext = start + count + (getMaxCount - count % getMaxCount);
						if (requestStart <= tailNext) {
							// Moves the request start back to the new start and keeps the old end,
							// e.g. requestStart 50, requestCount 10, start 10 gives requestStart
							// 10, requestCount 50.
							requestCount = requestCount + (requestStart - start);
							requestStart = start;
							if (requestCount < count) {
								requestCount = count;
							}
							result = true;
						}
					}
				} else {
					// Rounds by the part not yet fetched, e.g. requestStart 0, requestCount 100,
					// currentCount 40 leaves 60 unfetched, so tailNext = 0+100+4 = 104.
					Integer tailNext = requestStart + requestCount + (getMaxCount - (requestCount - currentCount) % getMaxCount);

					if (start <= tailNext) {
						if (requestStart + requestCount < start + count) {
							// Pushes the request end out to start+count when the new range reaches
							// further; a range already inside changes nothing.
							requestCount = start + count - requestStart;
						}
						result = true;
					}
				}
			}
		}

		return result;
	}

	public AlertQueryModel.AlertLocation getLocation() {
		return type;
	}

	public LinkedList<Alert> getAlert(Integer start, Integer count) throws JsonInvocationException {
		final String METHOD_NAME = "getAlert";
		LinkedList<Alert> resultList = new LinkedList<Alert>();
		boolean interruppted = false;

		while (true) {
			LinkedList<Alert> alertList = null;
			Integer getHead = 0;
			Integer getTail = 0;

			synchronized (this) {
				if (totalCount >= 0) {
					// The list which is included the alerts requested from
					// client, must be returned.
					if (currentStart <= start && (currentStart + currentCount) >= (start + count)) {
						alertList = new LinkedList<Alert>();
						alertList.addAll(alertMap.values());
						getHead = start - currentStart;
						getTail = (start - currentStart) + count;
					} else if (start > totalCount) {
						// The requested start is beyond the total number of
						// the alerts.
						// The list to be returned is empty.
						alertList = new LinkedList<Alert>();
						getHead = 0;
						getTail = 0;
					} else if (((start + count - 1) > totalCount) && (currentStart <= start)
							&& (currentStart + currentCount) >= (totalCount + 1)) {
						// The range of requested alerts is greater
						// than the total number of them.
						// The alerts from the start up to the last one must be returned.
						alertList = new LinkedList<Alert>();
						alertList.addAll(alertMap.values());
						getHead = start - currentStart;
						getTail = (totalCount - currentStart) + 1;
					}
				}

				// Interrupted while waiting: return the part of the range held so far.
				if ((alertList == null) && interruppted) {
					alertList = new LinkedList<Alert>();
					alertList.addAll(alertMap.values());
					// Clips the head to the held window; if the window starts after start, the
					// returned list begins at the window's first alert.
					if (currentStart < start) {
						getHead = start - currentStart;
					} else {
						getHead = 0;
					}

					// When the window ends before the request does, everything held from the head
					// onward is returned.
					if ((currentStart + currentCount) < (start + count)) {
						getTail = currentCount;
					} else {
						getTail = (start - currentStart) + count;
					}
				}
			}

			if (alertList != null) {
				try {
					// A subList index error is logged and leaves the result empty; the loop still
					// ends.
					resultList.addAll(alertList.subList(getHead, getTail));
				} catch (Exception ex) {
					logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(ex)));
				}
				break;
			}

			// Called outside the holder lock; it starts the controller only if none is running.
			AlertHolderManager.getInstance().runAlertController();
			synchronized (this) {
				try {
					// wait releases the monitor, so the put methods can run; it returns on their
					// notifyAll or after the timeout, and the loop then checks again.
					this.wait(maxWaitTime);

					if (occuredException != null) {
						// Set through AlertHolderManager when the controller ends with an error;
						// every waiter throws it after waking.
						throw occuredException;
					}
				} catch (InterruptedException ex) {
					logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(ex)));
					// The interruption is not rethrown; the next pass returns whatever part of the
					// range is held.
					interruppted = true;
				}
			}
		}

		return resultList;
	}

	public synchronized AlertRange getAlertCurrentRange() {
		return new AlertRange(currentStart, currentCount, totalCount);
	}

	public synchronized AlertRange getAlertRequestRange() {
		return new AlertRange(requestStart, requestCount);
	}

	/**
	 * Applies getAlert's three coverage tests to the merged request range; with no total yet, a
	 * request range whose start or count is zero or less counts as covered.
	 */
	public synchronized boolean checkCoverAlert() {
		boolean result = false;
		if (totalCount >= 0) {
			if (currentStart <= requestStart && (currentStart + currentCount) >= (requestStart + requestCount)) {
				result = true;
			} else if (requestStart > totalCount) {
				result = true;
			} else if (((requestStart + requestCount - 1) > totalCount) && (currentStart <= requestStart)
					&& (currentStart + currentCount) >= (totalCount + 1)) {
				result = true;
			}
		} else if (requestStart <= 0 || requestCount <= 0) {
			result = true;
		}
		return result;
	}

	public synchronized void putTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Replaces the whole window with the batch, which then starts at start, and returns the
	 * batch's entry count.
	 */
	public synchronized Integer putFirstAlert(LinkedHashMap<String, Alert> addList, Integer start) {
		Integer result = 0;

		alertMap.clear();
		alertMap.putAll(addList);
		currentStart = start;
		currentCount = alertMap.size();
		result = currentCount;

		notifyAll();

		return result;
	}

	/**
	 * While currentStart is 0, whether at its initial value or for a window that starts at index
	 * 0, the batch replaces the map; otherwise it is merged.
	 */
	public synchronized Integer putAlert(LinkedHashMap<String, Alert> addList, Integer start) {
		if (currentStart != 0) {
			return putAlert(addList);
		} else {
			return putFirstAlert(addList, start);
		}
	}

	/**
	 * Merges the batch into the map and returns only the entries that are new, e.g. 64 held plus
	 * 64 with 4 existing keys gives 124 and returns 60; an existing key keeps its position but
	 * takes the new value.
	 */
	public synchronized Integer putAlert(LinkedHashMap<String, Alert> addList) {
		Integer result = 0;

		alertMap.putAll(addList);
		Integer newCount = alertMap.size();
		result = newCount - currentCount;
		currentCount = newCount;

		notifyAll();

		return result;
	}

	/**
	 * No notifyAll here, so waiters see the exception when their wait times out or another put
	 * wakes them.
	 */
	public synchronized void setException(JsonInvocationException ex) {
		occuredException = ex;
	}
}
