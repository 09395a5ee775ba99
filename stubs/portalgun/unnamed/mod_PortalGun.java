// Stand-in for the Portal Gun mod, not the real mod: only the member mod_Portal2Addon reads.
package unnamed;

public class mod_PortalGun {

    public static Item PortalRecord = new ItemRecord(4001, "portalgun.stillalive");
}
