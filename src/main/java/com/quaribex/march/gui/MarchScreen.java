package com.quaribex.march.gui;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * A screen that returns to its parent when closed; with no parent, back to the game.
 */
public class MarchScreen extends class_437 {
    protected final class_437 parent;

    public MarchScreen(class_2561 title, class_437 parent) {
        super(title);
        this.parent = parent;
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }
}
