/*
 * With auto_start_on_join set, joining a world is enough to start the timer, so the first frame
 * already shows the running colour.
 */
package com.pelneto.simpletimer;

import static com.pelneto.simpletimer.Game.act;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AutoStartTest {
    @Test
    void joiningAWorldStartsTheTimer() throws Exception {
        Game.start("{\"auto_start_on_join\": true}");
        assertTrue(act("join", "draw").contains(Game.GREEN));
    }
}
