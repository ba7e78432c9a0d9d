package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;

/** Stand-in for Minecraft's Screen: opening it runs its init. */
public class Screen {
    // Minecraft calls this when the screen opens.
    public final void m_6575_(Minecraft minecraft) {
        m_7856_();
    }

    // init
    protected void m_7856_() {
    }
}
