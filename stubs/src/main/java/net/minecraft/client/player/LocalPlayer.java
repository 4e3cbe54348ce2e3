// Stand-in for Minecraft's LocalPlayer: the open container, if any.
package net.minecraft.client.player;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class LocalPlayer {
    public AbstractContainerMenu containerMenu;

    public void closeContainer() {
        if (containerMenu == null) return;
        // The game puts the inventory menu back here, never null; here null means no container.
        containerMenu = null;
        System.out.println("container: closed, the carried item goes back to the inventory");
    }
}
