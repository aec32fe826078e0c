// Stand-in for the application that the updater launches (IQUALIF.jar); it is not the real program.
// Given "ping", it stands for a licence server that always refuses: it says so and exits with 1.
// Otherwise it appends one line with its arguments and the -D values the updater passes to
// launches.log beside its jar, and exits.

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

public class IQUALIF {

    public static void main(String[] args) throws Exception {
        if (Arrays.asList(args).contains("ping")) {
            System.out.println("stand-in: the licence server refuses");
            System.exit(1);
        }
        Path jar = new File(IQUALIF.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath();
        String line = "args=" + Arrays.toString(args)
                + " app.name=" + System.getProperty("app.name")
                + " file.encoding=" + System.getProperty("file.encoding")
                + " java.net.preferIPv6Addresses=" + System.getProperty("java.net.preferIPv6Addresses")
                + " java.net.preferIPv4Stack=" + System.getProperty("java.net.preferIPv4Stack")
                + System.lineSeparator();
        Files.write(jar.resolveSibling("launches.log"), line.getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
}
