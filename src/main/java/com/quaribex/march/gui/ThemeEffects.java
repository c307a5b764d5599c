/*
 * Keeps a list of small square particles, plus two bobbing items, drawn over a screen and chosen
 * by the current name from ThemeManager.getThemeName(). The owner calls tick once per tick with
 * the screen size to maybe spawn one particle for the theme and to age and drop the rest. It then
 * calls render to draw the surviving particles as filled squares and then the theme's two items
 * near the bottom corners. The on/off flag is static, so toggling it affects every instance, while
 * each instance has its own particle list. A theme missing from a switch simply gets no particles
 * or no items.
 */
package com.quaribex.march.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;

public class ThemeEffects {
    
    /**
     * Mutable particle state that update advances in place; life counts down from maxLife by one
     * per call, and alpha is derived from it each time.
     */
    private static class GuiParticle {
        float x, y, velocityX, velocityY, size, alpha, life, maxLife;
        int color;

        GuiParticle(float x, float y, float vx, float vy, float size, int color, float maxLife) {
            this.x = x; this.y = y; this.velocityX = vx; this.velocityY = vy;
            this.size = size; this.color = color; this.maxLife = maxLife; this.life = maxLife; this.alpha = 1.0f;
        }

        /**
         * Moves by the velocity, uses one unit of life and sets alpha to 1.5 times the remaining
         * fraction, clamped to 1. The particle stays fully opaque for its first third and then
         * fades linearly: with maxLife 120, alpha is 1.0 down to life 80 and 0.5 at life 40.
         * Returns true once life reaches 0 so removeIf can drop it.
         */
        boolean update() {
            x += velocityX;
            y += velocityY;
            life--;
            alpha = (life / maxLife) * 1.5f;
            if (alpha > 1.0f) alpha = 1.0f;
            return life <= 0;
        }
    }

    /**
     * Owned by this instance; only spawnParticle fills it, and tick empties it through removeIf,
     * or through clear when effects are off.
     */
    private final List<GuiParticle> particles = new ArrayList<>();
    /**
     * Static and shared by all instances; starts on.
     */
    private static boolean effectsEnabled = true;

    public static void toggleEffects() { effectsEnabled = !effectsEnabled; }
    public static boolean isEffectsEnabled() { return effectsEnabled; }

