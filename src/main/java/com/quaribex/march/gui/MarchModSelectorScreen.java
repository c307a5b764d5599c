/*
 * Shows one button per registered mod, each opening MarchConfigScreen with that mod's id, title,
 * settings and save callback, above a bottom row with Themes, an effects switch and a sound
 * switch. Mods sit in a static list filled by registerMod, and buttons are built from it each time
 * method_25426 runs.
 */
package com.quaribex.march.gui;

import com.quaribex.march.config.IConfigBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * Lists the registered mods, each opening its config screen, with the theme, effects and sound
 * switches below.
 */
public class MarchModSelectorScreen extends MarchScreen {
    private record RegisteredMod(String modId, String title, List<IConfigBase> configs, Runnable saveCallback) {
    }

    /**
     * This list lasts for the whole run and keeps registration order, which is the order of the
     * buttons; registering the same id twice adds a second button.
     */
    private static final List<RegisteredMod> MODS = new ArrayList<>();

    /**
     * Takes what MarchConfigScreen's constructor takes; saveCallback may be null.
     */
    public static void registerMod(String modId, String title, List<IConfigBase> configs, Runnable saveCallback) {
        MODS.add(new RegisteredMod(modId, title, configs, saveCallback));
    }

    public MarchModSelectorScreen() {
        super(class_2561.method_30163("March"), null);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Mod buttons start at y 35 and each takes 24 (20 high plus a 4 gap), 150 wide and
        // centred; at the 427 width the tests use, the first spans x 138 to 288, so a click at
        // (213, 45) hits it.
        int y = 35;
        for (RegisteredMod mod : MODS) {
            this.method_37063(class_4185.method_46430(class_2561.method_30163(mod.title()), btn ->
                    this.field_22787.method_1507(new MarchConfigScreen(mod.modId(), mod.title(), mod.configs(), mod.saveCallback())))
                    .method_46434(this.field_22789 / 2 - 75, y, 150, 20).method_46431());
            y += 24;
        }

        // The bottom row sits 30 above the lower edge, so at height 240 it covers y 210 to 230.
        // The three 100-wide buttons start at centre minus 155, minus 50 and plus 55, i.e. x 58,
        // 163 and 268, with 5 between them.
        int bottomY = this.field_22790 - 30;
        this.method_37063(class_4185.method_46430(class_2561.method_30163("Themes"), btn ->
                this.field_22787.method_1507(new ThemeSelectionScreen(this)))
                .method_46434(this.field_22789 / 2 - 155, bottomY, 100, 20).method_46431());
        this.method_37063(class_4185.method_46430(effectsLabel(), btn -> {
            ThemeEffects.toggleEffects();
            // The label is rebuilt after the toggle so the button shows the new state without
            // reopening the screen.
            btn.method_25355(effectsLabel());
        }).method_46434(this.field_22789 / 2 - 50, bottomY, 100, 20).method_46431());
        this.method_37063(class_4185.method_46430(soundsLabel(), btn -> {
            ThemeSoundManager.toggleMute();
            btn.method_25355(soundsLabel());
        }).method_46434(this.field_22789 / 2 + 55, bottomY, 100, 20).method_46431());
    }

    private static class_2561 effectsLabel() {
        return class_2561.method_30163("Effects: " + (ThemeEffects.isEffectsEnabled() ? "ON" : "OFF"));
    }

    private static class_2561 soundsLabel() {
        // This test is inverted on purpose: muted shows OFF, so both labels say whether the
        // feature is active.
        return class_2561.method_30163("Sounds: " + (ThemeSoundManager.isMuted() ? "OFF" : "ON"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The order matters: the background colour covers the whole screen first, the text at y 15
        // goes in the primary colour, and only then does super draw the buttons on top.
        context.method_25294(0, 0, this.field_22789, this.field_22790, ColorManager.getBackground());
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, ColorManager.getPrimary());
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
