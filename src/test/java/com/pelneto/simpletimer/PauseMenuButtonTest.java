/*
 * Checks that the clock button beside the pause menu's Advancements button opens the timer
 * settings, and that Done or Escape there returns to the pause menu.
 */
package com.pelneto.simpletimer;

import static com.pelneto.simpletimer.Game.act;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import org.junit.jupiter.api.Test;

class PauseMenuButtonTest {
    @Test
    void clockLeftOfAdvancementsOpensSettingsAndDoneOrEscapeReturn() throws Exception {
        Game.start(null);
        String pause = act("join", "key 256", "draw");
        // Advancements sits at 218,122 and is 98 wide, so the 20-wide clock at 194 leaves a
        // 4-pixel gap before it.
        assertTrue(pause.contains("fill 218 122 316 142") && pause.contains("sprite simple_timer:clock 194 122 20 20 #FFFFFFFF\n"), pause);
        assertTrue(act("click 200 130").contains("screen: TimerSettingsScreen"));
        assertTrue(act("click 300 275").contains("screen: PauseScreen"));
        act("click 200 130");
        assertTrue(act("key 256").contains("screen: PauseScreen"));

        // A pause menu without Advancements gets the button at its top right.
        Minecraft.getInstance().setScreenAndShow(new PauseScreen() {
            @Override
            protected void init() {}
        });
        // 614 is the 640-wide screen less the clock's 20 pixels and a 6-pixel margin.
        assertTrue(act("draw").contains("sprite simple_timer:clock 614 6 20 20"));
    }
}
