/*
 * Drives a test mod's config screen through StandInGame with clicks at fixed coordinates, typed
 * characters and key presses, and checks the settings that change. Before each test, open() resets
 * every setting and reopens the screen from the selector, so each test starts from defaults. The
 * favourites file and the SAVES counter are not reset and carry over between tests. Tab 1 holds
 * the Setting settings, tab 2 Render, tab 3 Zeta, and tab 0 lists favourites.
 */
package com.quaribex.march.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.quaribex.march.config.ConfigBoolean;
import com.quaribex.march.config.ConfigDouble;
import com.quaribex.march.config.ConfigHotkey;
import com.quaribex.march.config.ConfigInteger;
import com.quaribex.march.config.IConfigBase;
import com.quaribex.march.util.JsonUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_310;
import net.minecraft.class_410;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.StandInGame;

/**
 * Layout at the stand-in's 427x240: tabs at y 48 (four tabs 101 wide), list rows 22 high from
 * y 70; in a row the favourite button at x 10, a boolean at 317-377, a number's minus at 283,
 * field at 305 and plus at 357, a hotkey at 277-377.
 */
class MarchConfigScreenTest {
    private static final class_310 CLIENT = class_310.method_1551();
    private static final ConfigBoolean ZETA_FLAG = new ConfigBoolean("zetaFlag", false, null, "Zeta");
    private static final ConfigHotkey ZOOM = new ConfigHotkey("zoom", "Z", null, "Zeta");
    private static final ConfigBoolean SHOW_HUD = new ConfigBoolean("showHud", false, null, "Render");
    private static final ConfigDouble RATIO = new ConfigDouble("ratio", 0.125, null, "Render");
    private static final ConfigBoolean FLY_ENABLED = new ConfigBoolean("flyEnabled", false, "Lets you FLY", "Setting");
    private static final ConfigInteger FLY_SPEED = new ConfigInteger("flySpeed", 5, null, "Setting");
    /**
     * The list puts the Zeta settings first, yet the tests find Setting on tab 1 and Zeta on tab
     * 3, so tab order doesn't follow this list.
     */
    private static final List<IConfigBase> CONFIGS = List.of(ZETA_FLAG, ZOOM, SHOW_HUD, RATIO, FLY_ENABLED, FLY_SPEED);
    /**
     * Counts how often the save callback registered below has run.
     */
    private static final AtomicInteger SAVES = new AtomicInteger();

    @BeforeAll
    static void start() throws Exception {
        // Registering before startMods puts this mod ahead of march's own entry, so it gets the
        // first selector button, at y 35.
        MarchModSelectorScreen.registerMod("test", "Test Mod", CONFIGS, SAVES::incrementAndGet);
        StandInGame.startMods();
    }

    /** Opens the test mod's screen from the selector and draws it once, which places the rows. */
    @BeforeEach
    void open() {
        // The settings are static, so resetting first undoes whatever the previous test changed.
        CONFIGS.forEach(IConfigBase::resetToDefault);
        CLIENT.method_1507(null);
        StandInGame.key(GLFW.GLFW_KEY_M, 0, true);
        StandInGame.key(GLFW.GLFW_KEY_M, 0, false);
        StandInGame.tick();
        // (213, 45) is the first mod button on the selector.
        StandInGame.click(213, 45);
        StandInGame.click(213, 69);
        draw();
    }

