// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final Identifier NOTE_BLOCK_BELL = Identifier.fromNamespaceAndPath("minecraft", "block.note_block.bell");

    private SoundEvents() {}
}
