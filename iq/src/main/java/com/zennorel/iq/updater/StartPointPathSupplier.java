package com.zennorel.iq.updater;

import io.vavr.control.Try;

import java.io.File;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StartPointPathSupplier {
    /**
     * Location of this class's code source, URI-decoded so escapes such as %20 become real
     * characters while a plus sign stays one. Any failure falls back to the empty relative path.
     */
    private final Path mainPath = Try.of(() -> getClass().getProtectionDomain().getCodeSource().getLocation().getPath())
            .mapTry(it -> new URI(it).getPath())
            .map(File::new)
            .map(File::toPath)
            .getOrElse(Paths.get(""));

    /**
     * For a jar this is the folder holding it; otherwise it is the class directory itself.
     */
    public Path startingDir() {
        if (isJar()) {
            return mainPath.getParent();
        }
        return mainPath;
    }

    public Path jarName() {
        return mainPath.getFileName();
    }

    private boolean isJar() {
        return mainPath.toString().endsWith(".jar");
    }
}
