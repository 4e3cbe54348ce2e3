// Stand-in for Minecraft's PauseScreen: its Advancements button; Escape returns to the game.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    public PauseScreen() {
        super(Component.translatable("menu.game"));
    }

    @Override
    protected void init() {
        addRenderableWidget(new Button(width / 2 - 102, height / 4 + 48 - 16, 98, 20,
                Component.translatable("gui.advancements"), () -> {}));
    }
}
