// Stand-in for Minecraft's MutableComponent: a component with its formats.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.contents.TranslatableContents;

public final class MutableComponent implements Component {
    private final Object contents;
    private final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(Object contents) {
        this.contents = contents;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        // Formats pile up here; the game's Style keeps only the latest colour.
        this.formats.addAll(List.of(formats));
        return this;
    }

    @Override
    public MutableComponent copy() {
        return new MutableComponent(contents).withStyle(formats.toArray(new ChatFormatting[0]));
    }

    @Override
    public Object getContents() {
        return contents;
    }

    @Override
    public String getString() {
        return contents instanceof TranslatableContents t ? t.resolve() : (String) contents;
    }

    /** The shown text in quotes, then its formats, as a drawn frame prints it. */
    @Override
    public String toString() {
        return "\"" + getString() + "\"" + (formats.isEmpty() ? "" : " " + formats);
    }
}
