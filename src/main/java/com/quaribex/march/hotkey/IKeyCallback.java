package com.quaribex.march.hotkey;

/**
 * A callback run when a keybind is activated.
 */
@FunctionalInterface
public interface IKeyCallback {
    /**
     * Callback to execute with the given key action and key code.
     */
    boolean onKeyAction(KeyAction action, int key);
}
