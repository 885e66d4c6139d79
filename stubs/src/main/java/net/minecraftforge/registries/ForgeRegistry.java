// Stand-in for the Forge 47 type of this name.
package net.minecraftforge.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public final class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new ConcurrentHashMap<>();

    void register(ResourceLocation id, V value) {
        entries.put(id, value);
    }

    public V getValue(ResourceLocation id) {
        return entries.get(id);
    }
}
