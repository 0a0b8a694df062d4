// Stand-in of the Minecraft server for building and running QSG here.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final Map<Listener, Plugin> owners = new HashMap<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Unlike Bukkit, only public handler methods are found.
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class))
                handlers.put(method, listener);
        owners.put(listener, plugin);
    }

    // Its listeners and tasks stop.
    public void disablePlugin(Plugin plugin) {
        handlers.values().removeIf(listener -> owners.get(listener) == plugin);
        Bukkit.getScheduler().cancelTasks(plugin);
    }

    public void callEvent(Event event) {
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            if (!handler.getKey().getParameterTypes()[0].isInstance(event))
                continue;
            try {
                // Bukkit logs a listener's exception and runs the rest; here it is rethrown and
                // later handlers are skipped.
                handler.getKey().invoke(handler.getValue(), event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                        : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
