package com.elbelio.hscs.focus.rip.top.servlet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Base64;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the web application in-process, once per test JVM, as the README's start command does:
 * the shipped conf/ tree copied to a run folder, the same system properties, and the web.xml of
 * src/main/webapp under /ConfigurationManager.
 */
public final class WebAppServer {

	private static Server server;
	private static int port;

	private WebAppServer() {
	}

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		Path run = Paths.get("target", "test-run").toAbsolutePath();
		copyTree(Paths.get("conf"), run);
		System.setProperty("common.product.type", "HCS_REST");
		System.setProperty("jetty.home", run.resolve("ConfManager/oss/jetty").toString());

		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		WebAppContext context = new WebAppContext("src/main/webapp", "/ConfigurationManager");
		context.setParentLoaderPriority(true);
		context.setThrowUnavailableOnStartupException(true);
		server.setHandler(context);
		server.start();
		port = connector.getLocalPort();
	}

	private static void copyTree(Path from, Path to) throws IOException {
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path p : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(target);
				} else {
					Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
				}
			}
		}
	}

	/** Sends one request; returns the status code followed by a newline and the body. */
	public static String request(String method, String path, String body, String user, String password)
			throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/ConfigurationManager" + path)
				.openConnection();
		con.setRequestMethod(method);
		con.setRequestProperty("Accept", "application/json");
		if (user != null) {
			String token = Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
			con.setRequestProperty("Authorization", "Basic " + token);
		}
		if (body != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = con.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = con.getResponseCode();
		InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		if (in != null) {
			try (InputStream i = in) {
				i.transferTo(buf);
			}
		}
		return status + "\n" + buf.toString(StandardCharsets.UTF_8.name());
	}

	public static File runFolder() {
		return Paths.get("target", "test-run").toAbsolutePath().toFile();
	}
}
