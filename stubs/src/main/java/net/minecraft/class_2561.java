// Stand-in for Minecraft 1.20.1's text (intermediary class_2561), not the game's code.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_2561 method_30163(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    /** Shows the key's translation, or the key itself when there is none. */
    static class_5250 method_43471(String key) {
        return new class_5250(class_1074.TRANSLATIONS.getOrDefault(key, key));
    }
}
