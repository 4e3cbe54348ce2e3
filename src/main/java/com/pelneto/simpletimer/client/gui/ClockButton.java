/*
 * A square icon widget that draws the mod's clock sprite over its whole area, adds a faint frame
 * while hovered, and runs a caller-given action on a left click inside its bounds. The one tooltip
 * component serves as both the widget message and its hover tooltip. Narration is left empty.
 */
package com.pelneto.simpletimer.client.gui;

import com.pelneto.simpletimer.SimpleTimer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Square button drawn with the mod's clock sprite. Opens the timer settings from the pause menu. */
public class ClockButton extends AbstractWidget {
  private static final Identifier SPRITE = SimpleTimer.id("clock");
  private final Runnable onPress;

  public ClockButton(int x, int y, int size, Component tooltip, Runnable onPress) {
    // Both width and height take size, which keeps the button square.
    super(x, y, size, size, tooltip);
    this.onPress = onPress;
    setTooltip(Tooltip.create(tooltip));
  }

  @Override
  protected void extractWidgetRenderState(
      GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    if (isHovered()) {
      // Tight 1px highlight around the icon on hover.
      graphics.fill(getX() - 1, getY() - 1, getX() + getWidth() + 1, getY() + getHeight() + 1, 0x55FFFFFF);
    }
    // The sprite is drawn after the highlight so it sits on top of it. A tint of -1 has all bits
    // set, giving opaque white 0xFFFFFFFF, which leaves the sprite's colours as they are.
    graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SPRITE, getX(), getY(),
        getWidth(), getHeight(), -1);
  }

  @Override
  public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
    // Any other mouse button, or a click outside the bounds, goes to the base widget's handling. A
    // left click inside runs the action and reports the event as handled.
    if (event.button() != 0 || !isMouseOver(event.x(), event.y())) return super.mouseClicked(event, doubleClick);
    onPress.run();
    return true;
  }

  @Override
  protected void updateWidgetNarration(NarrationElementOutput narration) {}
}
