package com.elbelio.hscs.focus.rip.ext.logForward;

import com.elbelio.hscs.focus.rip.ext.logForward.settings.PropertyReader;
import com.elbelio.hscs.focus.rip.fw.http.HttpCommunicationException;
import com.elbelio.hscs.focus.rip.fw.http.HttpInitializationException;
import com.elbelio.hscs.focus.rip.fw.http.HttpRequestDataSetupException;
import com.elbelio.hscs.focus.rip.fw.http.HttpResponseAnalysisException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpClient;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpRequest;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.http.ssl.SSLOption;

/**
 * 
 * Thread class of transfer syslog.
 * This class return success if response code is 204.
 * 
 *
 */
public class LogSender implements Runnable {

	/**
	 *	No. of retry when cannot receive success response. 
	 */
	private int RETRY_COUNT;

	/**
	 *  Wait time between sending retry
	 */
	private int RETRY_WAIT_MS;

	/**
	 * Max number of logs of one transmission.
	 */
	private int MAX_MESSAGES_PER_SEND;

	/**
	 *  Log queue
	 */
	private LogQueue logQueue; 

	/**
	 * Port No of destination Log Receiver.
	 */
	private int port;

	/**
	 * Flag of using secure connection.
	 */
	private boolean isSecure;

	/**
	 *  Option of SSL Communication
	 */
	private SSLOption sslOptiopn;

	/**
	 * URL of destination Log Receiver
	 */
	private String url;

	/**
	 * Key of "Content-Type" in HTTP Header 
	 */
	public static final String CONTENT_TYPE = "Content-Type";

	/**
	 * Value of "Content-Type" in HTTP Header
	 */
	public static final String APPLICATION_JSON = "application/json";

	/**
	 * 
	 * Constructor of LogSender.
	 * @param queue target queue of syslog.
	 */
	public LogSender(LogQueue queue,
					int port,
					boolean isSecure,
					String url) {
		this.logQueue = queue;
		this.port = port;
		this.isSecure = isSecure;
		this.url = url;

		this.RETRY_COUNT = PropertyReader.getRetryCount();
		this.RETRY_WAIT_MS = PropertyReader.getRetryWaitMs();
		this.MAX_MESSAGES_PER_SEND = PropertyReader.getMaxMessagesPerSend();

		// Self-signed certificates and host name mismatches are accepted because the receiver is
		// reached as localhost.
		this.sslOptiopn = new SSLOption();
		this.sslOptiopn.setAllowSelfSigned(true);
		this.sslOptiopn.setIgnoreHostName(true);
	}

	/**
	 * Execute thread
	 */
	@Override
	public void run() {

		String[] sendBuffer = null;

		try (RipHttpClient httpClient = new RipHttpClient("localhost", port, isSecure, sslOptiopn)) {
			// The thread exits once the queue is empty; messages added afterwards need a new flush
			// to start a sender.
			while (logQueue.size() > 0) {
				// A batch is removed before sending, so if every retry fails the batch is lost,
				// not requeued.
				sendBuffer = logQueue.dequeue(MAX_MESSAGES_PER_SEND);
				boolean succeeded = false;

				int count = 0;
				/*
				 * If the post attempt does not succeed continuously 
				 * and the number of transmission attempts less than the    
				 * retry count
				 */
				while (!succeeded && count++ < RETRY_COUNT) {
					succeeded = send(httpClient, sendBuffer);

					try {
						// The wait runs after every attempt, including a successful one, so it
						// also spaces out successive batches, e.g. 1000 ms each.
						Thread.sleep(RETRY_WAIT_MS);
					} catch (InterruptedException e) {
						//Do not concern
					}
				}

				if (succeeded) {
					LogForwardManager.getLogger().debug("LogSender", "run()", "trace", sendBuffer + " messagesend succeed");
					LogForwardManager.getLogger().info("LogSender", "run()", "trace", sendBuffer.length + " messagesend succeed");
				} else {
					LogForwardManager.getLogger().info("LogSender", "run()", "trace", "send failed");
				}
			}
		} catch (HttpInitializationException e) {
			LogForwardManager.getLogger().debug("LogSender", "run()", "trace", "Create new http client falied", e);
			return;
		}

	}

	/**
	 * 
	 * Send a message to log receiver using HTTP Post
	 * 
	 * @param httpClient http client for communication
	 * @param messages messages to send.
	 * 
	 * @return true：Successful sending
	 *        false：Failed sending
	 */
	private boolean send(RipHttpClient httpClient, String[] messages) {

		StringBuilder payloadStringBuilder = new StringBuilder();

		// Messages are joined with CRLF after each one, so the body is one JSON string per line.
		for (String message: messages) {
			payloadStringBuilder.append(message).append("\r\n");
		}

		RipHttpRequest httpRequest = new RipHttpRequest();
		httpRequest.addHeader(CONTENT_TYPE, APPLICATION_JSON);

		// Set the Host header explicitly.
		httpRequest.addHeader("host", "localhost");
		httpRequest.setBody(payloadStringBuilder.toString());

		RipHttpResponse httpResponse = null;
		try {
			httpResponse = httpClient.post(url, httpRequest);
		} catch (HttpRequestDataSetupException
				| HttpCommunicationException
				| HttpResponseAnalysisException e) {
			LogForwardManager.getLogger().info("LogSender", "run()", "trace","Failed to send request.", e);
			return false;
		}

		int returnCode = httpResponse.getStatusCode();
		LogForwardManager.getLogger().debug("LogSender", "run()", "trace", "sender retern code:" + returnCode);

		// Only 204 counts as success; any other status, even 200, leads to a retry.
		return 204 == returnCode;
	}

}
