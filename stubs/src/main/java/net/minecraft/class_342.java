// Stand-in for Minecraft 1.20.1's text field (intermediary class_342), not the game's code:
// typing appends, Backspace deletes the last character.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

/**
 * The renderer argument is dropped here, while Minecraft's text field keeps it to measure and draw
 * its text.
 */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private boolean editable = true;
    private Consumer<String> changedListener;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public String method_1882() {
        return this.text;
    }

    public void method_1852(String text) {
        this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        if (this.changedListener != null) this.changedListener.accept(this.text);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1888(boolean editable) {
        this.editable = editable;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return button == 0 && method_25405(mouseX, mouseY);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only Backspace is handled, removing the last character, while Minecraft's field also
        // moves a cursor, selects, copies and pastes.
        if (!method_25370() || !this.editable || keyCode != GLFW.GLFW_KEY_BACKSPACE) return false;
        if (!this.text.isEmpty()) method_1852(this.text.substring(0, this.text.length() - 1));
        return true;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_25370() || !this.editable || chr < ' ' || chr == 127 || this.text.length() >= this.maxLength) return false;
        method_1852(this.text + chr);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(this.x, this.y, this.x + this.width, this.y + this.height, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(this.x + 1, this.y + 1, this.x + this.width - 1, this.y + this.height - 1, 0xFF000000);
        String shown = this.text + (method_25370() ? "_" : "");
        context.method_27535(null, class_2561.method_30163(shown), this.x + 4, this.y + (this.height - 8) / 2, 0xFFE0E0E0);
    }
}
