// An example mod, "example", that uses march's config screen and hotkey API as another mod would.
// It is not part of march's jar; start it in the stand-in game with
// mvn -q compile exec:exec -Dgame.args=example.ExampleClient
package example;

import com.google.gson.JsonObject;
import com.quaribex.march.config.ConfigBoolean;
import com.quaribex.march.config.ConfigDouble;
import com.quaribex.march.config.ConfigHotkey;
import com.quaribex.march.config.ConfigInteger;
import com.quaribex.march.config.ConfigOptionList;
import com.quaribex.march.config.ConfigString;
import com.quaribex.march.config.IConfigBase;
import com.quaribex.march.config.IConfigOptionListEntry;
import com.quaribex.march.gui.MarchModSelectorScreen;
import com.quaribex.march.hotkey.IHotkey;
import com.quaribex.march.hotkey.IKeybindProvider;
import com.quaribex.march.hotkey.Keybind;
import com.quaribex.march.hotkey.KeybindManager;
import com.quaribex.march.hotkey.KeybindSettings;
import com.quaribex.march.util.JsonUtils;

import java.io.File;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class ExampleClient implements ClientModInitializer {
    /**
     * These are the options that the particles setting steps through; ConfigOptionList saves them,
     * and matches typed text against them, by the display name below.
     */
    enum Quality implements IConfigOptionListEntry {
        LOW, MEDIUM, HIGH;

        @Override
        public String getDisplayName() {
            // Only the first letter stays upper case: MEDIUM becomes "M" plus "edium", giving
            // "Medium", which is what example.json stores for the default.
            return name().charAt(0) + name().substring(1).toLowerCase();
        }
    }

    @Override
    public void onInitializeClient() {
        ConfigHotkey greet = new ConfigHotkey("greet", "G", "Prints a greeting in the game.", "Setting");
        // The callback reads the binding each time it runs, so after a rebind on the config screen
        // it prints the new keys rather than G.
        greet.getKeybind().setCallback((action, key) -> {
            System.out.println("[example] Hello from the greet hotkey (" + greet.getKeybind().getStringValue() + ")");
            return true;
        });
        // This one list is both what the config screen shows, grouped by the last argument, and
        // what the save callback writes; greet is in it so it can be rebound there.
        List<IConfigBase> configs = List.of(
                new ConfigBoolean("autoJump", true, "Jumps up single blocks by itself.", "Setting"),
                new ConfigInteger("reach", 4, "How far you reach, in blocks.", "Setting"),
                greet,
                new ConfigDouble("zoomFactor", 2.5, "How far the zoom goes.", "Render"),
                new ConfigOptionList("particles", Quality.MEDIUM, List.of(Quality.values()), "Particle quality.", "Render"),
                new ConfigString("nickname", "Steve", null, "Extras"));

        // Only greet reaches the manager through this provider, under the id "example"; the other
        // settings have no key.
        KeybindManager.getInstance().registerProvider(new IKeybindProvider() {
            @Override
            public String getModId() {
                return "example";
            }

            @Override
            public List<? extends IHotkey> getHotkeys() {
                return List.of(greet);
            }
        });
        // The hidden keybind is registered directly and kept out of configs, so it never appears
        // on the config screen or in example.json.
        Keybind secret = new Keybind("secret", "LEFT_SHIFT + H", KeybindSettings.PRESS_HIDDEN);
        secret.setCallback((action, key) -> {
            System.out.println("[example] Shift+H pressed (a hidden keybind)");
            return true;
        });
        KeybindManager.getInstance().register(secret);
        // initialize runs after both the provider and the secret keybind have been handed to the
        // manager.
        KeybindManager.getInstance().initialize();

        // The config screen runs this callback when it is left with Escape or its back button, as
        // MarchConfigScreenTest checks, and each run rewrites example.json in Fabric's config
        // folder.
        MarchModSelectorScreen.registerMod("example", "Example Mod", configs, () -> {
            JsonObject values = new JsonObject();
            // Each setting is written under its name: the hotkey as its keybind text, the option
            // list as its display name, and the rest as Gson's JSON for the value.
            for (IConfigBase config : configs) values.add(config.getName(), config.getAsJsonElement());
            JsonUtils.writeJsonToFile(values, new File(FabricLoader.getInstance().getConfigDir().toFile(), "example.json"));
        });
    }
}
