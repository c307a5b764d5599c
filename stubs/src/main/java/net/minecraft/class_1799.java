// Stand-in for Minecraft 1.20.1's item stack (intermediary class_1799), not the game's code.
package net.minecraft;

/** Items have no art here, so a stack needs nothing of its item. */
public class class_1799 {
    public class_1799(class_1792 item) {
    }
}
