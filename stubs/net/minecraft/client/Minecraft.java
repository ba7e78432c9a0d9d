package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.screens.Screen;

/** Stand-in for the Minecraft client: its window and open screen. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Window window = new Window();
    public Screen f_91080_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    // setScreen: the screen becomes the open one, then initialises.
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        screen.m_6575_(this);
    }
}