    public void tick(int screenWidth, int screenHeight) {
        // Clearing here means turning effects back on starts from an empty screen instead of
        // resuming old particles.
        if (!effectsEnabled) { particles.clear(); return; }

        String theme = ThemeManager.getThemeName();
        
        // Yeni partikül oluşturma sıklığı
        if (Math.random() < 0.8) {
            float spawnX = (float) (Math.random() * screenWidth);
            // The default start is just below the bottom edge; cases that want another start
            // either overwrite spawnY or pass their own y.
            float spawnY = screenHeight + 10;
            
            // At most one particle is added per tick. A case with its own inner chance spawns less
            // often: The Blueprint on 0.8 × 0.1 = 8% of ticks, Quantum Grey on 24%, Coffee & Books
            // on 40%. Nordic Paper and Cyber have no case and spawn nothing. The steady count is
            // about rate times life, for example 0.8 × 150 ≈ 120 particles for Glassmorphism.
            switch (theme) {
                case "Coffee & Books":
                    if (Math.random() < 0.5) spawnParticle(spawnX, screenHeight, 0, -1.5f, 6 + (float)Math.random() * 4, 0x66FFFFFF, 120); // Steam
                    break;
                case "Glassmorphism":
                    spawnY = -10; // Kardan tepeden aşağı doğru düşsün
                    // Math.random() - 0.5 gives a sideways drift in [-0.5, 0.5) per tick; a
                    // positive y velocity moves down the screen.
                    spawnParticle(spawnX, spawnY, (float)(Math.random() - 0.5), 1.5f, 4 + (float)Math.random() * 3, 0xAAEEFFFF, 150); // Snow
                    break;
                case "Dark Obsidian":
                    spawnY = (float) (Math.random() * screenHeight);
                    // Both velocity parts fall in [-1, 1), so these particles scatter in any
                    // direction and last only 50 ticks.
                    spawnParticle(spawnX, spawnY, (float)(Math.random() - 0.5) * 2, (float)(Math.random() - 0.5) * 2, 5, 0xFFAA00CC, 50); // Lila sinyaller
                    break;
                case "Cozy Pink":
                    spawnParticle(spawnX, screenHeight, 0, -2, 6, 0xFFFF6699, 80); // Kalpler
                    break;
                case "Celestial":
                    spawnY = (float) (Math.random() * screenHeight);
                    // With zero velocity these particles stay where they appear and fade out over
                    // 60 ticks.
                    spawnParticle(spawnX, spawnY, 0, 0, 4, 0xFFFFFFFF, 60); // Yıldızlar
                    break;
                case "Cottagecore":
                    spawnY = (float) (Math.random() * screenHeight);
                    spawnParticle(spawnX, spawnY, (float)(Math.random() - 0.5), 0.5f, 5, 0xFF55FF55, 100); // Yapraklar
                    break;
                case "The Blueprint":
                    // Koordinat çizgileri hareketi
                    if (Math.random() < 0.1) spawnParticle(spawnX, (float) (Math.random() * screenHeight), 3, 0, 20, 0x8800FFFF, 30);
                    break;
                case "Deep Ocean":
                    spawnParticle(spawnX, screenHeight, 0, -1 - (float)Math.random(), 4 + (float)Math.random() * 4, 0x8800CED1, 100); // Kabarcıklar
                    break;
                case "Lush Cave":
                    spawnY = (float) (Math.random() * screenHeight);
                    spawnParticle(spawnX, spawnY, (float)(Math.random() - 0.5), 0.5f, 5, 0xFF7CFC00, 100); // Glow berries
                    break;
                case "Crimson Inferno":
                    spawnParticle(spawnX, screenHeight, (float)(Math.random() - 0.5), -2f, 6, 0xFFFF4500, 60); // Ateş kıvılcımları
                    break;
                case "Golden Kingdom":
                    spawnY = (float) (Math.random() * screenHeight);
                    spawnParticle(spawnX, spawnY, 0, 0, 4, 0xFFFFD700, 60); // Ballar/Süzülenler
                    break;
                case "Cherry Grove":
                    spawnY = (float) (Math.random() * screenHeight);
                    spawnParticle(spawnX, spawnY, (float)(Math.random() - 0.5), 1f, 5, 0xFFFF69B4, 80); // Pembe yapraklar
                    break;
                case "Icy Taiga":
                    spawnY = -10; // Tepeden kar yağıyor
                    spawnParticle(spawnX, spawnY, (float)(Math.random() - 0.5), 1.5f, 4, 0xCCF0F8FF, 120); // Kar taneleri
                    break;
                case "Midnight Void":
                    spawnY = (float) (Math.random() * screenHeight);
                    spawnParticle(spawnX, spawnY, (float)(Math.random() - 0.5) * 0.5f, -0.5f, 6, 0xFF9370DB, 80); // Mor parçacıklar
                    break;
                case "Lavender Dreams":
                    spawnY = (float) (Math.random() * screenHeight);
                    spawnParticle(spawnX, spawnY, (float)(Math.random() - 0.5) * 0.3f, -0.2f, 8, 0xFFE6E6FA, 120); // Soluk mor tozlar
                    break;
                case "Mint & Matcha":
                    spawnY = (float) (Math.random() * screenHeight);
                    spawnParticle(spawnX, spawnY, (float)(Math.random() - 0.5), 0.5f, 5, 0xFF98FF98, 90); // Mint yapraklar
                    break;
                case "Solar Flare":
                    spawnParticle(spawnX, screenHeight, (float)(Math.random() - 0.5), -2.5f, 7, 0xFFFF4500, 50); // Güneş patlamaları
                    break;
                case "Quantum Grey":
                    if (Math.random() < 0.3) spawnParticle(spawnX, (float) (Math.random() * screenHeight), 0, 0, 3, 0xFF00CED1, 40); // Holografik bitler
                    break;
            }
        }

        // Runs on every tick whether or not anything spawned, so each particle moves once per tick
        // and is removed on the tick its life hits 0.
        particles.removeIf(GuiParticle::update);
    }
    
    /**
     * The life argument becomes both maxLife and the starting life of the particle.
     */
    private void spawnParticle(float x, float y, float vx, float vy, float size, int color, float life) {
        particles.add(new GuiParticle(x, y, vx, vy, size, color, life));
    }

