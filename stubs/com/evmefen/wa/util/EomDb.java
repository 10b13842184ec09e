/*
 * Stand-in for the content repository server's client. The repository is a folder on this machine:
 * an object is the file found by its path below the folder, and its status identifier is kept in a
 * sidecar file of the same name ending in ".status".
 */
package com.evmefen.wa.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class EomDb {

	private Path root = null;	// the folder that holds the repository objects

	public EomDb(String rootFolder) {
		this.root = Paths.get(rootFolder);
	}

	/**
	 * @return the file of the object with the given repository path (a leading '/' is relative to the folder)
	 */
	Path resolve(String path) {
		return root.resolve(path.replaceFirst("^/+", ""));
	}

	/**
	 * @return the object's contents, null when there is no such object
	 */
	public byte[] getContentByPath(String path) throws IOException {
		Path file = resolve(path);
		return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
	}

	/**
	 * @return the object with the given path, null when there is none
	 */
	public EomDbObject getObjectByPath(String path) {
		return Files.isRegularFile(resolve(path)) ? new EomDbObject(this, path) : null;
	}

}
