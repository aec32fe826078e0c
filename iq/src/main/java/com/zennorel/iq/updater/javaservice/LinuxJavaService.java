package com.zennorel.iq.updater.javaservice;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class LinuxJavaService implements JavaService {

    // Debian-style packages, Liberica's among them, put each Java install here.
    private static final Path JAVA_PATH = Paths.get("/usr/lib/jvm");

    @Override
    public List<Path> getJavaPaths() {
        try (Stream<Path> entries = Files.list(JAVA_PATH)) {
            return entries.collect(Collectors.toList());
        } catch (IOException e) {
            // A missing or unreadable folder holds no install.
            return new ArrayList<>();
        }
    }
}
