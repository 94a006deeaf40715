package app.inject;

/** What AssetLargeConfigurationActivity is injected through; its component implements it. */
public interface AssetLargeComponent {
}
