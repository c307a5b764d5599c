// Stand-in for Minecraft 1.20.1's text renderer (intermediary class_327), not the game's code:
// a plain Java2D font about 9 units high.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_327 {
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private static final FontMetrics METRICS =
            new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(FONT);

    static int width(String text) {
        return METRICS.stringWidth(text);
    }

    /** Wraps the text at spaces into lines no wider than width. */
    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && width(longer) > width) {
                lines.add(new class_5481(line));
                line = word;
            } else {
                line = longer;
            }
        }
        if (!line.isEmpty()) lines.add(new class_5481(line));
        return lines;
    }
}
