// Stand-in for Minecraft 1.20.1's matrix stack (intermediary class_4587), not the game's code.
package net.minecraft;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Graphics2D graphics;
    private final Deque<AffineTransform> saved = new ArrayDeque<>();

    class_4587(Graphics2D graphics) {
        this.graphics = graphics;
    }

    public void method_22903() {
        this.saved.push(this.graphics.getTransform());
    }

    /**
     * The z value is ignored, while Minecraft's matrix stack translates on all three axes.
     */
    public void method_46416(float x, float y, float z) {
        this.graphics.translate(x, y);
    }

    public void method_22909() {
        this.graphics.setTransform(this.saved.pop());
    }
}
