// Stand-in for Minecraft's Component: literal or translatable text.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    static MutableComponent translatable(String key) {
        return new MutableComponent(new TranslatableContents(key));
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent empty() {
        return literal("");
    }

    MutableComponent copy();

    /** A {@link TranslatableContents}, or the literal text. */
    Object getContents();

    /** The text as shown, translation keys resolved through the language files. */
    String getString();
}
