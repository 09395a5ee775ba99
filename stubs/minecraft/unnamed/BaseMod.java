// Stand-in for the mod loader's base class of a mod, not the real loader.
package unnamed;

import net.minecraft.client.Minecraft;

public abstract class BaseMod {

    public void OnTickInGame(Minecraft minecraft) {
    }

    public abstract String Version();
}
