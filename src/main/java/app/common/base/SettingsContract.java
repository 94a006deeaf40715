/*
 * Marker interface that narrows SettingsBaseContract and declares no members of its own.
 */
package app.common.base;

public interface SettingsContract extends SettingsBaseContract {
}
