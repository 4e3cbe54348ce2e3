/*
 * Starting the game registers the mod and its three keys: toggle on 61, reset on 45, and
 * visibility unbound (-1). It also loads a saved 90 000 ms, shown as 1:30.
 */
package com.pelneto.simpletimer;

import static com.pelneto.simpletimer.Game.act;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void registersTheKeysAndLoadsTheSavedLength() throws Exception {
        String out = Game.start("{\"length_ms\": 90000}");
        assertTrue(out.contains("mod: simple_timer"), out);
        assertTrue(out.contains("key.simple_timer.toggle \"Start / Pause Timer\" = 61 in \"Simple Timer\""), out);
        assertTrue(out.contains("key.simple_timer.reset \"Reset Timer\" = 45 in \"Simple Timer\""), out);
        assertTrue(out.contains("key.simple_timer.visibility \"Show / Hide Timer\" = -1 in \"Simple Timer\""), out);
        assertTrue(act("join", "draw").contains("\"1:30\""));
    }
}
