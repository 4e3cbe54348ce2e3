/*
 * Opens the timer settings screen once, then checks its length fields and reset icon, its cycle
 * buttons, and its start and reset strip. All tests share that one screen and settings file.
 */
package com.pelneto.simpletimer;

import static com.pelneto.simpletimer.Game.act;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SettingsScreenTest {
    @BeforeAll
    static void openSettings() throws Exception {
        Game.start(null);
        // Escape opens the pause menu, and the point 200,130 falls on its clock button.
        act("join", "key 256", "click 200 130");
    }

    @Test
    void fieldsSetTheLengthAndTheResetIconRestoresTwentyMinutes() throws Exception {
        String atDefault = act("draw");
        assertTrue(atDefault.contains("sprite simple_timer:reset 400 125 14 14 #1AFFFFFF\n"), atDefault);
        assertFalse(atDefault.contains("simple_timer.") || atDefault.contains("missing"), atDefault);

        // S: "99" clamps to 59; H: non-numeric counts as 0; M: empty counts as 0.
        act("click 360 130", "key 259", "type 99", "click 260 130", "key 259", "type x", "click 310 130", "key 259", "key 259");
        assertTrue(Game.settings().contains("\"length_ms\": 59000"));
        assertTrue(act("draw").contains("\"0:59\""));
        // With the seconds field emptied too, the length is zero, which is saved as the 1000 ms
        // minimum.
        act("click 360 130", "key 259", "key 259");
        assertTrue(Game.settings().contains("\"length_ms\": 1000"));

        // The reset icon restores 1 200 000 ms, which is twenty minutes, and the minutes field
        // then shows 20.
        act("click 405 130");
        assertTrue(Game.settings().contains("\"length_ms\": 1200000"));
        assertTrue(act("draw").contains("text 302 128 #FFE0E0E0 \"20\""));
    }

    @Test
    void cycleButtonsStepForwardOnLeftClickAndBackOnRightClick() throws Exception {
        assertTrue(act("click 300 200", "draw").contains("\"10 px\""));
        assertTrue(Game.settings().contains("\"padding\": 10"));
        // The trailing 1 is the mouse button: a right click steps the padding back from 10 to 8
        // px.
        assertTrue(act("click 300 200 1", "draw").contains("\"8 px\""));
        // Visibility: back from the first value wraps to the last, and forward from the last to the first.
        act("click 230 200 1");
        assertTrue(Game.settings().contains("\"visible\": false"));
        act("click 230 200");
        assertTrue(Game.settings().contains("\"visible\": true"));
    }

    @Test
    void controlStripStartsAndResetsTheTimer() {
        // The Start button at 280,50 runs the timer and changes its label to Pause; the button at
        // 350,50 resets it to a paused timer labelled Start.
        String running = act("click 280 50", "draw");
        assertTrue(running.contains("\"Pause\"") && running.contains(Game.GREEN), running);
        String reset = act("click 350 50", "draw");
        assertTrue(reset.contains("\"Start\"") && reset.contains(Game.ORANGE), reset);
    }
}
