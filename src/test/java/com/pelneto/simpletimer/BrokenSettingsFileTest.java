/*
 * When the settings text is not JSON, the start logs a load failure and keeps the defaults, so the
 * box shows 20:00 at the top-centre spot 296,17.
 */
package com.pelneto.simpletimer;

import static com.pelneto.simpletimer.Game.act;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BrokenSettingsFileTest {
    @Test
    void anUnreadableFileIsLoggedAndTheDefaultsKept() throws Exception {
        assertTrue(Game.start("{not json").contains("Failed to load Simple Timer settings"));
        String frame = act("join", "draw");
        assertTrue(frame.contains("fill 296 17 345 35 " + Game.FILL) && frame.contains("\"20:00\""), frame);
    }
}
