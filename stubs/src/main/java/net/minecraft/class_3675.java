// Stand-in for Minecraft 1.20.1's keyboard input (intermediary class_3675), not the game's code.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3675 {
    /** GLFW codes of the keys held right now, kept by the stand-in game. */
    public static final Set<Integer> HELD_KEYS = new HashSet<>();

    public static class_306 method_15985(int code, int scanCode) {
        return new class_306(code);
    }

    public static boolean method_15987(long windowHandle, int code) {
        return HELD_KEYS.contains(code);
    }

    public enum class_307 {
        field_1668 // key codes
    }

    public record class_306(int code) {
        /** Printable keys by their character, others by their code; -1 is no key. */
        class_2561 name() {
            if (this.code < 0) return class_2561.method_30163("NONE");
            return class_2561.method_30163(this.code > ' ' && this.code < 97 ? String.valueOf((char) this.code) : "KEY_" + this.code);
        }
    }
}
