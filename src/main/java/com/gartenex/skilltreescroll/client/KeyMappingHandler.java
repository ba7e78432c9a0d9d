package com.gartenex.skilltreescroll.client;

import com.gartenex.skilltreescroll.SkillTreeScrollMod;
import com.mojang.blaze3d.platform.InputConstants;
import com.yesman.epicskills.client.gui.screen.SkillTreeScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SkillTreeScrollMod.MOD_ID, value = Dist.CLIENT)
public class KeyMappingHandler {

    // Polls the category-navigation keys at the start of each client tick while the skill
    // tree screen is open, switching pages once per queued key press.
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client tick fires in both START and END phases. This check keeps it to one pass per
        // tick.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (!(screen instanceof SkillTreeScreen skillTreeScreen)) {
            return;
        }

        // Each call consumes one queued press, so several presses within a tick each switch one
        // page. Next presses are always applied before previous ones.
        while (KeyMappings.NEXT_CATEGORY.m_90859_()) {
            skillTreeScreen.navigateTreePage(true);
        }
        while (KeyMappings.PREVIOUS_CATEGORY.m_90859_()) {
            skillTreeScreen.navigateTreePage(false);
        }
    }

    // Minecraft queues no key clicks while a screen is open, so this queues them for onClientTick.
    @SubscribeEvent
    public static void onScreenKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        if (event.getScreen() instanceof SkillTreeScreen) {
            KeyMapping.m_90835_(InputConstants.m_84827_(event.getKeyCode(), event.getScanCode()));
        }
    }
}
