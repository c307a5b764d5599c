// Stand-in for Minecraft 1.20.1's sound category (intermediary class_3419), not the game's code.
package net.minecraft;

public enum class_3419 {
    field_15256
}
