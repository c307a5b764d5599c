// Stand-in for Minecraft 1.20.1's ordered text (intermediary class_5481): one wrapped line.
package net.minecraft;

public record class_5481(String line) {
}
