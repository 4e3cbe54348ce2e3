// Stand-in for Minecraft's KeyMapping: a named key that counts its presses.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final Category category;
    private int key;
    private int clicks;

    public KeyMapping(String name, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
        ALL.add(this);
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** A key pressed outside screens clicks every mapping bound to it. */
    public static void click(int key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key) mapping.clicks++;
        }
    }

    /** Rebinds the named mapping, as the Controls screen does. */
    public static void bind(String name, int key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.name.equals(name)) {
                mapping.key = key;
                System.out.println("key: " + mapping);
            }
        }
    }

    @Override
    public String toString() {
        Identifier id = category.id();
        return name + " \"" + Component.translatable(name).getString() + "\" = " + key + " in \""
                + Component.translatable("key.category." + id.namespace() + "." + id.path()).getString() + "\"";
    }

    public record Category(Identifier id) {
        /**
         * This stub only wraps the id, unlike Minecraft, which records each registered category in
         * its ordered list.
         */
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
