// Stand-in for the Minecraft 1.20.1 type of this name.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public record SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch,
        RandomSource random, boolean looping, int delay, SoundInstance.Attenuation attenuation, double x, double y,
        double z, boolean relative) implements SoundInstance {

    /** A user-interface sound: not positioned, not looping. */
    public static SimpleSoundInstance m_119755_(SoundEvent event, float pitch, float volume) {
        return new SimpleSoundInstance(event.location(), SoundSource.MASTER, volume, pitch, RandomSource.m_216327_(),
                false, 0, SoundInstance.Attenuation.NONE, 0.0D, 0.0D, 0.0D, true);
    }
}
