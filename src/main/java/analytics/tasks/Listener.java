/*
 * Callback contract with an integer code method and a boolean flag setter.
 */
package analytics.tasks;

public interface Listener {
    void onCode(int code);
    void setFlag(boolean value);

}
