package online.elridor.bastionmainmenu;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.fml.ModLoader;

/** Starts the client as the stand-in's Main does: the mod loaded (once a JVM), then the title screen opened. */
final class Client {
    private static boolean loaded;

    private Client() {
    }

    static Minecraft open() throws ReflectiveOperationException {
        if (!loaded) ModLoader.load(BastionMainMenu.class);
        loaded = true;
        Minecraft minecraft = new Minecraft();
        minecraft.m_91152_(new TitleScreen());
        return minecraft;
    }

    /** Runs the step, 50 ms apart, until a frame draws the line; gives that frame. */
    static List<String> frameWith(Minecraft minecraft, String line, Runnable step) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            step.run();
            List<String> frame = minecraft.render(0, 0);
            if (frame.contains(line)) return frame;
            Thread.sleep(50L);
        }
        throw new AssertionError("no frame drew " + line);
    }
}
