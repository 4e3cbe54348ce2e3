/*
 * A square icon widget that draws a reset sprite and runs onClick when left-clicked. The
 * isAtDefault supplier is read again on every frame and every click: while it is true, the icon is
 * drawn faded, shows no hover highlight and ignores clicks.
 */
package com.pelneto.simpletimer.client.gui;

import com.pelneto.simpletimer.SimpleTimer;

import java.util.function.BooleanSupplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Square reset button drawn with the mod's reset sprite. Faded and inert when already at default. */
public class ResetIconButton extends AbstractWidget {
  private static final Identifier SPRITE = SimpleTimer.id("reset");
  private final Runnable onClick;
  private final BooleanSupplier isAtDefault;

  public ResetIconButton(
      int x, int y, int size, BooleanSupplier isAtDefault, Component tooltip, Runnable onClick) {
    super(x, y, size, size, Component.literal("Reset"));
    this.onClick = onClick;
    this.isAtDefault = isAtDefault;
    setTooltip(Tooltip.create(tooltip));
  }

  @Override
  protected void extractWidgetRenderState(
      GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    boolean atDefault = isAtDefault.getAsBoolean();
    // The hover highlight is suppressed at default so the inert state never looks clickable.
    boolean hovered = isHovered() && !atDefault;

    if (hovered) {
      // Tight 1px highlight around the icon on hover.
      graphics.fill(getX() - 1, getY() - 1, getX() + getWidth() + 1, getY() + getHeight() + 1, 0x55FFFFFF);
    }

    // A tint of -1 is opaque white, which leaves the sprite unchanged. At default, the low alpha
    // fades it.
    int tint = atDefault ? 0x1AFFFFFF : -1;
    graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SPRITE, getX(), getY(),
        getWidth(), getHeight(), tint);
  }

  @Override
  public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
    // Non-left clicks and clicks outside the icon go to the base handling.
    if (event.button() != 0 || !isMouseOver(event.x(), event.y())) return super.mouseClicked(event, doubleClick);
    // A left click on the icon is consumed even at default, so it never falls through to widgets
    // underneath.
    if (!isAtDefault.getAsBoolean()) onClick.run();
    return true;
  }

  /**
   * Narration output is left empty.
   */
  @Override
  protected void updateWidgetNarration(NarrationElementOutput narration) {}
}
