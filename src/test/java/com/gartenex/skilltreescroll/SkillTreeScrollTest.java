/*
 * Tests the mod's tab scrolling, version check and category keys against stub Minecraft, Forge and
 * epicskills classes. Most tests build a SkillTreeScreen through open, which registers the key
 * mappings, sets the scaled window height and opens the screen so that its init runs at once. Key
 * presses reach KeyMappingHandler as screen events and are acted on only by a later client tick,
 * so tests press and then tick. assertShown checks the layout against a six-tab window that starts
 * at a given index. The Minecraft instance and the KeyMappings constants are static, so their
 * state outlives a single call.
 */
package com.gartenex.skilltreescroll;

import static com.mojang.blaze3d.platform.InputConstants.*;
import static org.junit.jupiter.api.Assertions.*;

import com.gartenex.skilltreescroll.api.IScrollableSkillTree;
import com.gartenex.skilltreescroll.client.KeyMappingHandler;
import com.gartenex.skilltreescroll.client.KeyMappings;
import com.yesman.epicskills.client.gui.screen.SkillTreeScreen;
import java.io.StringWriter;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.junit.jupiter.api.Test;

class SkillTreeScrollTest {
    /**
     * JUnit makes one test instance per method by default, so each test starts with an empty list;
     * calling open twice in one test registers the mappings twice into it.
     */
    private final RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();

    // Opens the screen as Minecraft does, keys registered; at height 250, 6 tabs fit.
    private SkillTreeScreen open(int pages, Integer... locked) {
        KeyMappings.registerKeys(keys);
        // This has to come before setScreen, because the stub runs init as soon as the screen is
        // set.
        Minecraft.m_91087_().m_91268_().guiScaledHeight = 250;
        SkillTreeScreen screen = new SkillTreeScreen(pages, locked);
        Minecraft.m_91087_().m_91152_(screen);
        return screen;
    }

    // Tabs first..first+5 are shown, each in its slot; the rest hidden and inactive.
    private static void assertShown(SkillTreeScreen screen, int first) {
        // Slot example: tab 7 with first 2 sits at 10 + 36·5 = 190. Visible tabs are not checked
        // for being active, because locked tabs stay inactive while shown.
        screen.getTabs().forEach((index, tab) -> assertTrue(index >= first && index < first + 6
                ? tab.f_93624_ && tab.y == 10 + 36 * (index - first) : !tab.f_93624_ && !tab.f_93623_));
    }

    private static void tick(TickEvent.Phase phase) {
        KeyMappingHandler.onClientTick(new TickEvent.ClientTickEvent(phase));
    }

    private static void press(Screen screen, int key) {
        KeyMappingHandler.onScreenKeyPressed(new ScreenEvent.KeyPressed.Pre(screen, key, 0));
    }

    @Test
    void versionCheckOnlyLogs() {
        StringWriter log = new StringWriter();
        // The "%p %m|" pattern ends each event with a bar, so the regex below can match the three
        // messages in order.
        Appender appender = WriterAppender.createAppender(PatternLayout.newBuilder().withPattern("%p %m|").build(), null, log, "test", false, true);
        appender.start();
        ((Logger) LogManager.getLogger(SkillTreeScrollMod.MOD_ID)).addAppender(appender);
        for (String version : new String[] {"20.2.7", "20.3.0", null}) {
            // A null version makes getModContainerById empty, which is the case where the mod is
            // missing.
            ModList.get().versions.put("epicskills", version);
            new SkillTreeScrollMod();
        }
        // The exact version logs INFO, a different one logs WARN naming the expected 20.2.7, and a
        // missing mod logs WARN; the constructor has to finish each time without throwing.
        assertTrue(log.toString().matches("INFO .* 20.2.7 \\(matches.*\\|WARN .* 20.3.0, .* against 20.2.7. .*\\|WARN .* not found .*"));
    }

    @Test
    void keyBindingsAreRegisteredOnTheArrowsWithNames() throws Exception {
        KeyMappings.registerKeys(keys);
        assertEquals(List.of(KeyMappings.NEXT_CATEGORY, KeyMappings.PREVIOUS_CATEGORY), keys.mappings);
        String lang = new String(getClass().getResourceAsStream("/assets/skilltree_scroll/lang/en_us.json").readAllBytes());
        for (KeyMapping key : keys.mappings) {
            assertEquals(KeyConflictContext.GUI, key.context);
            // The lang file is searched as raw text for each translation key followed by a JSON
            // key separator.
            assertTrue(lang.contains(key.name + "\": \"") && lang.contains(key.category + "\": \""));
        }
        assertEquals(List.of(KEY_DOWN, KEY_UP), keys.mappings.stream().map(key -> key.defaultKey).toList());
    }

