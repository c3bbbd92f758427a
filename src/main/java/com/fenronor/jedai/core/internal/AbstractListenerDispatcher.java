package com.fenronor.jedai.core.internal;

import android.os.Handler;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Registry of listeners, each paired with the handler to dispatch its
 * events on.
 *
 * @param <T> The listener type.
 */
public abstract class AbstractListenerDispatcher<T>
{

    protected final Set<HandlerKey<T>> listeners =
            new LinkedHashSet<>();
    protected final SensorListener dispatcher;

    protected AbstractListenerDispatcher(
            final SensorListener dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    /**
     * Registers a new listener to the registry.
     *
     * @param handler  Handler to dispatch the event on.
     * @param listener Listener instance to dispatch events to.
     * @return True if this was the first listener registered.
     */
    public final boolean addListener(
            final Handler handler,
            final T listener)
    {
        final boolean firstListener = listeners.size() == 0;

        listeners.add(new HandlerKey<>(handler, listener));

        return listeners.size() == 1 && firstListener;
    }

    /**
     * Removes a listener from the registry.
     *
     * @param listener Listener instance to remove.
     * @return True if this was the last listener removed.
     */
    public final boolean removeListener(
            final T listener)
    {
        final boolean lastListener = listeners.size() == 1;

        for (final Iterator<HandlerKey<T>> iterator =
             listeners.iterator(); iterator.hasNext(); )
        {
            if (iterator.next().value.equals(listener))
            {
                iterator.remove();
            }
        }

        return lastListener && listeners.size() == 0;
    }

    public abstract T getListener();

    public final int size()
    {
        return listeners.size();
    }

}
