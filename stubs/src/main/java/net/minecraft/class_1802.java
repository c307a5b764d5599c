// Stand-in for Minecraft 1.20.1's items (intermediary class_1802): the ones this mod names, each
// named after its field; field_8162 is "no item". Not the game's code.
package net.minecraft;

/**
 * These items are plain objects kept in no registry, unlike the game's, which are registered and
 * whose toString gives their registry path.
 */
public class class_1802 {
    public static final class_1792 field_16539 = new class_1792("field_16539");
    public static final class_1792 field_17346 = new class_1792("field_17346");
    public static final class_1792 field_17511 = new class_1792("field_17511");
    public static final class_1792 field_17526 = new class_1792("field_17526");
    public static final class_1792 field_17536 = new class_1792("field_17536");
    public static final class_1792 field_20415 = new class_1792("field_20415");
    public static final class_1792 field_22421 = new class_1792("field_22421");
    public static final class_1792 field_27063 = new class_1792("field_27063");
    public static final class_1792 field_27069 = new class_1792("field_27069");
    public static final class_1792 field_28101 = new class_1792("field_28101");
    public static final class_1792 field_28651 = new class_1792("field_28651");
    public static final class_1792 field_28652 = new class_1792("field_28652");
    public static final class_1792 field_28659 = new class_1792("field_28659");
    public static final class_1792 field_37538 = new class_1792("field_37538");
    public static final class_1792 field_42688 = new class_1792("field_42688");
    public static final class_1792 field_42696 = new class_1792("field_42696");
    public static final class_1792 field_8056 = new class_1792("field_8056");
    public static final class_1792 field_8135 = new class_1792("field_8135");
    public static final class_1792 field_8137 = new class_1792("field_8137");
    public static final class_1792 field_8162 = new class_1792("field_8162");
    public static final class_1792 field_8178 = new class_1792("field_8178");
    public static final class_1792 field_8183 = new class_1792("field_8183");
    public static final class_1792 field_8207 = new class_1792("field_8207");
    public static final class_1792 field_8238 = new class_1792("field_8238");
    public static final class_1792 field_8246 = new class_1792("field_8246");
    public static final class_1792 field_8288 = new class_1792("field_8288");
    public static final class_1792 field_8301 = new class_1792("field_8301");
    public static final class_1792 field_8354 = new class_1792("field_8354");
    public static final class_1792 field_8434 = new class_1792("field_8434");
    public static final class_1792 field_8463 = new class_1792("field_8463");
    public static final class_1792 field_8468 = new class_1792("field_8468");
    public static final class_1792 field_8471 = new class_1792("field_8471");
    public static final class_1792 field_8530 = new class_1792("field_8530");
    public static final class_1792 field_8547 = new class_1792("field_8547");
    public static final class_1792 field_8777 = new class_1792("field_8777");
    public static final class_1792 field_8840 = new class_1792("field_8840");
    public static final class_1792 field_8857 = new class_1792("field_8857");
    public static final class_1792 field_8894 = new class_1792("field_8894");
}
