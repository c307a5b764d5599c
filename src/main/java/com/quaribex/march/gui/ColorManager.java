package com.quaribex.march.gui;

/**
 * The colours of the applied theme, as ARGB ints. Before any theme is applied, the current
 * theme's colours are given.
 */
public class ColorManager {
    private static ThemeManager.Theme appliedTheme;

    public static void applyTheme(ThemeManager.Theme theme) {
        appliedTheme = theme;
    }

    private static ThemeManager.Theme theme() {
        return appliedTheme != null ? appliedTheme : ThemeManager.getCurrentTheme();
    }

    public static int getPrimary() {
        return theme().primary;
    }

    public static int getSecondary() {
        return theme().secondary;
    }

    public static int getBackground() {
        return theme().background;
    }

    public static int getText() {
        return theme().text;
    }
}
