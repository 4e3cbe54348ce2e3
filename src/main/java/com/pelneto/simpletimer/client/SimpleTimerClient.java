package com.pelneto.simpletimer.client;

import com.pelneto.simpletimer.SimpleTimer;
import com.pelneto.simpletimer.client.gui.TimerHud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

/**
 * Client entry point. Edge-triggered behaviour relies on the was* flags being compared with fresh
 * state once per tick.
 */
public class SimpleTimerClient implements ClientModInitializer {

    /**
     * Set only when this class paused the timer for a game pause. A timer the player paused by
     * hand therefore stays paused after the game unpauses.
     */
    private static boolean autoResumeOnUnpause = false;
    /**
     * Previous tick's value, so the bell and the kick fire once per expiry rather than on every
     * tick.
     */
    private static boolean wasExpired = false;
    /**
     * Previous tick's value, used to detect the tick on which a world is entered.
     */
    private static boolean wasInWorld = false;
    private static boolean pendingFlashbackPrompt = false;

    // Ticks left before disconnecting after a timer expiry, or -1 when no kick
    // is pending. Used when the container had to be closed first.
    private static int kickCountdown = -1;

    @Override
    public void onInitializeClient() {
        TimerState.get().setLengthMs(TimerSettings.lengthMs());
        TimerState.get().reset();

        KeyBindings.register();
        TimerHud.register();
        PauseMenuButton.register();

        ClientTickEvents.END_CLIENT_TICK.register(SimpleTimerClient::onClientTick);

        // After a kick, let Flashback finish its recording once the title
        // screen has been initialised.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Cleared before the call so the prompt runs at most once per kick, even if the call
            // fails.
            if (!pendingFlashbackPrompt || !(screen instanceof TitleScreen)) return;
            pendingFlashbackPrompt = false;
            tryFinishFlashbackRecording();
        });
    }

    /**
     * Each loop drains every queued click, so several presses within one tick are all applied.
     */
    private static void onClientTick(Minecraft client) {
        while (KeyBindings.TOGGLE.consumeClick()) TimerState.get().toggle();
        while (KeyBindings.RESET.consumeClick()) TimerState.get().reset();
        while (KeyBindings.VISIBILITY.consumeClick()) TimerSettings.toggleVisible();

        boolean inWorld = client.level != null;
        if (inWorld && !wasInWorld) {
            // Player just joined / opened a world — clear any pending Flashback
            // save state so an old expiry from a previous session can't trigger
            // a stale "Save Replay?" prompt.
            pendingFlashbackPrompt = false;
            if (TimerSettings.autoStartOnJoin()) {
                TimerState.get().reset();
                TimerState.get().start();
            }
        }
        wasInWorld = inWorld;

        boolean expired = TimerState.get().isExpired();
        if (expired && !wasExpired) {
            client.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.NOTE_BLOCK_BELL, 1.0f));
            if (TimerSettings.kickOnExpire() && client.level != null) {
                beginKick(client);
            }
        }
        wasExpired = expired;

        // beginKick runs earlier in this same tick and sets 5, so the disconnect happens on the
        // fifth tick after expiry.
        if (kickCountdown >= 0) {
            if (client.level == null) {
                // Player left the world on their own (e.g. via Pause Screen
                // disconnect) — drop the kick.
                kickCountdown = -1;
            } else if (kickCountdown == 0) {
                kickCountdown = -1;
                kickPlayer(client);
            } else {
                kickCountdown--;
            }
        }

        // Forget any auto-pause while the option is off. Otherwise enabling it later could resume
        // a timer that this class didn't pause.
        if (!TimerSettings.pauseOnGamePause()) {
            autoResumeOnUnpause = false;
            return;
        }
        boolean gamePaused = client.isPaused();
        if (gamePaused && TimerState.get().isRunning()) {
            TimerState.get().pause();
            autoResumeOnUnpause = true;
        } else if (!gamePaused && autoResumeOnUnpause) {
            TimerState.get().start();
            autoResumeOnUnpause = false;
        }
    }

    private static void beginKick(Minecraft client) {
        LocalPlayer player = client.player;
        // Closing the container before disconnecting gives the cursor item time to be handled
        // first.
        if (player != null && player.containerMenu != null
                && !player.containerMenu.getCarried().isEmpty()) {
            // The player is holding an item on the cursor: close the container
            // first and delay the disconnect by a few ticks.
            player.closeContainer();
            kickCountdown = 5;
            return;
        }
        kickPlayer(client);
    }

    private static void kickPlayer(Minecraft client) {
        Component title = Component.translatable("simple_timer.kick.title").copy()
                .withStyle(ChatFormatting.RED, ChatFormatting.BOLD);
        Component reason = Component.translatable("simple_timer.kick.reason").copy()
                .withStyle(ChatFormatting.GOLD);
        Component buttonLabel = Component.translatable("simple_timer.kick.button");
        DisconnectedScreen screen = new DisconnectedScreen(new TitleScreen(), title, reason, buttonLabel);
        // True only while an integrated (singleplayer) server is running.
        boolean keepPacks = client.hasSingleplayerServer();
        // pendingFlashbackPrompt is checked when the next TitleScreen is
        // initialised — see the AFTER_INIT listener registered in
        // onInitializeClient().
        pendingFlashbackPrompt = true;
        client.disconnect(screen, keepPacks);
    }

    private static void tryFinishFlashbackRecording() {
        // Reflection keeps Flashback optional. A missing class, field or method counts as "not
        // installed" and is ignored. Any other failure is logged, not rethrown, so it never breaks
        // the title screen.
        try {
            Class<?> flashback = Class.forName("com.moulberry.flashback.Flashback");
            Object recorder = flashback.getField("RECORDER").get(null);
            // Finish only when the RECORDER field is non-null.
            if (recorder == null) return;
            flashback.getMethod("finishRecordingReplay").invoke(null);
        } catch (ClassNotFoundException | NoSuchFieldException | NoSuchMethodException ignored) {
            // Flashback not installed — expected, no-op.
        } catch (Throwable t) {
            SimpleTimer.LOGGER.warn("Failed to trigger Flashback save prompt", t);
        }
    }
}
