// Stand-in for EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;
import net.jodah.typetools.*;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    final List<Consumer<Event>> listeners = new ArrayList<>();

    void add(Class<?> type, Consumer<Event> listener) { listeners.add(event -> { if (type.isInstance(event)) listener.accept(event); }); }

    public void register(Object target) {
        boolean isClass = target instanceof Class;
        for (Method m : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            m.setAccessible(true);
            add(m.getParameterTypes()[0], event -> { try { m.invoke(target, event); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); } });
        }
    }

    public <T extends Event> void addListener(Consumer<T> listener) {
        add(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener);
    }

    /**
     * Listeners run in adding order here; Forge orders them by priority.
     */
    public void post(Event event) { for (Consumer<Event> l : new ArrayList<>(listeners)) l.accept(event); }
}
