package com.elbelio.hscs.focus.rip.ext.logForward;

import com.elbelio.hscs.focus.rip.ext.logForward.settings.PropertyReader;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 
 * Message queue class for LogForwarder. 
 * Queue size is restricted; the oldest message is dropped on overflow.
 * Access from multiple threads should be synchronized.
 * 
 */
public class LogQueue {

	/**
	 * Queue of message
	 */
	private Queue<String> queue = new ArrayDeque<String>();

	/**
	 * The maximum number of queue. 
	 * When over the number, the first element of queue is deleted.
	 */
	private int MAX_QUEUE_SIZE = PropertyReader.getMaxQueueSize();

	/**
	 * 
	 * Add a message to queue.
	 * 
	 * @param message message to queue
	 * 
	 * @return true : The message is added to queue.
	 *         false : The message is not added to queue.
	 */
	public synchronized boolean enqueue(String message) {

		/*
		 * If the queue is full, the first element is deleted.
		 */
		if (queue.size() >= MAX_QUEUE_SIZE) queue.poll();
		return queue.offer(message);

	}

	/**
	 * 
	 * Get the first elements from the queue.
	 * The size of the return value must be less than or equal to the queue size.
	 * That is, If there are no elements in the queue, the returned
	 * array size is 0.
	 * 
	 * @param limit limit size of array.
	 * 
	 * @return array of deleted elements from the queue.
	 */
	public synchronized String[] dequeue(int limit) {
		// Clamps the request, so asking for 400 with 3 queued returns an array of 3, and an empty
		// queue returns an empty array.
		if (limit > queue.size()) limit = queue.size();
		String[] returnValue = new String[limit];

		for(int i = 0; i < returnValue.length; i++) {
			returnValue[i] = queue.poll();
		}
		return returnValue;
	}

	/**
	 * 
	 * Delete unprocessed messages.
	 * 
	 */
	synchronized void dispose() {
		queue.clear();
	}

	/**
	 * 
	 * Get queued element count.
	 * 
	 * @return queue size
	 */
	public int size() {
		return queue.size();
	}
}
