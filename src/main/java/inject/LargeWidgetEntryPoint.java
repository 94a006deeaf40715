package inject;

/** What AssetAppLargeWidgetProvider is injected through; its component implements it. */
public interface LargeWidgetEntryPoint {
}
