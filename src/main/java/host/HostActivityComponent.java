package host;

/** What HostActivity is injected through; its component implements it. */
public interface HostActivityComponent {
}
