/*
 * Lists the entries under the macOS JavaVirtualMachines folder by running ls and making each
 * output line a full path. Any failure is printed and whatever was gathered is returned, so
 * callers get an empty or partial list rather than an exception.
 */
package com.zennorel.iq.updater.javaservice;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class MacJavaService implements JavaService {

    private static final Path JAVA_PATH = Paths.get("/Library/Java/JavaVirtualMachines");

    @Override
    public List<Path> getJavaPaths() {
        List<Path> javaPaths = new ArrayList<>();
        try {
            Process p = Runtime.getRuntime().exec("ls " + JAVA_PATH);
            try (BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String line;
                while ((line = input.readLine()) != null) {
                    // Each line is one entry name, e.g. zulu-17.jdk becomes
                    // /Library/Java/JavaVirtualMachines/zulu-17.jdk.
                    javaPaths.add(Paths.get(JAVA_PATH + File.separator + line));
                }
            }
            // Waits only after stdout is fully read, so a full output pipe cannot stall ls.
            p.waitFor();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return javaPaths;
    }


    public static void main(String[] args) {
        System.out.println("\"cds\" = c");
    }
}
