/*
 * Shows one mod's settings as a tabbed, searchable list, with per-entry editors, favorites, resets
 * and key capture for hotkeys. The path runs from allConfigs, grouped by category into tabs,
 * through refreshEntries, which builds one ConfigEntry per config of the current tab, and then
 * filterEntries, which keeps the entries matching the search text. Drawing, clicks, keys and typed
 * characters all walk filteredEntries with the same ENTRY_HEIGHT stacking from TOP_MARGIN minus
 * scrollOffset. Favorites are a static list of "modId:name" keys saved to a JSON file in the
 * config directory. Switching tabs clears the children and runs method_25426 again, which rebuilds
 * tabs and entries.
 */
package com.quaribex.march.gui;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.quaribex.march.config.ConfigBoolean;
import com.quaribex.march.config.ConfigDouble;
import com.quaribex.march.config.ConfigHotkey;
import com.quaribex.march.config.ConfigInteger;
import com.quaribex.march.config.ConfigOptionList;
import com.quaribex.march.config.ConfigString;
import com.quaribex.march.config.IConfigBase;
import com.quaribex.march.util.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1074;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_7919;

import org.lwjgl.glfw.GLFW;

/**
 * Keeps scroll, tab, search and binding state in fields, so the input overrides and the render
 * pass must agree on how rows are laid out.
 */
public class MarchConfigScreen extends class_437 {
    private final String modId;
    /**
     * The full list for this mod: tabs are built from it, the snapshot covers it, and Panic Reset
     * resets every item in it regardless of the current tab.
     */
    private final List<IConfigBase> allConfigs;
    
    // Tab Management
    private static class ConfigTab {
        String name;
        /**
         * Called again on each refreshEntries, so a tab's list is produced fresh every time
         * instead of being cached.
         */
        Supplier<List<? extends IConfigBase>> configSupplier;
        
        public ConfigTab(String name, Supplier<List<? extends IConfigBase>> configSupplier) {
            this.name = name;
            this.configSupplier = configSupplier;
        }
    }
    
    /**
     * Index 0 is always the Favorites tab and the category tabs follow, in the order given by the
     * comparator in method_25426.
     */
    private final List<ConfigTab> tabs = new ArrayList<>();
    
    // Custom Sort Order
    private static final List<String> CATEGORY_ORDER = List.of(
        "Favorites", "Setting", "Fly", "Destroy", "Time", "Build", "Render", "Keybinds"
    );
    /**
     * Indexes tabs. It survives the rebuild done on a tab click, because method_25426 only clears
     * tabs and does not reset this index.
     */
    private int currentTabIndex = 0;
    /**
     * Pixels the list is shifted up. clampScroll keeps it between 0 and the list height minus the
     * view height.
     */
    private double scrollOffset = 0;
    /**
     * Refilled on every method_25426 with one button per tab, in the same order as tabs.
     */
    private List<class_4185> tabButtons = new ArrayList<>();
    
    // Layout
    private static final int ENTRY_HEIGHT = 22;
    /**
     * The tab buttons sit at y 48 with height 18 and end at 66, so the list begins just below
     * them.
     */
    private static final int TOP_MARGIN = 70; // Below search bar
    private static final int BOTTOM_MARGIN = 30;
    
    // Search
    private class_342 searchField;
    /**
     * Entries for the whole current tab. Reset Page and the hotkey widget refresh work on this
     * list, not on the filtered one.
     */
    private List<ConfigEntry> allEntries = new ArrayList<>();
    /**
     * Replaced by a new list on every filterEntries call, and never edited in place.
     */
    private List<ConfigEntry> filteredEntries = new ArrayList<>();
    
    // Hotkey binding
    private ConfigHotkey bindingHotkey = null;
    private long bindingStartTime = 0L;
    
    // Dragging
    private boolean isScrolling = false;
    /**
     * Horizontal shift of the tab strip, set only by the wheel over the tab row and limited by
     * clampTabScroll.
     */
    private double tabScrollOffset = 0;
    /**
     * Width computed in method_25426 and reused by render and clampTabScroll to space the tabs
     * tabWidth + 1 apart.
     */
    private int tabWidth = 40;
    private boolean isTabScrolling = false;
    
