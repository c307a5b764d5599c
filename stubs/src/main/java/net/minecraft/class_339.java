// Stand-in for Minecraft 1.20.1's widget base (intermediary class_339), not the game's code.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    protected int x;
    protected int y;
    protected int width;
    protected final int height;
    protected class_2561 message;
    private boolean focused;
    /** Active: an inactive widget is greyed and takes no clicks. */
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public void method_25358(int width) {
        this.width = width;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return this.message;
    }

    @Override
    public boolean method_25370() {
        return this.focused;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    /**
     * Checks only the bounds, unlike the game's, which also needs the widget active and visible.
     */
    protected boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }
}
