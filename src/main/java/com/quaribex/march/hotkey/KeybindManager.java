/*
 * A single shared manager that collects keybinds from providers and from direct registration.
 * After initialize() has hooked ClientTickEvents.END_CLIENT_TICK, it calls updateIsPressed on each
 * of them at the end of every client tick. Both lists are read fresh on each tick, so anything
 * registered after initialize() is still updated. getAllKeybinds flattens the two sources into one
 * new list.
 */
package com.quaribex.march.hotkey;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Keybind manager class - handles registering Keybinds and updates them every client tick.
 */
public class KeybindManager {
    private static final KeybindManager INSTANCE = new KeybindManager();

    public static KeybindManager getInstance() {
        return INSTANCE;
    }

    private final List<IKeybindProvider> providers = new ArrayList<>();
    /**
     * Keeps the tick listener from being registered twice, which would update every keybind twice
     * per tick and break the one-update press detection in Keybind.
     */
    private boolean initialized = false;

    private KeybindManager() {}

    public void registerProvider(IKeybindProvider provider) {
        this.providers.add(provider);
    }

    public List<IKeybindProvider> getProviders() {
        // Returns the live list, so changes made through it alter which providers are updated each
        // tick.
        return this.providers;
    }

    // Keybinds registered directly, not through an IKeybindProvider
    private final List<IKeybind> standaloneKeybinds = new ArrayList<>();

    /**
     * Registers a standalone keybind for automatic updates.
     */
    public void register(IKeybind keybind) {
        this.standaloneKeybinds.add(keybind);
    }

    public void initialize() {
        if (this.initialized)
            return;

        this.initialized = true;

        ClientTickEvents.END_CLIENT_TICK
                .register((client) -> {
                    for (IKeybindProvider provider : this.providers) {
                        // getHotkeys() is called again on every tick, so a provider may change its
                        // hotkeys at any time.
                        for (IHotkey hotkey : provider.getHotkeys()) {
                            boolean isGameContext = hotkey.getKeybind().getSettings()
                                    .getContext() == KeybindSettings.Context.GAME;

                            // Game-context keybinds are skipped while a screen is open
                            if (isGameContext && client.field_1755 != null) {
                                // A skipped keybind keeps its isPressed and wasPressed values, so
                                // isPressed() gives the same answer until updates resume. ANY and
                                // GUI keybinds are never skipped.
                                continue;
                            }

                            hotkey.getKeybind().updateIsPressed();
                        }
                    }

                    // Update standalone keybinds
                    for (IKeybind keybind : this.standaloneKeybinds) {
                        boolean isGameContext = keybind.getSettings().getContext() == KeybindSettings.Context.GAME;

                        if (isGameContext && client.field_1755 != null) {
                            continue;
                        }

                        keybind.updateIsPressed();
                    }
                });
    }

    /**
     * Standalone keybinds come first, then each provider's keybinds in registration order. A new
     * list is built on each call, and a keybind reachable both ways appears twice.
     */
    public List<IKeybind> getAllKeybinds() {
        List<IKeybind> all = new ArrayList<>(this.standaloneKeybinds);
        for (IKeybindProvider provider : this.providers) {
            all.addAll(provider.getHotkeys().stream().map(IHotkey::getKeybind).toList());
        }
        return all;
    }
}
