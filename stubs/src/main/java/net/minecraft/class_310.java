// Stand-in for Minecraft 1.20.1's game client (intermediary class_310), not the game's code.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** The open screen, or null in the game. */
    public class_437 field_1755;
    /** The loaded world, or null. */
    public class_638 field_1687;
    public final class_327 textRenderer = new class_327();
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Shows a screen (null: back to the game); the old one is told it was removed. */
    public void method_1507(class_437 screen) {
        if (this.field_1755 != null) this.field_1755.method_25432();
        this.field_1755 = screen;
        if (screen != null) screen.method_25423(this, this.window.guiWidth, this.window.guiHeight);
    }

    public class_1041 method_22683() {
        return this.window;
    }

    public class_1144 method_1483() {
        return this.soundManager;
    }
}
