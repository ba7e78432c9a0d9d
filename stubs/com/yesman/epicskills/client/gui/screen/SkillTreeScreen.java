package com.yesman.epicskills.client.gui.screen;

import java.util.HashMap;
import java.util.Map;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

/** Stand-in for epicskills' skill tree screen: category pages, one tab each in the left column (x < 39). */
public class SkillTreeScreen extends Screen {
    private Map<Integer, TreeSelectButton> skillTreeButtons;
    private Map<Integer, TreePage> skillTreePages = new HashMap<>();
    private TreePage currentPage;
    public double treeScroll; // the wheel scrolls the tree itself

    public SkillTreeScreen(int pageCount, Integer... lockedPages) {
        for (int i = 0; i < pageCount; i++) {
            skillTreePages.put(i, new TreePage(i, List.of(lockedPages).contains(i)));
        }
        currentPage = skillTreePages.get(0);
    }

    public Map<Integer, TreeSelectButton> getTabs() {
        return skillTreeButtons;
    }

    public int getCurrentPage() {
        return currentPage.index;
    }

    // Tabs 36 px apart from y=10; a locked page's tab is inactive.
    @Override
    protected void m_7856_() {
        skillTreeButtons = new HashMap<>();
        skillTreePages.forEach((index, page) -> {
            TreeSelectButton button = new TreeSelectButton();
            button.m_253211_(10 + 36 * index);
            button.f_93623_ = !page.locked;
            skillTreeButtons.put(index, button);
        });
    }

    // mouseScrolled
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        treeScroll += delta;
        return true;
    }

    // render: the tree itself is not drawn here.
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
    }

    // Moves one page on; false at either end.
    public boolean navigateTreePage(boolean isNextPage) {
        TreePage page = skillTreePages.get(currentPage.index + (isNextPage ? 1 : -1));
        if (page != null) {
            currentPage = page;
        }
        return page != null;
    }

    public static class TreeSelectButton extends AbstractWidget {
    }

    public record TreePage(int index, boolean locked) {
    }
}
