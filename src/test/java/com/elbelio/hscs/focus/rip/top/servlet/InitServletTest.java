/*
 * Starts the server once for the class and checks two plain answers, the API version and an empty
 * storage list. It also checks that RipManager's entity-class scan finds a class whose folder path
 * contains a space.
 */
package com.elbelio.hscs.focus.rip.top.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManager;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InitServletTest {

	/** A class the start's entity scan finds by its name. */
	public static class CopiedEntity {
	}

	/**
	 * Gives each test a fresh folder that is deleted after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void startProgram() throws Exception {
		WebAppServer.start();
	}

	@Test
	public void versionAnswersTheApiVersion() throws Exception {
		String answer = WebAppServer.request("GET", "/configuration/version", null, null, null);
		assertTrue(answer, answer.startsWith("200\n"));
		assertTrue(answer, answer.contains("\"apiVersion\":\"1.11.0\""));
	}

	@Test
	public void storagesAnswersAnEmptyList() throws Exception {
		String answer = WebAppServer.request("GET", "/v1/objects/storages", null, null, null);
		// An exact match, so no storage may be registered on this server when the test runs.
		assertEquals("200\n{\"data\":[]}", answer);
	}

	@Test
	public void entityClassesAreFoundUnderAFolderWithASpaceInItsName() throws Exception {
		// The class file's resource path, with the nested class written as
		// InitServletTest$CopiedEntity.class.
		String name = CopiedEntity.class.getName().replace('.', '/') + ".class";
		Path classes = folder.newFolder("program files").toPath();
		Path copy = classes.resolve(name);
		Files.createDirectories(copy.getParent());
		try (InputStream in = CopiedEntity.class.getClassLoader().getResourceAsStream(name)) {
			Files.copy(in, copy);
		}
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// With a null parent the loader sees only the copied folder, so the scan can find the
		// class only by resolving a URL that contains the space.
		try (URLClassLoader copied = new URLClassLoader(new URL[] { classes.toUri().toURL() }, null)) {
			Thread.currentThread().setContextClassLoader(copied);
			// Exactly one class is expected in the package under the copied folder.
			assertEquals(1, RipManager.getEntityClassImpl(CopiedEntity.class.getPackage().getName()).size());
		} finally {
			// Restores the context loader even when the assertion fails, so later tests see the
			// original loader.
			Thread.currentThread().setContextClassLoader(loader);
		}
	}
}
