/*
 * Drives the mod's handlers by hand in place of Forge and Minecraft. The arguments give the
 * epicskills version or none, the page count with its locked pages, and the GUI-scaled height,
 * followed by wheel, show, down and up actions, each of which is followed by a printout.
 */
package host;

import static com.mojang.blaze3d.platform.InputConstants.*;

import com.gartenex.skilltreescroll.SkillTreeScrollMod;
import com.gartenex.skilltreescroll.api.IScrollableSkillTree;
import com.gartenex.skilltreescroll.client.KeyMappingHandler;
import com.gartenex.skilltreescroll.client.KeyMappings;
import com.google.gson.Gson;
import com.yesman.epicskills.client.gui.screen.SkillTreeScreen;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;

/** The README's start: Forge's and Minecraft's part around the mod's classes. */
public class Example {
    public static void main(String[] args) {
        ModList.get().versions.put("epicskills", args[0].equals("none") ? null : args[0]);
        new SkillTreeScrollMod();
        RegisterKeyMappingsEvent event = new RegisterKeyMappingsEvent();
        KeyMappings.registerKeys(event);
        Map<?, ?> lang = new Gson().fromJson(new InputStreamReader(Example.class.getResourceAsStream(
                "/assets/" + SkillTreeScrollMod.MOD_ID + "/lang/en_us.json")), Map.class);
        for (KeyMapping key : event.mappings) {
            System.out.printf("controls: [%s] %s, key %d, %s%n", lang.get(key.category), lang.get(key.name), key.defaultKey, key.context);
        }

        Minecraft.m_91087_().m_91268_().guiScaledHeight = Integer.parseInt(args[2]);
        String[] pages = args[1].split(":");
        SkillTreeScreen screen = new SkillTreeScreen(Integer.parseInt(pages[0]),
                Arrays.stream(pages).skip(1).map(Integer::valueOf).toArray(Integer[]::new));
        Minecraft.m_91087_().m_91152_(screen);
        print("open", screen);
        for (String action : Arrays.copyOfRange(args, 3, args.length)) {
            String[] part = action.split(":");
            switch (part[0]) {
                case "wheel" -> screen.m_6050_(Double.parseDouble(part[1]), 100, Double.parseDouble(part[2]));
                case "show" -> ((IScrollableSkillTree) screen).skilltreeScroll$ensureIndexVisible(Integer.parseInt(part[1]));
                case "down", "up" -> {
                    // Calls the handlers directly, where Forge would post these events on its bus
                    // to subscribers.
                    KeyMappingHandler.onScreenKeyPressed(new ScreenEvent.KeyPressed.Pre(screen, part[0].equals("down") ? KEY_DOWN : KEY_UP, 0));
                    for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                        KeyMappingHandler.onClientTick(new TickEvent.ClientTickEvent(phase));
                    }
                }
                default -> throw new IllegalArgumentException(action);
            }
            print(action, screen);
        }
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        graphics.fills.forEach(fill -> System.out.printf("render: fill %d,%d to %d,%d color %08X%n", fill[0], fill[1], fill[2], fill[3], fill[4]));
    }

    private static void print(String action, SkillTreeScreen screen) {
        System.out.printf("%-12s page %d, tree scroll %s, tabs:", action, screen.getCurrentPage(), screen.treeScroll);
        screen.getTabs().forEach((index, tab) -> System.out.printf(" %d:y=%d,shown=%b,active=%b", index, tab.y, tab.f_93624_, tab.f_93623_));
        System.out.println();
    }
}
