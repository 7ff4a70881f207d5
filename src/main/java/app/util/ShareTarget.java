package app.util;

/**
 * Which analytics destinations an event goes to (put as the "Event_Type" parameter).
 */
public enum ShareTarget {
    /**
     * The only value, so every event names all destinations.
     */
    ALL
}
