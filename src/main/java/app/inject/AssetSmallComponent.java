package app.inject;

/** What AssetSmallConfigurationActivity is injected through; its component implements it. */
public interface AssetSmallComponent {
}
