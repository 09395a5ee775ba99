/*
 * Runs the mod loader's main in a child JVM and checks what it prints. Each test builds a class
 * path of target/classes plus any of target/portalgun and target/companioncube through start, and
 * may first write a properties file through settings. It then matches the output with contains or
 * count. The temporary folder is new for each test, so a settings file never carries over from one
 * test to the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModLoaderRunTest {

    static final String NEITHER = "<chat> Portal Gun or Companion Cube mod not detected. Portal 2 Record not loaded.";

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    // Runs the start in a child JVM with the given companion mods installed; returns what it printed.
    String start(String... mods) throws Exception {
        // With start("portalgun") on Unix the class path becomes
        // "target/classes:target/portalgun", because File.pathSeparator is the separator.
        String classpath = "target/classes";
        for (String mod : mods) {
            classpath += File.pathSeparator + "target/" + mod;
        }
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        // Errors are merged into standard output so that exceptions show up in the returned text.
        // Pointing user.home at the temporary folder makes Minecraft.getAppDir resolve .minecraft
        // inside it.
        Process process = new ProcessBuilder(java, "-cp", classpath, "-Duser.home=" + home.getRoot(), "unnamed.ModLoader").redirectErrorStream(true).start();
        // The "\\A" delimiter reads the whole stream as one token, and reading it before waitFor
        // keeps the child from blocking on a full pipe. With no output at all, next throws
        // NoSuchElementException.
        String output = new Scanner(process.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Passing the output as the message means a nonzero exit shows what the child printed.
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    static int count(String output, String line) {
        // A limit of -1 keeps trailing empty pieces, so the piece count minus one is the number of
        // matches. For example, "aXbX" split on X gives ["a","b",""], which is 2. Pattern.quote
        // makes dots and other characters match literally.
        return output.split(java.util.regex.Pattern.quote(line), -1).length - 1;
    }

    @Test
    public void withNeitherModItLoadsAndWarnsWhenTheWorldComesAndGoes() throws Exception {
        String output = start();
        assertTrue(output, output.contains("Loaded mod_Portal2Addon 1.5_01v2"));
        // Main ticks twice with a world and once without it, and the warning is expected twice in
        // all.
        assertEquals(output, 2, count(output, NEITHER));
        assertFalse(output, output.contains("Recipe:"));
    }

    // Writes mod_Portal2Addon.properties into the given folder of the game folder.
    void settings(String folder, String id) throws Exception {
        File dir = new File(home.getRoot(), ".minecraft/" + folder);
        // This creates .minecraft/mods or .minecraft/mods/portalgun as needed.
        dir.mkdirs();
        FileWriter writer = new FileWriter(new File(dir, "mod_Portal2Addon.properties"));
        writer.write("portal2recordID=" + id + "\n");
        writer.close();
    }

    @Test
    public void withPortalGunTheRecordIsMadeFromItsRecordAndDefaultsAreWritten() throws Exception {
        String output = start("portalgun");
        assertTrue(output, output.contains("Portal Gun detected.") && output.contains("Companion Cube not detected."));
        assertTrue(output, output.contains("Initializing record."));
        // The result is one of the default id 2011, made from two of mod_PortalGun's record, id
        // 4001, formatted by ItemStack.toString.
        assertTrue(output, output.contains("Recipe: 1 of 2011 from [1 of 4001, 1 of 4001]"));
        assertFalse(output, output.contains("<chat>"));
        String written = new Scanner(new File(home.getRoot(), ".minecraft/mods/mod_Portal2Addon.properties")).useDelimiter("\\A").next();
        assertTrue(written, written.contains("portal2recordID=2011"));
    }

    @Test
    public void withCompanionCubeTheRecordIsMadeFromItsRecord() throws Exception {
        String output = start("companioncube");
        assertTrue(output, output.contains("Recipe: 1 of 2011 from [1 of 4002, 1 of 4002]"));
    }

    @Test
    public void withBothModsNoRecordIsMadeAndItWarns() throws Exception {
        String output = start("portalgun", "companioncube");
        assertFalse(output, output.contains("Initializing record.") || output.contains("Recipe:"));
        assertEquals(output, 2, count(output, "<chat> Portal Gun and Companion Cube mod detected. Portal 2 Record not loaded."));
    }

    @Test
    public void theIdIsReadFromModsPortalgunAndModsWins() throws Exception {
        settings("mods/portalgun", "3001");
        assertTrue(start("portalgun").contains("Recipe: 1 of 3001 from"));
        settings("mods", "3000");
        // The mods/portalgun file still holds 3001 here, yet 3000 from mods is used.
        assertTrue(start("portalgun").contains("Recipe: 1 of 3000 from"));
    }

    @Test
    public void aBadIdIsReportedAndTheDefaultStays() throws Exception {
        settings("mods", "abc");
        String output = start("companioncube");
        assertTrue(output, output.contains("Error loading properties.") && output.contains("Recipe: 1 of 2011 from"));
    }
}
