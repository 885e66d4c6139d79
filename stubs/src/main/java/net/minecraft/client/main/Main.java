// Stand-in for the Minecraft 1.20.1 client start: loads the mods named as arguments, opens the title screen,
// then runs one command a line from standard input (see Minecraft.command) until the input ends or the game stops.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        for (String mod : args) ModLoader.load(Class.forName(mod));
        Minecraft minecraft = new Minecraft();
        minecraft.m_91152_(new TitleScreen());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; minecraft.running && (line = input.readLine()) != null; ) {
            if (!line.isBlank()) minecraft.command(line);
        }
    }
}
