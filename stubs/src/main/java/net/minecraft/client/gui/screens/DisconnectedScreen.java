// Stand-in for Minecraft's DisconnectedScreen: its title, its reason, and a button to its parent.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class DisconnectedScreen extends Screen {
    private final Screen parent;
    private final Component reason;
    private final Component buttonLabel;

    public DisconnectedScreen(Screen parent, Component title, Component reason, Component buttonLabel) {
        super(title);
        this.parent = parent;
        this.reason = reason;
        this.buttonLabel = buttonLabel;
    }

    @Override
    protected void init() {
        addRenderableWidget(new Button(width / 2 - 100, height / 2 + 20, 200, 20, buttonLabel,
                () -> minecraft.setScreenAndShow(parent)));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.text(font, title, (width - font.width(title)) / 2, height / 2 - 30, 0xFFFFFFFF, true);
        graphics.text(font, reason, (width - font.width(reason)) / 2, height / 2 - 10, 0xFFAAAAAA, true);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }
}
