// Stand-in for Minecraft's AbstractContainerMenu: an open container and the item on the cursor.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final ItemStack carried;

    protected AbstractContainerMenu(ItemStack carried) {
        this.carried = carried;
    }

    public ItemStack getCarried() {
        return carried;
    }
}
