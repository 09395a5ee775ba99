/*
 * Adds a Portal 2 record item when exactly one of two other Portal mods is present, detecting each
 * by loading its class by name. The static initializer runs detection, then reads or writes the
 * record ID properties file, then builds the item. The constructor registers a tick hook and adds
 * a crafting recipe from the detected mod's record. Each time the world changes, the tick handler
 * repeats detection and posts a chat message if neither or both mods are found.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import net.minecraft.client.Minecraft;

public class mod_Portal2Addon extends BaseMod {

    /**
     * Printed in every console line and in the header of the saved properties file.
     */
    public static String version = "1.5_01v2";
    // Properties
    public static int portal2recordID = 2011;
    // Vars
    public static boolean foundPortalGun = false;
    /**
     * These flags are only ever set to true, so repeated detection never clears a previous result.
     */
    public static boolean foundCompanionCube = false;
    public static boolean conflict = false;
    // Item declarations
    public static Item Portal2Record;

    // Check for portal gun and companion cube
    private static boolean checkForClasses() {
        // Returns true only when exactly one of the two mods is found; with both it also sets
        // conflict and returns false, and with neither it returns false.
        try {
            Class.forName("unnamed.mod_PortalGun");
            console("Portal Gun detected.");
            foundPortalGun = true;
            try {
                Class.forName("unnamed.mod_CompanionCube");
                console("Companion Cube detected.");
                foundCompanionCube = true;
                conflict = true;
                return false;
            } catch (Throwable e) {
            }
            console("Companion Cube not detected.");
            return true;
        } catch (Throwable e) {
        }
        console("Portal Gun not detected.");
        try {
            Class.forName("unnamed.mod_CompanionCube");
            console("Companion Cube detected.");
            foundCompanionCube = true;
            return true;
        } catch (ClassNotFoundException e) {
        }
        console("Companion Cube not detected.");
        return false;
    }

    // Item ID creation
    private static void initIDs() {
        console("Initializing record.");
        // Uses portal2recordID, so loadProperties must run first for a value from the file to take
        // effect.
        Portal2Record = (new ItemRecord(portal2recordID, "portalgun.wantyougone")).setIconIndex(ModLoader.addOverride("/gui/items.png", "/portalgun/Item_Portal2Record.png")).setItemName("record");
    }

    // Run the various checks only if either the portal gun or companion cube is found in mods
    static {
        // With neither or both mods present, Portal2Record stays null and no properties file is
        // read or written.
        if (checkForClasses()) {
            loadProperties();
            initIDs();
        }
    }

    public mod_Portal2Addon() {
        ModLoader.SetInGameHook(this, true, false);
        if (foundPortalGun || foundCompanionCube) {
            // Both present means the static initializer skipped item creation, so no recipe is
            // added.
            if (foundPortalGun && foundCompanionCube) {
                conflict = true;
            } else {
                if (foundPortalGun) {
                    // Two of the detected mod's records combine shapelessly into one Portal 2
                    // record.
                    ModLoader.AddShapelessRecipe(new ItemStack(Portal2Record, 1), new Object[]{new ItemStack(mod_PortalGun.PortalRecord, 1), new ItemStack(mod_PortalGun.PortalRecord, 1)});
                }
                if (foundCompanionCube) {
                    ModLoader.AddShapelessRecipe(new ItemStack(Portal2Record, 1), new Object[]{new ItemStack(mod_CompanionCube.PortalRecord, 1), new ItemStack(mod_CompanionCube.PortalRecord, 1)});
                }
            }
        }
    }
    /**
     * Last world seen by the tick handler; it starts null, so the first non-null world triggers
     * the check.
     */
    private static World curWorld;

    @Override
    public void OnTickInGame(Minecraft minecraft) {
        P2ATick(minecraft);
    }

    public void P2ATick(Minecraft minecraft) {

        // Compares references, so loading or switching to any new world object reruns detection
        // once and may repeat the chat warning.
        if (minecraft.theWorld != curWorld) {
            checkForClasses();
            if (!foundPortalGun && !foundCompanionCube) {
                minecraft.ingameGUI.addChatMessage("Portal Gun or Companion Cube mod not detected. Portal 2 Record not loaded.");
            }
            if (foundPortalGun && foundCompanionCube) {
                minecraft.ingameGUI.addChatMessage("Portal Gun and Companion Cube mod detected. Portal 2 Record not loaded.");
            }
            curWorld = minecraft.theWorld;
        }
    }

    // Load properties
    private static void loadProperties() {
        Properties properties = new Properties();
        try {
            // Search order: the mods folder, then mods/portalgun; if neither has the file,
            // defaults are written to the mods folder.
            File modsDir = Minecraft.getAppDir("minecraft/mods");
            if (!modsDir.exists()) {
                // A freshly created folder cannot hold the file, so the defaults are saved and the
                // ID keeps its default.
                modsDir.mkdirs();
                saveNewProps();
            } else {
                if (!new File(modsDir, "mod_Portal2Addon.properties").exists()) {
                    File portalGunDir = Minecraft.getAppDir("minecraft/mods/portalgun");
                    if (!portalGunDir.exists()) {
                        saveNewProps();
                        return;
                    } else if (!new File(portalGunDir, "mod_Portal2Addon.properties").exists()) {
                        saveNewProps();
                        return;
                    } else {
                        try (FileInputStream in = new FileInputStream(new File(portalGunDir, "mod_Portal2Addon.properties"))) {
                            properties.load(in);
                        }
                    }
                } else {
                    try (FileInputStream in = new FileInputStream(new File(modsDir, "mod_Portal2Addon.properties"))) {
                        properties.load(in);
                    }
                }
                console("Loading properties");
                // A missing key or a non-numeric value throws, is caught below, and leaves the
                // default 2011 in place.
                portal2recordID = Integer.parseInt(properties.getProperty("portal2recordID").trim());
            }
        } catch (Exception e) {
            console("Error loading properties.");
            e.printStackTrace();
        }
    }

    // Saves properties
    private static void saveNewProps() {
        console("Saving properties");
        Properties properties = new Properties();
        // Always writes to the mods folder, even when the file was expected under mods/portalgun.
        File file = new File(Minecraft.getAppDir("minecraft/mods"), "mod_Portal2Addon.properties");
        properties.setProperty("portal2recordID", new Integer(portal2recordID).toString());
        // If a directory already has the file's name, nothing is written.
        if ((file != null) && (!file.isDirectory())) {
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                // Stores only portal2recordID, such as portal2recordID=2011 under a comment header
                // naming the version.
                properties.store(fos, "Portal Gun - Portal 2 Addon " + version + " - Global Settings");
                fos.close();
            } catch (Exception e) {
                console("Error saving properties.");
                e.printStackTrace();
            }
        }
    }

    // Other overides
    public String Version() {
        return version;
    }

    // Util methods
    private static void console(String string) {
        // Each line gets a prefix, for example "[PG-P2A 1.5_01v2] Loading properties".
        System.out.println("[PG-P2A " + version + "] " + string);
    }

    private static void console(int i) {
        // The typed overloads convert the value to text and defer to the String version for the
        // prefix.
        console((new Integer(i)).toString());
    }

    private static void console(boolean b) {
        console((new Boolean(b)).toString());
    }

    private static void console(float f) {
        console((new Float(f)).toString());
    }

    private static void console(double d) {
        console((new Double(d)).toString());
    }
}
