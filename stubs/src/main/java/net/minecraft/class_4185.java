// Stand-in for Minecraft 1.20.1's button (intermediary class_4185), not the game's code.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;
    private final class_7919 tooltip;

    private class_4185(class_7840 builder) {
        super(builder.x, builder.y, builder.width, builder.height, builder.message);
        this.onPress = builder.onPress;
        this.tooltip = builder.tooltip;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    /** A left click inside an active button presses it. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // No click sound plays before the press here, unlike Minecraft's button, which plays one
        // on every accepted click.
        if (!this.field_22763 || button != 0 || !method_25405(mouseX, mouseY)) return false;
        this.onPress.method_25345(this);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        boolean hovered = this.field_22763 && method_25405(mouseX, mouseY);
        context.method_25294(this.x, this.y, this.x + this.width, this.y + this.height, hovered ? 0xFFFFFFFF : 0xFF000000);
        context.method_25294(this.x + 1, this.y + 1, this.x + this.width - 1, this.y + this.height - 1,
                this.field_22763 ? 0xFF6F6F6F : 0xFF3A3A3A);
        context.method_27534(null, this.message, this.x + this.width / 2, this.y + (this.height - 8) / 2,
                this.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
        if (hovered && this.tooltip != null) context.method_51438(null, this.tooltip.text, mouseX, mouseY);
    }

    @FunctionalInterface
    public interface class_4241 {
        void method_25345(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private class_7919 tooltip;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_7840 method_46436(class_7919 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(this);
        }
    }
}
