/*
 * A generic button that cycles through a fixed list of values. Each left or right click moves one
 * step through the list with wraparound, updates the label through labelFn and passes the new
 * value to onChange.
 */
package com.pelneto.simpletimer.client.gui;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** Cycle button: left-click advances, right-click goes backwards. */
public class CyclePanelButton<T> extends PanelButton {
  private final List<T> values;
  private final Function<T, Component> labelFn;
  private final Consumer<T> onChange;
  private int index;

  public CyclePanelButton(
      int x,
      int y,
      int width,
      int height,
      List<T> values,
      T initial,
      Function<T, Component> labelFn,
      Consumer<T> onChange) {
    // The base click action is an empty lambda because mouseClicked below does the stepping
    // itself.
    super(x, y, width, height, labelFn.apply(initial), () -> {});
    this.values = values;
    this.labelFn = labelFn;
    this.onChange = onChange;
    int idx = values.indexOf(initial);
    // If initial is not in the list, the index falls back to 0 while the label still shows
    // initial, so the first forward click lands on element 1.
    this.index = idx < 0 ? 0 : idx;
  }

  private void step(int delta) {
    // Adding size before the second modulo keeps a negative result in range. For example, with
    // size 3, index 0 and delta -1, the result is (-1 % 3 + 3) % 3 = 2. The list must be
    // non-empty.
    index = ((index + delta) % values.size() + values.size()) % values.size();
    setMessage(labelFn.apply(values.get(index)));
    onChange.accept(values.get(index));
  }

  // Left-click (0) steps forward, right-click (1) steps backwards.
  @Override
  public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
    if (!active || !visible) return false;
    if (!isMouseOver(event.x(), event.y())) return false;
    if (event.button() == 0) {
      step(1);
      return true;
    }
    if (event.button() == 1) {
      step(-1);
      return true;
    }
    return false;
  }
}
