// Stand-in for the game's client, not the real game: only what mod_Portal2Addon uses.
package net.minecraft.client;

import java.io.File;

import unnamed.GuiIngame;
import unnamed.World;

public class Minecraft {

    public World theWorld;
    public GuiIngame ingameGUI = new GuiIngame();

    // The folder "." + name under user.home; nothing is created.
    public static File getAppDir(String name) {
        return new File(System.getProperty("user.home"), "." + name);
    }
}