    @Test
    void queuedPressesSwitchCategoryAtTickStartOnTheSkillTreeOnly() {
        SkillTreeScreen screen = open(10);
        // One up and two downs are queued, and each press adds one click to that arrow's mapping.
        press(screen, KEY_UP);
        press(screen, KEY_DOWN);
        press(screen, KEY_DOWN);
        // An END tick must leave the queued clicks untouched.
        tick(TickEvent.Phase.END);
        assertEquals(0, screen.getCurrentPage());
        // Next first: 0, 1, 2, back to 1. Previous first would end on 2.
        tick(TickEvent.Phase.START);
        assertEquals(1, screen.getCurrentPage());
        press(screen, KEY_DOWN);
        // The down press made on the tree stays queued, because the next tick runs while a plain
        // Screen is open. The up press made on that screen is never queued at all.
        Screen other = new Screen();
        Minecraft.m_91087_().m_91152_(other);
        press(other, KEY_UP);
        tick(TickEvent.Phase.START);
        // consumeClick decrements the count, so this assertion also drains the leftover press.
        assertTrue(KeyMappings.NEXT_CATEGORY.m_90859_()); // still queued
        assertFalse(KeyMappings.PREVIOUS_CATEGORY.m_90859_());
    }

    @Test
    void initShowsTheVisibleWindowKeepingEpicskillsActiveStates() {
        // Pages 2 and 8 are locked, so init leaves their tabs inactive, and the mod's hiding and
        // showing must not turn them active.
        SkillTreeScreen screen = open(10, 2, 8);
        assertShown(screen, 0);
        assertFalse(screen.getTabs().get(2).f_93623_);
        ((IScrollableSkillTree) screen).skilltreeScroll$ensureIndexVisible(9);
        assertFalse(screen.getTabs().get(8).f_93623_);
        assertTrue(screen.getTabs().get(9).f_93623_);
    }

    @Test
    void wheelOverTheColumnScrollsOneTabPerNotchWithinBounds() {
        SkillTreeScreen screen = open(10);
        // x 20 is over the tab column. Scrolling up at first 0 has nowhere to go, yet the event is
        // reported as handled and does not reach treeScroll.
        assertTrue(screen.m_6050_(20, 100, 1));
        assertShown(screen, 0);
        // Six notches down stop at first 4: ten tabs minus six visible.
        for (int i = 0; i < 6; i++) {
            screen.m_6050_(38, 100, -1);
        }
        assertShown(screen, 4);
        // x 39 lies just outside the column (x < 39), so this notch goes to the tree and is the
        // only one counted in treeScroll.
        screen.m_6050_(39, 100, 1);
        assertShown(screen, 4);
        assertEquals(1, screen.treeScroll);
    }

    @Test
    void navigatingKeepsTheSelectedTabInView() {
        SkillTreeScreen screen = open(10);
        for (int i = 0; i < 7; i++) {
            // Seven steps from page 0 select page 7, and the window moves only far enough to show
            // it: first = 7 − 5 = 2.
            screen.navigateTreePage(true);
        }
        assertShown(screen, 2);
    }

    @Test
    void scrollbarFollowsTheOffsetOnlyWhenTabsOverflow() {
        SkillTreeScreen screen = open(10);
        ((IScrollableSkillTree) screen).skilltreeScroll$ensureIndexVisible(7);
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        // The list holds only the first render's two fills. In the numbers, the track spans six 36
        // px slots (10 to 226). The thumb's 129 px matches 216·6/10 rounded down, and its top at
        // 53 matches 10 + (216 − 129)·2/4 rounded down, for offset 2 of 4.
        open(6).m_88315_(graphics, 0, 0, 0); // all fit: draws nothing
        assertArrayEquals(new int[][] {{41, 10, 43, 226, 0x55FFFFFF}, {41, 53, 43, 182, 0xFFFFFFFF}}, graphics.fills.toArray());
    }

    @Test
    void ensureIndexVisibleScrollsOnlyAsFarAsNeeded() {
        SkillTreeScreen screen = open(10);
        ((IScrollableSkillTree) screen).skilltreeScroll$ensureIndexVisible(8);
        assertShown(screen, 3);
        ((IScrollableSkillTree) screen).skilltreeScroll$ensureIndexVisible(1);
        assertShown(screen, 1);
    }
}
