package com.pelneto.simpletimer.client.gui;

import com.pelneto.simpletimer.client.TimerSettings;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Drag-to-position screen for the HUD timer. Clicking and dragging the box moves it; live position
 * writes go through {@link TimerSettings#setPosition} so the timer follows the drag.
 */
public class TimerRepositionScreen extends Screen {
  // Light dim so gameplay stays visible around the timer.
  private static final int DIM = 0x30000000;
  // Faint grid drawn over the dim, under the box and controls.
  private static final int GRID_DIVISIONS = 20;
  private static final int MAJOR_EVERY = 5;
  private static final int GRID_MINOR = 0x40000000;
  private static final int GRID_MAJOR = 0x70000000;
  // Top-left hint banner. Drawn manually so the box is always pinned to the very top-left,
  // independent of where the timer HUD is sitting underneath.
  private static final int BANNER_PAD_X = 10;
  private static final int BANNER_PAD_Y = 5;
  private static final int BANNER_HEIGHT = 18;
  // Match the HUD box's fill so the banner reads as the same modal as the timer.
  private static final int BANNER_FILL = 0xE8101015;
  private static final int BANNER_BORDER = 0xFF000000;
  private static final int CORNER_LEFT_MARGIN = 12;
  private static final int CORNER_TOP_MARGIN = 12;

  // Control row dimensions.
  private static final int CONTROL_GAP = 6;
  private static final int BUTTON_HEIGHT = 20;
  private static final int RESET_BUTTON_WIDTH = 110;
  private static final int DONE_BUTTON_WIDTH = 70;

  private final Screen parent;
  private boolean dragging = false;
  private int dragOffsetX = 0;
  private int dragOffsetY = 0;

  public TimerRepositionScreen(Screen parent) {
    super(
        Component.translatable("screen.simple_timer.reposition")
            .copy()
            .withStyle(ChatFormatting.BOLD));
    this.parent = parent;
  }

  @Override
  public boolean isPauseScreen() {
    // The game pauses only if the parent screen does; with no parent it never pauses.
    return parent != null && parent.isPauseScreen();
  }

  @Override
  protected void init() {
    // Top row below the banner: Done (left) + Reset Position (right).
    int buttonsY = CORNER_TOP_MARGIN + BANNER_HEIGHT + CONTROL_GAP;
    PanelButton done =
        new PanelButton(
            CORNER_LEFT_MARGIN, buttonsY,
            DONE_BUTTON_WIDTH, BUTTON_HEIGHT,
            Component.translatable("simple_timer.settings.done"),
            this::close);
    addRenderableWidget(done);
    PanelButton resetPos =
        new PanelButton(
            CORNER_LEFT_MARGIN + DONE_BUTTON_WIDTH + CONTROL_GAP, buttonsY,
            RESET_BUTTON_WIDTH, BUTTON_HEIGHT,
            Component.translatable("simple_timer.settings.reset_position"),
            () -> TimerSettings.setPosition(
                TimerSettings.DEFAULT_X_FRACTION, TimerSettings.DEFAULT_Y_FRACTION));
    addRenderableWidget(resetPos);

    // Hide the HUD copy of the timer so only this screen draws it.
    TimerHud.setSuppressHudRender(true);
  }

  @Override
  public void onClose() {
    close();
  }

  /** Restore HUD rendering when the screen is removed. */
  @Override
  public void removed() {
    // The suppress flag is global, so clearing it here matters: if it stayed set, the HUD timer
    // would remain hidden after this screen is left by any route.
    TimerHud.setSuppressHudRender(false);
    super.removed();
  }

  private void close() {
    if (minecraft != null) minecraft.setScreenAndShow(parent);
  }

  // --- Drag interaction -------------------------------------------------

  @Override
  public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
    // Widgets get the click first, so where a button overlaps the timer the button wins.
    if (super.mouseClicked(event, doubleClick)) return true;
    if (event.button() == 0) {
      // These are the same inputs drawTimer uses, so the hit test matches the box as drawn.
      TimerHud.Bounds bounds = TimerHud.computeBounds(this.font, this.width, this.height);
      if (bounds.contains(event.x(), event.y())) {
        dragging = true;
        // Stores where inside the box it was grabbed, so the box keeps that point under the cursor
        // instead of jumping its corner to the mouse.
        dragOffsetX = (int) (event.x() - bounds.x());
        dragOffsetY = (int) (event.y() - bounds.y());
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
    if (dragging && event.button() == 0) {
      // Only width and height are used here; the box size does not depend on position.
      TimerHud.Bounds bounds = TimerHud.computeBounds(this.font, this.width, this.height);
      int newX = (int) (event.x() - dragOffsetX);
      int newY = (int) (event.y() - dragOffsetY);
      // Inverts x = round((screen - width) * fraction) from computeBounds. With screen 320, box 60
      // and newX 130, the fraction is 0.5. Guarded against a zero divisor when the box spans the
      // screen. Fractions are not clamped here; computeBounds clamps when drawing.
      float xFrac = this.width == bounds.width() ? 0f : (float) newX / (this.width - bounds.width());
      float yFrac =
          this.height == bounds.height() ? 0f : (float) newY / (this.height - bounds.height());
      TimerSettings.setPosition(xFrac, yFrac);
      return true;
    }
    return super.mouseDragged(event, deltaX, deltaY);
  }

  @Override
  public boolean mouseReleased(MouseButtonEvent event) {
    if (dragging && event.button() == 0) {
      // Only a left-button release ends the drag, matching the button that started it.
      dragging = false;
      // Position was already written live in mouseDragged; nothing to persist here.
      return true;
    }
    return super.mouseReleased(event);
  }

  @Override
  public boolean keyPressed(KeyEvent event) {
    // Escape returns to the parent screen.
    if (event.key() == 256) {
      close();
      return true;
    }
    return super.keyPressed(event);
  }

  // --- Rendering --------------------------------------------------------

  @Override
  public void extractBackground(
      GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    graphics.fill(0, 0, this.width, this.height, DIM);
  }

  @Override
  public void extractRenderState(
      GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    // Layer order is dim, grid, banner, widgets, then the timer.
    extractBackground(graphics, mouseX, mouseY, partialTick);
    drawGrid(graphics);
    drawBanner(graphics);
    super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    // Timer drawn last so it sits on top of everything else.
    TimerHud.drawTimer(graphics, this.font, this.width, this.height);
  }

  /** Faint full-screen grid, brighter every {@link #MAJOR_EVERY}th line. */
  private void drawGrid(GuiGraphicsExtractor g) {
    for (int i = 1; i < GRID_DIVISIONS; i++) {
      int x = this.width * i / GRID_DIVISIONS;
      int color = (i % MAJOR_EVERY == 0) ? GRID_MAJOR : GRID_MINOR;
      g.fill(x, 0, x + 1, this.height, color);
    }
    for (int i = 1; i < GRID_DIVISIONS; i++) {
      int y = this.height * i / GRID_DIVISIONS;
      int color = (i % MAJOR_EVERY == 0) ? GRID_MAJOR : GRID_MINOR;
      g.fill(0, y, this.width, y + 1, color);
    }
  }

  private void drawBanner(GuiGraphicsExtractor g) {
    Component msg = Component.translatable("simple_timer.settings.position.hint");
    int textW = this.font.width(msg);
    int boxW = textW + BANNER_PAD_X * 2;
    int boxX = CORNER_LEFT_MARGIN;
    int boxY = CORNER_TOP_MARGIN;
    g.fill(boxX, boxY, boxX + boxW, boxY + BANNER_HEIGHT, BANNER_FILL);
    g.fill(boxX, boxY, boxX + boxW, boxY + 1, BANNER_BORDER);
    g.fill(boxX, boxY + BANNER_HEIGHT - 1, boxX + boxW, boxY + BANNER_HEIGHT, BANNER_BORDER);
    g.fill(boxX, boxY, boxX + 1, boxY + BANNER_HEIGHT, BANNER_BORDER);
    g.fill(boxX + boxW - 1, boxY, boxX + boxW, boxY + BANNER_HEIGHT, BANNER_BORDER);
    // A 5px offset plus 8px text plus 5px below fills the 18px banner height.
    g.text(this.font, msg, boxX + BANNER_PAD_X, boxY + BANNER_PAD_Y, 0xFFFFFFFF, true);
  }
}
