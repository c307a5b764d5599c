// Stand-in for Minecraft 1.20.1's client world (intermediary class_638): a placeholder.
package net.minecraft;

public class class_638 {
}
