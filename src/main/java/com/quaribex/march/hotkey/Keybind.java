/*
 * Stores a key binding as a key name plus an optional modifier key code, and translates names to
 * GLFW codes through two static tables. A keybind that is not hidden also registers a class_304
 * through Fabric's KeyBindingHelper and reads its press state from that. A hidden one polls the
 * key itself through class_3675.method_15987 on the window handle. KeybindManager calls
 * updateIsPressed once per client tick. That call shifts isPressed into wasPressed, which
 * isPressed() compares, and fires the callback on a press. The binding is saved as a "MODIFIER +
 * KEY" string, either plain or as a JSON primitive, and read back in the same form.
 */
package com.quaribex.march.hotkey;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class Keybind implements IKeybind {
    /**
     * Names are stored in upper case, and getKeyCodeFromString upper-cases its input before the
     * lookup. Any name not listed here resolves to -1.
     */
    private static final Map<String, Integer> KEY_NAME_TO_CODE = new HashMap<>();
    /**
     * Completed from KEY_NAME_TO_CODE at the end of the static block. Every code then maps back to
     * its one name, for example GLFW_KEY_LEFT_CONTROL to "LEFT_CONTROL". This lets getStringValue
     * write a modifier in the same form that setValueFromString reads.
     */
    private static final Map<Integer, String> KEY_CODE_TO_NAME = new HashMap<>();

    static {
        // Letters A-Z
        for (char c = 'A'; c <= 'Z'; c++) {
            // GLFW letter codes are consecutive, so 'C' maps to GLFW_KEY_A + 2.
            int code = GLFW.GLFW_KEY_A + (c - 'A');
            KEY_NAME_TO_CODE.put(String.valueOf(c), code);
            KEY_CODE_TO_NAME.put(code, String.valueOf(c));
        }

        // Numbers 0-9
        for (int i = 0; i <= 9; i++) {
            int code = GLFW.GLFW_KEY_0 + i;
            KEY_NAME_TO_CODE.put(String.valueOf(i), code);
            KEY_CODE_TO_NAME.put(code, String.valueOf(i));
        }

        // Special keys
        KEY_NAME_TO_CODE.put("SPACE", GLFW.GLFW_KEY_SPACE);
        KEY_NAME_TO_CODE.put("ESCAPE", GLFW.GLFW_KEY_ESCAPE);
        KEY_NAME_TO_CODE.put("ENTER", GLFW.GLFW_KEY_ENTER);
        KEY_NAME_TO_CODE.put("TAB", GLFW.GLFW_KEY_TAB);
        KEY_NAME_TO_CODE.put("BACKSPACE", GLFW.GLFW_KEY_BACKSPACE);
        KEY_NAME_TO_CODE.put("LEFT_SHIFT", GLFW.GLFW_KEY_LEFT_SHIFT);
        KEY_NAME_TO_CODE.put("LEFT_CONTROL", GLFW.GLFW_KEY_LEFT_CONTROL);
        KEY_NAME_TO_CODE.put("LEFT_ALT", GLFW.GLFW_KEY_LEFT_ALT);
        KEY_NAME_TO_CODE.put("RIGHT_SHIFT", GLFW.GLFW_KEY_RIGHT_SHIFT);
        KEY_NAME_TO_CODE.put("RIGHT_CONTROL", GLFW.GLFW_KEY_RIGHT_CONTROL);
        KEY_NAME_TO_CODE.put("RIGHT_ALT", GLFW.GLFW_KEY_RIGHT_ALT);
        KEY_NAME_TO_CODE.put("CAPS_LOCK", GLFW.GLFW_KEY_CAPS_LOCK);

        // Function keys
        KEY_NAME_TO_CODE.put("F1", GLFW.GLFW_KEY_F1);
        KEY_NAME_TO_CODE.put("F2", GLFW.GLFW_KEY_F2);
        KEY_NAME_TO_CODE.put("F3", GLFW.GLFW_KEY_F3);
        KEY_NAME_TO_CODE.put("F4", GLFW.GLFW_KEY_F4);
        KEY_NAME_TO_CODE.put("F5", GLFW.GLFW_KEY_F5);
        KEY_NAME_TO_CODE.put("F6", GLFW.GLFW_KEY_F6);
        KEY_NAME_TO_CODE.put("F7", GLFW.GLFW_KEY_F7);
        KEY_NAME_TO_CODE.put("F8", GLFW.GLFW_KEY_F8);
        KEY_NAME_TO_CODE.put("F9", GLFW.GLFW_KEY_F9);
        KEY_NAME_TO_CODE.put("F10", GLFW.GLFW_KEY_F10);
        KEY_NAME_TO_CODE.put("F11", GLFW.GLFW_KEY_F11);
        KEY_NAME_TO_CODE.put("F12", GLFW.GLFW_KEY_F12);

        // Numpad
        KEY_NAME_TO_CODE.put("KP_ADD", GLFW.GLFW_KEY_KP_ADD);
        KEY_NAME_TO_CODE.put("KP_SUBTRACT", GLFW.GLFW_KEY_KP_SUBTRACT);
        KEY_NAME_TO_CODE.put("KP_MULTIPLY", GLFW.GLFW_KEY_KP_MULTIPLY);
        KEY_NAME_TO_CODE.put("KP_DIVIDE", GLFW.GLFW_KEY_KP_DIVIDE);
        KEY_NAME_TO_CODE.put("KP_ENTER", GLFW.GLFW_KEY_KP_ENTER);
        for (int i = 0; i <= 9; i++) {
            // For example, "KP_3" maps to GLFW_KEY_KP_0 + 3.
            KEY_NAME_TO_CODE.put("KP_" + i, GLFW.GLFW_KEY_KP_0 + i);
        }

        // Arrow keys
        KEY_NAME_TO_CODE.put("UP", GLFW.GLFW_KEY_UP);
        KEY_NAME_TO_CODE.put("DOWN", GLFW.GLFW_KEY_DOWN);
        KEY_NAME_TO_CODE.put("LEFT", GLFW.GLFW_KEY_LEFT);
        KEY_NAME_TO_CODE.put("RIGHT", GLFW.GLFW_KEY_RIGHT);

        // Other keys
        KEY_NAME_TO_CODE.put("PAGE_UP", GLFW.GLFW_KEY_PAGE_UP);
        KEY_NAME_TO_CODE.put("PAGE_DOWN", GLFW.GLFW_KEY_PAGE_DOWN);
        KEY_NAME_TO_CODE.put("HOME", GLFW.GLFW_KEY_HOME);
        KEY_NAME_TO_CODE.put("END", GLFW.GLFW_KEY_END);
        KEY_NAME_TO_CODE.put("INSERT", GLFW.GLFW_KEY_INSERT);
        KEY_NAME_TO_CODE.put("DELETE", GLFW.GLFW_KEY_DELETE);

        // Build reverse mapping
        for (Map.Entry<String, Integer> entry : KEY_NAME_TO_CODE.entrySet()) {
            // This loop re-puts the letters and digits with their same values. No code appears
            // under two names, so no reverse entry is overwritten.
            KEY_CODE_TO_NAME.put(entry.getValue(), entry.getKey());
        }
    }
    private final String name;
    private final KeybindSettings settings;
    private final class_304 vanillaKeyBinding;
    private IKeyCallback callback;
    private boolean wasPressed;
    private boolean isPressed;
    private String keyString;

    /**
     * Only ever -1 or a value from KEY_NAME_TO_CODE, because every assignment goes through
     * getKeyCodeFromString.
     */
    private int modifierCode = -1; // -1 if no modifier

    public Keybind(final String name, final String keyString, final KeybindSettings settings) {
        this.name = name;
        this.settings = settings;

        // Parse initial key combo
        this.setValueFromString(keyString);

        // setValueFromString ran while vanillaKeyBinding was still null, so it skipped the sync.
        // This code comes from the key alone, never the modifier, and is the one the new class_304
        // is built with; an unknown name passes -1.
        int code = getKeyCodeFromString(this.keyString);

        // Register a vanilla keybinding, except for hidden keybinds
        if (settings.isHidden()) {
            this.vanillaKeyBinding = null;
        } else {
            this.vanillaKeyBinding = KeyBindingHelper.registerKeyBinding(
                    new class_304(
                            "key.march." + name,
                            class_3675.class_307.field_1668,
                            code,
                            "category.march.general"));
        }
    }

    /**
     * Lookups ignore case: "a" and "A" both give GLFW_KEY_A. Null, empty or unlisted names such as
     * "CTRL" give -1.
     */
    private int getKeyCodeFromString(String str) {
        if (str == null || str.isEmpty())
            return -1;
        return KEY_NAME_TO_CODE.getOrDefault(str.toUpperCase(), -1);
    }

    /**
     * isPressed is true only on the update where it switches from false to true. Holding the key
     * keeps wasPressed true on later updates, so this returns false on those.
     */
    @Override
    public boolean isPressed() {
        // Only return true for one update (press event)
        return this.isPressed && !this.wasPressed;
    }

    @Override
    public boolean isKeybindHeld() {
        return this.isPressed;
    }

    @Override
    public String getKeysDisplayString() {
        // Hidden keybinds have no class_304, so the stored text is shown instead. For example,
        // keyString "a" with a LEFT_CONTROL modifier displays "LEFT_CONTROL + A".
        if (this.vanillaKeyBinding == null) {
            // For hidden keybinds, show the stored key string
            String keyName = this.keyString.toUpperCase();
            if (this.modifierCode != -1) {
                String modName = KEY_CODE_TO_NAME.getOrDefault(this.modifierCode, "???");
                return modName + " + " + keyName;
            }
            return keyName;
        }

        // For registered keybinds the key name is read from the class_304 rather than from
        // keyString, so the display follows that binding's current key.
        String keyName = this.vanillaKeyBinding.method_16007().getString().toUpperCase();

        // If vanilla binding is NONE, return custom string
        if (keyName.equals("NONE") || keyName.equals("UNKNOWN")) {
            return "NO KEY";
        }

        // Build display string with modifier
        if (this.modifierCode != -1) {
            String modName = KEY_CODE_TO_NAME.getOrDefault(this.modifierCode, "???");
            return modName + " + " + keyName;
        }

        return keyName;
    }

    @Override
    public void setCallback(IKeyCallback callback) {
        this.callback = callback;
    }

    @Override
    public IKeyCallback getCallback() {
        return this.callback;
    }

    @Override
    public KeybindSettings getSettings() {
        return this.settings;
    }

    @Override
    public void setValueFromString(String str) {
        // Parse "Modifier + Key" format
        if (str.contains(" + ")) {
            String[] parts = str.split(" \\+ ");
            if (parts.length == 2) {
                String mod = parts[0];
                String key = parts[1];

                // An unrecognised modifier name such as "CTRL" gives -1. The modifier is then
                // dropped while the key part is still kept.
                this.modifierCode = getKeyCodeFromString(mod);
                this.keyString = key;
            } else {
                // Not a single "Modifier + Key" pair: keep the whole string as the key
                this.keyString = str;
                this.modifierCode = -1;
            }
        } else {
            this.keyString = str;
            this.modifierCode = -1;
        }

        // Only the key code is pushed to the class_304, and the modifier is not.
        // class_304.method_1426 runs after every change.
        if (this.vanillaKeyBinding != null) {
            // Keep the vanilla binding in sync
            int code = getKeyCodeFromString(this.keyString);
            this.vanillaKeyBinding.method_1422(class_3675.method_15985(code, 0));
            class_304.method_1426();
        }
    }

    @Override
    public String getStringValue() {
        // This is the inverse of setValueFromString, so "LEFT_CONTROL + A" survives a round trip.
        // The key part keeps the case it was given.
        if (this.modifierCode != -1) {
            String modPart = KEY_CODE_TO_NAME.getOrDefault(this.modifierCode, "");
            return modPart + " + " + this.keyString;
        }
        return this.keyString;
    }

    @Override
    public void setModifier(String modifier) {
        // A null, empty or unlisted name sets -1, which clears any existing modifier.
        this.modifierCode = getKeyCodeFromString(modifier);
    }

    @Override
    public String getModifier() {
        // -1 is not a key in KEY_CODE_TO_NAME, so a keybind with no modifier returns "".
        return KEY_CODE_TO_NAME.getOrDefault(this.modifierCode, "");
    }

    @Override
    public void setValueFromJsonElement(JsonElement element) {
        // JSON objects, arrays and JSON null are ignored, which leaves the current keys unchanged.
        if (element.isJsonPrimitive()) {
            this.setValueFromString(element.getAsString());
        }
    }

    @Override
    public JsonElement getAsJsonElement() {
        return new JsonPrimitive(this.getStringValue());
    }

    @Override
    public boolean updateIsPressed() {
        // The previous state is saved before anything else changes, so that isPressed() compares
        // this update with the one before it.
        this.wasPressed = this.isPressed;

        if (this.vanillaKeyBinding != null) {
            // Registered keybinds: use the vanilla keybinding state and press queue
            this.isPressed = this.vanillaKeyBinding.method_1434();
            // Drains the method_1436 queue until a press passes the modifier check. Presses made
            // while the modifier is up are consumed without firing. The first press that qualifies
            // fires and returns true, and any later queued presses wait for the next update.
            while (this.vanillaKeyBinding.method_1436()) {
                if (this.modifierCode != -1) {
                    long handle = class_310.method_1551().method_22683().method_4490(); // GLFW Window handle
                    boolean modPressed = class_3675.method_15987(handle, this.modifierCode);
                    if (!modPressed)
                        continue;
                }

                // The callback's boolean result is ignored, and -1 is passed as the key code.
                if (this.callback != null)
                    this.callback.onKeyAction(KeyAction.PRESS, -1);
                return true;
            }
        } else {
            // Hidden keybinds: poll the key directly
            long handle = class_310.method_1551().method_22683().method_4490();
            // The code is looked up on every update, so a change made through setValueFromString
            // takes effect at the next poll.
            int code = getKeyCodeFromString(this.keyString);

            // With an unknown key name (-1) the key is never polled, and isPressed keeps whatever
            // value it had.
            if (code != -1) {
                boolean keyPressed = class_3675.method_15987(handle, code);

                // If key is pressed and wasn't before -> Trigger Press
                if (keyPressed && !this.isPressed) {
                    // Check modifier if needed (only if key just pressed)
                    if (this.modifierCode != -1) {
                        boolean modPressed = class_3675.method_15987(handle, this.modifierCode);
                        if (!modPressed) {
                            // Modifier not held: mark the key as held without triggering,
                            // so it won't fire until released and pressed again
                            this.isPressed = true;
                            return false;
                        }
                    }

                    this.isPressed = true;
                    if (this.callback != null)
                        this.callback.onKeyAction(KeyAction.PRESS, -1);
                    return true;
                } else if (!keyPressed) {
                    // Releasing the key re-arms the binding, including after a press that the
                    // modifier check blocked.
                    this.isPressed = false;
                }
            }
        }

        // Also reached while the key stays held, because a press fires only on the up-to-down
        // transition.
        return false;
    }
}
