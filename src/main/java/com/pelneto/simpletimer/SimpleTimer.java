/*
 * Holds the mod's identifier string and shared logger, and builds resource identifiers namespaced
 * under that identifier for the rest of the mod.
 */
package com.pelneto.simpletimer;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SimpleTimer {
    public static final String MOD_ID = "simple_timer";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private SimpleTimer() {}

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
