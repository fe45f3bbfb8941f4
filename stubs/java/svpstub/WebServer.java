/*
 * Stand-in for the storage's service processor web server (the storage side's REST server and XML
 * API at the service processor's address, port 443), a device this machine lacks: an HTTPS (and plain
 * HTTP) server that answers the program's calls from the same array state as the service processor
 * stand-in. Not the device's own code; its settings are the webServer.* and externalAuthentication.*
 * keys of the seed (stubs/svp/svp-array.properties).
 */
package svpstub;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.codehaus.jackson.map.ObjectMapper;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import sanproject.sn2.com.utility.SJcSecureUty;

/**
 * The service processor's web server, on webServer.host:webServer.port (127.0.0.1:443) with the
 * stand-ins' key store (stubs/tls/make-certs.sh), and over plain HTTP on the same port and on
 * webServer.httpPort (80), where the program calls it when its rest.isSecure is false (port 443 to
 * register and delete a receiver, its default port 80 to read them):
 * <ul>
 * <li>{@code GET /ConfigurationManager/configuration/version}: the storage side's REST API version;
 * <li>{@code POST/GET/DELETE /ConfigurationManager/v1/objects/storages/{id}/private-change-notification-settings[/{receiverId}]}
 * (Basic, a storage user): the change notification receivers. For each one the server publishes to
 * the receiver's broker (TLS, vhost restapi_vhost, fanout exchange restapi_exchange) a status
 * message at once, and an event message for each change of the array that the RAID Manager stand-in's
 * state shows (the state file is read once a second);
 * <li>{@code POST /sanproject/webapi/Login} (Basic), {@code PUT /sanproject/webapi/ExAuthSettings} and
 * {@code POST /sanproject/webapi/Logout} ({@code HSSO <session>}): the XML API. ExAuthSettings changes
 * the search user of the array's external authentication settings, kept in the RAID Manager stand-in's
 * state of the array ("externalAuthentication"); it needs a user of a group with role bit 17 (security
 * administrator, view and modify), else 403;
 * <li>any other {@code /ConfigurationManager/...} request, when webServer.rest names it: handed on to the
 * program on the service processor (PLATFORM_REST_SVP), whose answer it returns.
 * </ul>
 */
final class WebServer {

	private static final String CONTEXT = "/ConfigurationManager";
	private static final String RECEIVERS = "private-change-notification-settings";
	private static final String XML_API = "/sanproject/webapi/";
	private static final String HSSO = "HSSO ";
	/** Role bit that ExAuthSettings needs: security administrator (view and modify). */
	private static final int SECURITY_ADMIN_MODIFY_BIT = 17;
	private static final String TIME_FORMAT = "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'";

	/**
	 * The state sections that hold resources, each with the change notification resource type and
	 * the ID keys its entries are named by (the section's fields, in the order of the names).
	 */
	private static final String[][] SECTIONS = {
			{ "ldevs", "LDEV", "LDEV_ID=id" },
			{ "pools", "POOL", "POOL_ID=id" },
			{ "parityGroups", "PG", "PG_ID=id" },
			{ "ports", "PORT", "PORT_ID=id" },
			{ "hostGroups", "HOSTGROUP", "PORT_ID=port", "HOSTGROUP_ID=gid" },
			{ "luns", "LUN", "PORT_ID=port", "HOSTGROUP_ID=gid", "LUN_ID=lun" },
			{ "wwns", "HOST_WWN", "PORT_ID=port", "HOSTGROUP_ID=gid", "HOST_WWN_ID=name" },
			{ "iscsiNames", "HOST_ISCSINAME", "PORT_ID=port", "HOSTGROUP_ID=gid", "HOST_ISCSINAME_ID=name" },
			{ "resourceGroups", "RESOURCEGROUP", "RESOURCEGROUP_ID=id" } };

	/** A registered change notification receiver and its connection to the receiver's broker. */
	private static final class Receiver {
		final String id;
		final String storageDeviceId;
		final String ip;
		final int port;
		Connection connection;
		Channel channel;
		long nextMessageId;
		long eventsTransmitted;
		Date lastEventTransmittedTime;

		Receiver(String id, String storageDeviceId, String ip, int port) {
			this.id = id;
			this.storageDeviceId = storageDeviceId;
			this.ip = ip;
			this.port = port;
		}
	}

