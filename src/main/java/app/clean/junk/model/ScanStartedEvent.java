/*
 * Empty marker event; subscribers act on its type alone.
 */
package app.clean.junk.model;

public class ScanStartedEvent {
}
