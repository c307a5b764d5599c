// Stand-in for Minecraft 1.20.1's window (intermediary class_1041), not the game's code:
// 854x480 pixels at GUI scale 2.
package net.minecraft;

public class class_1041 {
    public final int guiWidth = 427;
    public final int guiHeight = 240;

    /** The stand-in has no GLFW window; the key state ignores the handle. */
    public long method_4490() {
        return 0L;
    }
}
