/*
 * Finds java.exe files by walking the BellSoft and Java folders under both Program Files locations
 * and keeping each java.exe whose parent folder is named bin. Results are executables, not
 * installation folders, and their order follows the HashSet rather than the declared order.
 */
package com.zennorel.iq.updater.javaservice;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class WindowsJavaService implements JavaService {


    private static final String JAVA_EXE_FILE_NAME = "java.exe";
    // A 32-bit Windows has no "ProgramFiles(x86)": its one Program Files folder stands in for it
    private static final String PROGRAM_FILES_X86 = Optional.ofNullable(System.getenv("ProgramFiles(x86)")).orElse(System.getenv("ProgramFiles"));
    // "ProgramFiles" with " (x86)" stripped points at the 64-bit folder even from a 32-bit process
    private static final Set<Path> PROGRAM_FILES_PATHS = new HashSet<>(Arrays.asList(
            Paths.get(
                    System.getenv("ProgramFiles").replace(" (x86)", ""),
                    "BellSoft"
            ),
            Paths.get(
                    PROGRAM_FILES_X86,
                    "BellSoft"
            ),
            Paths.get(
                    System.getenv("ProgramFiles").replace(" (x86)", ""),
                    "Java"
            ),
            Paths.get(
                    PROGRAM_FILES_X86,
                    "Java"
            )
    ));

    @Override
    public List<Path> getJavaPaths() {
        List<Path> javaPaths = new ArrayList<>();

        // On 32-bit Windows both variables name the same folder, so the set holds two roots rather
        // than four and no tree is walked twice.
        PROGRAM_FILES_PATHS.forEach(root -> {
            // A root that does not exist throws NoSuchFileException and is skipped; any other I/O
            // error aborts the whole lookup.
            try (Stream<Path> walk = Files.walk(root)) {
                // Matches at any depth, e.g. Java\jdk-17\bin\java.exe and a nested
                // jre\bin\java.exe are both returned.
                javaPaths.addAll(walk.filter(
                        path -> path.getParent()
                                .toFile()
                                .getName()
                                .equals("bin") &&
                                JAVA_EXE_FILE_NAME
                                        .equals(path.toFile().getName())
                ).collect(Collectors.toList()));
            } catch (NoSuchFileException ignored) {
            } catch (IOException e) {
                // Wrapped as unchecked so it can leave the forEach lambda; paths already gathered
                // from earlier roots are lost with it.
                throw new RuntimeException(e);
            }
        });

        return javaPaths;
    }
}
