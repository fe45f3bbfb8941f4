/*
 * A single process-wide registry keeps the pending AlertHolders in insertion order and owns the
 * one background AlertGetController thread. Request threads call getHolder to join a compatible
 * holder or queue a new one, then runAlertController starts a daemon thread if none is running.
 * getFirstHolder returns the oldest holder, clearHolder drops or requeues one, and
 * endAlertController clears the thread reference so the next runAlertController starts a fresh
 * thread. Every method synchronizes on the manager, which guards both the list and the controller
 * reference.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alert.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.rest.query.v1.AlertQueryModel;

import java.util.LinkedList;
import java.util.List;

public class AlertHolderManager {

	private static AlertHolderManager singleton = new AlertHolderManager();
	private final List<AlertHolder> alertHolderList = new LinkedList<AlertHolder>();
	private AlertGetController alertController = null;
	/**
	 * Counter used only to number the thread names.
	 */
	private Long alertControllerNumber = (long) 0;

	private AlertHolderManager() {
	}

	public static AlertHolderManager getInstance() {
		return singleton;
	}

	public synchronized void runAlertController() {
		if (alertController == null) {
			alertControllerNumber++;
			alertController = new AlertGetController();
			alertController.setDaemon(true);
			alertController.setName("alert-get-thread-" + alertControllerNumber);
			alertController.start();

			// Restarts numbering so the counter cannot overflow.
			if (alertControllerNumber >= Long.MAX_VALUE) {
				alertControllerNumber = (long) 0;
			}
		}
	}

	/**
	 * On error, each queued holder gets the exception and the queue is emptied; with no error the
	 * holders stay queued for the next thread.
	 */
	public synchronized void endAlertController(JsonInvocationException ex) {
		if (alertController != null) {
			alertController = null;

			if (ex != null) {
				for (AlertHolder holder : alertHolderList) {
					holder.setException(ex);
				}
				alertHolderList.clear();
			}
		}
	}

	/**
	 * Returns null when no holder is queued.
	 */
	public synchronized AlertHolder getFirstHolder() {
		try {
			return alertHolderList.get(0);
		} catch (IndexOutOfBoundsException ex) {
			return null;
		}
	}

	/**
	 * The first holder whose range can be extended wins; canExtendedRange also widens that holder
	 * as a side effect, so a match changes its request range.
	 */
	public synchronized AlertHolder getHolder(AlertQueryModel.AlertLocation loc, Integer start, Integer count) {
		AlertHolder result = null;

		for (AlertHolder holder : alertHolderList) {
			if (holder.canExtendedRange(loc, start, count)) {
				result = holder;
				break;
			}
		}

		if (result == null) {
			result = new AlertHolder(loc, start, count);
			alertHolderList.add(result);
		}

		return result;
	}

	/**
	 * A holder that is not yet covered is added again at the end, behind the holders queued after
	 * it.
	 */
	public synchronized void clearHolder(AlertHolder holder, JsonInvocationException ex) {
		alertHolderList.remove(holder);

		if (ex != null) {
			holder.setException(ex);
		} else if (!holder.checkCoverAlert()) {
			alertHolderList.add(holder);
		}
	}

}
