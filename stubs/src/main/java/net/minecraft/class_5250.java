// Stand-in for Minecraft 1.20.1's mutable text (intermediary class_5250), not the game's code.
// The whole text takes one colour.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final StringBuilder text;
    Integer color;

    class_5250(String text) {
        this.text = new StringBuilder(text);
    }

    public class_5250 method_27692(class_124 formatting) {
        this.color = formatting.rgb;
        return this;
    }

    public class_5250 method_10852(class_2561 other) {
        this.text.append(other.getString());
        return this;
    }

    public class_5250 method_27693(String other) {
        this.text.append(other);
        return this;
    }

    @Override
    public String getString() {
        return this.text.toString();
    }
}
