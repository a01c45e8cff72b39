/*
 * An empty type whose only shown use is as buildRetrofit's argument, where any non-null value
 * turns the timeouts off.
 */
package app.net.model;

public class Marker {
}
