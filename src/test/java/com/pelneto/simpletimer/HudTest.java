/*
 * Checks that the box is drawn where the saved fractions place it, here the bottom-left corner. It
 * also checks that the visibility key hides the box, saves that choice and shows the box again.
 */
package com.pelneto.simpletimer;

import static com.pelneto.simpletimer.Game.act;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HudTest {
    @Test
    void drawsTheBoxWhereSavedAndTheVisibilityKeyTogglesIt() throws Exception {
        Game.start("{\"x_fraction\": 0.0, \"y_fraction\": 1.0, \"padding\": 2}");
        assertTrue(act("join", "draw").contains("fill 0 348 48 360 " + Game.FILL));
        // The visibility key has no default binding, so it is bound to 86 before it is pressed.
        act("bind key.simple_timer.visibility 86", "key 86");
        assertFalse(act("draw").contains(Game.FILL));
        assertTrue(Game.settings().contains("\"visible\": false"));
        assertTrue(act("key 86", "draw").contains(Game.FILL));
    }
}
