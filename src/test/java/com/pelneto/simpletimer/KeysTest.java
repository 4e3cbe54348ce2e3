/*
 * Takes a two-second timer through the toggle key (61), which starts it, pauses it and lets it run
 * out, and then through the reset key (45).
 */
package com.pelneto.simpletimer;

import static com.pelneto.simpletimer.Game.act;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class KeysTest {
    @Test
    void equalsStartsPausesAndRestartsAnExpiredTimerAndMinusResets() throws Exception {
        Game.start("{\"length_ms\": 2000}");
        act("join");
        assertTrue(act("key 61", "draw").contains(Game.GREEN));
        assertTrue(act("key 61", "draw").contains(Game.ORANGE));
        assertTrue(act("key 61", "wait 2100", "draw").contains(Game.RED));
        // Toggling an expired timer puts it back to its full 0:02, paused rather than running.
        String reset = act("key 61", "draw");
        assertTrue(reset.contains(Game.ORANGE) && reset.contains("\"0:02\""), reset);
        // Resetting after a second of running also brings back 0:02, paused.
        reset = act("key 61", "wait 1100", "key 45", "draw");
        assertTrue(reset.contains(Game.ORANGE) && reset.contains("\"0:02\""), reset);
    }
}
