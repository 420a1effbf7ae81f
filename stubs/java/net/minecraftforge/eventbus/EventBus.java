// Minecraft/Forge stand-in.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@SuppressWarnings("unchecked")
public class EventBus implements IEventBus {
    // Copy-on-write: listeners may be added during post().
    private final List<Consumer<Event>> listeners = new CopyOnWriteArrayList<>();

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (!Event.class.isAssignableFrom(type)) throw new IllegalArgumentException("No event type for " + listener);
        add(type, (Consumer<Event>) listener);
    }

    @Override
    public void register(Object target) {
        boolean isType = target instanceof Class<?>;
        for (Method m : (target instanceof Class<?> c ? c : target.getClass()).getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isType) continue;
            m.setAccessible(true);
            add(m.getParameterTypes()[0], event -> {
                try {
                    m.invoke(target, event); // a static method ignores the target
                } catch (ReflectiveOperationException e) {
                    throw sneakyThrow(e instanceof InvocationTargetException ? e.getCause() : e);
                }
            });
        }
    }

    @Override
    public boolean post(Event event) {
        // Every listener runs even after the event is cancelled and none are ordered by priority,
        // whereas Forge skips cancelled events for listeners that did not ask to receive them.
        listeners.forEach(listener -> listener.accept(event));
        return event.isCanceled();
    }

    private void add(Class<?> type, Consumer<Event> handler) {
        listeners.add(event -> {
            if (type.isInstance(event)) handler.accept(event);
        });
    }

    private static <E extends Throwable> E sneakyThrow(Throwable t) throws E {
        throw (E) t;
    }
}
