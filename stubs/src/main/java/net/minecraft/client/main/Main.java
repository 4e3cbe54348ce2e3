// Stand-in for Minecraft's client start: opens the title screen, loads the mods, then takes the
// player's actions from standard input, one a line, and runs a client tick after each.
package net.minecraft.client.main;

import com.moulberry.flashback.Flashback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Time passes only through the input: each action is followed by one end-of-tick event, and wait N
 * runs one per 50 ms up to N (wait 120 gives two ticks, wait 30 gives none). Minecraft instead
 * ticks on its own clock, twenty times a second, whatever the player does.
 */
public final class Main {
    private static final int ESCAPE = 256;
    private static final long TICK_MS = 50L;
    private static final Minecraft MC = Minecraft.getInstance();
    private static int mouseX = -1;
    private static int mouseY = -1;
    private static int mouseButton;

    private Main() {}

    /** Arguments: optionally --gameDir DIR (default: the working directory). */
    public static void main(String[] args) throws IOException, InterruptedException {
        start(args.length == 2 && args[0].equals("--gameDir") ? Path.of(args[1]) : Path.of(""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) act(line);
    }

    public static void start(Path gameDir) {
        MC.setScreenAndShow(new TitleScreen());
        FabricLoader.getInstance().launch(gameDir);
    }

    /** Runs one action, then a client tick ({@code wait} runs a tick every 50 ms instead). */
    public static void act(String line) throws InterruptedException {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "join" -> {
                MC.level = new ClientLevel();
                MC.player = new LocalPlayer();
                MC.setScreenAndShow(null);
                if (Flashback.RECORDER == null) {
                    Flashback.RECORDER = new Object();
                    System.out.println("flashback: recording started");
                }
            }
            case "leave" -> MC.disconnect(new TitleScreen(), true);
            case "key" -> key(Integer.parseInt(words[1]));
            case "bind" -> KeyMapping.bind(words[1], Integer.parseInt(words[2]));
            case "click", "drag", "release" -> mouse(words);
            case "type" -> {
                if (MC.screen != null) line.trim().substring(4).trim().chars().forEach(c -> MC.screen.charTyped((char) c));
            }
            case "carry" -> {
                if (MC.player != null) {
                    MC.player.containerMenu = new AbstractContainerMenu(new ItemStack(1)) {};
                    System.out.println("container: open, an item on the cursor");
                }
            }
            case "wait" -> {
                for (long ms = TICK_MS; ms <= Long.parseLong(words[1]); ms += TICK_MS) {
                    Thread.sleep(TICK_MS);
                    tick();
                }
                return;
            }
            case "draw" -> draw();
            default -> System.out.println("unknown action: " + line);
        }
        tick();
    }

    private static void key(int code) {
        if (MC.screen != null) {
            MC.screen.keyPressed(new KeyEvent(code));
        } else if (code == ESCAPE && MC.level != null) {
            MC.setScreenAndShow(new PauseScreen());
        } else {
            KeyMapping.click(code);
        }
    }

    private static void mouse(String[] words) {
        int x = Integer.parseInt(words[1]);
        int y = Integer.parseInt(words[2]);
        if (words[0].equals("click")) mouseButton = words.length > 3 ? Integer.parseInt(words[3]) : 0;
        MouseButtonEvent event = new MouseButtonEvent(x, y, mouseButton);
        if (MC.screen != null) {
            switch (words[0]) {
                case "click" -> MC.screen.mouseClicked(event, false);
                case "drag" -> MC.screen.mouseDragged(event, x - mouseX, y - mouseY);
                default -> MC.screen.mouseReleased(event);
            }
        }
        mouseX = x;
        mouseY = y;
    }

    private static void tick() {
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) listener.onEndTick(MC);
    }

    /** Prints one frame: the open screen, then every fill, text and sprite drawn. */
    private static void draw() {
        System.out.println("frame: " + (MC.screen == null ? "none" : MC.screen.getClass().getSimpleName()));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        if (MC.level != null) {
            for (HudElement element : HudElementRegistry.elements()) element.extractRenderState(graphics, new DeltaTracker());
        }
        if (MC.screen != null) MC.screen.extractRenderState(graphics, mouseX, mouseY, 0.0f);
    }
}
