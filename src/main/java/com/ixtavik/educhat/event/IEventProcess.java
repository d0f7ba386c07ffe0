/*
 * Contract for a named event handler that reports success as a boolean.
 */
package com.ixtavik.educhat.event;

public interface IEventProcess {
    public String name();

    public boolean execute(Object eventData, Object param);
}
