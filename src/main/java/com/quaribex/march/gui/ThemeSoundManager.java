/*
 * Plays occasional ambient sounds picked from the name of the active theme. play() records the
 * theme, and tick() then rolls a one-in-a-hundred chance on each call to fire a sound. When that
 * chance hits, playAmbientSound maps the theme to a class_3417 sound event, a pitch and a volume,
 * and passes them to class_310.method_1551().method_1483().method_4873. All state is static and
 * shared by every caller. The muted flag and the theme name both gate tick(), and stop() clears
 * the theme so that nothing plays until play() is called again.
 */
package com.quaribex.march.gui;

import java.util.Random;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public class ThemeSoundManager {
    /**
     * Holds the last instance passed to method_4873 so that stop() can pass it to method_4870.
     * Each new sound replaces it, so only the most recent sound can be stopped.
     */
    private static class_1113 currentSoundInstance;
    private static class_3414 currentEvent;
    private static float currentPitch;
    private static float currentVolume;
    private static boolean muted = false;
    private static int ticksSinceLastSound = 0;
    /**
     * An empty string means no theme. tick() returns early on it, and stop() resets the field to
     * it.
     */
    private static String currentThemeName = "";

    /**
     * Calling again with the current name changes nothing. A new name resets the counter but plays
     * nothing right away, because the first sound waits for a later tick() roll. A null themeName
     * throws from equals.
     */
    public static void play(String themeName) {
        if (!themeName.equals(currentThemeName)) {
            currentThemeName = themeName;
            ticksSinceLastSound = 0;
        }
    }

    public static void tick() {
        // Returns before the counter is touched, so muted or theme-less ticks are not counted.
        if (muted || currentThemeName.isEmpty())
            return;

        ticksSinceLastSound++;
        // When class_310.method_1551().field_1687 is null the tick is still counted, but no roll
        // is made and no sound is played.
        if (class_310.method_1551().field_1687 == null)
            return;

        // A fresh Random is built on every call, and the same one is passed down so that the sound
        // choice draws from it too.
        Random random = new Random();

        // Roughly one ambient sound per 100 ticks
        if (random.nextInt(100) == 0) {
            playAmbientSound(random);
        }
    }

    /**
     * Starts from pitch 1.0 and volume 0.5, and each case overrides only what it sets. "Crimson
     * Inferno", for example, keeps pitch 1.0. Theme names must match exactly, including case,
     * spaces and the ampersand. An unmatched name leaves event null, so nothing plays.
     */
    private static void playAmbientSound(Random random) {
        class_3414 event = null;
        float pitch = 1.0f;
        float volume = 0.5f;

        switch (currentThemeName) {
            case "Coffee & Books":
                // nextBoolean splits the two sounds evenly, about half each.
                if (random.nextBoolean()) {
                    event = class_3417.field_17483;
                    volume = 1.0f;
                } else {
                    event = class_3417.field_17481;
                    volume = 0.8f;
                    // nextFloat is in [0, 1), so pitch falls in [0.8, 1.2). For example, a draw of
                    // 0.5 gives 0.8 + 0.2 = 1.0.
                    pitch = 0.8f + random.nextFloat() * 0.4f;
                }
                break;
            case "Glassmorphism":
                event = class_3417.field_26980;
                pitch = 0.8f + random.nextFloat() * 0.4f;
                volume = 1.0f;
                break;
            case "Dark Obsidian":
                event = class_3417.field_15045;
                pitch = 0.5f;
                volume = 0.8f;
                break;
            case "Cozy Pink":
                // One in four picks the first sound.
                if (random.nextInt(4) == 0) {
                    event = class_3417.field_16440;
                    pitch = 1.0f;
                    volume = 0.5f;
                } else {
                    event = class_3417.field_14741;
                    pitch = 1.0f;
                    volume = 0.7f;
                }
                break;
            case "Nordic Paper":
                if (random.nextBoolean()) {
                    event = class_3417.field_15060;
                    volume = 0.5f;
                } else {
                    event = class_3417.field_17481;
                    volume = 0.6f;
                }
                break;
            case "Deep Ocean":
                // nextInt(3) is 0, 1 or 2, so the first sound is picked about one time in three
                // and the second two times in three.
                if (random.nextInt(3) == 0) {
                    event = class_3417.field_15065;
                    pitch = 0.5f;
                    volume = 0.8f;
                } else {
                    event = class_3417.field_15237;
                    volume = 0.5f;
                }
                break;
            case "Lush Cave":
                if (random.nextInt(3) == 0) {
                    event = class_3417.field_28035;
                    volume = 0.8f;
                } else {
                    event = class_3417.field_28574;
                    pitch = 0.5f;
                    volume = 0.6f;
                }
                break;
            case "Crimson Inferno":
                if (random.nextInt(3) == 0) {
                    event = class_3417.field_14576;
                    volume = 1.0f;
                } else {
                    event = class_3417.field_14993;
                    volume = 0.8f;
                }
                break;
            case "Golden Kingdom":
                // One draw in five picks the quiet high-pitched sound at pitch 2.0 and volume 0.2.
                if (random.nextInt(5) == 0) {
                    event = class_3417.field_14709;
                    pitch = 2.0f;
                    volume = 0.2f;
                } else {
                    event = class_3417.field_24070;
                    pitch = 1.2f;
                    volume = 0.6f;
                }
                break;
            case "Cherry Grove":
                event = class_3417.field_42560;
                pitch = 0.8f;
                volume = 0.6f;
                break;
            case "Icy Taiga":
                event = class_3417.field_15060;
                pitch = 1.2f;
                volume = 0.6f;
                break;
            case "Midnight Void":
                if (random.nextInt(4) == 0) {
                    event = class_3417.field_14696;
                    pitch = 0.5f;
                    volume = 0.5f;
                } else {
                    event = class_3417.field_15045;
                    pitch = 0.1f;
                    volume = 0.6f;
                }
                break;
            case "Lavender Dreams":
                if (random.nextBoolean()) {
                    event = class_3417.field_43154;
                    // Pitch ranges over [1.2, 1.7); a draw of 0.4 gives 1.4.
                    pitch = 1.2f + random.nextFloat() * 0.5f;
                    volume = 0.7f;
                } else {
                    event = class_3417.field_26980;
                    pitch = 1.0f;
                    volume = 0.6f;
                }
                break;
            case "Mint & Matcha":
                if (random.nextInt(3) == 0) {
                    event = class_3417.field_14573;
                    volume = 0.6f;
                } else {
                    event = class_3417.field_15148;
                    volume = 0.4f;
                }
                break;
            case "Solar Flare":
                if (random.nextInt(3) == 0) {
                    event = class_3417.field_14991;
                    volume = 0.7f;
                } else {
                    event = class_3417.field_14993;
                    volume = 0.8f;
                }
                break;
            case "Quantum Grey":
                if (random.nextInt(4) == 0) {
                    event = class_3417.field_14762;
                    // Without a scale factor, pitch spans the full [0.5, 1.5).
                    pitch = 0.5f + random.nextFloat();
                    volume = 0.5f;
                } else {
                    event = class_3417.field_15045;
                    pitch = 0.8f;
                    volume = 0.4f;
                }
                break;
            case "Celestial":
                event = class_3417.field_26946;
                // Pitch ranges over [1.2, 1.8).
                pitch = 1.2f + random.nextFloat() * 0.6f;
                volume = 0.6f;
                break;
            case "Cottagecore":
                event = class_3417.field_20612;
                volume = 0.8f;
                break;
            case "The Blueprint":
                event = class_3417.field_15045;
                pitch = 1.5f;
                volume = 0.4f;
                break;
            case "Cyber":
                if (random.nextInt(5) == 0) {
                    event = class_3417.field_37347;
                    pitch = 0.5f;
                    volume = 0.3f;
                } else {
                    event = class_3417.field_28081;
                    pitch = 0.8f + random.nextFloat() * 0.4f;
                    volume = 0.8f;
                }
                break;
        }

        // Guards against themes that matched no case, so method_4757 is never given a null event.
        if (event != null) {
            // The pitch argument comes before the volume, which is the reverse of the local
            // variable order above.
            currentSoundInstance = class_1109.method_4757(event, pitch, volume);
            class_310.method_1551().method_1483().method_4873(currentSoundInstance);
        }
    }

    /**
     * Stops the last sound played and clears the theme, so tick() plays nothing until play() is
     * called again.
     */
    public static void stop() {
        // A second stop() in a row skips the method_4870 call and only clears the theme again.
        if (currentSoundInstance != null) {
            class_310.method_1551().method_1483().method_4870(currentSoundInstance);
            currentSoundInstance = null;
        }
        // Clearing the name also means that a later play() with the same theme counts as a change
        // and resets the counter.
        currentThemeName = "";
    }

    /**
     * Muting only blocks new sounds in tick(). It neither stops the sound already playing nor
     * clears the theme, so unmuting resumes with the same theme.
     */
    public static void toggleMute() {
        muted = !muted;
    }

    public static boolean isMuted() {
        return muted;
    }
}
