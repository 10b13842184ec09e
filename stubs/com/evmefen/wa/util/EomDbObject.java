/*
 * Stand-in for the content repository server's client: one object of the folder repository served by
 * EomDb. Its loid is derived from its path; its status is read from the sidecar file beside it.
 */
package com.evmefen.wa.util;

import EOM.ObjectInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

public class EomDbObject {

	private EomDb eomdb = null;	// the repository holding the object
	private String path = null;	// the object's repository path

	EomDbObject(EomDb eomdb, String path) {
		this.eomdb = eomdb;
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public String getLoid() {
		return UUID.nameUUIDFromBytes(path.getBytes(StandardCharsets.UTF_8)).toString();
	}

	public byte[] getLoidArray() {
		return getLoid().getBytes(StandardCharsets.US_ASCII);
	}

	/**
	 * The handle the object's contents are read from: in a folder repository, the object itself
	 */
	public EomDbObject getEomObject() {
		return this;
	}

	/**
	 * @return the object's information, with an empty status identifier when no status is kept beside it
	 */
	public ObjectInfo getInfo() throws IOException {
		ObjectInfo info = new ObjectInfo();
		Path statusFile = eomdb.resolve(path + ".status");
		if (Files.isRegularFile(statusFile))
			info.status_info.identifier = Files.readString(statusFile).trim();
		return info;
	}

}
