package app.startup;

/** What StartupFragment is injected through; its component implements it. */
public interface StartupEntryPoint {
}