    private static void draw() {
        // The image is 427x240 to match the layout that every coordinate here assumes.
        StandInGame.render(new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB).createGraphics(), 0, 0);
    }

    private static void clickTab(int tab) {
        // Tab centres are at x 60 for tab 0 and then every 102, e.g. tab 3 at 366, with y 57
        // inside tabs that start at 48. The draw afterwards places the new tab's rows before the
        // next click.
        StandInGame.click(60 + tab * 102, 57);
        draw();
    }

    private static void clickRow(int x, int row) {
        // Row centres are at y 80 for row 0 and 22 lower for each row after it, e.g. row 1 at 102.
        StandInGame.click(x, 80 + row * 22);
        draw();
    }

    private static void typeText(String text) {
        // Characters go in one at a time with no modifiers; the draw afterwards refreshes the
        // rows, which a search changes.
        for (char c : text.toCharArray()) StandInGame.type(c, 0);
        draw();
    }

    private static void pressKey(int key, int modifiers) {
        // A full press is a down event and then an up event with the same modifiers.
        StandInGame.key(key, modifiers, true);
        StandInGame.key(key, modifiers, false);
    }

    @Test
    void tabsFollowCategoryOrderThenTheRestAlphabetically() {
        clickTab(1);
        // x 347 is inside a boolean's button (317 to 377); row 0 is flyEnabled on tab 1, showHud
        // on tab 2 and zetaFlag on tab 3.
        clickRow(347, 0);
        clickTab(2);
        clickRow(347, 0);
        assertTrue(FLY_ENABLED.getBooleanValue());
        assertTrue(SHOW_HUD.getBooleanValue());
        clickTab(3);
        clickRow(347, 0);
        assertTrue(ZETA_FLAG.getBooleanValue());
    }

    @Test
    void searchMatchesNameOrCommentIgnoringCase() {
        clickTab(1);
        // (213, 32) is the search field; "lets you" matches flyEnabled's comment "Lets you FLY"
        // with case ignored.
        StandInGame.click(213, 32);
        typeText("lets you");
        clickRow(347, 0);
        assertTrue(FLY_ENABLED.getBooleanValue());
        // Eight backspaces erase the eight characters of "lets you" before the next query.
        for (int i = 0; i < 8; i++) pressKey(GLFW.GLFW_KEY_BACKSPACE, 0);
        typeText("SPEED");
        // x 367 is a number's plus button (from 357), so flySpeed goes from 5 to 6; flyEnabled
        // stays on, because the search only filters rows.
        clickRow(367, 0);
        assertEquals(6, FLY_SPEED.getIntegerValue());
        assertTrue(FLY_ENABLED.getBooleanValue());
    }

    @Test
    void numbersStepAndTakeTypedValues() {
        clickTab(1);
        // Two pluses and a minus on flySpeed in row 1 give 5, 6, 7, 6.
        clickRow(367, 1);
        clickRow(367, 1);
        clickRow(293, 1);
        assertEquals(6, FLY_SPEED.getIntegerValue());
        // x 330 is inside the number field (from 305); one backspace removes the "6" and typing
        // "42" sets 42 at once, with no Enter needed.
        clickRow(330, 1);
        pressKey(GLFW.GLFW_KEY_BACKSPACE, 0);
        typeText("42");
        assertEquals(42, FLY_SPEED.getIntegerValue());

        // A search moves flySpeed to row 0, and its plus turns 42 into 43, so the typed value was
        // kept.
        StandInGame.click(213, 32);
        typeText("speed");
        clickRow(367, 0);
        assertEquals(43, FLY_SPEED.getIntegerValue());
    }

    @Test
    void doublesKeepTheirDigitsAndTakeTypedTextInAnyLocale() {
        clickTab(2);
        assertEquals(0.125, RATIO.getDoubleValue());
        Locale locale = Locale.getDefault();
        try {
            // The locale changes before the tabs are clicked again, so the ratio row is drawn
            // under Locale.GERMANY; the finally block restores the old default so later tests keep
            // their locale.
            Locale.setDefault(Locale.GERMANY);
            clickTab(0);
            clickTab(2);
            clickRow(330, 1);
            typeText("5");
            assertEquals(0.135, RATIO.getDoubleValue());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    void favouritesAreSavedAndListed() {
        clickTab(2);
        // x 17 hits the favourite button (from x 10) of row 0, showHud on the Render tab; it is
        // saved to config/m-arch-favorites.json as the entry test:showHud.
        clickRow(17, 0);
        JsonArray saved = JsonUtils.parseJsonFile(new File("config/m-arch-favorites.json")).getAsJsonArray();
        assertTrue(saved.toString().contains("test:showHud"));
        // Tab 0 now lists the favourite as row 0; toggling it there changes the same setting, and
        // a second click on its favourite button removes it from the file.
        clickTab(0);
        clickRow(347, 0);
        assertTrue(SHOW_HUD.getBooleanValue());
        clickRow(17, 0);
        assertFalse(JsonUtils.parseJsonFile(new File("config/m-arch-favorites.json")).toString().contains("showHud"));
    }

    @Test
    void hotkeyBindsTheNextKeyWithItsModifierAndEscapeCancels() {
        clickTab(3);
        // x 327 is inside the hotkey button (277 to 377) of row 1 on the Zeta tab, which is zoom,
        // after zetaFlag.
        clickRow(327, 1);
        // Control is held with its modifier flag while F5 is pressed, and the binding records both
        // keys as "LEFT_CONTROL + F5".
        StandInGame.key(GLFW.GLFW_KEY_LEFT_CONTROL, GLFW.GLFW_MOD_CONTROL, true);
        pressKey(GLFW.GLFW_KEY_F5, GLFW.GLFW_MOD_CONTROL);
        StandInGame.key(GLFW.GLFW_KEY_LEFT_CONTROL, 0, false);
        assertEquals("LEFT_CONTROL + F5", ZOOM.getKeybind().getStringValue());

        clickRow(327, 1);
        // Escape while the screen waits for a key cancels: the binding stays and the screen stays
        // open.
        pressKey(GLFW.GLFW_KEY_ESCAPE, 0);
        assertEquals("LEFT_CONTROL + F5", ZOOM.getKeybind().getStringValue());
        assertInstanceOf(MarchConfigScreen.class, CLIENT.field_1755);

        clickRow(327, 1);
        // With no modifier held, a keypad key is bound on its own as KP_1.
        pressKey(GLFW.GLFW_KEY_KP_1, 0);
        assertEquals("KP_1", ZOOM.getKeybind().getStringValue());
    }

    @Test
    void resetPageResetsOnlyTheCurrentTab() {
        // zetaFlag is switched on first; then on tab 1 flyEnabled goes on and flySpeed goes from 5
        // to 6. (353, 32) resets that page only, so both Setting values return to their defaults
        // while zetaFlag stays on.
        clickTab(3);
        clickRow(347, 0);
        clickTab(1);
        clickRow(347, 0);
        clickRow(367, 1);
        StandInGame.click(353, 32);
        assertFalse(FLY_ENABLED.getBooleanValue());
        assertEquals(5, FLY_SPEED.getIntegerValue());
        assertTrue(ZETA_FLAG.getBooleanValue());
    }

    @Test
    void panicResetAsksThenResetsEverythingAndClearsItsFavourites() {
        // Another mod's favourite is written first so the test can check that the panic reset
        // keeps it.
        JsonUtils.writeJsonToFile(JsonParser.parseString("[\"other:setting\"]"), new File("config/m-arch-favorites.json"));
        clickTab(1);
        // flyEnabled is made a favourite and switched on before the panic reset.
        clickRow(17, 0);
        clickRow(347, 0);
        class_437 screen = CLIENT.field_1755;
        // (50, 224) is the panic button, which first opens a class_410 screen instead of
        // resetting.
        StandInGame.click(50, 224);
        assertInstanceOf(class_410.class, CLIENT.field_1755);
        // The choice at (268, 146) returns to the same screen with nothing reset; the one at (158,
        // 146) resets everything.
        StandInGame.click(268, 146);
        assertSame(screen, CLIENT.field_1755);
        assertTrue(FLY_ENABLED.getBooleanValue());

        StandInGame.click(50, 224);
        StandInGame.click(158, 146);
        assertSame(screen, CLIENT.field_1755);
        assertFalse(FLY_ENABLED.getBooleanValue());
        // Only this mod's favourite is removed; the other mod's entry is left in the file.
        assertEquals("[\"other:setting\"]", JsonUtils.parseJsonFile(new File("config/m-arch-favorites.json")).toString());

        // After the reset a search still finds flySpeed, and its plus goes from the default 5 to
        // 6.
        draw();
        StandInGame.click(213, 32);
        typeText("speed");
        clickRow(367, 0);
        assertEquals(6, FLY_SPEED.getIntegerValue());
    }

    @Test
    void escapeClosesBackOpensTheSelectorAndBothSave() {
        int saves = SAVES.get();
        // Escape closes to no screen and runs the save callback once.
        pressKey(GLFW.GLFW_KEY_ESCAPE, 0);
        assertNull(CLIENT.field_1755);
        assertEquals(saves + 1, SAVES.get());

        open();
        // (40, 20) is the back button: it opens the selector and also runs the save callback.
        StandInGame.click(40, 20);
        assertInstanceOf(MarchModSelectorScreen.class, CLIENT.field_1755);
        assertEquals(saves + 2, SAVES.get());
    }
}