    // Favorites
    private static final List<String> FAVORITES = new ArrayList<>();
    /**
     * Static like FAVORITES, so every instance of this screen, for any mod, reads and writes the
     * same file. Keys are told apart by their modId prefix.
     */
    private static final File FAVORITES_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "m-arch-favorites.json");
    
    /**
     * Does nothing when the file is missing. If parsing throws, the stack trace is printed and the
     * list keeps whatever it already held.
     */
    private void loadFavorites() {
        if (!FAVORITES_FILE.exists()) return;
        try {
            JsonElement el = JsonUtils.parseJsonFile(FAVORITES_FILE);
            if (el != null && el.isJsonArray()) {
                // The list is cleared only after a JSON array has been read, so an unreadable or
                // non-array file leaves the in-memory favorites unchanged. Duplicate strings in
                // the file are added as they stand.
                FAVORITES.clear();
                for (JsonElement e : el.getAsJsonArray()) {
                    FAVORITES.add(e.getAsString());
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
    
    /**
     * Writes the whole static list, so favorites of every mod are saved together. Failures are
     * printed and otherwise ignored.
     */
    private void saveFavorites() {
        try {
            JsonArray arr = new JsonArray();
            for (String s : FAVORITES) arr.add(s);
            JsonUtils.writeJsonToFile(arr, FAVORITES_FILE);
        } catch (Exception e) { e.printStackTrace(); }
    }
    
    private boolean showFavoritesOnly = false; // Unused
    
    // Callback for when screen closes
    private Runnable saveCallback;
    
    // Config values captured on first init
    private final Map<IConfigBase, JsonElement> snapshot = new HashMap<>();
    
    private boolean isSaved = false;
    private class_2561 tooltipToRender = null;
    private List<class_5481> tooltipLinesToRender = null;

    /**
     * Builds a screen with no save callback, so closing it and the Back button run nothing extra.
     */
    public MarchConfigScreen(String modId, String title, List<IConfigBase> allConfigs) {
        this(modId, title, allConfigs, null);
    }
    
    /**
     * The callback runs both when the Back button is pressed and when method_25419 runs.
     */
    public MarchConfigScreen(String modId, String title, List<IConfigBase> allConfigs, Runnable saveCallback) {
        super(class_2561.method_30163(title));
        this.modId = modId;
        this.allConfigs = allConfigs;
        this.saveCallback = saveCallback;
    }

    /**
     * One instance per screen. The render pass calls tick and then render on it every frame, with
     * the current width and height.
     */
    private final ThemeEffects themeEffects = new ThemeEffects();

    /**
     * Runs when the screen opens and again after each tab click. Each run rebuilds the search
     * field, the buttons, the tab list and the entries from scratch.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Theme features
        ThemeSoundManager.play(ThemeManager.getThemeName());
        
        // Read again on every run, so a file edited on disk shows up after the next tab switch.
        loadFavorites();

        // Snapshot
        if (snapshot.isEmpty()) {
            // Filled only on the first run, when the map is still empty. It records each config's
            // JSON as it stood when the screen first opened.
            for (IConfigBase c : allConfigs) {
                snapshot.put(c, c.getAsJsonElement());
            }
        }

        // Search Bar
        this.searchField = new class_342(this.field_22793, this.field_22789 / 2 - 100, 22, 200, 20, class_2561.method_30163("Search"));
        // Every edit to the search text filters the current entries again and clamps the scroll.
        this.searchField.method_1863(s -> filterEntries());
        this.method_37063(this.searchField);

        // Panic Reset (Bottom Left)
        class_4185 panicBtn = class_4185.method_46430(class_2561.method_30163("Panic Reset"), btn -> {
            // Opens a confirmation screen. Nothing is reset until the user confirms there.
            confirmPanicReset();
        })
        .method_46434(10, this.field_22790 - 26, 80, 20) // Bottom Left
        .method_46436(class_7919.method_47407(class_2561.method_30163("Reset ALL settings to defaults.")))
        .method_46431();
        this.method_37063(panicBtn);

        // Reset Page (Top Right, Under Search)
        class_4185 resetPageBtn = class_4185.method_46430(class_2561.method_30163("Reset Page"), btn -> {
            // Resets only the configs of the current tab, whatever the search text hides.
            resetAll();
        })
        .method_46434(this.field_22789 / 2 + 105, 22, 70, 20)
        .method_46436(class_7919.method_47407(class_2561.method_30163("Reset settings on CURRENT page.")))
        .method_46431();
        this.method_37063(resetPageBtn);

        // Tabs setup
        tabButtons.clear();
        // Both lists are cleared so that a rebuild after a tab click does not add the tabs a
        // second time.
        tabs.clear();
        
        // Group configs by category
        Map<String, List<IConfigBase>> grouped = allConfigs.stream()
            .collect(Collectors.groupingBy(IConfigBase::getCategory));
            
        // 1. Add Favorites Tab (Special)
        tabs.add(new ConfigTab("Favorites", () -> {
             // Evaluated on each refresh, so it shows the current favorites in allConfigs order.
             // The key must include this screen's modId.
             List<IConfigBase> favs = new ArrayList<>();
             for(IConfigBase c : allConfigs) {
                 if(FAVORITES.contains(getFullConfigKey(c))) favs.add(c);
             }
             return favs;
        }));
            
        // 2. Add categories in Sorted Order
        List<String> sortedCategories = new ArrayList<>(grouped.keySet());
        // Categories named in CATEGORY_ORDER come first in that order, and the rest follow
        // alphabetically. Example: "Render", "Alpha" and "Fly" sort to Fly (index 2), Render
        // (index 6), then Alpha.
        sortedCategories.sort((c1, c2) -> {
            int i1 = CATEGORY_ORDER.indexOf(c1);
            int i2 = CATEGORY_ORDER.indexOf(c2);
            if (i1 != -1 && i2 != -1) return Integer.compare(i1, i2);
            if (i1 != -1) return -1;
            if (i2 != -1) return 1;
            return c1.compareTo(c2);
        });

        for (String cat : sortedCategories) {
             // Each supplier returns the group from this run's map. Categories here always come
             // from configs, so the group is never empty.
             tabs.add(new ConfigTab(cat, () -> grouped.get(cat)));
        }

        // Create tab buttons (Dynamic Width)
        int availableWidth = this.field_22789 - 20;
        // Tabs share the width less 20 px of margin and 1 px gaps. Example: a 400 px screen gives
        // 380 px, and 9 tabs give (380 - 8) / 9 = 41 px each, placed 42 px apart from x 10.
        int tabCount = tabs.size();
        int spacing = 1;
        int calculatedTabWidth = 40; 
        if (tabCount > 0) {
             calculatedTabWidth = (availableWidth - (spacing * (tabCount - 1))) / tabCount;
        }
        // Below 20 px the tabs stop shrinking and run past the right edge. The wheel over the tab
        // row then scrolls them.
        calculatedTabWidth = Math.max(20, calculatedTabWidth);
        tabWidth = calculatedTabWidth;
        
        for (int i = 0; i < tabs.size(); i++) {
            int tabIndex = i;
            ConfigTab tab = tabs.get(i);
            class_4185 tabBtn = class_4185.method_46430(class_2561.method_30163(tab.name), btn -> {
                // Clicking the tab already shown does nothing. Otherwise the list goes back to the
                // top, and the children are cleared before the rebuild so the widgets are not
                // added twice.
                if (currentTabIndex != tabIndex) {
                    currentTabIndex = tabIndex;
                    scrollOffset = 0;
                    method_37067();
                    this.method_25426();
                }
            }).method_46434(10 + i * (calculatedTabWidth + spacing), 48, calculatedTabWidth, 18).method_46431();
            
            // False only for the button of the current tab.
            tabBtn.field_22763 = (i != currentTabIndex);
            tabButtons.add(tabBtn);
        }

        // Back Button
        this.method_37063(class_4185.method_46430(class_2561.method_30163("< Back"), btn -> {
            // Opens the mod selector first and then runs the save callback.
            this.field_22787.method_1507(new MarchModSelectorScreen());
            if (saveCallback != null) saveCallback.run();
        }).method_46434(10, 10, 60, 20).method_46431());

        // Must come last, because filterEntries reads searchField and refreshEntries reads tabs,
        // and both are created above.
        refreshEntries();
    }
    
    @Override
    public void method_25419() {
        // Runs the save callback after the default close handling.
        super.method_25419();
        if (saveCallback != null) saveCallback.run();
    }
    
    @Override
    public void method_25432() {
        super.method_25432();
        // Stops any theme sound started in method_25426 once the screen is removed.
        ThemeSoundManager.stop();
    }

    /**
     * Builds new ConfigEntry objects, so every widget starts from the config's current value. It
     * then applies the search filter.
     */
    public void refreshEntries() {
        allEntries.clear();
        // When the index is past the last tab, the list stays empty instead of throwing.
        if (currentTabIndex < tabs.size()) {
            List<? extends IConfigBase> configs = tabs.get(currentTabIndex).configSupplier.get();
            for (IConfigBase config : configs) {
                allEntries.add(new ConfigEntry(config));
            }
        }
        filterEntries();
    }

    /**
     * Matches the lower-cased search text against the name or the comment. An empty query matches
     * every entry, because every string contains "". Needs searchField, so it cannot run before
     * method_25426 has built it.
     */
    public void filterEntries() {
        String query = searchField.method_1882().toLowerCase();
        filteredEntries = allEntries.stream()
            .filter(e -> e.config.getName().toLowerCase().contains(query) || 
                           (e.config.getComment() != null && e.config.getComment().toLowerCase().contains(query)))
            .collect(Collectors.toList());
        // A shorter list can leave the old offset past the end. Clamping pulls it back within
        // range.
        clampScroll();
    }

    /**
     * Example: a 250 px screen gives a 150 px view. Five entries make a 110 px list, so maxScroll
     * is 0 and the offset is forced to 0. Twenty entries make 440 px, so the offset may go up to
     * 290.
     */
    public void clampScroll() {
        int listHeight = filteredEntries.size() * ENTRY_HEIGHT;
        int viewHeight = this.field_22790 - TOP_MARGIN - BOTTOM_MARGIN;
        int maxScroll = Math.max(0, listHeight - viewHeight);
        scrollOffset = class_3532.method_15350(scrollOffset, 0, maxScroll);
    }

    public void confirmPanicReset() {
        // Replaces this screen with a confirmation screen. Both answers return to this same
        // instance, which runs method_25426 again.
        this.field_22787.method_1507(new class_410(confirmed -> {
            if (confirmed) {
                for (IConfigBase c : allConfigs) {
                    c.resetToDefault();
                }
                // Removes only favorites starting with this mod's prefix, so favorites saved for
                // other mods stay.
                FAVORITES.removeIf(key -> key.startsWith(modId + ":"));
                saveFavorites();
                // Reopening this screen runs init again, which rebuilds the tabs and entries so
                // they show the defaults. The snapshot is not retaken because it is already
                // filled.
                this.field_22787.method_1507(this); // Reload state
            } else {
                this.field_22787.method_1507(this);
            }
        }, class_2561.method_30163("Panic Reset: Are you sure?"), class_2561.method_30163("This will reset EVERY setting in this mod to default values. This cannot be undone.")));
    }
    
    /**
     * Resets the current tab's configs one by one and refreshes each entry's widgets in place,
     * without rebuilding the entries.
     */
    public void resetAll() {
        for(ConfigEntry entry : allEntries) {
            entry.config.resetToDefault();
            entry.updateWidgets();
        }
    }

    /**
     * Example: modId "march" and config name "Speed" give "march:Speed", the form stored in
     * FAVORITES and the favorites file.
     */
    public String getFullConfigKey(IConfigBase config) {
        return modId + ":" + config.getName();
    }
    
    /**
     * Drawing order is background and theme effects, then the clipped list, then opaque masks over
     * the header and footer, then the title, tabs, child widgets, scrollbar, any tooltip and
     * finally the cursor. Each layer covers the ones before it.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw Background
        context.method_25294(0, 0, this.field_22789, this.field_22790, ColorManager.getBackground());
        
        // Theme effects
        themeEffects.tick(this.field_22789, this.field_22790);
        // Effects are drawn over the whole screen before the list, so the masks drawn later cover
        // them in the header and footer.
        themeEffects.render(context, this.field_22789, this.field_22790);
        ThemeSoundManager.tick();
        
        // Content Clipping (Between Tabs and Bottom)
        // Clips the list to the region between TOP_MARGIN and BOTTOM_MARGIN. It must be closed by
        // method_44380 before the header and footer are drawn.
        context.method_44379(0, TOP_MARGIN, this.field_22789, this.field_22790 - BOTTOM_MARGIN);

        // Draw Entries
        int currentY = (int)(TOP_MARGIN - scrollOffset);
        // Rows are stacked ENTRY_HEIGHT apart. Rows wholly above y 0 or below the screen are
        // skipped, but y still advances for them, so the next rows keep their positions.
        for (ConfigEntry entry : filteredEntries) {
            // Simple culling
            if (currentY + ENTRY_HEIGHT > 0 && currentY < this.field_22790) {
                // The row is 20 px narrower than the screen, starting at x 10. ConfigEntry.render
                // aligns its editors from the right end of that width.
                entry.render(context, 10, currentY, this.field_22789 - 20, mouseX, mouseY, delta);
            }
            currentY += ENTRY_HEIGHT;
        }
        
        context.method_44380();
        
        // Mask the areas above and below the list
        context.method_25294(0, 0, this.field_22789, TOP_MARGIN, ColorManager.getBackground() | 0xFF000000); // Top Header BG
        // The masks are drawn after the clip is closed, so they paint the full header and footer
        // before the title and tabs go on top.
        context.method_25294(0, this.field_22790 - BOTTOM_MARGIN, this.field_22789, this.field_22790, ColorManager.getBackground() | 0xFF000000); // Bottom Footer BG

        // Draw Title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 8, ColorManager.getPrimary());
        
        // Tab buttons are never passed to method_37063. They are drawn here and clicked in
        // method_25402, so tabButtons is their only holder. Each frame places them at the tab scroll.
        int tabX = 10 - (int) tabScrollOffset;
        for (class_4185 btn : tabButtons) {
            btn.method_46421(tabX);
            tabX += tabWidth + 1;
            btn.method_25394(context, mouseX, mouseY, delta);
        }
        
        // Draws the widgets added with method_37063: the search field and the Panic Reset, Reset
        // Page and Back buttons.
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Draw Custom Scrollbar
        renderScrollbar(context, mouseX, mouseY);
        
        // ConfigEntry.render sets these lines while drawing the hovered row. They are drawn here,
        // after everything else, and cleared, so a tooltip lasts one frame unless the mouse stays
        // on the row.
        if (tooltipLinesToRender != null) {
            context.method_51447(this.field_22793, tooltipLinesToRender, mouseX, mouseY);
            tooltipLinesToRender = null;
        } else if (tooltipToRender != null) {
            context.method_51438(this.field_22793, tooltipToRender, mouseX, mouseY);
            tooltipToRender = null;
        }
        // Drawn last so the cursor is above every other layer.
        ThemeCursor.render(context, mouseX, mouseY);
    }

    /**
     * The thumb height is the view's share of the list height, with at least 32 px. Example: a 150
     * px view and a 440 px list give 150 / 440 × 150 ≈ 51 px.
     */
    private void renderScrollbar(class_332 context, int mouseX, int mouseY) {
        int listHeight = filteredEntries.size() * ENTRY_HEIGHT;
        int viewHeight = this.field_22790 - TOP_MARGIN - BOTTOM_MARGIN;
        
        // With no overflow there is nothing to scroll, and no track is drawn.
        if (listHeight <= viewHeight) return;
        
        int barHeight = (int)((float)viewHeight / listHeight * viewHeight);
        barHeight = Math.max(32, barHeight);
        
        int maxScroll = listHeight - viewHeight;
        // Maps the scroll fraction onto the track space left over by the thumb. Example: an offset
        // of 145 out of 290, with 99 px left over, gives 49.5, cut to 49, so the thumb top is at
        // 70 + 49 = 119.
        int barY = (int)((scrollOffset / maxScroll) * (viewHeight - barHeight)) + TOP_MARGIN;
        
        int barX = this.field_22789 - 6;
        int barWidth = 6;
        
        context.method_25294(barX, TOP_MARGIN, barX + barWidth, this.field_22790 - BOTTOM_MARGIN, ColorManager.getSecondary());
        context.method_25294(barX, barY, barX + barWidth, barY + barHeight, ColorManager.getPrimary());
    }

    /**
     * Order of checks: key capture, then the tab strip, then the scrollbar, then visible entries,
     * and finally the default handling.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // While a hotkey is being captured, tabs, scrollbar and entries are skipped, so a click
        // cannot start a second capture or change the page.
        if (bindingHotkey != null) return super.method_25402(mouseX, mouseY, button);

        // Check collision with Tabs
        if (mouseY >= 48 && mouseY <= 68 && mouseX >= 10 && mouseX <= this.field_22789 - 10) {
            // The tab buttons hold the x set by the last render, so hit tests follow the tab
            // scroll.
            for (class_4185 btn : tabButtons) {
                if (btn.method_25402(mouseX, mouseY, button)) return true;
            }
            // Any click in the strip is consumed, even between tabs, so it never reaches the rows
            // drawn beneath it.
            return true; 
        }
        
        // Scrollbar Click
        if (mouseX >= this.field_22789 - 10 && mouseY >= TOP_MARGIN && mouseY <= this.field_22790 - BOTTOM_MARGIN) {
             // The 10 px strip on the right starts a drag, which method_25403 handles until
             // method_25406 clears the flag. The thumb does not jump to the click point.
             isScrolling = true; 
             return true;
        }
        
        // Check entries
        if (mouseY >= TOP_MARGIN && mouseY <= this.field_22790 - BOTTOM_MARGIN) {
             // Uses the same stacking as render. Rows are tested only when they overlap the view,
             // so rows hidden behind the header or footer cannot be clicked.
             int currentY = (int)(TOP_MARGIN - scrollOffset);
             for (ConfigEntry entry : filteredEntries) {
                // Optimization: only check if visible
                if (currentY + ENTRY_HEIGHT > TOP_MARGIN && currentY < this.field_22790 - BOTTOM_MARGIN) {
                    // The first entry that handles the click stops the search. Rows do not
                    // overlap, so at most one matches the pointer.
                    if (entry.mouseClicked(mouseX, mouseY, button)) return true;
                }
                currentY += ENTRY_HEIGHT;
            }
        }
        // The click goes on to the screen's own widgets, such as the search field, so no entry
        // field keeps focus.
        allEntries.forEach(e -> { if (e.textField != null) e.textField.method_25365(false); });
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Ends a scrollbar drag on any button release.
        isScrolling = false;
        return super.method_25406(mouseX, mouseY, button);
    }
    
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
         if (isScrolling) {
            int listHeight = filteredEntries.size() * ENTRY_HEIGHT;
            int viewHeight = this.field_22790 - TOP_MARGIN - BOTTOM_MARGIN;
            int maxScroll = Math.max(0, listHeight - viewHeight);
            // Drag speed maps the thumb's travel to the scroll range, the thumb sized as in
            // renderScrollbar. Example: a 250 px screen gives a view of 150. Twenty entries give a
            // list of 440, a 51 px thumb and maxScroll 290, so the scale is 290 / 99 ≈ 2.93 per pixel
            // dragged.
            int barHeight = Math.max(32, (int)((float)viewHeight / listHeight * viewHeight));
            float scale = (float) maxScroll / Math.max(1, viewHeight - barHeight);
            // Dragging down raises the offset, which moves the list up under the thumb. The clamp
            // keeps the offset in range at both ends.
            scrollOffset += deltaY * scale;
            clampScroll();
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    /**
     * A pending hotkey capture takes the key first. Otherwise only the visible entries are offered
     * the key, before the default handling.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (bindingHotkey != null) {
            // Escape cancels the capture and leaves the binding unchanged. Refreshing the widgets
            // removes the "> <" marks.
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                bindingHotkey = null;
                allEntries.forEach(ConfigEntry::updateWidgets);
                return true;
            }
            
            // Capture Modifiers
            boolean ctrl = (modifiers & GLFW.GLFW_MOD_CONTROL) != 0;
            boolean shift = (modifiers & GLFW.GLFW_MOD_SHIFT) != 0;
            boolean alt = (modifiers & GLFW.GLFW_MOD_ALT) != 0;
            
            // A modifier key alone does not complete the binding
            boolean isModifierKey = (keyCode == GLFW.GLFW_KEY_LEFT_CONTROL || keyCode == GLFW.GLFW_KEY_RIGHT_CONTROL ||
                                     keyCode == GLFW.GLFW_KEY_LEFT_SHIFT || keyCode == GLFW.GLFW_KEY_RIGHT_SHIFT ||
                                     keyCode == GLFW.GLFW_KEY_LEFT_ALT || keyCode == GLFW.GLFW_KEY_RIGHT_ALT);
            
            // The capture stays open, so pressing Control and then F waits for F and records the
            // pair.
            if (isModifierKey) return true; // Wait for the actual trigger key

            String keyName = getKeyName(keyCode);
            
            // Format as "MOD + KEY"
            String finalBind = keyName;
            // Only one modifier is written, with Control ahead of Shift and Shift ahead of Alt.
            // Example: Ctrl+Shift+F5 gives "LEFT_CONTROL + F5".
            if (ctrl) finalBind = "LEFT_CONTROL + " + finalBind;
            else if (shift) finalBind = "LEFT_SHIFT + " + finalBind;
            else if (alt) finalBind = "LEFT_ALT + " + finalBind;
            
            // The capture ends after the value is set, and every entry is refreshed so the button
            // shows the new text.
            bindingHotkey.setValueFromString(finalBind);
            bindingHotkey = null;
            allEntries.forEach(ConfigEntry::updateWidgets);
            return true;
        }
        
        // Propagate to active text fields in entries
        int currentY = (int)(TOP_MARGIN - scrollOffset);
        // Only an entry whose text field has focus handles the key, and it must be within the
        // visible range.
        for (ConfigEntry entry : filteredEntries) {
            if (currentY + ENTRY_HEIGHT > TOP_MARGIN && currentY < this.field_22790 - BOTTOM_MARGIN) {
                if (entry.keyPressed(keyCode, scanCode, modifiers)) return true;
            }
            currentY += ENTRY_HEIGHT;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Turns a GLFW key code into the name stored in a hotkey string. Named special keys come
     * first, then the F and keypad ranges, then the layout's printable name.
     */
    private String getKeyName(int keyCode) {
        // GLFW reports unidentified keys with GLFW_KEY_UNKNOWN. They become "NONE" instead of
        // reaching the lookup below.
        if (keyCode == GLFW.GLFW_KEY_UNKNOWN) return "NONE";
        
        switch (keyCode) {
            case GLFW.GLFW_KEY_SPACE: return "SPACE";
            case GLFW.GLFW_KEY_ESCAPE: return "ESCAPE";
            case GLFW.GLFW_KEY_ENTER: return "ENTER";
            case GLFW.GLFW_KEY_TAB: return "TAB";
            case GLFW.GLFW_KEY_BACKSPACE: return "BACKSPACE";
            case GLFW.GLFW_KEY_INSERT: return "INSERT";
            case GLFW.GLFW_KEY_DELETE: return "DELETE";
            case GLFW.GLFW_KEY_RIGHT: return "RIGHT";
            case GLFW.GLFW_KEY_LEFT: return "LEFT";
            case GLFW.GLFW_KEY_DOWN: return "DOWN";
            case GLFW.GLFW_KEY_UP: return "UP";
            case GLFW.GLFW_KEY_PAGE_UP: return "PAGE_UP";
            case GLFW.GLFW_KEY_PAGE_DOWN: return "PAGE_DOWN";
            case GLFW.GLFW_KEY_HOME: return "HOME";
            case GLFW.GLFW_KEY_END: return "END";
            case GLFW.GLFW_KEY_CAPS_LOCK: return "CAPS_LOCK";
            case GLFW.GLFW_KEY_LEFT_SHIFT: return "LEFT_SHIFT";
            case GLFW.GLFW_KEY_LEFT_CONTROL: return "LEFT_CONTROL";
            case GLFW.GLFW_KEY_LEFT_ALT: return "LEFT_ALT";
            case GLFW.GLFW_KEY_RIGHT_SHIFT: return "RIGHT_SHIFT";
            case GLFW.GLFW_KEY_RIGHT_CONTROL: return "RIGHT_CONTROL";
            case GLFW.GLFW_KEY_KP_ADD: return "KP_ADD";
            case GLFW.GLFW_KEY_KP_SUBTRACT: return "KP_SUBTRACT";
            case GLFW.GLFW_KEY_KP_MULTIPLY: return "KP_MULTIPLY";
            case GLFW.GLFW_KEY_KP_DIVIDE: return "KP_DIVIDE";
            case GLFW.GLFW_KEY_KP_ENTER: return "KP_ENTER";
        }
        // F1-F12 and KP_0-KP_9 are contiguous GLFW codes, named as Keybind reads them.
        if (keyCode >= GLFW.GLFW_KEY_F1 && keyCode <= GLFW.GLFW_KEY_F12) return "F" + (keyCode - GLFW.GLFW_KEY_F1 + 1);
        if (keyCode >= GLFW.GLFW_KEY_KP_0 && keyCode <= GLFW.GLFW_KEY_KP_9) return "KP_" + (keyCode - GLFW.GLFW_KEY_KP_0);
        
        // GLFW returns a name only for printable keys, in the current keyboard layout. The name is
        // upper-cased, so the Q key gives "Q".
        String name = GLFW.glfwGetKeyName(keyCode, 0);
        if (name != null) return name.toUpperCase();
        
        // Fallback for non-printable or mapped keys
        return "KEY_" + keyCode;
    }

    /**
     * While a hotkey is being captured, typed characters are swallowed so they do not land in a
     * focused field.
     */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Consumes the character and does nothing else.
        if (bindingHotkey != null) return true;
        
        int currentY = (int)(TOP_MARGIN - scrollOffset);
        for (ConfigEntry entry : filteredEntries) {
             if (currentY + ENTRY_HEIGHT > TOP_MARGIN && currentY < this.field_22790 - BOTTOM_MARGIN) {
                 if (entry.charTyped(chr, modifiers)) return true;
             }
             currentY += ENTRY_HEIGHT;
        }
        return super.method_25400(chr, modifiers);
    }

    /**
     * One wheel step moves 20 px. Over the tab row it shifts the tabs, and anywhere else it
     * scrolls the list. Both paths clamp and report the event as handled.
     */
    public boolean method_25401(double mouseX, double mouseY, double verticalAmount) {
        // Same vertical band the click handler treats as the tab strip.
        if (mouseY >= 48 && mouseY <= 68) {
            tabScrollOffset -= verticalAmount * 20;
            clampTabScroll();
            return true;
        } else {
            scrollOffset -= verticalAmount * 20;
            clampScroll();
            return true;
        }
    }

    private void clampTabScroll() {
        // Tabs are tabWidth wide with 1 px gaps, the last gap dropped. Example: 20 tabs of 20 px
        // give 419 px.
        int totalTabWidth = tabButtons.size() * (tabWidth + 1) - 1;
        int viewWidth = this.field_22789 - 20;
        // Positive only when the tabs overflow, which happens only once the 20 px minimum width
        // applies. Example: 419 px of tabs in a 380 px view allow 39 px of scroll.
        int maxScroll = Math.max(0, totalTabWidth - viewWidth);
        tabScrollOffset = class_3532.method_15350(tabScrollOffset, 0, maxScroll);
    }

    /**
     * One row's widgets. Which editor fields are non-null depends on the config's type, and the
     * favorite and reset buttons exist for every row.
     */
    private class ConfigEntry {
        IConfigBase config;
        class_4185 resetButton;
        class_4185 booleanBtn;
        class_342 textField;
        class_4185 minusBtn;
        class_4185 plusBtn;
        class_4185 cycleBtn;
        class_4185 hotkeyBtn;
        class_4185 favBtn;

        /**
         * Creates widgets at (0, 0). render moves them to the row's position every frame. Each
         * typed branch ends with updateWidgets to show the starting value, and configs of other
         * types get only the favorite and reset buttons.
         */
        public ConfigEntry(IConfigBase config) {
            this.config = config;
            
            // Favorite Button (Left side)
            this.favBtn = class_4185.method_46430(class_2561.method_30163(FAVORITES.contains(getFullConfigKey(config)) ? "-" : "+"), btn -> {
                // Toggles the key, saves the file right away and flips the label between "+" and
                // "-".
                String key = getFullConfigKey(config);
                if (FAVORITES.contains(key)) FAVORITES.remove(key);
                else FAVORITES.add(key);
                saveFavorites();
                btn.method_25355(class_2561.method_30163(FAVORITES.contains(key) ? "-" : "+"));
                // On the Favorites tab, removing a favorite must drop the row, so the list is
                // rebuilt. The rebuild replaces this entry while its own handler is still running.
                if (tabs.get(currentTabIndex).name.equals("Favorites")) refreshEntries();
            }).method_46434(0, 0, 15, 20).method_46431();
            
            // Reset Button (Right side)
            this.resetButton = class_4185.method_46430(class_2561.method_30163("R"), btn -> {
                // Resets just this config and refreshes this row.
                config.resetToDefault();
                updateWidgets();
            }).method_46434(0, 0, 20, 20).method_46431();

            // The order of these checks matches updateWidgets, so each branch there reads a widget
            // built here.
            if (config instanceof ConfigBoolean cb) {
                this.booleanBtn = class_4185.method_46430(class_2561.method_30163(""), btn -> {
                    cb.toggleBooleanValue();
                    updateWidgets();
                }).method_46434(0, 0, 60, 20).method_46431();
                updateWidgets();
            } else if (config instanceof ConfigInteger || config instanceof ConfigDouble) {
                // The same field type serves integers and doubles. render narrows it to 50 px and
                // places it between the minus and plus buttons.
                this.textField = new class_342(MarchConfigScreen.this.field_22793, 0, 0, 60, 20, class_2561.method_30163(""));
                this.textField.method_1880(256);
                this.textField.method_1888(true);
                this.textField.method_1863(s -> {
                    // Empty text and a lone "-" are not passed on, so a negative number can be
                    // typed one character at a time. Only typing (the field has focus) sets the
                    // value, not updateWidgets' rounded text.
                    if (textField.method_25370() && !s.isEmpty() && !s.equals("-")) {
                        config.setValueFromString(s);
                    }
                });
                // Steps the value by 1 for integers and by 0.1 for doubles, through adjustNumber.
                this.minusBtn = class_4185.method_46430(class_2561.method_30163("-"), btn -> adjustNumber(false)).method_46434(0, 0, 20, 20).method_46431();
                this.plusBtn = class_4185.method_46430(class_2561.method_30163("+"), btn -> adjustNumber(true)).method_46434(0, 0, 20, 20).method_46431();
                updateWidgets();
            } else if (config instanceof ConfigString) {
                this.textField = new class_342(MarchConfigScreen.this.field_22793, 0, 0, 150, 20, class_2561.method_30163(""));
                this.textField.method_1880(256);
                this.textField.method_1888(true);
                // Unlike the number field, each change is passed on, including empty text.
                this.textField.method_1863(s -> config.setValueFromString(s));
                updateWidgets();
            } else if (config instanceof ConfigOptionList col) {
                // Each click moves forward one option and relabels the button.
                this.cycleBtn = class_4185.method_46430(class_2561.method_30163(""), btn -> {
                    col.cycleValue(true);
                    updateWidgets();
                }).method_46434(0, 0, 100, 20).method_46431();
                updateWidgets();
            } else if (config instanceof ConfigHotkey ch) {
                this.hotkeyBtn = class_4185.method_46430(class_2561.method_30163(""), btn -> {
                    // Marks this hotkey as the one being captured. The next non-modifier key
                    // pressed in the outer screen becomes its value.
                    MarchConfigScreen.this.bindingHotkey = ch;
                    updateWidgets();
                }).method_46434(0, 0, 100, 20).method_46431();
                updateWidgets();
            }
        }

        /**
         * Reads the current value, adds or subtracts one step and writes it back through the typed
         * setter. Then the widgets are refreshed.
         */
        private void adjustNumber(boolean increment) {
            if (config instanceof ConfigInteger ci) {
                int val = ci.getIntegerValue();
                ci.setIntegerValue(val + (increment ? 1 : -1));
            } else if (config instanceof ConfigDouble cd) {
                double val = cd.getDoubleValue();
                cd.setDoubleValue(val + (increment ? 0.1 : -0.1));
            }
            updateWidgets();
        }

        /**
         * Copies the config's current value into its widgets. Text fields with focus are skipped
         * so that a refresh never overwrites what the user is typing.
         */
        public void updateWidgets() {
            if (config instanceof ConfigBoolean cb) {
                boolean val = cb.getBooleanValue();
                booleanBtn.method_25355(class_2561.method_43470(val ? "ON" : "OFF").method_27692(val ? class_124.field_1060 : class_124.field_1061));
            } else if (config instanceof ConfigInteger ci) {
                if (!textField.method_25370()) textField.method_1852(String.valueOf(ci.getIntegerValue()));
            } else if (config instanceof ConfigDouble cd) {
                // Locale.ROOT always gives a dot as the decimal mark. Example: 1.25 + 0.1 is shown
                // as "1.35", and 0.3 as "0.30".
                if (!textField.method_25370()) textField.method_1852(String.format(Locale.ROOT, "%.2f", cd.getDoubleValue()));
            } else if (config instanceof ConfigString cs) {
                if (!textField.method_25370()) textField.method_1852(cs.getStringValue());
            } else if (config instanceof ConfigOptionList col) {
                cycleBtn.method_25355(class_2561.method_30163(col.getOptionListValue().getDisplayName()));
            } else if (config instanceof ConfigHotkey ch) {
                hotkeyBtn.method_25355(class_2561.method_30163(ch.getKeybind().getStringValue()));
                // The row being captured shows its current binding between "> " and " <".
                if (bindingHotkey == ch) {
                    hotkeyBtn.method_25355(class_2561.method_43470("> ").method_10852(hotkeyBtn.method_25369()).method_27693(" <").method_27692(class_124.field_1054));
                }
            }
        }

        /**
         * Draws the favorite button at the left, the label 20 px in, and the reset button and
         * editor aligned from the right. Hovering the left half of the row queues the tooltip for
         * the outer screen.
         */
        public void render(class_332 context, int x, int y, int width, int mouseX, int mouseY, float delta) {
            // Favorites
            favBtn.method_46421(x);
            favBtn.method_46419(y);
            favBtn.method_25394(context, mouseX, mouseY, delta);
            
            // Label (Offset by favorites width)
            class_2561 label = class_2561.method_30163(config.getName());
            int color = ColorManager.getText();
            // A favorite gets a star before its name and a different label color.
            if (FAVORITES.contains(getFullConfigKey(config))) {
                color = 0xFFFF55; // Yellow for favorites
                label = class_2561.method_43470("★ ").method_10852(label);
            }
            context.method_27535(field_22793, label, x + 20, y + 8, color);
            
            // Tooltip / English Fallback
            if (mouseX >= x && mouseX <= x + width / 2 && mouseY >= y && mouseY <= y + ENTRY_HEIGHT) {
                // Picks the tooltip text in this order: the comment used as a translation key when
                // a translation exists, then the key "arcbuilder.config.<name>.comment", then the
                // raw comment. With no comment, only the generated key is tried.
                String comment = config.getComment();
                class_2561 text = null;
                
                if (comment != null && !comment.isEmpty()) {
                    if (class_1074.method_4663(comment)) {
                        text = class_2561.method_43471(comment);
                    } else {
                        String autoKey = "arcbuilder.config." + config.getName() + ".comment";
                        if (class_1074.method_4663(autoKey)) {
                             text = class_2561.method_43471(autoKey);
                        } else {
                            text = class_2561.method_30163(comment);
                        }
                    }
                } else {
                   String autoKey = "arcbuilder.config." + config.getName() + ".comment";
                   if (class_1074.method_4663(autoKey)) {
                       text = class_2561.method_43471(autoKey);
                   }
                }
                
                if (text != null) {
                    // Wraps the text at 200 px. The result is left for the outer render pass to
                    // draw on top.
                    List<class_5481> wrapped = MarchConfigScreen.this.field_22793.method_1728(text, 200);
                    if (!wrapped.isEmpty()) {
                        tooltipLinesToRender = wrapped;
                    }
                }
            }

            // Widgets (Right align)
            int rightX = x + width - 15;
            
            // Reset Button always exists at far right
            resetButton.method_46421(rightX - 20);
            // Example: a 400 px screen gives x 10 and width 380, so rightX starts at 375. The
            // reset button takes 355 to 375, then rightX moves to 350 and a boolean button takes
            // 290 to 350.
            resetButton.method_46419(y);
            resetButton.method_25394(context, mouseX, mouseY, delta);
            rightX -= 25;

            if (booleanBtn != null) {
                booleanBtn.method_46421(rightX - 60);
                booleanBtn.method_46419(y);
                booleanBtn.method_25394(context, mouseX, mouseY, delta);
                rightX -= 65;
            } else if (textField != null && (config instanceof ConfigInteger || config instanceof ConfigDouble)) {
                // Plus button 
                plusBtn.method_46421(rightX - 20);
                plusBtn.method_46419(y);
                plusBtn.method_25394(context, mouseX, mouseY, delta);
                rightX -= 22;
                
                // Number Field 
                textField.method_25358(50);
                textField.method_46421(rightX - 50);
                textField.method_46419(y);
                textField.method_25394(context, mouseX, mouseY, delta);
                rightX -= 52;
                
                // Minus button 
                minusBtn.method_46421(rightX - 20);
                minusBtn.method_46419(y);
                minusBtn.method_25394(context, mouseX, mouseY, delta);
                rightX -= 25;
            } else if (config instanceof ConfigString) {
                textField.method_46421(rightX - 150);
                textField.method_46419(y);
                textField.method_25394(context, mouseX, mouseY, delta);
                rightX -= 155;
            } else if (config instanceof ConfigOptionList) {
                cycleBtn.method_46421(rightX - 100);
                cycleBtn.method_46419(y);
                cycleBtn.method_25394(context, mouseX, mouseY, delta);
                rightX -= 105;
            } else if (config instanceof ConfigHotkey) {
                hotkeyBtn.method_46421(rightX - 100);
                hotkeyBtn.method_46419(y);
                hotkeyBtn.method_25394(context, mouseX, mouseY, delta);
                rightX -= 105;
            }
        }

        /**
         * Tries the buttons first and then the text field. Returns false when nothing in the row
         * took the click, so the outer handler can go on.
         */
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            if (favBtn != null && favBtn.method_25402(mouseX, mouseY, button)) return true;
            if (resetButton != null && resetButton.method_25402(mouseX, mouseY, button)) return true;
            if (booleanBtn != null && booleanBtn.method_25402(mouseX, mouseY, button)) return true;
            if (minusBtn != null && minusBtn.method_25402(mouseX, mouseY, button)) return true;
            if (plusBtn != null && plusBtn.method_25402(mouseX, mouseY, button)) return true;
            if (cycleBtn != null && cycleBtn.method_25402(mouseX, mouseY, button)) return true;
            if (hotkeyBtn != null && hotkeyBtn.method_25402(mouseX, mouseY, button)) return true;
            // Every other entry's field loses focus before this field is tested, so at most one
            // field keeps focus. This happens even when the click misses this field.
            if (textField != null) {
                // Blur other fields
                for (ConfigEntry entry : allEntries) {
                    if (entry != this && entry.textField != null) entry.textField.method_25365(false);
                }
                if (textField.method_25402(mouseX, mouseY, button)) {
                    textField.method_25365(true);
                    return true;
                }
            }
            return false;
        }

        /**
         * Only a focused field gets keys, and a key the field does not handle returns false to the
         * outer handler.
         */
        public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
            if (textField != null && textField.method_25370()) {
                if (textField.method_25404(keyCode, scanCode, modifiers)) return true;
            }
            return false;
        }

        /**
         * Characters reach only a focused field. The field's own result decides whether the outer
         * screen sees them.
         */
        public boolean charTyped(char chr, int modifiers) {
            if (textField != null && textField.method_25370()) {
                return textField.method_25400(chr, modifiers);
            }
            return false;
        }
    }
}
