/*
 * A setting holding one entry of a fixed list, stepped through in list order and stored in JSON by
 * its display name.
 */
package com.quaribex.march.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * One of a fixed list of options; cycling wraps around at either end.
 */
public class ConfigOptionList extends ConfigBase<IConfigOptionListEntry> {
    private final List<? extends IConfigOptionListEntry> options;

    public ConfigOptionList(String name, IConfigOptionListEntry defaultValue, List<? extends IConfigOptionListEntry> options,
                            String comment, String category) {
        super(name, defaultValue, comment, category);
        this.options = options;
    }

    public IConfigOptionListEntry getOptionListValue() {
        return this.value;
    }

    public void cycleValue(boolean forward) {
        // With options FAST, FANCY, OFF and value FAST, stepping back gives index -1, which
        // floorMod by 3 turns into 2, OFF. A value not in the list has index -1, so forward lands
        // on the first option; an empty list throws, because floorMod by zero does.
        int index = this.options.indexOf(this.value) + (forward ? 1 : -1);
        this.value = this.options.get(Math.floorMod(index, this.options.size()));
    }

    /**
     * Picks the option with this display name, ignoring case.
     */
    @Override
    public void setValueFromString(String value) {
        for (IConfigOptionListEntry option : this.options) {
            // Text that matches no option leaves the value as it was; if two options share a
            // display name, the later one wins.
            if (option.getDisplayName().equalsIgnoreCase(value.trim())) this.value = option;
        }
    }

    @Override
    public JsonElement getAsJsonElement() {
        return new JsonPrimitive(this.value.getDisplayName());
    }
}
