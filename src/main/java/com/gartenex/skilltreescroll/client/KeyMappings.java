package com.gartenex.skilltreescroll.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.gartenex.skilltreescroll.SkillTreeScrollMod;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers two arrow-key keybindings (Down Arrow / Up Arrow) that, while the Epic
 * Fight: Skill Tree screen is open, switch to the next/previous *category* of skill tree.
 */
@Mod.EventBusSubscriber(modid = SkillTreeScrollMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KeyMappings {
    /**
     * Translation key of the controls-menu group that holds both bindings.
     */
    private static final String CATEGORY = "key.categories." + SkillTreeScrollMod.MOD_ID;

    /**
     * The GUI conflict context limits clashes to other GUI-context bindings. The defaults are Down
     * Arrow here and Up Arrow below.
     */
    public static final KeyMapping NEXT_CATEGORY = new KeyMapping(
            "key.skilltree_scroll.next_category",
            KeyConflictContext.GUI,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_DOWN,
            CATEGORY);
    public static final KeyMapping PREVIOUS_CATEGORY = new KeyMapping(
            "key.skilltree_scroll.previous_category",
            KeyConflictContext.GUI,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_UP,
            CATEGORY);

    /**
     * Registers on the mod bus. KeyMappingHandler polls these same static instances, so they must
     * stay the objects that are registered.
     */
    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(NEXT_CATEGORY);
        event.register(PREVIOUS_CATEGORY);
    }
}
