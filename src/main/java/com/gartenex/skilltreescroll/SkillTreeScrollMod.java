package com.gartenex.skilltreescroll;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(SkillTreeScrollMod.MOD_ID)
public class SkillTreeScrollMod {

    /**
     * MOD_ID is also the logger name and the suffix of the key category in KeyMappings, so
     * renaming it renames that controls group.
     */
    public static final String MOD_ID = "skilltree_scroll";
    private static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    // The epicskills version this addon's Mixin (SkillTreeScreenMixin) was written against.
    // A mismatch only produces a warning, since the mixin features disable themselves silently
    // when their targets change.
    private static final String TESTED_EPICSKILLS_VERSION = "20.2.7";

    public SkillTreeScrollMod() {
        // Runs once when the mod is constructed and only logs. A missing or different epicskills
        // never stops loading.
        ModList.get().getModContainerById("epicskills").ifPresentOrElse(container -> {
            String version = container.getModInfo().getVersion().toString();
            // Exact string match, so every other version, older or newer, gets the warning.
            if (version.equals(TESTED_EPICSKILLS_VERSION)) {
                LOGGER.info("skilltree_scroll: found epicskills {} (matches the version this addon was built/tested against).", version);
            } else {
                LOGGER.warn(
                        "skilltree_scroll: found epicskills {}, but this addon's Mixin was written against {}. "
                                + "The scroll/keybinding features are non-required and will silently disable themselves if the target fields/methods changed underneath them - "
                                + "if the category tab column goes back to not scrolling, this version mismatch is why.",
                        version, TESTED_EPICSKILLS_VERSION);
            }
        }, () -> LOGGER.warn("skilltree_scroll: epicskills (Epic Fight: Skill Tree) not found - this addon has nothing to do without it."));
    }
}
