// Stand-in for the Minecraft 1.20.1 type of this name: records each text and texture a frame draws.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class GuiGraphics {
    /** "text …" and "texture namespace:path" lines, in the order drawn. */
    public final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public void m_280509_(int x0, int y0, int x1, int y1, int color) {
    }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add("text " + text);
    }

    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280056_(font, text.getString(), centerX, y, color, true);
    }

    /** Fails when the texture is not on the classpath as assets/namespace/path. */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        String file = "assets/" + texture.namespace() + "/" + texture.path();
        if (GuiGraphics.class.getClassLoader().getResource(file) == null) {
            throw new IllegalStateException("Missing texture " + file);
        }
        drawn.add("texture " + texture);
    }

    public PoseStack m_280168_() {
        return pose;
    }
}
