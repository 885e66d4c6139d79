// Stand-in for the Forge 47 type of this name.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modBus = new EventBus();

    /** Called by the stand-in loader before it constructs a mod: that mod gets a fresh mod bus. */
    public static IEventBus begin() {
        current = new FMLJavaModLoadingContext();
        return current.modBus;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modBus;
    }
}
