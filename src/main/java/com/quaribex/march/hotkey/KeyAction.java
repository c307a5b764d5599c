/*
 * The kind of key event passed to IKeyCallback.onKeyAction. Keybind sends only PRESS.
 */
package com.quaribex.march.hotkey;

public enum KeyAction {
    PRESS,
    RELEASE
}
