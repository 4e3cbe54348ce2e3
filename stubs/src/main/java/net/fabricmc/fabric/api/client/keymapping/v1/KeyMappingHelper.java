// Stand-in for Fabric API's KeyMappingHelper: lists the mapping, as the Controls screen would.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private KeyMappingHelper() {}

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        System.out.println("key: " + mapping);
        return mapping;
    }
}
