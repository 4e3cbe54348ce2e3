/*
 * A flat rectangular button drawn from two fills and a shadowed, centred label, which runs a
 * caller-given action on a left click. Drawing and click handling both read position, size,
 * message and hover state from the base widget, and clicks also check the active and visible
 * flags. No narration is produced.
 */
package com.pelneto.simpletimer.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** Flat button drawn with plain fills and its centred label, like the settings panel. */
public class PanelButton extends AbstractWidget {
  private static final int FILL = 0xFF2A2A33;
  private static final int FILL_HOVERED = 0xFF3A3A46;
  private static final int BORDER = 0xFF000000;
  private static final int TEXT_COLOR = 0xFFFFFFFF;
  private final Runnable onPress;

  public PanelButton(int x, int y, int width, int height, Component message, Runnable onPress) {
    super(x, y, width, height, message);
    this.onPress = onPress;
  }

  @Override
  protected void extractWidgetRenderState(
      GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    int x = getX();
    int y = getY();
    // The black fill covers the whole rectangle and the inner fill is inset by one pixel on each
    // side, which leaves a 1px border. Hovering swaps only the inner colour.
    graphics.fill(x, y, x + getWidth(), y + getHeight(), BORDER);
    graphics.fill(x + 1, y + 1, x + getWidth() - 1, y + getHeight() - 1, isHovered() ? FILL_HOVERED : FILL);
    Font font = Minecraft.getInstance().font;
    // The label is centred by its measured width, and 8 is used as the text height. For example, a
    // 20-high button at y = 100 puts the text at y = 106.
    graphics.text(font, getMessage(), x + (getWidth() - font.width(getMessage())) / 2,
        y + (getHeight() - 8) / 2, TEXT_COLOR, true);
  }

  // Left-click runs the action.
  @Override
  public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
    // Clicks on an inactive or hidden button, or with any button other than left, return false
    // without calling the base class, so the click is reported as unhandled.
    if (!active || !visible || event.button() != 0) return false;
    if (!isMouseOver(event.x(), event.y())) return false;
    onPress.run();
    return true;
  }

  @Override
  protected void updateWidgetNarration(NarrationElementOutput narration) {}
}
