/*
 * A whole-number setting; text that doesn't parse leaves the old value.
 */
package com.quaribex.march.config;

public class ConfigInteger extends ConfigBase<Integer> {
    public ConfigInteger(String name, int defaultValue, String comment, String category) {
        super(name, defaultValue, comment, category);
    }

    public int getIntegerValue() {
        return this.value;
    }

    public void setIntegerValue(int value) {
        this.value = value;
    }

    @Override
    public void setValueFromString(String value) {
        try {
            // Trimming lets " 42 " parse as 42, while "4x" or a number beyond the int range throws
            // and is ignored.
            this.value = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // Not a number: the value stays
        }
    }
}
