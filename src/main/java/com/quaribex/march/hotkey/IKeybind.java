package com.quaribex.march.hotkey;

import com.google.gson.JsonElement;

/**
 * Keys are stored as text of the form "KEY" or "MODIFIER + KEY".
 */
public interface IKeybind {

    /**
     * Indicates whether the hotkey was just activated.
     */
    boolean isPressed();

    /**
     * Indicates whether the Keybind is currently held down.
     */
    boolean isKeybindHeld();

    /**
     * Returns the assigned keys for this hotkey as a string
     */
    String getKeysDisplayString();

    /**
     * Sets the callback to run when this keybind is triggered
     */
    void setCallback(IKeyCallback callback);

    /**
     * Returns the callback that is run when this keybind is triggered
     */
    IKeyCallback getCallback();

    /**
     * Returns the activation and other settings on this Keybind
     */
    KeybindSettings getSettings();

    /**
     * Sets the keys for this hotkey from the given String
     */
    void setValueFromString(String value);

    /**
     * Returns the assigned keys for this hotkey encoded as a string
     */
    String getStringValue();

    /**
     * In Keybind, an unknown or empty name clears the modifier instead of failing.
     */
    void setModifier(String modifier);

    /**
     * In Keybind, this returns "" when there is no modifier.
     */
    String getModifier();

    /**
     * Sets the keys for this hotkey from the given Json element
     */
    void setValueFromJsonElement(JsonElement element);

    /**
     * Returns the assigned keys for this hotkey encoded as a Json element
     */
    JsonElement getAsJsonElement();

    /**
     * Updates the isPressed() state, and returns true if the Keybind was activated
     */
    boolean updateIsPressed();
}
