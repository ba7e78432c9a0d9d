package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft's InputConstants: two GLFW key codes, a key type and keys. */
public class InputConstants {
    public static final int KEY_DOWN = 264;
    public static final int KEY_UP = 265;

    public enum Type { KEYSYM }

    public record Key(int keyCode) {
    }

    // getKey
    public static Key m_84827_(int keyCode, int scanCode) {
        return new Key(keyCode);
    }
}
