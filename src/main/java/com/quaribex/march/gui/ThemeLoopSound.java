/*
 * Looping sound built from a given sound, pitch and volume at fixed zero coordinates, which calls
 * method_24876 on itself from method_16896 whenever ThemeSoundManager.isMuted() is true.
 */
package com.quaribex.march.gui;

import net.minecraft.class_1101;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

public class ThemeLoopSound extends class_1101 {
    public ThemeLoopSound(class_3414 sound, float pitch, float volume) {
        super(sound, class_3419.field_15256, class_5819.method_43047());
        this.field_5441 = pitch;
        this.field_5442 = volume;
        this.field_5446 = true;
        this.field_5451 = 0;
        this.field_5439 = 0.0;
        this.field_5450 = 0.0;
        this.field_5449 = 0.0;
        this.field_18936 = true; // Not duyulur uzaklıkta kalsın diye
    }

    public void method_16896() {
        if (ThemeSoundManager.isMuted()) {
            this.method_24876();
        }
    }
}
