// Stand-in for the game's world, not the real game.
package unnamed;

public class World {
}
