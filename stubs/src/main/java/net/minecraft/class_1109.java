// Stand-in for Minecraft 1.20.1's plain sound (intermediary class_1109), not the game's code.
package net.minecraft;

public class class_1109 extends class_1113 {
    private class_1109(class_3414 event, float pitch, float volume) {
        super(event);
        this.field_5441 = pitch;
        this.field_5442 = volume;
    }

    public static class_1109 method_4757(class_3414 event, float pitch, float volume) {
        return new class_1109(event, pitch, volume);
    }
}
