/*
 * An immutable set of seven options for a keybind, fixed at construction, with three ready-made
 * instances. In the code shown, Keybind reads isHidden to decide whether a class_304 is
 * registered, and KeybindManager reads getContext to skip GAME keybinds.
 */
package com.quaribex.march.hotkey;

public class KeybindSettings {
    private final ActivateOn activateOn;
    private final Context context;
    private final boolean allowExtraKeys;
    private final boolean orderSensitive;
    private final boolean exclusive;
    private final boolean cancel;
    private final boolean hidden;

    public enum ActivateOn {
        PRESS,
        RELEASE,
        BOTH
    }

    public enum Context {
        ANY,
        GAME,
        GUI
    }

    /**
     * All three presets use Context.GAME and allowExtraKeys true. PRESS_HIDDEN differs from
     * PRESS_ALLOWEXTRA only in hidden, and RELEASE_ALLOWEXTRA differs from it only in activateOn.
     */
    public static final KeybindSettings PRESS_ALLOWEXTRA = new KeybindSettings(ActivateOn.PRESS, Context.GAME, true, false, false, false, false);
    public static final KeybindSettings RELEASE_ALLOWEXTRA = new KeybindSettings(ActivateOn.RELEASE, Context.GAME, true, false, false, false, false);
    public static final KeybindSettings PRESS_HIDDEN = new KeybindSettings(ActivateOn.PRESS, Context.GAME, true, false, false, false, true);
    /**
     * DEFAULT is the same instance as PRESS_ALLOWEXTRA, not a copy, so comparing the two with ==
     * gives true.
     */
    public static final KeybindSettings DEFAULT = KeybindSettings.PRESS_ALLOWEXTRA;

    /**
     * The five booleans are positional, in the order allowExtraKeys, orderSensitive, exclusive,
     * cancel, hidden. Swapping any two still compiles without warning.
     */
    public KeybindSettings(ActivateOn activateOn, Context context, boolean allowExtraKeys, boolean orderSensitive,
                           boolean exclusive, boolean cancel, boolean hidden) {
        this.activateOn = activateOn;
        this.context = context;
        this.allowExtraKeys = allowExtraKeys;
        this.orderSensitive = orderSensitive;
        this.exclusive = exclusive;
        this.cancel = cancel;
        this.hidden = hidden;
    }

    public ActivateOn getActivateOn() {
        return this.activateOn;
    }

    public Context getContext() {
        return this.context;
    }

    public boolean getAllowExtraKeys() {
        return this.allowExtraKeys;
    }

    public boolean getOrderSensitive() {
        return this.orderSensitive;
    }

    public boolean getExclusive() {
        return this.exclusive;
    }

    public boolean getCancel() {
        return this.cancel;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
