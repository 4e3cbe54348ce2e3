package com.pelneto.simpletimer.client.gui;

import com.pelneto.simpletimer.SimpleTimer;
import com.pelneto.simpletimer.client.TimerSettings;
import com.pelneto.simpletimer.client.TimerState;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** Draws the timer box and computes its bounds. */
public final class TimerHud {
  private static final int FILL = 0xE8101015; // near-black with alpha 0xE8
  private static final int BORDER = 0xFF000000;
  private static final int ACCENT_RUNNING = 0xFF55D08C; // green
  private static final int ACCENT_PAUSED = 0xFFE6B341; // orange
  private static final int ACCENT_EXPIRED = 0xFFE05151; // red
  private static final int TEXT_COLOR = 0xFFFFFFFF;
  private static final int TEXT_COLOR_EXPIRED = 0xFFFF8585;

  private static final int ACCENT_WIDTH = 3;
  private static final int MIN_WIDTH = 48;

  /**
   * When true, {@link #renderHud} no-ops so only the reposition screen draws the timer. Set by
   * {@link TimerRepositionScreen}.
   */
  private static volatile boolean suppressHudRender = false;

  private TimerHud() {}

  public static void setSuppressHudRender(boolean v) {
    suppressHudRender = v;
  }

  public static void register() {
    HudElementRegistry.addLast(SimpleTimer.id("timer"), TimerHud::renderHud);
  }

  private static void renderHud(GuiGraphicsExtractor graphics, DeltaTracker delta) {
    if (suppressHudRender) return;
    if (!TimerSettings.visible()) return;
    Minecraft mc = Minecraft.getInstance();
    // Skips drawing while the client or its font is not yet available.
    if (mc == null || mc.font == null) return;
    drawTimer(graphics, mc.font, graphics.guiWidth(), graphics.guiHeight());
  }

  /** Draws the timer at the currently-configured position. */
  public static void drawTimer(
      GuiGraphicsExtractor graphics, Font font, int screenWidth, int screenHeight) {
    Bounds b = computeBounds(font, screenWidth, screenHeight);
    drawBox(graphics, b, accentColor());
    String text = TimerState.format(TimerState.get().remainingMs());
    int color = TimerState.get().isExpired() ? TEXT_COLOR_EXPIRED : TEXT_COLOR;
    // Centres the text in the area right of the accent stripe. With width 60 and text 30 wide: x +
    // 3 + (57 - 30) / 2 = x + 16.
    int textX = b.x + ACCENT_WIDTH + ((b.width - ACCENT_WIDTH) - font.width(text)) / 2;
    // 8 matches the text height used for the box height in computeBounds, so this works out to b.y
    // + padY.
    int textY = b.y + (b.height - 8) / 2;
    graphics.text(font, Component.literal(text), textX, textY, color, true);
  }

  private static int accentColor() {
    TimerState state = TimerState.get();
    if (state.isExpired()) return ACCENT_EXPIRED;
    if (state.isRunning()) return ACCENT_RUNNING;
    return ACCENT_PAUSED;
  }

  // Fixed-size box sized to the *longer* of the current and full-length strings so the box
  // doesn't jitter as the timer ticks down.
  public static Bounds computeBounds(Font font, int screenWidth, int screenHeight) {
    String text = TimerState.format(TimerState.get().remainingMs());
    String fullLengthText = TimerState.format(TimerState.get().lengthMs());
    int textWidth = Math.max(font.width(text), font.width(fullLengthText));
    int padX = TimerSettings.padding();
    // Slightly reduced vertical padding (padY ≈ padX * 5 / 8, floored at 2) so the box leans
    // thinner on Y than X.
    int padY = Math.max(2, padX * 5 / 8);
    int width = Math.max(MIN_WIDTH, textWidth + padX * 2 + ACCENT_WIDTH);
    int height = 8 + padY * 2;

    // A fraction of 0 puts the box at the left or top edge and 1 at the right or bottom edge. With
    // screen 320, width 60 and fraction 0.5, x = 130.
    int x = Math.round((screenWidth - width) * TimerSettings.xFraction());
    int y = Math.round((screenHeight - height) * TimerSettings.yFraction());
    // Keep the box on screen.
    x = Math.max(0, Math.min(screenWidth - width, x));
    y = Math.max(0, Math.min(screenHeight - height, y));
    return new Bounds(x, y, width, height);
  }

  private static void drawBox(GuiGraphicsExtractor g, Bounds b, int accent) {
    // Order matters: the fill goes first, then the accent over the left strip, then the borders
    // drawn over both.
    g.fill(b.x, b.y, b.x + b.width, b.y + b.height, FILL);
    g.fill(b.x, b.y, b.x + ACCENT_WIDTH, b.y + b.height, accent);
    g.fill(b.x, b.y, b.x + b.width, b.y + 1, BORDER);
    g.fill(b.x, b.y + b.height - 1, b.x + b.width, b.y + b.height, BORDER);
    g.fill(b.x, b.y, b.x + 1, b.y + b.height, BORDER);
    g.fill(b.x + b.width - 1, b.y, b.x + b.width, b.y + b.height, BORDER);
  }

  public record Bounds(int x, int y, int width, int height) {
    public boolean contains(double mx, double my) {
      // Right and bottom edges are exclusive, matching the pixels that fill covers.
      return mx >= x && mx < x + width && my >= y && my < y + height;
    }
  }
}
