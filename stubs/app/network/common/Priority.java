/* Stand-in for Fast Android Networking's Priority (not served by any registry): the priority a
   request is queued with. */
package app.network.common;

/**
 * How urgent a queued request is.
 */
public enum Priority {
    MEDIUM
}
