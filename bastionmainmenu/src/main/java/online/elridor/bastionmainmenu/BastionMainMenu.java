/*
 * Registers two sound events and, on the client, swaps any title screen that is about to open for
 * a BastionMenuScreen. The constructor attaches the deferred sound register to the mod event bus,
 * and that is what lets Forge create the AMBIENCE and HOVER entries during registration.
 * ClientEvents listens on the Forge bus rather than the mod bus, because screen opening events are
 * posted there.
 */
package online.elridor.bastionmainmenu;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(BastionMainMenu.MOD_ID)
public final class BastionMainMenu {
    public static final String MOD_ID = "bastionmainmenu";

    /**
     * Entries declared on this register are only created once it is attached to the mod bus in the
     * constructor. Until then the RegistryObject fields hold no value.
     */
    private static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);
    /**
     * The registry key and the sound's ResourceLocation share the same path under MOD_ID, so the
     * event id matches its registry name.
     */
    public static final RegistryObject<SoundEvent> AMBIENCE = SOUNDS.register("menu_ambience", () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "menu_ambience")));
    public static final RegistryObject<SoundEvent> HOVER = SOUNDS.register("menu_hover", () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "menu_hover")));

    public BastionMainMenu() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        SOUNDS.register(modBus);
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class ClientEvents {
        // Replaces the vanilla title screen with the custom menu
        @SubscribeEvent
        public static void onOpening(ScreenEvent.Opening event) {
            // The second test leaves a screen that is already a BastionMenuScreen alone. Without
            // it, a BastionMenuScreen that is also a TitleScreen would be replaced by a new copy
            // every time it opens.
            if (event.getNewScreen() instanceof TitleScreen && !(event.getNewScreen() instanceof BastionMenuScreen)) {
                event.setNewScreen(new BastionMenuScreen());
            }
        }
    }
}
