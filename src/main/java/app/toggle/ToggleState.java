/*
 * Enum of three constants, AUTOMATIC, ENABLED and DISABLED, carrying no behavior.
 */
package app.toggle;

public enum ToggleState {
    AUTOMATIC,
    ENABLED,
    DISABLED;

    ToggleState() {
    }
}
