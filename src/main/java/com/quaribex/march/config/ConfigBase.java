/*
 * Holds what every setting type shares: name, comment, category, default and current value. The
 * value starts at the default and resetToDefault puts it back, while subclasses add typed getters
 * and text parsing.
 */
package com.quaribex.march.config;

import com.google.gson.JsonElement;
import com.quaribex.march.util.JsonUtils;

/**
 * Name, comment, category and a value with its default.
 */
public abstract class ConfigBase<T> implements IConfigBase {
    private final String name;
    private final String comment;
    private final String category;
    protected final T defaultValue;
    protected T value;

    protected ConfigBase(String name, T defaultValue, String comment, String category) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
        this.comment = comment;
        this.category = category;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getComment() {
        return this.comment;
    }

    @Override
    public String getCategory() {
        return this.category;
    }

    @Override
    public JsonElement getAsJsonElement() {
        // The shared pretty-printing Gson turns the boxed value into a JSON primitive, e.g. 42
        // becomes the JsonPrimitive 42 that ConfigTest expects.
        return JsonUtils.GSON.toJsonTree(this.value);
    }

    @Override
    public void resetToDefault() {
        this.value = this.defaultValue;
    }
}
