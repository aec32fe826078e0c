/*
 * Builds per-user directory paths under the user.home system property from a system folder, an
 * application name and a library folder. The shorter constructors chain to the three-argument one,
 * with "Application Data" and "a_lib" as the defaults.
 */
package com.zennorel.iq.paths;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Supplier;

public class PathsProvider {
	private final String systemDir;
	private final String libraryDir;
	/**
	 * Raw supplier, read again on every path call and cast to String, so a non-String value fails
	 * there with ClassCastException.
	 */
	private final Supplier appName;

	public PathsProvider(Supplier appName) {
		this("Application Data", PathsProvider.getDefaultGlobalLibraryDir(), appName);
	}

	public PathsProvider(String systemDir, Supplier appName) {
		this(systemDir, PathsProvider.getDefaultGlobalLibraryDir(), appName);
	}

	public PathsProvider(String systemDir, String libraryDir, Supplier appName) {
		this.systemDir = systemDir;
		this.libraryDir = libraryDir;
		this.appName = appName;
	}

	public String getGlobalSystemLibraryPath(){
		Path p = Paths.get(System.getProperty("user.home"),
				systemDir,
				(String) appName.get(),
				"md",
				libraryDir);
		// Appends a trailing separator; with the defaults the result looks like home/Application
		// Data/app/md/a_lib/ using the platform separator.
		return p + File.separator;
	}

	public Path getGlobalAppPath(){
		return Paths.get(System.getProperty("user.home"),
				systemDir,
				(String) appName.get());
	}

	public Path versionsLocalPath(){
		return this.getGlobalAppPath().resolve("md-vrs2");
	}

	public String getVersionsFile(){
		return "md-vrs2";
	}

	public static String getDefaultGlobalLibraryDir() {
		return "a_lib";
	}

	public String getGlobalSystemDir() {
		return systemDir;
	}

	public String getGlobalLibraryDir() {
		return libraryDir;
	}

	public Supplier getAppName() {
		return appName;
	}
}
