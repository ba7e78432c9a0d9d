package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;

/** Stand-in for Forge's ScreenEvent: the key press posted on an open screen. */
public class ScreenEvent {
    public static class KeyPressed {
        public record Pre(Screen getScreen, int getKeyCode, int getScanCode) {
        }
    }
}
