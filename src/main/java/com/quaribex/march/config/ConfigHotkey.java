package com.quaribex.march.config;

import com.google.gson.JsonElement;
import com.quaribex.march.hotkey.IHotkey;
import com.quaribex.march.hotkey.IKeybind;
import com.quaribex.march.hotkey.Keybind;
import com.quaribex.march.hotkey.KeybindSettings;

/**
 * A setting that is also a hotkey: its value lives in its Keybind, so a provider can hand it to
 * KeybindManager.
 */
public class ConfigHotkey extends ConfigBase<String> implements IHotkey {
    private final Keybind keybind;

    public ConfigHotkey(String name, String defaultValue, String comment, String category) {
        super(name, defaultValue, comment, category);
        this.keybind = new Keybind(name, defaultValue, KeybindSettings.DEFAULT);
    }

    @Override
    public IKeybind getKeybind() {
        return this.keybind;
    }

    @Override
    public JsonElement getAsJsonElement() {
        return this.keybind.getAsJsonElement();
    }

    @Override
    public void resetToDefault() {
        this.keybind.setValueFromString(this.defaultValue);
    }

    @Override
    public void setValueFromString(String value) {
        this.keybind.setValueFromString(value);
    }
}
