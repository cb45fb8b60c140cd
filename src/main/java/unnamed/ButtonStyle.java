/*
 * The two looks ButtonStyler can give a button.
 */
package unnamed;

public enum ButtonStyle {
    PRIMARY, SECONDARY
}
