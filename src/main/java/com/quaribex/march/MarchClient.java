/*
 * Sets up march on client start: it loads the saved theme, binds M to a hotkey that opens the mod
 * selector, hands that hotkey to KeybindManager under the id "march", and lists it as march's own
 * entry on the selector. The theme is loaded first, so any colour read afterwards comes from the
 * saved theme; MarchClientTest writes "cozy pink" to config/march/theme.txt before start and then
 * expects the theme name Cozy Pink.
 */
package com.quaribex.march;

import com.quaribex.march.config.ConfigHotkey;
import com.quaribex.march.gui.MarchModSelectorScreen;
import com.quaribex.march.gui.ThemeManager;
import com.quaribex.march.hotkey.IHotkey;
import com.quaribex.march.hotkey.IKeybindProvider;
import com.quaribex.march.hotkey.KeybindManager;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;

/**
 * The client entrypoint named in fabric.mod.json.
 */
public class MarchClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ThemeManager.loadTheme();

        ConfigHotkey openMenu = new ConfigHotkey("openMenu", "M", "Opens the March menu.", "Keybinds");
        openMenu.getKeybind().setCallback((action, key) -> {
            // Each press of the bound key builds a fresh selector, so mods registered since the
            // last one show up.
            class_310.method_1551().method_1507(new MarchModSelectorScreen());
            return true;
        });

        KeybindManager.getInstance().registerProvider(new IKeybindProvider() {
            @Override
            public String getModId() {
                return "march";
            }

            @Override
            public List<? extends IHotkey> getHotkeys() {
                return List.of(openMenu);
            }
        });
        KeybindManager.getInstance().initialize();

        // No save callback is passed, which registerMod allows; march's config screen lists only
        // the openMenu hotkey.
        MarchModSelectorScreen.registerMod("march", "March", List.of(openMenu), null);
    }
}
