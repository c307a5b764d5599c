/*
 * Runs the whole client through StandInGame: it writes a saved theme, starts the mods, then drives
 * key presses, ticks and clicks, and checks which screen is open and what the selector's
 * bottom-row buttons say. The tests share one started game and the static effects and sound state,
 * so the second test turns both back on at its end.
 */
package com.quaribex.march;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quaribex.march.gui.ColorManager;
import com.quaribex.march.gui.MarchConfigScreen;
import com.quaribex.march.gui.MarchModSelectorScreen;
import com.quaribex.march.gui.ThemeEffects;
import com.quaribex.march.gui.ThemeManager;
import com.quaribex.march.gui.ThemeSelectionScreen;
import com.quaribex.march.gui.ThemeSoundManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.StandInGame;

class MarchClientTest {
    private static final class_310 CLIENT = class_310.method_1551();

    @BeforeAll
    static void start() throws Exception {
        // The theme file has to exist before startMods, because MarchClient loads the theme while
        // starting; the first test then expects the name Cozy Pink and primary 0xFFFF6699.
        Path themeFile = Path.of("config/march/theme.txt");
        Files.createDirectories(themeFile.getParent());
        Files.writeString(themeFile, "cozy pink");
        StandInGame.startMods();
    }

    static class_437 openSelector() {
        // Each call starts from no open screen, so the screen returned afterwards can only have
        // come from this M press.
        CLIENT.method_1507(null);
        StandInGame.key(GLFW.GLFW_KEY_M, 0, true);
        StandInGame.key(GLFW.GLFW_KEY_M, 0, false);
        // The screen is read only after a tick that follows both the press and the release.
        StandInGame.tick();
        return CLIENT.field_1755;
    }

    static String label(int child) {
        // Indices count buttons in the order method_25426 adds them; with one mod button ahead of
        // the bottom row, 2 is the effects switch and 3 the sounds switch.
        return ((class_4185) CLIENT.field_1755.method_25396().get(child)).method_25369().getString();
    }

    @Test
    void startAppliesTheSavedThemeAndMOpensTheSelector() {
        assertEquals("Cozy Pink", ThemeManager.getThemeName());
        assertEquals(0xFFFF6699, ColorManager.getPrimary());
        assertNull(CLIENT.field_1755);
        // A tick with no key pressed must not open anything.
        StandInGame.tick();
        assertNull(CLIENT.field_1755);
        assertInstanceOf(MarchModSelectorScreen.class, openSelector());
    }

    @Test
    void selectorOpensTheModAndThemeScreensAndSwitchesEffectsAndSounds() {
        openSelector();
        // (213, 45) lands on the first mod button, which spans x 138 to 288 and y 35 to 55.
        StandInGame.click(213, 45);
        assertInstanceOf(MarchConfigScreen.class, CLIENT.field_1755);

        openSelector();
        // y 220 falls inside the bottom row (210 to 230); x 108 hits Themes (58 to 158), 213 the
        // effects switch (163 to 263) and 318 the sounds switch (268 to 368).
        StandInGame.click(108, 220);
        assertInstanceOf(ThemeSelectionScreen.class, CLIENT.field_1755);

        openSelector();
        StandInGame.click(213, 220);
        assertFalse(ThemeEffects.isEffectsEnabled());
        assertEquals("Effects: OFF", label(2));
        StandInGame.click(318, 220);
        assertTrue(ThemeSoundManager.isMuted());
        assertEquals("Sounds: OFF", label(3));
        // Clicking each switch a second time brings back effects on and sounds on, which the other
        // tests rely on.
        StandInGame.click(213, 220);
        StandInGame.click(318, 220);
        assertEquals("Effects: ON", label(2));
        assertEquals("Sounds: ON", label(3));
        assertFalse(ThemeSoundManager.isMuted());
    }
}
