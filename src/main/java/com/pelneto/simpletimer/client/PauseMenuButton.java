/*
 * Adds a clock button to the pause screen that opens the timer settings screen. A screen-init
 * listener finds the Advancements button by the translation key of its label and works out
 * coordinates from it. If no such button is found, it uses the top-right corner instead. It then
 * appends the new widget to the screen's widget list.
 */
package com.pelneto.simpletimer.client;

import com.pelneto.simpletimer.client.gui.ClockButton;
import com.pelneto.simpletimer.client.gui.TimerSettingsScreen;

import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

public final class PauseMenuButton {
    private static final String ADVANCEMENTS_TRANSLATION_KEY = "gui.advancements";
    private static final int BUTTON_SIZE = 20;
    private static final int GAP = 4;
    private static final int FALLBACK_MARGIN = 6;

    private PauseMenuButton() {}

    public static void register() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Every screen fires this event, so anything other than the pause screen is ignored.
            if (!(screen instanceof PauseScreen)) return;
            List<AbstractWidget> widgets = Screens.getWidgets(screen);
            AbstractWidget advancements = findByTranslationKey(widgets, ADVANCEMENTS_TRANSLATION_KEY);
            int x, y;
            if (advancements != null) {
                // Placed one button width plus the 4-pixel gap to the left of Advancements, on the
                // same row; e.g. Advancements at x=110 gives x=86.
                x = advancements.getX() - BUTTON_SIZE - GAP;
                y = advancements.getY();
            } else {
                // Without an Advancements button the icon is pinned to the top-right corner; e.g.
                // a 320-wide screen gives x=294, y=6.
                x = scaledWidth - BUTTON_SIZE - FALLBACK_MARGIN;
                y = FALLBACK_MARGIN;
            }
            widgets.add(new ClockButton(x, y, BUTTON_SIZE,
                    Component.translatable("simple_timer.button.settings.tooltip"),
                    () -> client.setScreenAndShow(new TimerSettingsScreen(screen))));
        });
    }

    /**
     * Returns the first widget whose label is a translatable component with exactly this key, or
     * null if none matches; widgets with literal labels are skipped.
     */
    private static AbstractWidget findByTranslationKey(List<AbstractWidget> widgets, String key) {
        for (AbstractWidget w : widgets) {
            Component msg = w.getMessage();
            if (msg != null && msg.getContents() instanceof TranslatableContents tc
                    && key.equals(tc.getKey())) {
                return w;
            }
        }
        return null;
    }
}
