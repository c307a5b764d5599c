// Stand-in for Minecraft 1.20.1's sound instance (intermediary class_1113), not the game's code.
package net.minecraft;

public abstract class class_1113 {
    final class_3414 event;
    protected float field_5441 = 1.0f; // pitch
    protected float field_5442 = 1.0f; // volume

    protected class_1113(class_3414 event) {
        this.event = event;
    }
}
