// Stand-in for Forge's EventBus: only the members calbero calls or overrides.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, boolean receiveCanceled, Consumer<Event> handler) {
    }

    private final Map<EventPriority, List<Listener>> listeners = new EnumMap<>(EventPriority.class);

    public EventBus() {
        for (EventPriority p : EventPriority.values()) listeners.put(p, new CopyOnWriteArrayList<>());
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        // Only methods declared on this class itself are scanned, unlike Forge, which also
        // registers @SubscribeEvent methods inherited from supertypes.
        for (Method m : cls.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
            }
            m.setAccessible(true);
            Object receiver = isClass ? null : target;
            add(sub.priority(), sub.receiveCanceled(), params[0], event -> invoke(m, receiver, event));
        }
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException r) throw r;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, eventTypeOf(consumer), consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(priority, receiveCanceled, eventType, event -> consumer.accept((T) event));
    }

    private void add(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> handler) {
        listeners.get(priority).add(new Listener(type, receiveCanceled, handler));
    }

    /**
     * A lambda's class keeps only the erased accept(Object), so the event type is read from the
     * cast the lambda does first: handing it a plain Object makes it name its parameter type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends Event> Class<T> eventTypeOf(Consumer<T> consumer) {
        // Unlike Forge, which reads the event type from the listener's generic signature without
        // calling it, this stub calls the listener once with a plain Object.
        String prefix = "class java.lang.Object cannot be cast to class ";
        try {
            ((Consumer) consumer).accept(new Object());
        } catch (ClassCastException e) {
            String msg = e.getMessage();
            if (msg != null && msg.startsWith(prefix)) {
                String name = msg.substring(prefix.length()).split(" ", 2)[0];
                try {
                    Class<?> type = Class.forName(name, false, consumer.getClass().getClassLoader());
                    if (Event.class.isAssignableFrom(type)) return (Class<T>) type;
                } catch (ClassNotFoundException ignored) {
                    // fall through to the error below
                }
            }
        }
        throw new IllegalArgumentException("Cannot tell the event type of listener " + consumer);
    }

    @Override
    public boolean post(Event event) {
        for (EventPriority p : EventPriority.values()) {
            for (Listener l : listeners.get(p)) {
                if (!l.type().isInstance(event)) continue;
                if (event.isCanceled() && !l.receiveCanceled()) continue;
                l.handler().accept(event);
            }
        }
        return event.isCanceled();
    }
}
