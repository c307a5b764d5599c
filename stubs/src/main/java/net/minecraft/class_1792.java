// Stand-in for Minecraft 1.20.1's item (intermediary class_1792), not the game's code.
package net.minecraft;

public class class_1792 {
    private final String name;

    class_1792(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
