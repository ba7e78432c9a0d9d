package com.gartenex.skilltreescroll.api;

/**
 * Implemented (via this mod's Mixin) by Epic Fight: Skill Tree's SkillTreeScreen, so its
 * category tab column can be scrolled to reveal the tab at a given index.
 */
public interface IScrollableSkillTree {
    /**
     * Scrolls only as far as needed to bring the tab with this index into the visible window.
     */
    void skilltreeScroll$ensureIndexVisible(int index);
}
