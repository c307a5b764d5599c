/*
 * A free-text setting whose setValueFromString stores the text exactly as given, without trimming
 * or checks.
 */
package com.quaribex.march.config;

public class ConfigString extends ConfigBase<String> {
    public ConfigString(String name, String defaultValue, String comment, String category) {
        super(name, defaultValue, comment, category);
    }

    public String getStringValue() {
        return this.value;
    }

    @Override
    public void setValueFromString(String value) {
        this.value = value;
    }
}
