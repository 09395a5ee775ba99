// Stand-in for the game's stack of items, not the real game.
package unnamed;

public class ItemStack {

    public final Item item;
    public final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    @Override
    public String toString() {
        return count + " of " + item.id;
    }
}
