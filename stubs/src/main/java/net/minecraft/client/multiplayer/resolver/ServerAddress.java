// Stand-in for the Minecraft 1.20.1 type of this name.
package net.minecraft.client.multiplayer.resolver;

public record ServerAddress(String host, int port) {
    /** host[:port], port 25565 by default. */
    public static ServerAddress m_171864_(String text) {
        int colon = text.lastIndexOf(':');
        return colon < 0 ? new ServerAddress(text, 25565)
                : new ServerAddress(text.substring(0, colon), Integer.parseInt(text.substring(colon + 1)));
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
