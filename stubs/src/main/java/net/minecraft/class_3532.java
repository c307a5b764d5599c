// Stand-in for Minecraft 1.20.1's math helper (intermediary class_3532), not the game's code.
package net.minecraft;

public class class_3532 {
    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }
}
