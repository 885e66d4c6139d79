// Stand-in for the Minecraft 1.20.1 type of this name: the vanilla title screen, with nothing on it.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.m_237113_("Title"));
    }
}
