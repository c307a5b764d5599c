package com.quaribex.march.config;

/**
 * One option of a ConfigOptionList, usually an enum constant.
 */
public interface IConfigOptionListEntry {
    String getDisplayName();
}
