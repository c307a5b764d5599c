// Stand-in for Minecraft 1.20.1's sound events (intermediary class_3417): the ones this mod names,
// each named after its field. Not the game's code.
package net.minecraft;

/**
 * These events are bare names kept in no registry and carry no resource id, unlike the game's
 * registered sound events.
 */
public class class_3417 {
    public static final class_3414 field_14573 = new class_3414("field_14573");
    public static final class_3414 field_14576 = new class_3414("field_14576");
    public static final class_3414 field_14696 = new class_3414("field_14696");
    public static final class_3414 field_14709 = new class_3414("field_14709");
    public static final class_3414 field_14741 = new class_3414("field_14741");
    public static final class_3414 field_14762 = new class_3414("field_14762");
    public static final class_3414 field_14991 = new class_3414("field_14991");
    public static final class_3414 field_14993 = new class_3414("field_14993");
    public static final class_3414 field_15045 = new class_3414("field_15045");
    public static final class_3414 field_15060 = new class_3414("field_15060");
    public static final class_3414 field_15065 = new class_3414("field_15065");
    public static final class_3414 field_15148 = new class_3414("field_15148");
    public static final class_3414 field_15237 = new class_3414("field_15237");
    public static final class_3414 field_16440 = new class_3414("field_16440");
    public static final class_3414 field_17481 = new class_3414("field_17481");
    public static final class_3414 field_17483 = new class_3414("field_17483");
    public static final class_3414 field_20612 = new class_3414("field_20612");
    public static final class_3414 field_24070 = new class_3414("field_24070");
    public static final class_3414 field_26946 = new class_3414("field_26946");
    public static final class_3414 field_26980 = new class_3414("field_26980");
    public static final class_3414 field_28035 = new class_3414("field_28035");
    public static final class_3414 field_28081 = new class_3414("field_28081");
    public static final class_3414 field_28574 = new class_3414("field_28574");
    public static final class_3414 field_37347 = new class_3414("field_37347");
    public static final class_3414 field_42560 = new class_3414("field_42560");
    public static final class_3414 field_43154 = new class_3414("field_43154");
}
