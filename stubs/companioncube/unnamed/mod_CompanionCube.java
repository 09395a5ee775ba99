// Stand-in for the Companion Cube mod, not the real mod: only the member mod_Portal2Addon reads.
package unnamed;

public class mod_CompanionCube {

    public static Item PortalRecord = new ItemRecord(4002, "companioncube.stillalive");
}
