package com.elbelio.sanproject.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Properties kept in a file: read from it when made, written back with {@link #writeProperties()}.
 */
public class SanProperties extends Properties {

    private static final long serialVersionUID = 1L;

    /** File the properties are written to; null for properties that live only in memory. */
    protected File file;

    /**
     * Empty properties without file.
     */
    public SanProperties() {
        super();
    }

    /**
     * Properties read from the file, which they are also written back to.
     *
     * @throws UncheckedIOException when the file cannot be read
     */
    public SanProperties(File file) {
        super();
        this.file = file;
        // The stream is closed even when load fails.
        try (InputStream in = new FileInputStream(file)) {
            load(in);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + file.getPath(), e);
        }
    }

    public File getFile() {
        return file;
    }

    /**
     * Sets the file the properties are written to.
     */
    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Sets a property; a null value removes it.
     *
     * @return the previous value, or null
     */
    @Override
    public synchronized Object setProperty(String key, String value) {
        if (value == null) {
            // Properties rejects null values with NullPointerException, so null removes the key
            // instead.
            return remove(key);
        }
        return super.setProperty(key, value);
    }

    /**
     * Copies every property into the given properties (not the file).
     */
    public void copyTo(SanProperties properties) {
        for (String key : stringPropertyNames()) {
            // stringPropertyNames also lists defaults, and only entries whose key and value are
            // both strings.
            properties.setProperty(key, getProperty(key));
        }
    }

    /**
     * Writes the properties to their file.
     *
     * @throws IllegalStateException when the properties have no file
     * @throws UncheckedIOException when the file cannot be written
     */
    public void writeProperties() {
        if (file == null) {
            throw new IllegalStateException("properties without file");
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            // The result is not checked; a directory that is still missing makes the
            // FileOutputStream below throw.
            dir.mkdirs();
        }
        // The file is truncated and rewritten in place.
        try (OutputStream out = new FileOutputStream(file)) {
            // With no comment, store writes only its date line before the entries.
            store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot write " + file.getPath(), e);
        }
    }
}
