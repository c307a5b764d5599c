package com.quaribex.march.hotkey;

/**
 * Represents a named hotkey.
 */
public interface IHotkey {
    /**
     * The name of the hotkey.
     * @return The name of the hotkey.
     */
    String getName();

    /**
     * The comment describing this hotkey.
     * @return The comment for the hotkey
     */
    String getComment();

    /**
     * The Keybind instance for this hotkey
     */
    IKeybind getKeybind();
}
