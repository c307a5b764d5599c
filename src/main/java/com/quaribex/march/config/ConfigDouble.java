/*
 * A decimal setting; text that doesn't parse leaves the old value.
 */
package com.quaribex.march.config;

public class ConfigDouble extends ConfigBase<Double> {
    public ConfigDouble(String name, double defaultValue, String comment, String category) {
        super(name, defaultValue, comment, category);
    }

    public double getDoubleValue() {
        return this.value;
    }

    public void setDoubleValue(double value) {
        this.value = value;
    }

    @Override
    public void setValueFromString(String value) {
        try {
            // Double.parseDouble always reads a dot as the decimal point, whatever the default
            // locale, so "1.25" parses even under Locale.GERMANY.
            this.value = Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            // Not a number: the value stays
        }
    }
}
