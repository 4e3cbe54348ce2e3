/*
 * With pause_on_game_pause set, opening the pause menu with Escape (key 256) pauses a running
 * timer, and closing the menu resumes it.
 */
package com.pelneto.simpletimer;

import static com.pelneto.simpletimer.Game.act;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AutoPauseTest {
    @Test
    void pausesWithTheGameAndResumesButLeavesATimerPausedByHand() throws Exception {
        Game.start("{\"pause_on_game_pause\": true}");
        act("join", "key 61");
        assertTrue(act("key 256", "draw").contains(Game.ORANGE));
        assertTrue(act("key 256", "draw").contains(Game.GREEN));
        // If the toggle key paused the timer before the menu opened, the timer stays paused after
        // the menu opens and closes.
        act("key 61", "key 256", "key 256");
        assertTrue(act("draw").contains(Game.ORANGE));
    }
}
