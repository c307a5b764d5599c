// Stand-in for Minecraft 1.20.1's text formatting (intermediary class_124), not the game's code.
package net.minecraft;

public enum class_124 {
    field_1060(0x55FF55), // green
    field_1061(0xFF5555), // red
    field_1054(0xFFFF55); // yellow

    final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }
}
