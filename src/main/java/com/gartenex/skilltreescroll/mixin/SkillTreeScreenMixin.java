package com.gartenex.skilltreescroll.mixin;

import com.gartenex.skilltreescroll.api.IScrollableSkillTree;
import com.yesman.epicskills.client.gui.screen.SkillTreeScreen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes the left-hand category tab column of epicskills's skill tree screen scrollable.
 * It operates only on the tab buttons epicskills itself created (the `skillTreeButtons`
 * field): buttons outside the visible window are hidden and deactivated, visible ones are
 * moved into their slot, and a scrollbar is drawn when not all tabs fit.
 */
@Mixin(value = SkillTreeScreen.class, remap = false)
public abstract class SkillTreeScreenMixin implements IScrollableSkillTree {
    /**
     * With remap off, these shadowed names and types must match epicskills' fields exactly, or the
     * mixin's targets no longer resolve.
     */
    @Shadow
    private Map<Integer, SkillTreeScreen.TreeSelectButton> skillTreeButtons;

    @Shadow
    private Map<Integer, SkillTreeScreen.TreePage> skillTreePages;

    @Shadow
    private SkillTreeScreen.TreePage currentPage;

    // GUI-scaled height of the actual window, read live so the visible tab count follows
    // the real window size. Tabs start at y=10 and are spaced 36px apart.
    @Unique
    private static int skilltreeScroll$screenHeight() {
        return Minecraft.m_91087_().m_91268_().m_85446_();
    }

    @Unique
    private int skilltreeScroll$scrollOffset = 0;

    // Remembers each tab button's active state as epicskills set it, so relayout below
    // never overwrites it - only shows/hides and repositions.
    @Unique
    private final Map<Integer, Boolean> skilltreeScroll$originalActive = new HashMap<>();

    /**
     * Set after the first snapshot. Later relayouts then read the saved states rather than their
     * own writes, which force hidden tabs inactive.
     */
    @Unique
    private boolean skilltreeScroll$activeCaptured = false;

    @Inject(method = "m_7856_", at = @At("TAIL"))
    private void skilltreeScroll$onInit(CallbackInfo ci) {
        // Runs at TAIL, after epicskills has created its tab buttons.
        skilltreeScroll$relayout();
    }

    /**
     * Cancels m_6050_ (mouseScrolled) while the cursor is over the tab column and scrolls
     * the column instead. One scroll notch moves exactly one tab.
     */
    @Inject(method = "m_6050_", at = @At("HEAD"), cancellable = true)
    private void skilltreeScroll$onMouseScrolled(double mouseX, double mouseY, double delta,
                                                 CallbackInfoReturnable<Boolean> cir) {
        if (mouseX < 39) { // roughly the tab column's x range
            // A positive delta shows earlier tabs. Out-of-range offsets are clamped in relayout.
            // Returning true skips epicskills' own scroll handling.
            skilltreeScroll$scrollOffset += delta > 0 ? -1 : 1;
            skilltreeScroll$relayout();
            cir.setReturnValue(true);
        }
    }

    /**
     * Keeps the tab of the page selected by navigateTreePage visible.
     */
    @Inject(method = "navigateTreePage", at = @At("RETURN"))
    private void skilltreeScroll$onNavigateTreePage(boolean isNextPage, CallbackInfoReturnable<Boolean> cir) {
        // Finds the page's key by identity with currentPage. If nothing matches, the scroll
        // position is left unchanged.
        for (Map.Entry<Integer, SkillTreeScreen.TreePage> entry : skillTreePages.entrySet()) {
            if (entry.getValue() == currentPage) {
                skilltreeScroll$ensureIndexVisible(entry.getKey());
                return;
            }
        }
    }

