// Stand-in for Minecraft's GuiGraphicsExtractor: prints each fill, text and sprite of a frame.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        System.out.printf("fill %d %d %d %d #%08X%n", x1, y1, x2, y2, argb);
    }

    /**
     * The font and shadow are ignored here, and the component is printed rather than drawn.
     */
    public void text(Font font, Component text, int x, int y, int argb, boolean shadow) {
        System.out.printf("text %d %d #%08X %s%n", x, y, argb, text);
    }

    /** Reads assets/NS/textures/gui/sprites/PATH.png from the classpath; marks it missing when absent. */
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int w, int h, int tint) {
        URL png = getClass().getClassLoader().getResource(
                "assets/" + sprite.namespace() + "/textures/gui/sprites/" + sprite.path() + ".png");
        boolean found;
        try {
            found = png != null && ImageIO.read(png) != null;
        } catch (IOException e) {
            found = false;
        }
        System.out.printf("sprite %s %d %d %d %d #%08X%s%n", sprite, x, y, w, h, tint, found ? "" : " missing");
    }
}
