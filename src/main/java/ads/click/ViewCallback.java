/*
 * Callback contract with start and stop hooks and a way to attach a View.
 */
package ads.click;

import android.view.View;

public interface ViewCallback {
    void onStart();

    void onStop();

    void attachView(View view);
}
