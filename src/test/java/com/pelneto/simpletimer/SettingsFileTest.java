/*
 * Saved values out of range are clamped: a 5 ms length shows as 0:01, and fractions of 7 and -3
 * put the box against the right and top edges.
 */
package com.pelneto.simpletimer;

import static com.pelneto.simpletimer.Game.act;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SettingsFileTest {
    @Test
    void valuesOutOfRangeAreClamped() throws Exception {
        Game.start("{\"length_ms\": 5, \"padding\": 99, \"x_fraction\": 7.0, \"y_fraction\": -3.0}");
        String frame = act("join", "draw");
        assertTrue(frame.contains("fill 565 0 640 38 " + Game.FILL) && frame.contains("\"0:01\""), frame);
    }
}
