/*
 * On a 30 by 10 screen, a box set at the bottom-right corner keeps its full 49 by 18 size and is
 * pinned at 0,0 rather than pushed off the top-left.
 */
package com.pelneto.simpletimer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelneto.simpletimer.client.TimerSettings;
import com.pelneto.simpletimer.client.gui.TimerHud;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class TimerHudTest {
    @Test
    void computeBoundsKeepsTheBoxOnAScreenSmallerThanIt() throws Exception {
        Game.start(null);
        TimerSettings.setPosition(1.0f, 1.0f);
        assertEquals(new TimerHud.Bounds(0, 0, 49, 18), TimerHud.computeBounds(Minecraft.getInstance().font, 30, 10));
    }
}
