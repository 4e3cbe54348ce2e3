/*
 * Drives the shared timer model from TimerState.get directly once the game has started, checking
 * pausing, length changes and time formatting.
 */
package com.pelneto.simpletimer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelneto.simpletimer.client.TimerState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TimerStateTest {
    private final TimerState state = TimerState.get();

    @BeforeAll
    static void startGame() throws Exception {
        Game.start(null);
    }

    @Test
    void pauseKeepsTheRemainingTime() throws Exception {
        state.setLengthMs(60_000L);
        state.reset();
        state.start();
        Thread.sleep(300);
        state.pause();
        long left = state.remainingMs();
        Thread.sleep(200);
        assertEquals(left, state.remainingMs());
        // 300 ms of running leaves at most 59 700 ms; the lower bound allows for a slow sleep.
        assertTrue(left <= 59_700L && left > 59_000L, Long.toString(left));
    }

    @Test
    void aNewLengthReachesOnlyAFreshTimer() {
        state.reset();
        state.setLengthMs(5_000L);
        assertEquals(5_000L, state.remainingMs());
        state.start();
        state.setLengthMs(9_000L);
        // A length set while the timer runs leaves the countdown alone. A length set after a reset
        // applies at once, raised to the 1 000 ms minimum.
        assertTrue(state.remainingMs() <= 5_000L);
        state.reset();
        state.setLengthMs(10L);
        assertEquals(1_000L, state.remainingMs());
    }

    @Test
    void formatRoundsUpAndSwitchesToHours() {
        // Times round up to whole seconds, so 1 ms shows 0:01. Hours appear once the rounded value
        // reaches 3 600 s, as it does for 3 599 001 ms.
        assertEquals("0:00", TimerState.format(0L));
        assertEquals("0:01", TimerState.format(1L));
        assertEquals("1:00", TimerState.format(59_001L));
        assertEquals("59:59", TimerState.format(3_599_000L));
        assertEquals("1:00:00", TimerState.format(3_599_001L));
        assertEquals("10:01:01", TimerState.format(36_061_000L));
    }
}