	private final ArrayState state;
	private final Properties seed;
	private final ObjectMapper json = new ObjectMapper();
	private final SSLContext ssl;
	private final List<Receiver> receivers = new ArrayList<Receiver>();
	/** XML API sessions: session ID to user name. */
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final ScheduledExecutorService publisher = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "svpstub-web-publisher");
		t.setDaemon(true);
		return t;
	});
	/** The resources of the array as last read, per section: ID map (as JSON) to the entry (as JSON). */
	private Map<String, Map<String, String>> lastResources;

	private WebServer(ArrayState state, Properties seed, SSLContext ssl) {
		this.state = state;
		this.seed = seed;
		this.ssl = ssl;
	}

	/**
	 * Starts the web server when the seed's key store is there (stubs/tls/make-certs.sh makes it).
	 */
	static void start(ArrayState state, Path seedFile) throws Exception {
		Properties p = new Properties();
		try (InputStream in = Files.newInputStream(seedFile)) {
			p.load(in);
		}
		if (p.getProperty("webServer.host") == null) {
			return; // a seed that names no web server address has none
		}
		Path keyStore = Paths.get(p.getProperty("webServer.keyStore", "run/tls/standin.p12").trim());
		if (!Files.exists(keyStore)) {
			Main.log("web server not started: no key store " + keyStore + " (stubs/tls/make-certs.sh makes it)");
			return;
		}
		char[] password = p.getProperty("webServer.keyStorePassword", "standin").trim().toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore.toFile())) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		KeyStore trust = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore.resolveSibling("trust.p12").toFile())) {
			trust.load(in, password);
		}
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(trust);
		SSLContext ssl = SSLContext.getInstance("TLSv1.2");
		ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

		WebServer server = new WebServer(state, p, ssl);
		String host = p.getProperty("webServer.host").trim();
		int port = Integer.parseInt(p.getProperty("webServer.port", "443").trim());
		ExecutorService threads = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "svpstub-web");
			t.setDaemon(true);
			return t;
		});
		HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(host), 0), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), 0), 50);
		for (HttpServer s : new HttpServer[] { https, http }) {
			s.createContext("/", server::handle);
			s.setExecutor(threads);
			s.start();
		}
		String httpPort = p.getProperty("webServer.httpPort");
		for (int listen : httpPort == null ? new int[] { port } : new int[] { port, Integer.parseInt(httpPort.trim()) }) {
			ServerSocket front = new ServerSocket();
			front.bind(new InetSocketAddress(InetAddress.getByName(host), listen), 50);
			threads.execute(() -> {
				while (true) {
					try {
						Socket client = front.accept();
						threads.execute(() -> relay(client, https.getAddress(), http.getAddress(), threads));
					} catch (IOException e) {
						Main.log("web server: " + e);
						return;
					}
				}
			});
		}
		server.publisher.scheduleWithFixedDelay(server::watchArray, 1, 1, TimeUnit.SECONDS);
		Main.log("service processor web server stand-in listening on https:// and http://" + host + ":" + port
				+ (httpPort == null ? "" : ", http://" + host + ":" + httpPort.trim()));
	}

	/**
	 * Hands a connection on to the HTTPS server, or to the plain HTTP one, by its first byte: 22 begins a
	 * TLS handshake.
	 */
	private static void relay(Socket client, InetSocketAddress https, InetSocketAddress http, ExecutorService threads) {
		try (Socket c = client; InputStream in = c.getInputStream()) {
			int first = in.read();
			if (first < 0) {
				return;
			}
			try (Socket server = new Socket(https.getAddress(), first == 22 ? https.getPort() : http.getPort())) {
				server.getOutputStream().write(first);
				threads.execute(() -> {
					try {
						in.transferTo(server.getOutputStream());
						server.shutdownOutput();
					} catch (IOException e) {
						// the connection ended
					}
				});
				server.getInputStream().transferTo(c.getOutputStream());
			}
		} catch (IOException e) {
			// the connection ended
		}
	}

	// ------------------------------------------------------------------------------------ requests

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath();
			byte[] body = exchange.getRequestBody().readAllBytes();
			if (path.startsWith(XML_API)) {
				xmlApi(exchange, method, path.substring(XML_API.length()), body);
			} else if ("GET".equals(method) && path.equals(CONTEXT + "/configuration/version")) {
				Map<String, Object> version = new LinkedHashMap<String, Object>();
				version.put("productName", seed.getProperty("webServer.productName", "").trim());
				version.put("apiVersion", seed.getProperty("webServer.apiVersion", "").trim());
				answer(exchange, 200, version);
			} else if (path.startsWith(CONTEXT + "/v1/objects/storages/") && path.contains("/" + RECEIVERS)) {
				receivers(exchange, method, path.substring((CONTEXT + "/v1/objects/storages/").length()), body);
			} else if (path.startsWith(CONTEXT + "/") && seed.getProperty("webServer.rest") != null) {
				forward(exchange, method, body);
			} else {
				answer(exchange, 404, error("KART00404-E", "The resource " + path + " is not served."));
			}
		} catch (RuntimeException e) {
			Main.log("web server: " + e);
			answer(exchange, 500, error("KART00500-E", String.valueOf(e)));
		} finally {
			exchange.close();
		}
	}

	// ---------------------------------------------------------- the program on the service processor

	/** Headers that are the connection's own, not passed on. */
	private static final List<String> HOP_HEADERS = List.of("connection", "content-length", "expect", "host",
			"keep-alive", "transfer-encoding", "upgrade", "date");
	private static final HttpClient PROGRAM = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();

	/**
	 * Hands a request it does not serve itself on to the program on the service processor
	 * (webServer.rest) and its answer back, as the service processor's front end does.
	 */
	private void forward(HttpExchange exchange, String method, byte[] body) throws IOException {
		HttpRequest.Builder request = HttpRequest.newBuilder(
				URI.create(seed.getProperty("webServer.rest").trim() + exchange.getRequestURI().getRawPath()
						+ (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery())))
				.method(method, body.length == 0 ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
		exchange.getRequestHeaders().forEach((name, values) -> {
			if (!HOP_HEADERS.contains(name.toLowerCase())) {
				values.forEach(value -> request.header(name, value));
			}
		});
		HttpResponse<byte[]> response;
		try {
			response = PROGRAM.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
		} catch (IOException | InterruptedException e) {
			answer(exchange, 502, error("KART00502-E", "The program on the service processor does not answer: " + e));
			return;
		}
		Main.log(method + " " + exchange.getRequestURI() + " -> " + response.statusCode() + " (the program on the service processor)");
		response.headers().map().forEach((name, values) -> {
			if (!HOP_HEADERS.contains(name.toLowerCase())) {
				exchange.getResponseHeaders().put(name, values);
			}
		});
		exchange.sendResponseHeaders(response.statusCode(), response.body().length == 0 ? -1 : response.body().length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(response.body());
		}
	}

	// ------------------------------------------------------------ change notification receivers

	private void receivers(HttpExchange exchange, String method, String rest, byte[] body) throws IOException {
		String[] parts = rest.split("/");
		String storageDeviceId = parts[0];
		String receiverId = parts.length > 2 ? parts[2] : null;
		if (storageUser(exchange) == null) {
			answer(exchange, 401, error("KART30005-E", "The user ID or password is incorrect."));
			return;
		}
		synchronized (receivers) {
			if ("GET".equals(method) && receiverId == null) {
				List<Object> data = new ArrayList<Object>();
				for (Receiver r : receivers) {
					if (r.storageDeviceId.equals(storageDeviceId)) {
						data.add(describe(r));
					}
				}
				Map<String, Object> collection = new LinkedHashMap<String, Object>();
				collection.put("data", data);
				answer(exchange, 200, collection);
			} else if ("GET".equals(method) || "DELETE".equals(method)) {
				Receiver receiver = null;
				for (Receiver r : receivers) {
					if (r.storageDeviceId.equals(storageDeviceId) && r.id.equals(receiverId)) {
						receiver = r;
					}
				}
				if (receiver == null) {
					answer(exchange, 404, error("KART40427-E", "The change notification receiver " + receiverId
							+ " does not exist."));
					return;
				}
				if ("DELETE".equals(method)) {
					remove(receiver);
				}
				answer(exchange, 200, describe(receiver));
			} else if ("POST".equals(method) && receiverId == null) {
				add(exchange, storageDeviceId, json.readValue(body, LinkedHashMap.class));
			} else {
				answer(exchange, 405, error("KART00405-E", method + " is not allowed here."));
			}
		}
	}

	private void add(HttpExchange exchange, String storageDeviceId, Map<?, ?> request) throws IOException {
		String ip = (String) request.get("receiverIp");
		int port = ((Number) request.get("receiverPort")).intValue();
		List<Receiver> same = new ArrayList<Receiver>();
		int count = 0;
		for (Receiver r : receivers) {
			if (r.storageDeviceId.equals(storageDeviceId)) {
				count++;
				if (r.ip.equals(ip) && r.port == port || r.id.equals(request.get("receiverId"))) {
					same.add(r);
				}
			}
		}
		// A registration from the local storage API replaces the one of the same receiver; others
		// conflict with it.
		if (!same.isEmpty() && !Boolean.TRUE.equals(request.get("isFromLocalStorageApi"))) {
			answer(exchange, 409, error("KART40102-E", "The change notification receiver is already registered."));
			return;
		}
		for (Receiver r : same) {
			remove(r);
			count--;
		}
		int max = Integer.parseInt(seed.getProperty("webServer.maxReceivers", "4").trim());
		if (count >= max) {
			answer(exchange, 500, error("KART40103-E", "No more than " + max + " receivers can be registered."));
			return;
		}
		Receiver receiver = new Receiver("changeNotification-" + UUID.randomUUID(), storageDeviceId, ip, port);
		try {
			ConnectionFactory factory = new ConnectionFactory();
			factory.setHost(ip);
			factory.setPort(port);
			factory.useSslProtocol(ssl);
			factory.setUsername((String) request.get("userId"));
			factory.setPassword(SJcSecureUty.decryptStrToStr((String) request.get("userSecret")));
			factory.setVirtualHost(seed.getProperty("webServer.mqVhost", "restapi_vhost").trim());
			factory.setConnectionTimeout(10000);
			receiver.connection = factory.newConnection();
			receiver.channel = receiver.connection.createChannel();
			receiver.channel.exchangeDeclarePassive(exchangeName());
		} catch (Exception e) {
			Main.log("web server: no connection to the receiver " + ip + ":" + port + ": " + e);
			close(receiver);
			answer(exchange, 500, error("KART40104-E", "The receiver " + ip + ":" + port + " cannot be reached: " + e));
			return;
		}
		receivers.add(receiver);
		answer(exchange, 200, describe(receiver));
		Main.log("change notification receiver " + receiver.id + " (" + ip + ":" + port + ") for " + storageDeviceId);
		publisher.execute(() -> publishStatus(receiver));
	}

	private void remove(Receiver receiver) {
		receivers.remove(receiver);
		close(receiver);
		Main.log("change notification receiver " + receiver.id + " deleted");
	}

	private static void close(Receiver receiver) {
		try {
			if (receiver.connection != null) {
				receiver.connection.close();
			}
		} catch (IOException | RuntimeException e) {
			Main.log("web server: closing the connection to " + receiver.ip + ": " + e);
		}
	}

	private static Map<String, Object> describe(Receiver r) {
		Map<String, Object> setting = new LinkedHashMap<String, Object>();
		setting.put("receiverId", r.id);
		setting.put("receiverIp", r.ip);
		setting.put("receiverPort", r.port);
		return setting;
	}

	private String exchangeName() {
		return seed.getProperty("webServer.mqExchange", "restapi_exchange").trim();
	}

	// ----------------------------------------------------------------------------- publishing

	/** The status message a receiver gets when it is registered. */
	private void publishStatus(Receiver receiver) {
		synchronized (receivers) {
			Map<String, Object> status = new LinkedHashMap<String, Object>();
			status.put("syslogsReceived", receiver.eventsTransmitted);
			status.put("eventsTransmitted", receiver.eventsTransmitted);
			status.put("reportsTransmitted", 0);
			status.put("errorsTransmitted", 0);
			status.put("lastEventTransmittedTime", time(receiver.lastEventTransmittedTime));
			publish(receiver, message(receiver, "STATUS", "status", status));
		}
	}

	/** Reads the array's state and publishes its changes since the last read to every receiver. */
	private void watchArray() {
		try {
			Map<String, Object> array = state.raidManagerState.snapshot();
			if (array == null) {
				return;
			}
			Map<String, Map<String, String>> resources = new LinkedHashMap<String, Map<String, String>>();
			for (String[] section : SECTIONS) {
				resources.put(section[0], resources(array.get(section[0]), section));
			}
			Map<String, Map<String, String>> last = lastResources;
			lastResources = resources;
			if (last == null) {
				return;
			}
			for (String[] section : SECTIONS) {
				Map<String, String> before = last.get(section[0]);
				Map<String, String> after = resources.get(section[0]);
				List<String> added = new ArrayList<String>();
				List<String> deleted = new ArrayList<String>();
				List<String> changed = new ArrayList<String>();
				for (Map.Entry<String, String> e : after.entrySet()) {
					if (!before.containsKey(e.getKey())) {
						added.add(e.getKey());
					} else if (!before.get(e.getKey()).equals(e.getValue())) {
						changed.add(e.getKey());
					}
				}
				for (String key : before.keySet()) {
					if (!after.containsKey(key)) {
						deleted.add(key);
					}
				}
				publishEvent(section, "add", added);
				publishEvent(section, "delete", deleted);
				publishEvent(section, "modify", changed);
			}
		} catch (Exception e) {
			Main.log("web server: reading the array state: " + e);
		}
	}

	/** The entries of a state section: the entry's ID map (as JSON) to the entry (as JSON). */
	private Map<String, String> resources(Object section, String[] def) throws IOException {
		Map<String, String> resources = new TreeMap<String, String>();
		Iterable<?> entries = section instanceof Map ? ((Map<?, ?>) section).values()
				: section instanceof Iterable ? (Iterable<?>) section : new ArrayList<Object>();
		for (Object entry : entries) {
			Map<String, String> ids = new LinkedHashMap<String, String>();
			for (int i = 2; i < def.length; i++) {
				String[] key = def[i].split("=");
				ids.put(key[0], String.valueOf(((Map<?, ?>) entry).get(key[1])));
			}
			resources.put(json.writeValueAsString(ids), json.writeValueAsString(entry));
		}
		return resources;
	}

	private void publishEvent(String[] section, String kind, List<String> idMaps) throws IOException {
		if (idMaps.isEmpty()) {
			return;
		}
		List<Object> affected = new ArrayList<Object>();
		for (String ids : idMaps) {
			Map<String, Object> resource = new LinkedHashMap<String, Object>();
			resource.put("resourceType", section[1]);
			resource.put("idMap", json.readValue(ids, LinkedHashMap.class));
			affected.add(resource);
		}
		Map<String, Object> event = new LinkedHashMap<String, Object>();
		event.put("functionName", "[Config Command]");
		event.put("eventName", kind + " " + section[0]);
		event.put("mainResourceType", section[1]);
		event.put("affectedResources", affected);
		synchronized (receivers) {
			for (Receiver receiver : receivers) {
				receiver.eventsTransmitted++;
				receiver.lastEventTransmittedTime = new Date();
				publish(receiver, message(receiver, "EVENT", "event", event));
			}
		}
	}

	private Map<String, Object> message(Receiver receiver, String type, String field, Object content) {
		Map<String, Object> message = new LinkedHashMap<String, Object>();
		message.put("storageDeviceId", receiver.storageDeviceId);
		message.put("time", time(new Date()));
		if (!"STATUS".equals(type)) {
			message.put("messageId", receiver.nextMessageId++);
		}
		message.put("messageType", type);
		message.put(field, content);
		return message;
	}

	private void publish(Receiver receiver, Map<String, Object> message) {
		try {
			receiver.channel.basicPublish(exchangeName(), "", null, json.writeValueAsBytes(message));
			Main.log("published to " + receiver.id + ": " + json.writeValueAsString(message));
		} catch (IOException | RuntimeException e) {
			Main.log("web server: publishing to " + receiver.ip + ":" + receiver.port + ": " + e);
		}
	}

	private static String time(Date date) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}

	// -------------------------------------------------------------------------------- XML API

	private void xmlApi(HttpExchange exchange, String method, String service, byte[] body) throws IOException {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if ("Login".equals(service) && "POST".equals(method)) {
			ArrayState.User user = storageUser(exchange);
			if (user == null) {
				answerXml(exchange, 401, "", null);
				return;
			}
			String session = UUID.randomUUID().toString().replace("-", "");
			synchronized (sessions) {
				sessions.put(session, user.name);
			}
			answerXml(exchange, 200, "COMPLETED", "<Login><Session>" + session + "</Session></Login>");
			return;
		}
		String session = authorization != null && authorization.startsWith(HSSO)
				? authorization.substring(HSSO.length()).trim() : null;
		String userName;
		synchronized (sessions) {
			userName = session == null ? null : sessions.get(session);
		}
		if (userName == null) {
			answerXml(exchange, 401, "", null);
		} else if ("Logout".equals(service) && "POST".equals(method)) {
			synchronized (sessions) {
				sessions.remove(session);
			}
			answerXml(exchange, 200, "COMPLETED", null);
		} else if ("ExAuthSettings".equals(service) && "PUT".equals(method)) {
			if (!hasRoleBit(userName, SECURITY_ADMIN_MODIFY_BIT)) {
				answerXml(exchange, 403, "", null);
				return;
			}
			answerXml(exchange, 200, exAuthSettings(body), null);
		} else {
			answerXml(exchange, 404, "", null);
		}
	}

	/**
	 * Changes the search user of the array's external authentication settings.
	 *
	 * @return the echo status: COMPLETED, FILE_NOT_FOUND when the array has no external
	 *         authentication settings (externalAuthentication.mode=none), REGIST_FAILED when the
	 *         array state can't be written yet
	 */
	private String exAuthSettings(byte[] body) throws IOException {
		if ("none".equals(seed.getProperty("externalAuthentication.mode", "none").trim())) {
			return "FILE_NOT_FOUND";
		}
		Document request;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			request = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
		} catch (Exception e) {
			return "INVALID_REQUEST";
		}
		Map<String, Object> setting = new LinkedHashMap<String, Object>();
		setting.put("mode", seed.getProperty("externalAuthentication.mode").trim());
		String searchDn = text(request, "SearchDN");
		setting.put("searchDN", searchDn != null ? searchDn
				: seed.getProperty("externalAuthentication.searchDN", "").trim());
		String password = text(request, "Password");
		// the array keeps the search user's password encrypted, as the service processor keeps secrets
		setting.put("searchUserPassword", password == null ? null : SJcSecureUty.encryptStrToStr(password));
		if (state.raidManagerState.putSetting("externalAuthentication", setting) != RaidManagerState.RSG_OK) {
			return "REGIST_FAILED";
		}
		Main.log("external authentication settings changed: search DN " + setting.get("searchDN"));
		return "COMPLETED";
	}

	private static String text(Document document, String element) {
		NodeList nodes = document.getElementsByTagName(element);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}

	private boolean hasRoleBit(String userName, int bit) {
		for (ArrayState.User user : state.users()) {
			if (user.name.equals(userName)) {
				for (ArrayState.UserGroup group : state.userGroups()) {
					if (user.groups.contains(group.name) && group.authBits.get(bit)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	// --------------------------------------------------------------------------------- helpers

	/** @return the storage user that the request's Basic authorization names, or null */
	private ArrayState.User storageUser(HttpExchange exchange) {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization == null || !authorization.startsWith("Basic ")) {
			return null;
		}
		String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
				StandardCharsets.UTF_8).split(":", 2);
		return credentials.length < 2 ? null : state.authenticate(credentials[0], credentials[1]);
	}

	private static Map<String, Object> error(String messageId, String message) {
		Map<String, Object> error = new LinkedHashMap<String, Object>();
		error.put("errorSource", "service processor web server stand-in");
		error.put("messageId", messageId);
		error.put("message", message);
		return error;
	}

	private void answer(HttpExchange exchange, int status, Object body) throws IOException {
		send(exchange, status, "application/json", json.writeValueAsBytes(body));
	}

	private static void answerXml(HttpExchange exchange, int status, String echoStatus, String results)
			throws IOException {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><RAIDSVPServerMessage><APIInfo/><Response>"
				+ "<EchoCommand><Status>" + echoStatus + "</Status></EchoCommand>"
				+ (results == null ? "" : "<ResultList>" + results + "</ResultList>") + "</Response></RAIDSVPServerMessage>";
		send(exchange, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