    public void render(class_332 context, int width, int height) {
        // While effects are off nothing is drawn, items included; width and height are used only
        // to place the items.
        if (!effectsEnabled) return;

        for (GuiParticle p : particles) {
            // Turns alpha 0..1 into a byte value, e.g. 0.5 becomes 127; a particle at 0 is
            // skipped.
            int alpha = (int) (p.alpha * 255);
            if (alpha <= 0) continue;
            // Replaces the top byte of the stored color with the computed alpha, so the spawn
            // color's own top byte has no effect here.
            int colorWithAlpha = (p.color & 0x00FFFFFF) | (alpha << 24);
            // Each particle is a square from (x, y) to (x + size, y + size), with coordinates
            // truncated to int.
            context.method_25294((int)p.x, (int)p.y, (int)(p.x + p.size), (int)(p.y + p.size), colorWithAlpha);
        }

        // --- ANİMASYONLU YÜZEN EŞYALAR ---
        String theme = ThemeManager.getThemeName();
        // field_8162 is the "no item" marker: a theme missing from the switch keeps it and skips
        // the item drawing below.
        class_1792 primaryItem = class_1802.field_8162, secondaryItem = class_1802.field_8162;

        switch (theme) {
            case "Coffee & Books": primaryItem = class_1802.field_17346; secondaryItem = class_1802.field_16539; break;
            case "Glassmorphism": primaryItem = class_1802.field_27069; secondaryItem = class_1802.field_8434; break;
            case "Dark Obsidian": primaryItem = class_1802.field_22421; secondaryItem = class_1802.field_8301; break;
            case "Cozy Pink": primaryItem = class_1802.field_17511; secondaryItem = class_1802.field_42688; break;
            case "Nordic Paper": primaryItem = class_1802.field_8246; secondaryItem = class_1802.field_17536; break;
            case "Celestial": primaryItem = class_1802.field_8137; secondaryItem = class_1802.field_8056; break;
            case "Cottagecore": primaryItem = class_1802.field_28651; secondaryItem = class_1802.field_20415; break;
            case "The Blueprint": primaryItem = class_1802.field_8468; secondaryItem = class_1802.field_8238; break;
            case "Cyber": primaryItem = class_1802.field_28101; secondaryItem = class_1802.field_37538; break;
            case "Deep Ocean": primaryItem = class_1802.field_8207; secondaryItem = class_1802.field_8547; break;
            case "Lush Cave": primaryItem = class_1802.field_28652; secondaryItem = class_1802.field_28659; break;
            case "Crimson Inferno": primaryItem = class_1802.field_8135; secondaryItem = class_1802.field_8894; break;
            case "Golden Kingdom": primaryItem = class_1802.field_8288; secondaryItem = class_1802.field_8463; break;
            case "Cherry Grove": primaryItem = class_1802.field_42688; secondaryItem = class_1802.field_42696; break;
            case "Icy Taiga": primaryItem = class_1802.field_8178; secondaryItem = class_1802.field_8246; break;
            case "Midnight Void": primaryItem = class_1802.field_8840; secondaryItem = class_1802.field_8301; break;
            case "Lavender Dreams": primaryItem = class_1802.field_17526; secondaryItem = class_1802.field_27063; break;
            case "Mint & Matcha": primaryItem = class_1802.field_8777; secondaryItem = class_1802.field_8471; break;
            case "Solar Flare": primaryItem = class_1802.field_8354; secondaryItem = class_1802.field_8183; break;
            case "Quantum Grey": primaryItem = class_1802.field_8857; secondaryItem = class_1802.field_8530; break;
        }

        if (primaryItem != class_1802.field_8162) {
            long time = System.currentTimeMillis();
            // Bob sweeps from -8 to 8 pixels over about 2π × 400 ≈ 2513 ms, following wall-clock
            // time rather than tick count.
            float bob1 = (float) Math.sin(time / 400.0) * 8;
            // Each item's method_46416 offset sits between method_22903 and method_22909 calls on
            // the same object, keeping the two items' offsets separate.
            context.method_51448().method_22903();
            context.method_51448().method_46416(0, bob1, 0);
            // A new class_1799 is built for each item on every frame; the first item sits at x 40,
            // y height - 40.
            context.method_51427(new class_1799(primaryItem), 40, height - 40);
            context.method_51448().method_22909();
            
            // Adding 500 ms shifts the phase by 500 / 400 = 1.25 radians, so the two items do not
            // bob in step.
            float bob2 = (float) Math.sin((time + 500) / 400.0) * 8;
            context.method_51448().method_22903();
            context.method_51448().method_46416(0, bob2, 0);
            // x = width - 56 puts the second item near the right edge, opposite the left one at
            // 40.
            context.method_51427(new class_1799(secondaryItem), width - 56, height - 40);
            context.method_51448().method_22909();
        }
    }
}
