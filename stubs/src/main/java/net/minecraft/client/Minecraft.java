// Stand-in for Minecraft's client: the world joined, the open screen and the sound manager.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    public static final int GUI_WIDTH = 640;
    public static final int GUI_HEIGHT = 360;
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel level;
    public LocalPlayer player;
    public final Font font = new Font();
    public Screen screen;
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /** Every world of the stand-in is a singleplayer one. */
    public boolean hasSingleplayerServer() {
        return level != null;
    }

    public boolean isPaused() {
        return hasSingleplayerServer() && screen != null && screen.isPauseScreen();
    }

    public void setScreenAndShow(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        System.out.println("screen: " + (next == null ? "none" : next.getClass().getSimpleName()));
        if (next == null) return;
        // Screens here always get a fixed 640 by 360 GUI size, whereas Minecraft passes the
        // window's scaled size.
        next.init(this, GUI_WIDTH, GUI_HEIGHT);
        for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners()) {
            listener.afterInit(this, next, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /**
     * keepPacks is ignored in this stub. Only the level, the player and the screen change.
     */
    public void disconnect(Screen next, boolean keepPacks) {
        level = null;
        player = null;
        setScreenAndShow(next);
    }
}
