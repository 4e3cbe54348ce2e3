/*
 * Runs a one-second timer with kick_on_expire set until it ends. It then checks that the bell
 * rings once, that the player is kicked to a disconnected screen, and that the recording ends on
 * the way to the title screen. It also checks that an item on the cursor delays the kick and that
 * leaving the world drops it.
 */
package com.pelneto.simpletimer;

import static com.pelneto.simpletimer.Game.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ExpiryTest {
    private static final String BELL = "sound: minecraft:block.note_block.bell";
    private static final String KICKED = "screen: DisconnectedScreen";

    @BeforeAll
    static void kickOnExpire() throws Exception {
        Game.start("{\"length_ms\": 1000, \"kick_on_expire\": true}");
    }

    /** Joins, runs the timer out, and returns what the tick that expired it printed. */
    private static String expire(String... before) {
        act("join");
        act(before);
        // Reset (key 45) and then start (key 61), so each test counts down a full second whatever
        // the previous test left behind.
        act("key 45", "key 61");
        for (int i = 0; i < 40; i++) {
            String tick = act("wait 50");
            if (tick.contains(BELL)) return tick;
        }
        throw new AssertionError("the timer did not expire");
    }

    @Test
    void bellRingsOnceThenTheKickedScreenLeadsToTheTitleScreenWhichFinishesTheRecording() {
        assertTrue(expire().contains(KICKED));
        String kicked = act("wait 200", "draw");
        assertFalse(kicked.contains(BELL));
        assertTrue(kicked.contains("\"Time's Up!\" [RED, BOLD]") && kicked.contains("\"Your timer ran out.\" [GOLD]"), kicked);
        String title = act("click 320 200");
        assertTrue(title.contains("screen: TitleScreen") && title.contains("flashback: recording finished"), title);
    }

    @Test
    void anItemOnTheCursorClosesTheContainerAndDelaysTheKickFiveTicks() {
        String tick = expire("carry");
        assertTrue(tick.contains("container: closed") && !tick.contains(KICKED), tick);
        // The kick waits five ticks, 250 ms: after 200 ms it has not come, and the next 50 ms
        // brings it.
        assertFalse(act("wait 200").contains(KICKED));
        assertTrue(act("wait 50").contains(KICKED));
    }

    @Test
    void leavingTheWorldDropsThePendingKick() {
        expire("carry");
        String left = act("leave", "wait 300");
        // Counts the screens printed after leaving: there must be exactly one, so the pending kick
        // never fires and the recording is not finished.
        assertEquals(1, left.split("screen:", -1).length - 1, left);
        assertFalse(left.contains("flashback"));
    }
}
