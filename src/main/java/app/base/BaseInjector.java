/*
 * A component implementing this fills BaseActivity's injected fields.
 */
package app.base;

import com.valrevia.authenticator.base.BaseActivity;

/**
 * Injection entry point for BaseActivity.
 */
public interface BaseInjector {
    void injectBaseActivity(BaseActivity baseActivity);
}
