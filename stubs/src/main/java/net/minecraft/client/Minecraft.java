// Stand-in for the Minecraft 1.20.1 type of this name: the client's screen, window, sounds and commands.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public final class Minecraft {
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    /** Each host action, one line each, as printed. */
    public final List<String> log = new ArrayList<>();
    public Screen screen;
    public boolean running = true;
    private int width = 854;
    private int height = 480;
    private final MusicManager musicManager = new MusicManager();
    private final SoundManager soundManager = new SoundManager(this);

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public void say(String line) {
        log.add(line);
        System.out.println(line);
    }

    /** As the game does: no world is open, so a null screen is the title screen, which the game bus may swap. */
    public void m_91152_(Screen next) {
        ScreenEvent.Opening event = new ScreenEvent.Opening(next == null ? new TitleScreen() : next);
        MinecraftForge.EVENT_BUS.post(event);
        if (screen != null) screen.m_7861_();
        screen = event.getNewScreen();
        screen.init(this, width, height);
        say("screen opened: " + screen.getClass().getSimpleName());
    }

    public void m_91395_() {
        say("game stopping");
        running = false;
    }

    public MusicManager m_91397_() {
        return musicManager;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    /** Client ticks, 50 ms apart. */
    public void tick(int count) throws InterruptedException {
        for (int i = 0; i < count && running; i++) {
            screen.m_86600_();
            Thread.sleep(50L);
        }
    }

    /** One frame with the pointer at x, y; returns what it drew. */
    public List<String> render(int x, int y) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, x, y, 0.0F);
        return graphics.drawn;
    }

    public void resize(int newWidth, int newHeight) {
        width = newWidth;
        height = newHeight;
        screen.init(this, width, height);
    }

    /** One line of the client's input: tick N, render X Y, click X Y, esc, resize W H. */
    public void command(String line) throws InterruptedException {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "tick" -> tick(Integer.parseInt(words[1]));
            case "render" -> render(Integer.parseInt(words[1]), Integer.parseInt(words[2])).forEach(System.out::println);
            case "click" -> screen.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "esc" -> screen.m_7379_();
            case "resize" -> resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            default -> System.out.println("unknown command: " + line);
        }
    }
}
