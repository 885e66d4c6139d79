// Stand-in for the Forge 47 type of this name: loads a mod as Forge does, on the client.
package net.minecraftforge.fml;

import java.util.Arrays;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {
    }

    public static void load(Class<?> modClass) throws ReflectiveOperationException {
        IEventBus modBus = FMLJavaModLoadingContext.begin();
        modClass.getDeclaredConstructor().newInstance();
        // Only nested FORGE-bus classes are registered here, whereas Forge scans the whole mod and
        // subscribes MOD-bus classes too.
        for (Class<?> nested : modClass.getDeclaredClasses()) {
            Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE
                    && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                MinecraftForge.EVENT_BUS.register(nested);
            }
        }
        modBus.post(new RegisterEvent());
    }
}