    @Inject(method = "m_88315_", at = @At("TAIL"))
    private void skilltreeScroll$onRender(GuiGraphics guiGraphics, int mouseX, int mouseY,
                                          float partialTicks, CallbackInfo ci) {
        if (skillTreeButtons == null) {
            return;
        }
        int visibleCount = skilltreeScroll$visibleCount();
        int total = skillTreeButtons.size();
        if (total <= visibleCount) {
            return; // everything already fits, no scrollbar needed
        }

        // A simple 2px-wide vertical scrollbar right next to the tab column.
        int trackTop = 10, trackHeight = visibleCount * 36;
        int barX = 41;
        guiGraphics.m_280509_(barX, trackTop, barX + 2, trackTop + trackHeight, 0x55FFFFFF); // track

        // Example: 10 tabs and 6 visible give a track of 216, a thumb of 216*6/10=129 and a
        // maxOffset of 4. An offset of 2 puts the thumb at 10+87*2/4=53.
        int maxOffset = Math.max(1, total - visibleCount);
        int thumbHeight = Math.max(8, trackHeight * visibleCount / total);
        int thumbY = trackTop + (trackHeight - thumbHeight) * skilltreeScroll$scrollOffset / maxOffset;
        guiGraphics.m_280509_(barX, thumbY, barX + 2, thumbY + thumbHeight, 0xFFFFFFFF); // thumb
    }

    @Override
    public void skilltreeScroll$ensureIndexVisible(int index) {
        int visibleCount = skilltreeScroll$visibleCount();
        // Example: offset 0, 6 visible and index 8 give offset 3, which shows tabs 3..8.
        if (index < skilltreeScroll$scrollOffset) {
            skilltreeScroll$scrollOffset = index;
        } else if (index >= skilltreeScroll$scrollOffset + visibleCount) {
            skilltreeScroll$scrollOffset = index - visibleCount + 1;
        }
        skilltreeScroll$relayout();
    }

    @Unique
    private int skilltreeScroll$visibleCount() {
        // Example: height 250 gives (250-20)/36=6 tabs. Any height under 56 still gives at least
        // 1.
        return Math.max(1, (skilltreeScroll$screenHeight() - 20) / 36);
    }

    /**
     * Clamps the scroll offset, then places each tab button inside the visible window at
     * its slot's y coordinate with its original active state, and hides and deactivates
     * the buttons outside it.
     */
    @Unique
    private void skilltreeScroll$relayout() {
        if (skillTreeButtons == null || skillTreeButtons.isEmpty()) {
            return;
        }
        if (!skilltreeScroll$activeCaptured) {
            for (Map.Entry<Integer, SkillTreeScreen.TreeSelectButton> entry : skillTreeButtons.entrySet()) {
                skilltreeScroll$originalActive.put(entry.getKey(), entry.getValue().f_93623_);
            }
            skilltreeScroll$activeCaptured = true;
        }

        int visibleCount = skilltreeScroll$visibleCount();
        // With no more buttons than slots, the offset is always 0.
        int maxOffset = Math.max(0, skillTreeButtons.size() - visibleCount);
        skilltreeScroll$scrollOffset = Math.max(0, Math.min(skilltreeScroll$scrollOffset, maxOffset));

        // The map key doubles as the tab's slot index, so positions come from keys, not from map
        // order.
        List<Map.Entry<Integer, SkillTreeScreen.TreeSelectButton>> sorted = skillTreeButtons.entrySet().stream()
            .sorted(Map.Entry.comparingByKey())
            .collect(Collectors.toList());

        for (Map.Entry<Integer, SkillTreeScreen.TreeSelectButton> entry : sorted) {
            int index = entry.getKey();
            SkillTreeScreen.TreeSelectButton button = entry.getValue();
            boolean isVisible = index >= skilltreeScroll$scrollOffset && index < skilltreeScroll$scrollOffset + visibleCount;
            if (isVisible) {
                button.f_93624_ = true;
                // Tabs without a saved state default to active.
                button.f_93623_ = skilltreeScroll$originalActive.getOrDefault(index, true);
                // Example: offset 2 puts index 3 at y=10+1*36=46.
                button.m_253211_(10 + (index - skilltreeScroll$scrollOffset) * 36);
            } else {
                button.f_93624_ = false;
                button.f_93623_ = false;
            }
        }
    }
}
