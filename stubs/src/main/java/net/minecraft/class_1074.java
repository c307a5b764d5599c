// Stand-in for Minecraft 1.20.1's translations (intermediary class_1074), not the game's code.
// The stand-in loads no language files, so no key has a translation.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1074 {
    static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static boolean method_4663(String key) {
        return TRANSLATIONS.containsKey(key);
    }
}
