// Stand-in for the Forge 47 type of this name.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers the static @SubscribeEvent methods of a class, each for the type of its one parameter. */
    void register(Class<?> subscriber);

    <T> void addListener(Class<T> type, Consumer<T> listener);

    /** Hands the event to each listener whose type it is, in the order they were added. */
    void post(Object event);
}
