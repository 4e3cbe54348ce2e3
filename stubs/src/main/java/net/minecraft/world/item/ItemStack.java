// Stand-in for Minecraft's ItemStack: only how many items it holds.
package net.minecraft.world.item;

public final class ItemStack {
    private final int count;

    public ItemStack(int count) {
        this.count = count;
    }

    public boolean isEmpty() {
        return count <= 0;
    }
}
