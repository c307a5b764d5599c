package com.quaribex.march.config;

import com.google.gson.JsonElement;

/**
 * One setting of a mod, as the config screen shows it: grouped by category, searched by name
 * and comment.
 */
public interface IConfigBase {
    String getName();

    /**
     * May be null when the setting has no comment.
     */
    String getComment();

    String getCategory();

    /**
     * The current value.
     */
    JsonElement getAsJsonElement();

    void resetToDefault();

    /**
     * Sets the value from text, as the config screen's fields pass it. For a number, text that
     * doesn't parse leaves the value as it was.
     */
    void setValueFromString(String value);
}
