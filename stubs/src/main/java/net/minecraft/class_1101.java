// Stand-in for Minecraft 1.20.1's moving sound (intermediary class_1101), not the game's code.
package net.minecraft;

public abstract class class_1101 extends class_1113 {
    protected boolean field_5446; // repeat
    protected int field_5451; // repeat delay
    protected double field_5439;
    protected double field_5450;
    protected double field_5449;
    protected boolean field_18936; // relative

    protected class_1101(class_3414 event, class_3419 category, class_5819 random) {
        super(event);
    }

    /** Marks the sound done; the stand-in plays no moving sounds, so nothing else follows. */
    protected final void method_24876() {
    }

    public abstract void method_16896();
}
