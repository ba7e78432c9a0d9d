package net.minecraft.client.gui.components;

/** Stand-in for Minecraft's AbstractWidget: active, visible and y. */
public class AbstractWidget {
    public boolean f_93623_ = true; // active
    public boolean f_93624_ = true; // visible
    public int y;

    // setY
    public void m_253211_(int y) {
        this.y = y;
    }
}
