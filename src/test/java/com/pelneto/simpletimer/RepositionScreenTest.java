/*
 * Goes from the pause menu through settings to the reposition screen, drags the box, resets its
 * place and returns to settings. At each step it checks the drawn frame and the saved fractions.
 */
package com.pelneto.simpletimer;

import static com.pelneto.simpletimer.Game.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RepositionScreenTest {
    @Test
    void draggingMovesTheBoxAndResetPositionRestoresTopCentre() throws Exception {
        Game.start(null);
        assertTrue(act("join", "key 256", "click 200 130", "click 300 160").contains("screen: TimerRepositionScreen"));
        String frame = act("draw");
        assertEquals(1, frame.split("\"20:00\"", -1).length - 1, frame);

        // Grabbed at 300,20 and released at 100,200, the box moves 200 left and 180 down, from
        // 296,17 to 96,197.
        assertTrue(act("click 300 20", "drag 100 200", "release 100 200", "draw").contains("fill 96 197 145 215 " + Game.FILL));
        assertTrue(Game.settings().contains("\"x_fraction\": 0.1624"));
        act("click 100 45");
        assertTrue(Game.settings().contains("\"x_fraction\": 0.5") && Game.settings().contains("\"y_fraction\": 0.05"));

        assertTrue(act("click 20 45").contains("screen: TimerSettingsScreen"));
        // Reopens the reposition screen so that Escape from it can be checked.
        act("click 300 160");
        assertTrue(act("key 256").contains("screen: TimerSettingsScreen"));
        assertTrue(act("draw").contains("fill 296 17 345 35 " + Game.FILL));
    }
}
