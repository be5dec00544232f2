/* Stand-in for Fast Android Networking's ResponseType (not served by any registry): what the
   answer of a request is parsed into. */
package app.network.common;

/**
 * The form the queue hands an answer to the callback in.
 */
public enum ResponseType {
    JSON_OBJECT
}
