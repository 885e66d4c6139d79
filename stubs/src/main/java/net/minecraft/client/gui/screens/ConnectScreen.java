// Stand-in for the Minecraft 1.20.1 type of this name: holds the address; no game server is joined.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;

public class ConnectScreen extends Screen {
    public final ServerAddress address;

    private ConnectScreen(ServerAddress address) {
        super(Component.m_237113_("Connecting"));
        this.address = address;
    }

    public static void m_278792_(Screen parent, Minecraft minecraft, ServerAddress address, ServerData data,
            boolean quickPlay) {
        minecraft.say("connecting to " + address);
        minecraft.m_91152_(new ConnectScreen(address));
    }
}
