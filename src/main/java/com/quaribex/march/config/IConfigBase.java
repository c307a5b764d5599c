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
     * Text that doesn't parse as a value of this setting leaves the value as it was.
     */
    void setValueFromString(String value);
}
