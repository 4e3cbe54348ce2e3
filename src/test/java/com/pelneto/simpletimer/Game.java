package com.pelneto.simpletimer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/** Starts the stand-in game with the mod, as its start does, and plays the player's actions. */
final class Game {
    static final String FILL = "#E8101015";
    static final String GREEN = "#FF55D08C";
    static final String ORANGE = "#FFE6B341";
    static final String RED = "#FFE05151";

    /**
     * SETTINGS lies under DIR, the folder handed to the game.
     */
    private static final Path DIR = Path.of("target", "test-game");
    private static final Path SETTINGS = DIR.resolve("config").resolve("simple_timer.json");

    private interface Action {
        void run() throws Exception;
    }

    private Game() {}

    /** Starts the game over a settings file with the given text, or none; returns what it printed. */
    static String start(String settings) throws IOException {
        // Deleting first means a null text runs with no file, not with one left by an earlier
        // start.
        Files.deleteIfExists(SETTINGS);
        if (settings != null) {
            Files.createDirectories(SETTINGS.getParent());
            Files.writeString(SETTINGS, settings);
        }
        return capture(() -> Main.start(DIR));
    }

    /** Plays the actions, one a line as the start reads them; returns what the game printed. */
    static String act(String... lines) {
        return capture(() -> {
            for (String line : lines) Main.act(line);
        });
    }

    /**
     * Reads what the mod last saved; this throws if no file exists.
     */
    static String settings() throws IOException {
        return Files.readString(SETTINGS);
    }

    /**
     * Both streams go to one buffer, so log and error lines are returned along with the game's
     * output.
     */
    private static String capture(Action action) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream printed = new PrintStream(buffer, true, StandardCharsets.UTF_8);
        System.setOut(printed);
        System.setErr(printed);
        // The streams are restored in finally, so a failing action does not leave later tests
        // printing into a dead buffer.
        try {
            action.run();
        } catch (Exception e) {
            // Checked exceptions are wrapped so that act can be called without a throws clause.
            throw new IllegalStateException(e);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
