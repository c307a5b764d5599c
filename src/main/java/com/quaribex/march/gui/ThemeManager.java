/*
 * Holds a fixed, ordered list of twenty named color themes and a static index to the current one,
 * and stores the chosen name in config/march/theme.txt. nextTheme and setTheme change the theme,
 * and each passes the new one to ColorManager.applyTheme. Only setTheme, and loadTheme through it,
 * writes the file. Other code reads the current theme by name; ThemeEffects, for example, switches
 * on getThemeName().
 */
package com.quaribex.march.gui;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ThemeManager {

    // TEMA SINIFI
    public static class Theme {
        /**
         * The name is the key used elsewhere: setTheme matches it ignoring case, the file stores
         * it, and ThemeEffects switches on it.
         */
        public final String name;
        public final int primary;
        public final int secondary;
        public final int background;
        public final int text;
        public final int danger;
        public final boolean isDark;

        public Theme(String name, int primary, int secondary, int background, int text, int danger, boolean isDark) {
            this.name = name;
            this.primary = primary;
            this.secondary = secondary;
            this.background = background;
            this.text = text;
            this.danger = danger;
            this.isDark = isDark;
        }
    }

    // TEMALAR
    private static final List<Theme> THEMES = new ArrayList<>();
    /**
     * Index into THEMES; getCurrentTheme resets it to 0 when it is out of range.
     */
    private static int currentThemeIndex = 0;
    /**
     * A relative path, so it resolves against the process working directory.
     */
    private static final File THEME_FILE = new File("config/march/theme.txt");

    static {
        THEMES.add(new Theme("Glassmorphism", 0xFF007ACC, 0xFFAAAAAA, 0xAAFFFFFF, 0xFF222222, 0xFFFF5555, false));
        THEMES.add(new Theme("Dark Obsidian", 0xFF00FFCC, 0xFF444444, 0xCC000000, 0xFFFFFFFF, 0xFFFF3333, true));
        THEMES.add(new Theme("Cyber", 0xFF00FFFF, 0xFF0088FF, 0xA0000033, 0xFF00FFFF, 0xFFFF0055, true));
        THEMES.add(new Theme("The Blueprint", 0xFFFFFFFF, 0xFF88CCFF, 0xFF001133, 0xFFFFFFFF, 0xFFFF5555, true));
        THEMES.add(new Theme("Cozy Pink", 0xFFFF6699, 0xFFFFCCDD, 0xCCFFEEEE, 0xFF663344, 0xFFFF4444, false));
        THEMES.add(new Theme("Nordic Paper", 0xFF445566, 0xFF999999, 0xFFF5F0E6, 0xFF223344, 0xFFCC4444, false));
        THEMES.add(new Theme("Coffee & Books", 0xFF8B4513, 0xFFD2B48C, 0xFFE6DCC3, 0xFF5C4033, 0xFFA0522D, false));
        THEMES.add(new Theme("Celestial", 0xFFFFD700, 0xFF9932CC, 0xCC191970, 0xFFFFD700, 0xFFDC143C, true));
        THEMES.add(new Theme("Cottagecore", 0xFF558B2F, 0xFF8D6E63, 0xDDEEDDCC, 0xFF3E2723, 0xFFBF360C, false));
        THEMES.add(new Theme("Deep Ocean", 0xFF00CED1, 0xFF4682B4, 0xCC001133, 0xFFE0FFFF, 0xFFFF4500, true));
        THEMES.add(new Theme("Lush Cave", 0xFF7CFC00, 0xFF556B2F, 0xCC2F4F4F, 0xFFF0FFF0, 0xFFFF6347, true));
        THEMES.add(new Theme("Crimson Inferno", 0xFFFF4500, 0xFF8B0000, 0xCC330000, 0xFFFFD700, 0xFFFFFFFF, true));
        THEMES.add(new Theme("Golden Kingdom", 0xFFFFD700, 0xFFDAA520, 0xE6FFFACD, 0xFF8B4513, 0xFFFF0000, false));
        THEMES.add(new Theme("Cherry Grove", 0xFFFF69B4, 0xFFFFB6C1, 0xCCFFF0F5, 0xFFC71585, 0xFFFF1493, false));
        THEMES.add(new Theme("Icy Taiga", 0xFFADD8E6, 0xFFB0E0E6, 0xCCF0F8FF, 0xFF00008B, 0xFFFF0000, false));
        THEMES.add(new Theme("Midnight Void", 0xFF9370DB, 0xFF4B0082, 0xCC000000, 0xFFE6E6FA, 0xFFFF00FF, true));
        THEMES.add(new Theme("Lavender Dreams", 0xFFE6E6FA, 0xFFD8BFD8, 0xCCF8F8FF, 0xFF4B0082, 0xFFDB7093, false));
        THEMES.add(new Theme("Mint & Matcha", 0xFF98FF98, 0xFFF0FFF0, 0xE6F5FFFA, 0xFF2E8B57, 0xFFFF6347, false));
        THEMES.add(new Theme("Solar Flare", 0xFFFF4500, 0xFFFFD700, 0xCC8B0000, 0xFFFFE4B5, 0xFFFF0000, true));
        THEMES.add(new Theme("Quantum Grey", 0xFF00CED1, 0xFF2F4F4F, 0xCC1C1C1C, 0xFFE0FFFF, 0xFFFF00FF, true));
    }

    public static Theme getCurrentTheme() {
        // With this reset, callers get a theme as long as THEMES is not empty.
        if (currentThemeIndex < 0 || currentThemeIndex >= THEMES.size()) currentThemeIndex = 0;
        return THEMES.get(currentThemeIndex);
    }

    public static List<Theme> getThemes() {
        // Returns the live list itself; its order is the order the selection screen lays out
        // buttons in.
        return THEMES;
    }
    
    public static void nextTheme() {
        // Wraps from the last theme to the first: index 19 becomes 20, which resets to 0. Unlike
        // setTheme, this does not call saveTheme, so the choice is not written to the file.
        currentThemeIndex++;
        if (currentThemeIndex >= THEMES.size()) currentThemeIndex = 0;
        ColorManager.applyTheme(getCurrentTheme());
    }

    public static void setTheme(String name) {
        for (int i = 0; i < THEMES.size(); i++) {
            // The first case-insensitive match wins; an unknown name leaves both the current theme
            // and the file unchanged.
            if (THEMES.get(i).name.equalsIgnoreCase(name)) {
                currentThemeIndex = i;
                ColorManager.applyTheme(getCurrentTheme());
                saveTheme();
                return;
            }
        }
    }

    public static String getThemeName() {
        return getCurrentTheme().name;
    }

    public static void loadTheme() {
        if (THEME_FILE.exists()) {
            try {
                // Reads the whole file and trims surrounding whitespace, so a trailing newline
                // still matches. setTheme then saves the name again in its stored spelling.
                String name = new String(Files.readAllBytes(THEME_FILE.toPath())).trim();
                setTheme(name);
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    public static void saveTheme() {
        try {
            // Creates the parent folder on first save; any failure in creating or writing is only
            // printed, not thrown.
            if (!THEME_FILE.getParentFile().exists()) THEME_FILE.getParentFile().mkdirs();
            Files.write(THEME_FILE.toPath(), getCurrentTheme().name.getBytes());
        } catch (Exception e) { e.printStackTrace(); }
    }
}
