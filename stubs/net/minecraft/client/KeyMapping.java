/*
 * The fields are public here and the key is an int; Minecraft keeps them private behind getters
 * and stores an InputConstants.Key.
 */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.HashMap;
import java.util.Map;
import net.minecraftforge.client.settings.KeyConflictContext;

/** Stand-in for Minecraft's KeyMapping (Forge's constructor): counts queued presses. */
public class KeyMapping {
    private static final Map<Integer, KeyMapping> BY_KEY = new HashMap<>();
    public final String name;
    public final KeyConflictContext context;
    public final int defaultKey;
    public final String category;
    private int clicks;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.context = context;
        this.defaultKey = keyCode;
        this.category = category;
        BY_KEY.put(keyCode, this);
    }

    // click: on the binding of that key
    public static void m_90835_(InputConstants.Key key) {
        KeyMapping mapping = BY_KEY.get(key.keyCode());
        if (mapping != null) {
            mapping.clicks++;
        }
    }

    // consumeClick
    public boolean m_90859_() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }
}
