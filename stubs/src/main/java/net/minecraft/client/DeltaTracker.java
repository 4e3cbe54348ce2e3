// Stand-in for Minecraft's DeltaTracker, handed to HUD elements each frame.
package net.minecraft.client;

public final class DeltaTracker {
}
