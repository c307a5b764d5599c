/*
 * Tests how Keybind reads and writes text of the form modifier, plus sign, key, and when its
 * callback fires for key events fed through StandInGame. It also tests how KeybindManager handles
 * game-only, any-context and provider-supplied keybinds while a screen is open. Held keys stay
 * held in StandInGame across tests, so every key a test holds is released before it ends.
 */
package com.quaribex.march.hotkey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.quaribex.march.gui.MarchScreen;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.StandInGame;

class KeybindTest {
    /**
     * The callback counts each call and returns true, since incrementAndGet gives at least 1.
     */
    private static AtomicInteger counting(IKeybind keybind) {
        AtomicInteger calls = new AtomicInteger();
        keybind.setCallback((action, key) -> calls.incrementAndGet() > 0);
        return calls;
    }

    /**
     * A press followed by a release of the same key.
     */
    private static void tap(int key) {
        StandInGame.key(key, 0, true);
        StandInGame.key(key, 0, false);
    }

    @Test
    void parsesAndWritesKeyText() {
        // Spaces around the plus sign split the modifier from the key, and the text writes back
        // unchanged.
        Keybind keybind = new Keybind("parse", "LEFT_SHIFT + A", KeybindSettings.PRESS_HIDDEN);
        assertEquals("LEFT_SHIFT", keybind.getModifier());
        assertEquals("LEFT_SHIFT + A", keybind.getStringValue());

        // An unknown modifier name is dropped and only the key is kept.
        keybind.setValueFromString("NOPE + B");
        assertEquals("", keybind.getModifier());
        assertEquals("B", keybind.getStringValue());

        // Without the spaces no modifier is split out, and the whole text stays as the key string.
        keybind.setValueFromString("LEFT_SHIFT+A");
        assertEquals("", keybind.getModifier());
        assertEquals("LEFT_SHIFT+A", keybind.getStringValue());

        keybind.setValueFromJsonElement(new JsonPrimitive("LEFT_ALT + F5"));
        assertEquals(new JsonPrimitive("LEFT_ALT + F5"), keybind.getAsJsonElement());
        // A JSON element that is not a primitive is ignored, keeping the last value.
        keybind.setValueFromJsonElement(new JsonArray());
        assertEquals("LEFT_ALT + F5", keybind.getStringValue());
    }

    @Test
    void registeredKeybindFiresOncePerUpdateAndOnlyWithItsModifier() {
        Keybind plain = new Keybind("plain", "J", KeybindSettings.DEFAULT);
        AtomicInteger plainCalls = counting(plain);
        // Two taps queue two presses: each update takes one and fires the callback once, so calls
        // go 1 then 2 and the third update finds none left.
        tap(GLFW.GLFW_KEY_J);
        tap(GLFW.GLFW_KEY_J);
        assertTrue(plain.updateIsPressed());
        assertEquals(1, plainCalls.get());
        assertTrue(plain.updateIsPressed());
        assertFalse(plain.updateIsPressed());
        assertEquals(2, plainCalls.get());

        Keybind modified = new Keybind("modified", "LEFT_CONTROL + K", KeybindSettings.DEFAULT);
        AtomicInteger modifiedCalls = counting(modified);
        // A tap without LEFT_CONTROL held does not count; with it held, the next tap fires once.
        tap(GLFW.GLFW_KEY_K);
        assertFalse(modified.updateIsPressed());
        StandInGame.key(GLFW.GLFW_KEY_LEFT_CONTROL, 0, true);
        tap(GLFW.GLFW_KEY_K);
        assertTrue(modified.updateIsPressed());
        assertEquals(1, modifiedCalls.get());
        // Released so later tests do not see LEFT_CONTROL held.
        StandInGame.key(GLFW.GLFW_KEY_LEFT_CONTROL, 0, false);
    }

    @Test
    void hiddenKeybindFiresOnceWhenItsKeyGoesDownWithItsModifier() {
        Keybind hidden = new Keybind("hidden", "LEFT_ALT + H", KeybindSettings.PRESS_HIDDEN);
        AtomicInteger calls = counting(hidden);
        // H going down without LEFT_ALT does not fire.
        StandInGame.key(GLFW.GLFW_KEY_H, 0, true);
        assertFalse(hidden.updateIsPressed());
        // Pressing the modifier while H is already down does not fire either.
        StandInGame.key(GLFW.GLFW_KEY_LEFT_ALT, 0, true);
        assertFalse(hidden.updateIsPressed());
        StandInGame.key(GLFW.GLFW_KEY_H, 0, false);
        // H is released and updated once, result unchecked, so the next press starts from a
        // released key.
        hidden.updateIsPressed();
        StandInGame.key(GLFW.GLFW_KEY_H, 0, true);
        // With LEFT_ALT held, H going down fires once; the next update gives false though H is
        // still down, so firing follows the key going down, not staying held.
        assertTrue(hidden.updateIsPressed());
        assertFalse(hidden.updateIsPressed());
        assertEquals(1, calls.get());
        StandInGame.key(GLFW.GLFW_KEY_H, 0, false);
        StandInGame.key(GLFW.GLFW_KEY_LEFT_ALT, 0, false);
    }

    @Test
    void managerSkipsGameKeybindsWhileAScreenIsOpen() {
        KeybindManager manager = KeybindManager.getInstance();
        manager.initialize();
        Keybind game = new Keybind("game", "U", KeybindSettings.PRESS_HIDDEN);
        // Same key as game but with Context.ANY, so it may fire while a screen is open.
        Keybind any = new Keybind("any", "U", new KeybindSettings(KeybindSettings.ActivateOn.PRESS,
                KeybindSettings.Context.ANY, true, false, false, false, true));
        Keybind provided = new Keybind("provided", "I", KeybindSettings.DEFAULT);
        AtomicInteger gameCalls = counting(game);
        AtomicInteger anyCalls = counting(any);
        AtomicInteger providedCalls = counting(provided);
        manager.register(game);
        manager.register(any);
        // Supplies the third keybind through a provider instead of register.
        manager.registerProvider(new IKeybindProvider() {
            public String getModId() {
                return "test";
            }

            public List<? extends IHotkey> getHotkeys() {
                return List.of(new IHotkey() {
                    public String getName() {
                        return "provided";
                    }

                    public String getComment() {
                        return null;
                    }

                    public IKeybind getKeybind() {
                        return provided;
                    }
                });
            }
        });
        // Directly registered keybinds come first, in registration order, then those from
        // providers.
        assertEquals(List.of(game, any, provided), manager.getAllKeybinds());

        tap(GLFW.GLFW_KEY_I);
        class_310.method_1551().method_1507(new MarchScreen(class_2561.method_30163("open"), null));
        StandInGame.key(GLFW.GLFW_KEY_U, 0, true);
        StandInGame.tick();
        assertEquals(List.of(0, 1, 0), List.of(gameCalls.get(), anyCalls.get(), providedCalls.get()));

        class_310.method_1551().method_1507(null);
        StandInGame.tick();
        assertEquals(List.of(1, 1, 1), List.of(gameCalls.get(), anyCalls.get(), providedCalls.get()));
        // Released so no later test starts with U held.
        StandInGame.key(GLFW.GLFW_KEY_U, 0, false);
    }
}
