/*
 * Abstract AppCompat activity base that gives every subclass one shared, publicly assignable
 * analytics field.
 */
package com.ixnefen.sputnik.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;

import app.analytics.Analytics;

@StabilityInferred(parameters = 0)
public abstract class BaseActivity extends AppCompatActivity {

    public Analytics analytics;

}
