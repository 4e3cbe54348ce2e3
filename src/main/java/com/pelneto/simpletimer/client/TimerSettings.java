/*
 * Keeps the timer's user settings in static volatile fields backed by a JSON file in Fabric's
 * config directory. Every getter and setter first calls ensureLoaded, so the file is read lazily,
 * once, on first access. Each setter clamps its input and returns early when the value is
 * unchanged; otherwise it rewrites the whole file. Values read from the file go through the same
 * clamps as the setters, and keys absent from the file keep their defaults.
 */
package com.pelneto.simpletimer.client;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelneto.simpletimer.SimpleTimer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class TimerSettings {
    /**
     * Twenty minutes: 20 * 60 * 1000 = 1,200,000 ms.
     */
    public static final long DEFAULT_LENGTH_MS = 20L * 60L * 1000L;
    public static final long MIN_LENGTH_MS = 1000L;
    // Cap at 999 hours.
    public static final long MAX_LENGTH_MS = 999L * 3600L * 1000L;

    /**
     * Default on-screen position as fractions, kept in [0, 1] by clamp01.
     */
    public static final float DEFAULT_X_FRACTION = 0.5f;
    public static final float DEFAULT_Y_FRACTION = 0.05f;

    public static final boolean DEFAULT_VISIBLE = true;

    /**
     * setPadding clamps to [2, 24] but does not round to PADDING_STEP, so a value such as 5 is
     * stored as 5.
     */
    public static final int MIN_PADDING = 2;
    public static final int MAX_PADDING = 24;
    public static final int PADDING_STEP = 2;
    public static final int DEFAULT_PADDING = 8;

    public static final boolean DEFAULT_PAUSE_ON_GAME_PAUSE = false;
    public static final boolean DEFAULT_KICK_ON_EXPIRE = false;
    public static final boolean DEFAULT_AUTO_START_ON_JOIN = false;

    /**
     * Volatile so that reads from other threads see the latest value without locking; loading and
     * saving synchronize on the class instead.
     */
    private static volatile long lengthMs = DEFAULT_LENGTH_MS;
    private static volatile float xFraction = DEFAULT_X_FRACTION;
    private static volatile float yFraction = DEFAULT_Y_FRACTION;
    private static volatile boolean visible = DEFAULT_VISIBLE;
    private static volatile int padding = DEFAULT_PADDING;
    private static volatile boolean pauseOnGamePause = DEFAULT_PAUSE_ON_GAME_PAUSE;
    private static volatile boolean kickOnExpire = DEFAULT_KICK_ON_EXPIRE;
    private static volatile boolean autoStartOnJoin = DEFAULT_AUTO_START_ON_JOIN;
    /**
     * Read and written only inside the synchronized ensureLoaded, so it needs no volatile.
     */
    private static boolean loaded = false;

    private TimerSettings() {}

    public static long lengthMs() {
        ensureLoaded();
        return lengthMs;
    }

    /**
     * Clamps to [1 s, 999 h]; e.g. 500 becomes 1000. An unchanged value skips the disk write. Only
     * the stored setting changes here; TimerState keeps its own length and must be updated
     * separately.
     */
    public static void setLengthMs(long ms) {
        ensureLoaded();
        long clamped = Math.max(MIN_LENGTH_MS, Math.min(MAX_LENGTH_MS, ms));
        if (clamped == lengthMs) return;
        lengthMs = clamped;
        save();
    }

    public static float xFraction() {
        ensureLoaded();
        return xFraction;
    }

    public static float yFraction() {
        ensureLoaded();
        return yFraction;
    }

    /**
     * Both coordinates are clamped first, and the file is written only if either one changed; NaN
     * becomes 0.
     */
    public static void setPosition(float x, float y) {
        ensureLoaded();
        float cx = clamp01(x);
        float cy = clamp01(y);
        if (cx == xFraction && cy == yFraction) return;
        xFraction = cx;
        yFraction = cy;
        save();
    }

    public static boolean visible() {
        ensureLoaded();
        return visible;
    }

    public static void setVisible(boolean v) {
        ensureLoaded();
        if (v == visible) return;
        visible = v;
        save();
    }

    /**
     * Goes through setVisible, so each toggle is persisted immediately.
     */
    public static void toggleVisible() {
        setVisible(!visible());
    }

    public static int padding() {
        ensureLoaded();
        return padding;
    }

    /**
     * E.g. 30 becomes 24 and 0 becomes 2.
     */
    public static void setPadding(int p) {
        ensureLoaded();
        int clamped = Math.max(MIN_PADDING, Math.min(MAX_PADDING, p));
        if (clamped == padding) return;
        padding = clamped;
        save();
    }

    public static boolean pauseOnGamePause() {
        ensureLoaded();
        return pauseOnGamePause;
    }

    public static void setPauseOnGamePause(boolean v) {
        ensureLoaded();
        if (v == pauseOnGamePause) return;
        pauseOnGamePause = v;
        save();
    }

    public static boolean kickOnExpire() {
        ensureLoaded();
        return kickOnExpire;
    }

    public static void setKickOnExpire(boolean v) {
        ensureLoaded();
        if (v == kickOnExpire) return;
        kickOnExpire = v;
        save();
    }

    public static boolean autoStartOnJoin() {
        ensureLoaded();
        return autoStartOnJoin;
    }

    public static void setAutoStartOnJoin(boolean v) {
        ensureLoaded();
        if (v == autoStartOnJoin) return;
        autoStartOnJoin = v;
        save();
    }

    /**
     * NaN is handled separately because Math.min and Math.max would pass it through; otherwise
     * -0.3 becomes 0 and 1.7 becomes 1.
     */
    private static float clamp01(float f) {
        if (Float.isNaN(f)) return 0.0f;
        return Math.max(0.0f, Math.min(1.0f, f));
    }

    /**
     * If the file is missing, or reading or parsing fails, loaded is still set afterwards, so
     * there is no retry; failures are logged. Fields parsed before a failing key keep their new
     * values, and the rest keep their defaults.
     */
    private static synchronized void ensureLoaded() {
        if (loaded) return;
        Path path = path();
        if (Files.exists(path)) {
            try {
                String text = Files.readString(path, StandardCharsets.UTF_8);
                // Throws if the top level is not a JSON object, and getAsLong or getAsBoolean
                // throw on wrongly typed values; both land in the RuntimeException branch below.
                JsonObject obj = JsonParser.parseString(text).getAsJsonObject();
                if (obj.has("length_ms")) {
                    long v = obj.get("length_ms").getAsLong();
                    lengthMs = Math.max(MIN_LENGTH_MS, Math.min(MAX_LENGTH_MS, v));
                }
                if (obj.has("x_fraction")) xFraction = clamp01(obj.get("x_fraction").getAsFloat());
                if (obj.has("y_fraction")) yFraction = clamp01(obj.get("y_fraction").getAsFloat());
                if (obj.has("visible")) visible = obj.get("visible").getAsBoolean();
                if (obj.has("padding")) {
                    int v = obj.get("padding").getAsInt();
                    padding = Math.max(MIN_PADDING, Math.min(MAX_PADDING, v));
                }
                if (obj.has("pause_on_game_pause")) pauseOnGamePause = obj.get("pause_on_game_pause").getAsBoolean();
                if (obj.has("kick_on_expire")) kickOnExpire = obj.get("kick_on_expire").getAsBoolean();
                if (obj.has("auto_start_on_join")) autoStartOnJoin = obj.get("auto_start_on_join").getAsBoolean();
            } catch (IOException | RuntimeException ex) {
                SimpleTimer.LOGGER.error("Failed to load Simple Timer settings", ex);
            }
        }
        loaded = true;
    }

    /**
     * Writes all eight fields together and creates the config directory if needed; on an
     * IOException the error is logged and the in-memory values stay as already set.
     */
    private static synchronized void save() {
        Path path = path();
        try {
            Files.createDirectories(path.getParent());
            JsonObject obj = new JsonObject();
            obj.addProperty("length_ms", lengthMs);
            obj.addProperty("x_fraction", xFraction);
            obj.addProperty("y_fraction", yFraction);
            obj.addProperty("visible", visible);
            obj.addProperty("padding", padding);
            obj.addProperty("pause_on_game_pause", pauseOnGamePause);
            obj.addProperty("kick_on_expire", kickOnExpire);
            obj.addProperty("auto_start_on_join", autoStartOnJoin);
            String text = new GsonBuilder().setPrettyPrinting().create().toJson(obj);
            Files.writeString(path, text, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            SimpleTimer.LOGGER.error("Failed to save Simple Timer settings", ex);
        }
    }

    /**
     * Resolves to simple_timer.json inside Fabric's config directory.
     */
    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(SimpleTimer.MOD_ID + ".json");
    }
}
