// Stand-in for the game's item, not the real game: it keeps its id.
package unnamed;

public class Item {

    public final int id;

    public Item(int id) {
        this.id = id;
    }

    public Item setIconIndex(int index) {
        return this;
    }

    public Item setItemName(String name) {
        return this;
    }
}
