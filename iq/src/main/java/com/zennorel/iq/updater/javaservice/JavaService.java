/*
 * Contract for listing the Java installations on this machine as filesystem paths.
 */
package com.zennorel.iq.updater.javaservice;

import java.nio.file.Path;
import java.util.List;

public interface JavaService {
    public List<Path> getJavaPaths();
}
