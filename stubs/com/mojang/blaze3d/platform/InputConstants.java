package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft's InputConstants: two GLFW key codes and a key type. */
public class InputConstants {
    public static final int KEY_DOWN = 264;
    public static final int KEY_UP = 265;

    public enum Type { KEYSYM }
}
