// Stand-in for Minecraft 1.20.1's sound manager (intermediary class_1144), not the game's code.
// There is no audio device here: each sound it is asked to play or stop is printed instead.
package net.minecraft;

import java.util.Locale;

public class class_1144 {
    public void method_4873(class_1113 sound) {
        System.out.printf(Locale.ROOT, "[sound] play %s pitch %.2f volume %.2f%n", sound.event, sound.field_5441, sound.field_5442);
    }

    public void method_4870(class_1113 sound) {
        System.out.println("[sound] stop " + sound.event);
    }
}
