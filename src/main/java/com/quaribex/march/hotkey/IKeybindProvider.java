package com.quaribex.march.hotkey;

import java.util.List;

/**
 * KeybindManager calls getHotkeys on every client tick.
 */
public interface IKeybindProvider {
    /**
     * Returns the mod id for the mod that uses this hotkey provider
     */
    String getModId();

    /**
     * Returns a list of all hotkeys that this provider provides
     */
    List<? extends IHotkey> getHotkeys();
}
