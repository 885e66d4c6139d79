// Stand-in for the Minecraft 1.20.1 type of this name.
package net.minecraft.network.protocol.status;

public final class ServerStatus {
    private ServerStatus() {
    }

    /** f_271178_ is the online count, f_271503_ the maximum. */
    public record Players(int f_271178_, int f_271503_) {
    }
}
