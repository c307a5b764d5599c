// Stand-in for Minecraft 1.20.1's confirm screen (intermediary class_410), not the game's code.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_410 extends class_437 {
    private final Consumer<Boolean> callback;
    private final class_2561 message;

    public class_410(Consumer<Boolean> callback, class_2561 title, class_2561 message) {
        super(title);
        this.callback = callback;
        this.message = message;
    }

    @Override
    protected void method_25426() {
        // The stub labels the buttons with the literal texts Yes and No, where the game uses its
        // translated yes and no texts.
        method_37063(class_4185.method_46430(class_2561.method_30163("Yes"), button -> this.callback.accept(true))
                .method_46434(this.field_22789 / 2 - 105, this.field_22790 / 6 + 96, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_30163("No"), button -> this.callback.accept(false))
                .method_46434(this.field_22789 / 2 + 5, this.field_22790 / 6 + 96, 100, 20).method_46431());
    }

    /** Escape answers No. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != GLFW.GLFW_KEY_ESCAPE) return super.method_25404(keyCode, scanCode, modifiers);
        this.callback.accept(false);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 70, 0xFFFFFF);
        int y = 90;
        for (class_5481 line : this.field_22793.method_1728(this.message, this.field_22789 - 50)) {
            context.method_27534(this.field_22793, class_2561.method_30163(line.line()), this.field_22789 / 2, y, 0xFFFFFF);
            y += 10;
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
