/*
 * Checks that ThemeManager.setTheme finds a theme whatever the case of the name, applies its
 * colours to ColorManager and writes the theme's own spelling to config/march/theme.txt, while an
 * unknown name changes neither. It also checks that loadTheme reads that file back, and that
 * nextTheme wraps from the last theme to the first without writing it.
 */
package com.quaribex.march.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class ThemeManagerTest {
    /**
     * Relative, so it resolves against the working directory, as FabricLoader.getConfigDir does in
     * the stubs.
     */
    private static final Path THEME_FILE = Path.of("config/march/theme.txt");

    @Test
    void setThemeIgnoresCaseAppliesAndSavesTheExactName() throws IOException {
        ThemeManager.setTheme("deep ocean");
        assertEquals("Deep Ocean", ThemeManager.getThemeName());
        assertEquals(0xFF00CED1, ColorManager.getPrimary());
        assertEquals("Deep Ocean", Files.readString(THEME_FILE));

        ThemeManager.setTheme("No Such Theme");
        assertEquals("Deep Ocean", ThemeManager.getThemeName());
        assertEquals("Deep Ocean", Files.readString(THEME_FILE));
    }

    @Test
    void loadThemeRestoresTheSavedTheme() throws IOException {
        Files.createDirectories(THEME_FILE.getParent());
        // The trailing line break must not end up in the theme name that is read back.
        Files.writeString(THEME_FILE, "Cyber\n");
        ThemeManager.loadTheme();
        assertEquals("Cyber", ThemeManager.getThemeName());
        assertEquals(0xFF00FFFF, ColorManager.getText());
    }

    @Test
    void nextThemeWrapsAfterTheLastAndSavesNothing() throws IOException {
        List<ThemeManager.Theme> themes = ThemeManager.getThemes();
        ThemeManager.setTheme(themes.get(themes.size() - 1).name);
        ThemeManager.nextTheme();
        assertEquals(themes.get(0).name, ThemeManager.getThemeName());
        // The file still names the theme set just before, so stepping with nextTheme saved
        // nothing.
        assertEquals(themes.get(themes.size() - 1).name, Files.readString(THEME_FILE));
    }
}
