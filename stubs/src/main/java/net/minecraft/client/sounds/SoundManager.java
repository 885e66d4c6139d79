// Stand-in for the Minecraft 1.20.1 type of this name: prints each sound instead of playing it.
package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;

public final class SoundManager {
    private final Minecraft minecraft;

    public SoundManager(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Fails when the namespace's sounds.json has no entry for the sound. */
    public void m_120367_(SoundInstance sound) {
        ResourceLocation id = sound.location();
        String file = "assets/" + id.namespace() + "/sounds.json";
        try (InputStream in = SoundManager.class.getClassLoader().getResourceAsStream(file)) {
            // A sound with no sounds.json entry throws here, whereas Minecraft logs a warning and
            // plays nothing.
            if (in == null || !JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().has(id.path())) {
                throw new IllegalStateException("No entry for " + id + " in " + file);
            }
        } catch (IOException exception) {
            throw new IllegalStateException(exception);
        }
        minecraft.say("sound played: " + id + " (" + sound.source() + (sound.looping() ? ", looping)" : ")"));
    }

    public void m_120399_(SoundInstance sound) {
        minecraft.say("sound stopped: " + sound.location());
    }
}
