// Stand-in for the Minecraft 1.20.1 type of this name.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    ResourceLocation location();

    SoundSource source();

    boolean looping();

    enum Attenuation { NONE }
}
