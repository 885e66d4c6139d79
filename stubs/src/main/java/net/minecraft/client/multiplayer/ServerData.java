// Stand-in for the Minecraft 1.20.1 type of this name.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.status.ServerStatus;

public class ServerData {
    public final String ip;
    /** Latency in ms; -1 when the server gave no reply. */
    public volatile long f_105366_;
    public volatile ServerStatus.Players f_263840_;

    public ServerData(String name, String ip, boolean lan) {
        this.ip = ip;
    }
}
