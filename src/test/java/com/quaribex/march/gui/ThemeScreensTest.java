/*
 * Drives the mod's screens, particles and ambient sounds through StandInGame and the net.minecraft
 * stubs. Screens are opened on the one client and clicked at GUI coordinates of its 427x240
 * window, with the first button's label showing which page of themes is listed. Particles are
 * rendered into a 200x200 image and counted by their white pixels, and sounds are read from what
 * the stub sound manager prints to System.out. Theme, effects toggle and mute are static, so the
 * tests set the theme they need and flip each toggle back after use.
 */
package com.quaribex.march.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_638;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

class ThemeScreensTest {
    /**
     * The same instance on every call, so field_1755 always reads whichever screen is open now.
     */
    private static final class_310 CLIENT = class_310.method_1551();

    @BeforeAll
    static void start() throws Exception {
        StandInGame.startMods();
    }

    private static String firstLabel() {
        // Assumes the open screen's first child is a button; its label tells which page of the
        // theme list is showing.
        return ((class_4185) CLIENT.field_1755.method_25396().get(0)).method_25369().getString();
    }

    @Test
    void themeScreenPagesPicksAndGoesBack() throws IOException {
        class_437 selector = new MarchModSelectorScreen();
        CLIENT.method_1507(selector);
        // Coordinates are GUI units; this click shows the theme list on its first page.
        StandInGame.click(108, 220);
        assertEquals("Glassmorphism", firstLabel());
        StandInGame.click(223, 195);
        assertEquals("Lush Cave", firstLabel());
        // A second forward click keeps the same page, so paging stops at the last page instead of
        // wrapping.
        StandInGame.click(223, 195);
        assertEquals("Lush Cave", firstLabel());

        // Choosing a theme applies it, saves its name to the theme file and shows the list from
        // its first page again.
        StandInGame.click(133, 98);
        assertEquals("Icy Taiga", ThemeManager.getThemeName());
        assertEquals("Icy Taiga", Files.readString(Path.of("config/march/theme.txt")));
        assertEquals("Glassmorphism", firstLabel());
        StandInGame.click(223, 195);
        // One page forward and one back lands on the first page again.
        StandInGame.click(203, 195);
        assertEquals("Glassmorphism", firstLabel());

        StandInGame.click(213, 220);
        // Going back reopens the very selector object, not a new copy.
        assertSame(selector, CLIENT.field_1755);
    }

    /** White pixels: Celestial's stars; the floating items are grey placeholders. */
    private static int stars(ThemeEffects effects) {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
        effects.render(new class_332(image.createGraphics(), 200), 200, 200);
        int count = 0;
        for (int pixel : image.getRGB(0, 0, 200, 200, null, 0, 200)) {
            // A pixel counts when its RGB is 0xFFFFFF and its alpha is not 0, so the untouched
            // transparent background and the 0x8B8B8B and 0xC6C6C6 item placeholders drawn by
            // class_332 are left out.
            if ((pixel & 0xFFFFFF) == 0xFFFFFF && pixel >>> 24 != 0) count++;
        }
        return count;
    }

    private static void ticks(ThemeEffects effects, int count) {
        // Ticks over the same 200x200 area the image is rendered at.
        for (int i = 0; i < count; i++) effects.tick(200, 200);
    }

    @Test
    void particlesSpawnExpireAndClearWhenEffectsAreOff() {
        ThemeEffects effects = new ThemeEffects();
        ThemeManager.setTheme("Celestial");
        // Thirty Celestial ticks leave at least one star on screen.
        ticks(effects, 30);
        assertTrue(stars(effects) > 0);
        ThemeManager.setTheme("Cyber");
        // After the switch to Cyber, 61 ticks are enough for every Celestial star to expire, and
        // nothing pure white is drawn under Cyber.
        ticks(effects, 61);
        assertEquals(0, stars(effects));

        ThemeManager.setTheme("Celestial");
        ticks(effects, 30);
        // Effects go off for one tick and are switched back on before rendering, so zero stars
        // shows the particles were cleared, not just hidden; the second toggle also restores the
        // static setting.
        ThemeEffects.toggleEffects();
        ticks(effects, 1);
        ThemeEffects.toggleEffects();
        assertEquals(0, stars(effects));
    }

    private static String printedBy(Runnable action) {
        // The original stream is put back in finally, so a failing action does not leave
        // System.out captured for later tests.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
            // Trimming drops the trailing line break, so silence compares equal to the empty
            // string and a single printed line compares exactly.
            return printed.toString().trim();
        } finally {
            System.setOut(out);
        }
    }

    private static String soundsOverTicks() {
        return printedBy(() -> {
            // 3000 ticks is the window in which an unmuted ambient sound is expected to play at
            // least once.
            for (int i = 0; i < 3000; i++) ThemeSoundManager.tick();
        });
    }

    @Test
    void ambientSoundsPlayOnlyUnmutedInAWorldUntilStopped() {
        ThemeSoundManager.play("Cherry Grove");
        // The text follows class_1144's printf, with the event shown by its field name from
        // class_3417 and pitch and volume to two decimals.
        assertTrue(soundsOverTicks().contains("[sound] play field_42560 pitch 0.80 volume 0.60"));

        // Muted, the same ticks print nothing.
        ThemeSoundManager.toggleMute();
        assertEquals("", soundsOverTicks());
        ThemeSoundManager.toggleMute();
        // With mute off again but no world loaded, nothing plays either; the world is put back for
        // the rest of the test.
        CLIENT.field_1687 = null;
        assertEquals("", soundsOverTicks());
        CLIENT.field_1687 = new class_638();

        // Stopping prints exactly one stop line for the playing event, and the ticks after it
        // print nothing.
        assertEquals("[sound] stop field_42560", printedBy(ThemeSoundManager::stop));
        assertEquals("", soundsOverTicks());
    }
}
