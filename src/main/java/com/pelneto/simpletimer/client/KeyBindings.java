/*
 * Declares three key mappings grouped under one category registered in the mod's namespace, and
 * hands them to Fabric's helper when register is called; the client tick loop then drains their
 * clicks with consumeClick.
 */
package com.pelneto.simpletimer.client;

import com.pelneto.simpletimer.SimpleTimer;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

public final class KeyBindings {
    public static final KeyMapping.Category CATEGORY =
            KeyMapping.Category.register(SimpleTimer.id("main"));

    // GLFW key code for '='
    public static final KeyMapping TOGGLE = new KeyMapping(
            "key.simple_timer.toggle", 61, CATEGORY);

    // GLFW key code for '-'
    public static final KeyMapping RESET = new KeyMapping(
            "key.simple_timer.reset", 45, CATEGORY);

    // Unbound by default
    public static final KeyMapping VISIBILITY = new KeyMapping(
            "key.simple_timer.visibility", -1, CATEGORY);

    private KeyBindings() {}

    /**
     * Called once from client initialisation, before the tick handler starts polling these
     * mappings.
     */
    public static void register() {
        KeyMappingHelper.registerKeyMapping(TOGGLE);
        KeyMappingHelper.registerKeyMapping(RESET);
        KeyMappingHelper.registerKeyMapping(VISIBILITY);
    }
}
