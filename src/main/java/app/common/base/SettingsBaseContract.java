/*
 * Marker interface that extends Contract and adds no members of its own.
 */
package app.common.base;

public interface SettingsBaseContract extends Contract {
}
