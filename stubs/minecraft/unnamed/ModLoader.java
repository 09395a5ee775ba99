// Stand-in for the game's mod loader, not the real loader: only what mod_Portal2Addon calls.
// Its main is the start: the host's part, loading the mod and ticking a world in and out.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;

public class ModLoader {

    private static final List<BaseMod> hookedMods = new ArrayList<BaseMod>();
    private static final List<Object[]> recipes = new ArrayList<Object[]>();
    private static int nextIconIndex = 0;

    /**
     * Here useClock is ignored and every enabled mod is ticked on each call, whereas ModLoader,
     * with useClock set, ticks the hook only when the world clock has advanced.
     */
    public static void SetInGameHook(BaseMod mod, boolean enable, boolean useClock) {
        hookedMods.remove(mod);
        if (enable) {
            hookedMods.add(mod);
        }
    }

    public static void AddShapelessRecipe(ItemStack result, Object[] ingredients) {
        recipes.add(new Object[]{result, ingredients});
    }

    public static int addOverride(String sheet, String image) {
        if (ModLoader.class.getResource(image) == null) {
            throw new IllegalArgumentException("Image not found: " + image);
        }
        return nextIconIndex++;
    }

    public static void main(String[] args) {
        Minecraft minecraft = new Minecraft();
        BaseMod mod = new mod_Portal2Addon();
        System.out.println("Loaded " + mod.getClass().getSimpleName() + " " + mod.Version());
        for (Object[] recipe : recipes) {
            System.out.println("Recipe: " + recipe[0] + " from " + Arrays.toString((Object[]) recipe[1]));
        }
        minecraft.theWorld = new World();
        tick(minecraft);
        tick(minecraft);
        minecraft.theWorld = null;
        tick(minecraft);
    }

    private static void tick(Minecraft minecraft) {
        for (BaseMod mod : hookedMods) {
            mod.OnTickInGame(minecraft);
        }
    }
}
