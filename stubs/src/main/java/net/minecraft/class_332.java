// Stand-in for Minecraft 1.20.1's draw context (intermediary class_332), not the game's code:
// draws with Java2D on a Graphics2D in GUI units.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.List;

public class class_332 {
    private final Graphics2D graphics;
    private final int width;
    private final class_4587 matrices;

    public class_332(Graphics2D graphics, int width) {
        this.graphics = graphics;
        this.width = width;
        this.matrices = new class_4587(graphics);
        graphics.setFont(class_327.FONT);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        this.graphics.setColor(new Color(color, true));
        this.graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** A colour whose alpha byte is 0 draws opaque; the text's own colour wins over the given one. */
    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        // No drop shadow is drawn, unlike the game's method, which draws a shadow under the text.
        if (text instanceof class_5250 mutable && mutable.color != null) color = mutable.color;
        this.graphics.setColor(new Color((color & 0xFF000000) == 0 ? color | 0xFF000000 : color, true));
        this.graphics.drawString(text.getString(), x, y + 7);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_27535(renderer, text, centerX - class_327.width(text.getString()) / 2, y, color);
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        method_27534(renderer, class_2561.method_30163(text), centerX, y, color);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        // Each call replaces the clip outright and method_44380 removes it, unlike the game's,
        // which keeps a stack of nested scissor areas, each cut to the one around it.
        this.graphics.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_44380() {
        this.graphics.setClip(null);
    }

    public void method_51447(class_327 renderer, List<class_5481> lines, int x, int y) {
        int boxWidth = lines.stream().mapToInt(line -> class_327.width(line.line())).max().orElse(0) + 6;
        int left = Math.max(0, Math.min(x + 12, this.width - boxWidth));
        int top = y - 12;
        method_25294(left, top, left + boxWidth, top + lines.size() * 10 + 4, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) {
            method_27535(renderer, class_2561.method_30163(lines.get(i).line()), left + 3, top + 3 + i * 10, 0xFFFFFFFF);
        }
    }

    public void method_51438(class_327 renderer, class_2561 text, int x, int y) {
        method_51447(renderer, List.of(new class_5481(text.getString())), x, y);
    }

    public class_4587 method_51448() {
        return this.matrices;
    }

    /** Items have no art here: a blank 16x16 placeholder. */
    public void method_51427(class_1799 stack, int x, int y) {
        method_25294(x, y, x + 16, y + 16, 0xFF8B8B8B);
        method_25294(x + 2, y + 2, x + 14, y + 14, 0xFFC6C6C6);
    }
}
