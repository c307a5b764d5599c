/*
 * A true/false setting that can be flipped in place or set from text.
 */
package com.quaribex.march.config;

public class ConfigBoolean extends ConfigBase<Boolean> {
    public ConfigBoolean(String name, boolean defaultValue, String comment, String category) {
        super(name, defaultValue, comment, category);
    }

    public boolean getBooleanValue() {
        return this.value;
    }

    public void toggleBooleanValue() {
        this.value = !this.value;
    }

    @Override
    public void setValueFromString(String value) {
        // After trimming, only "true" in any case gives true; any other text gives false rather
        // than keeping the old value.
        this.value = Boolean.parseBoolean(value.trim());
    }
}
