/*
 * Shows a paged grid of buttons, one per theme from ThemeManager.getThemes(), ten per page in two
 * columns. It adds previous and next arrows when there is more than one page, plus a Back button.
 * Clicking a theme calls ThemeManager.setTheme and opens a fresh copy of this screen with the same
 * parent, which starts again at page 0. The arrows change the page field and re-run method_25426
 * to rebuild the buttons for that page. method_25394 draws the background, the title with the
 * current theme name, the page counter and the buttons.
 */
package com.quaribex.march.gui;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ThemeSelectionScreen extends MarchScreen {

    /**
     * Kept across rebuilds by method_25426 so paging is remembered; that method clamps it into
     * 0..totalPages - 1.
     */
    private int page = 0;
    private final int BUTTONS_PER_PAGE = 10;

    public ThemeSelectionScreen(class_437 parent) {
        super(class_2561.method_30163("Select Theme"), parent);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        List<ThemeManager.Theme> themes = ThemeManager.getThemes();
        // 20 themes at 10 per page give 2 pages; 21 would give 3.
        int totalPages = (int) Math.ceil(themes.size() / (double) BUTTONS_PER_PAGE);
        
        if(page < 0) page = 0;
        if(page >= totalPages) page = totalPages - 1;

        // Page 1 covers list indices 10 to 19; on a partial last page, end is cut at the list
        // size.
        int start = page * BUTTONS_PER_PAGE;
        int end = Math.min(start + BUTTONS_PER_PAGE, themes.size());

        int yStart = 40;
        int xCenter = this.field_22789 / 2;

        for (int i = start; i < end; i++) {
            ThemeManager.Theme theme = themes.get(i);
            int relIndex = i - start;
            
            // 2 Sütunlu Grid (Column 0 ve 1)
            int col = relIndex % 2;
            // Buttons fill left to right, then down: relative index 5 is column 1, row 2, so x =
            // xCenter + 5 and y = 40 + 2 × 24 = 88.
            int row = relIndex / 2;

            // X Pozisyonu: Merkeze göre hesapla
            // Genişlik: 150
            // Boşluk: 10
            // Toplam blok genişliği: 310
            // Orta nokta: xCenter
            // Sol başlangıç: xCenter - 155
            // Sağ başlangıç: xCenter + 5
            
            int xPos = xCenter - 155 + (col * 160);

            this.method_37063(class_4185.method_46430(class_2561.method_30163(theme.name), button -> {
                ThemeManager.setTheme(theme.name);
                // Opening a new screen makes the title show the new theme name; the new instance
                // starts at page 0.
                this.field_22787.method_1507(new ThemeSelectionScreen(parent));
            })
            .method_46434(xPos, yStart + row * 24, 150, 20)
            .method_46431());
        }

        if (totalPages > 1) {
            this.method_37063(class_4185.method_46430(class_2561.method_30163("<"), button -> {
                // The bounds check inside each callback keeps page in range, since both arrows are
                // shown on every page.
                if(page > 0) {
                    page--;
                    this.method_37067();
                    this.method_25426();
                }
            }).method_46434(xCenter - 20, field_22790 - 55, 20, 20).method_46431());

            this.method_37063(class_4185.method_46430(class_2561.method_30163(">"), button -> {
                if(page < totalPages - 1) {
                    page++;
                    this.method_37067();
                    this.method_25426();
                }
            }).method_46434(xCenter, field_22790 - 55, 20, 20).method_46431());
        }

        this.method_37063(class_4185.method_46430(class_2561.method_30163("Back"), button -> this.method_25419())
                .method_46434(field_22789 / 2 - 50, field_22790 - 30, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        // Fills the whole screen with the theme background on top of what method_25420 drew.
        context.method_25294(0, 0, this.field_22789, this.field_22790, ColorManager.getBackground());
        
        context.method_25300(this.field_22793, "Select Theme (Current: " + ThemeManager.getThemeName() + ")", this.field_22789 / 2, 10, ColorManager.getPrimary());
        
        List<ThemeManager.Theme> themes = ThemeManager.getThemes();
        // Uses the same formula as method_25426, so the counter reads page + 1 over the total,
        // e.g. 1/2 on the first page.
        int totalPages = (int) Math.ceil(themes.size() / (double) BUTTONS_PER_PAGE);
        
        if(totalPages > 1) {
            context.method_25300(this.field_22793, (page + 1) + "/" + totalPages, this.field_22789 / 2, field_22790 - 70, ColorManager.getText());
        }

        // Children are drawn after the background and text, so the buttons appear on top; only
        // those that are class_4068 are drawn.
        for (class_364 element : this.method_25396()) {
            if (element instanceof class_4068 drawable) {
                drawable.method_25394(context, mouseX, mouseY, delta);
            }
        }
    }
}
