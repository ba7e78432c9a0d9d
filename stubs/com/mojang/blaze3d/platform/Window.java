package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft's Window: its GUI-scaled height, set by the host. */
public class Window {
    public int guiScaledHeight;

    public int m_85446_() {
        return guiScaledHeight;
    }
}
