/*
 * Checks the setting types without any screen: number parsing that keeps the old value on bad
 * text, reset to default, option-list stepping and lookup by display name, a hotkey following its
 * rebinding, and writing then reading a JSON file.
 */
package com.quaribex.march.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.quaribex.march.util.JsonUtils;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.StandInGame;

class ConfigTest {
    enum Mode implements IConfigOptionListEntry {
        FAST, FANCY, OFF;

        /**
         * The display names are the bare constant names, so JSON holds "OFF" while
         * setValueFromString still matches "off" with case ignored.
         */
        public String getDisplayName() {
            return name();
        }
    }

    @Test
    void valuesResetAndIgnoreTextThatDoesNotParse() {
        ConfigInteger integer = new ConfigInteger("count", 3, null, "Setting");
        integer.setValueFromString(" 42 ");
        // "4x" throws inside parseInt and is ignored, so the 42 from the line before stays.
        integer.setValueFromString("4x");
        assertEquals(42, integer.getIntegerValue());
        assertEquals(new JsonPrimitive(42), integer.getAsJsonElement());
        // The reset brings back the constructor's 3, not the last value that parsed.
        integer.resetToDefault();
        assertEquals(3, integer.getIntegerValue());

        ConfigDouble decimal = new ConfigDouble("speed", 0.5, null, "Setting");
        decimal.setValueFromString("1.25");
        // "fast" doesn't parse, so 1.25 stays.
        decimal.setValueFromString("fast");
        assertEquals(1.25, decimal.getDoubleValue());

        ConfigBoolean flag = new ConfigBoolean("flag", true, null, "Setting");
        flag.toggleBooleanValue();
        assertFalse(flag.getBooleanValue());
        flag.resetToDefault();
        assertTrue(flag.getBooleanValue());
    }

    @Test
    void optionListCyclesBothWaysAndWraps() {
        ConfigOptionList list = new ConfigOptionList("mode", Mode.FAST, List.of(Mode.values()), null, "Render");
        // Stepping back from FAST, the first option, wraps to OFF; the two forward steps then go
        // OFF to FAST to FANCY.
        list.cycleValue(false);
        assertEquals(Mode.OFF, list.getOptionListValue());
        list.cycleValue(true);
        list.cycleValue(true);
        assertEquals(Mode.FANCY, list.getOptionListValue());
        list.setValueFromString("off");
        assertEquals(new JsonPrimitive("OFF"), list.getAsJsonElement());
    }

    @Test
    void hotkeyRebindsItsKeybind() {
        ConfigHotkey hotkey = new ConfigHotkey("zoom", "Z", null, "Keybinds");
        int[] calls = {0};
        // The callback counts its runs and returns true; only the press of X should reach it,
        // giving exactly one call.
        hotkey.getKeybind().setCallback((action, key) -> ++calls[0] > 0);
        hotkey.setValueFromString("X");
        // Z, the old binding, no longer triggers after the rebind to X, so updateIsPressed reports
        // false and the counter stays at zero.
        StandInGame.key(GLFW.GLFW_KEY_Z, 0, true);
        assertFalse(hotkey.getKeybind().updateIsPressed());
        StandInGame.key(GLFW.GLFW_KEY_X, 0, true);
        assertTrue(hotkey.getKeybind().updateIsPressed());
        assertEquals(1, calls[0]);

        // The reset goes through the keybind, so the JSON shows the default "Z" again.
        hotkey.resetToDefault();
        assertEquals(new JsonPrimitive("Z"), hotkey.getAsJsonElement());
    }

    @Test
    void jsonFilesRoundTrip() {
        File file = new File("config/json-test/values.json");
        JsonArray array = new JsonArray();
        array.add("a");
        assertTrue(JsonUtils.writeJsonToFile(array, file));
        assertEquals(array, JsonUtils.parseJsonFile(file));
        // A missing file gives null rather than throwing.
        assertNull(JsonUtils.parseJsonFile(new File("config/json-test/missing.json")));
    }
}
