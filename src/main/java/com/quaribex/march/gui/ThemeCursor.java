package com.quaribex.march.gui;

import net.minecraft.class_332;

public class ThemeCursor {
    /**
     * A small arrow with its tip at the mouse, in the theme's primary colour.
     */
    public static void render(class_332 context, int mouseX, int mouseY) {
        for (int row = 0; row < 7; row++) {
            context.method_25294(mouseX, mouseY + row, mouseX + 1 + row / 2, mouseY + row + 1, ColorManager.getPrimary());
        }
    }
}
