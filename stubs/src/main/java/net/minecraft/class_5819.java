// Stand-in for Minecraft 1.20.1's random source (intermediary class_5819), not the game's code.
package net.minecraft;

import java.util.Random;

public class class_5819 extends Random {
    public static class_5819 method_43047() {
        return new class_5819();
    }
}
