package inject;

/** What AssetAppSmallWidgetProvider is injected through; its component implements it. */
public interface SmallWidgetEntryPoint {
}
