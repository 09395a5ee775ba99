package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModLoaderRunTest {

    static final String NEITHER = "<chat> Portal Gun or Companion Cube mod not detected. Portal 2 Record not loaded.";

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    // Runs the start in a child JVM with the given companion mods installed; returns what it printed.
    static String start(File home, String... mods) throws Exception {
        String classpath = "target/classes";
        for (String mod : mods) {
            classpath += File.pathSeparator + "target/" + mod;
        }
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        Process process = new ProcessBuilder(java, "-cp", classpath, "-Duser.home=" + home, "unnamed.ModLoader").redirectErrorStream(true).start();
        String output = new Scanner(process.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    static int count(String output, String line) {
        return output.split(java.util.regex.Pattern.quote(line), -1).length - 1;
    }

    @Test
    public void withNeitherModItLoadsAndWarnsWhenTheWorldComesAndGoes() throws Exception {
        String output = start(home.getRoot());
        assertTrue(output, output.contains("Loaded mod_Portal2Addon 1.5_01v2"));
        assertEquals(output, 2, count(output, NEITHER));
        assertTrue(output, !output.contains("Recipe:"));
    }
}
