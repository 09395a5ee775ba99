// Stand-in for the game's music record item, not the real game.
package unnamed;

public class ItemRecord extends Item {

    public ItemRecord(int id, String record) {
        super(id);
    }
}
