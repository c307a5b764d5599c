// Stand-in for Minecraft 1.20.1's key binding (intermediary class_304), not the game's code.
// The stand-in game hands it the keys pressed while no screen is open.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
    /** The bindings made known to the game (KeyBindingHelper). */
    public static final List<class_304> KNOWN = new ArrayList<>();
    private static final Map<Integer, List<class_304>> BY_KEY = new HashMap<>();
    private class_3675.class_306 key;
    private boolean held;
    private int queuedPresses;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.key = class_3675.method_15985(code, -1);
    }

    /** A key went down or up: its bindings are held or not, and a press is queued. */
    public static void onKey(int code, boolean down) {
        for (class_304 binding : BY_KEY.getOrDefault(code, List.of())) {
            binding.held = down;
            if (down) binding.queuedPresses++;
        }
    }

    public void method_1422(class_3675.class_306 key) {
        this.key = key;
    }

    /** Re-indexes the known bindings by their key. */
    public static void method_1426() {
        BY_KEY.clear();
        for (class_304 binding : KNOWN) BY_KEY.computeIfAbsent(binding.key.code(), code -> new ArrayList<>()).add(binding);
    }

    public boolean method_1434() {
        return this.held;
    }

    /** Takes one queued press; true while one was left. */
    public boolean method_1436() {
        if (this.queuedPresses == 0) return false;
        this.queuedPresses--;
        return true;
    }

    public class_2561 method_16007() {
        return this.key.name();
    }
}
