// Stand-in for the Minecraft 1.20.1 type of this name: the stand-in plays no game music, so there is none to stop.
package net.minecraft.client.sounds;

public final class MusicManager {
    public void m_120186_() {
    }
}
