/*
 * Bundles Sentry setup with small entry and cursor helpers; the mode affects only run.
 */
package app.data;

import android.database.Cursor;

import app.model.Entry;

import checks.Preconditions;

import functional.Callback;
import functional.Mapper;

import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

import logging.Logger;

import monitoring.SentryHub;

import tasks.AsyncResult;
import tasks.AsyncResults;
import tasks.ResultContinuation;

/**
 * Shared callback implementation; {@code mode} selects what {@link #run} does.
 * */
public final class SwitchCallbacks
        implements EventDatabase.DatabaseTask,
                   ResultContinuation,
                   Mapper,
                   Callback,
                   SentryHub.OptionsSetup {
    public static final SwitchCallbacks CURSOR_ADVANCE = new SwitchCallbacks(0);
    public static final SwitchCallbacks ENTRY_PRESENT = new SwitchCallbacks(1);
    public static final SwitchCallbacks ENTRY_VALUE = new SwitchCallbacks(4);

    public final int mode;

    public SwitchCallbacks(int mode) {
        this.mode = mode;
    }


  @Override
  public final void configure(SentryOptions options) {
    SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) options;
    Preconditions.checkNotNull(sentryAndroidOptions, "options");
    // Options are fixed for production with debug output off, and the configured options are then
    // logged.
    sentryAndroidOptions.setDsn("https://PUBLIC_KEY@ORG_ID.ingest.sentry.io/PROJECT_ID");
    sentryAndroidOptions.setDebug(false);
    sentryAndroidOptions.setEnvironment("production");
    Logger.log("options: " + sentryAndroidOptions);
  }

  @Override
  public final boolean test(Object arg) {
    Entry entry = (Entry) arg;
    // True only for a non-null entry whose data is non-null.
    return (entry != null ? entry.data : null) != null;
  }

  @Override
  public final Object run(Object arg) {
    switch (mode) {
      case 0:
        // Returns the result of moveToNext, which is false once the cursor is past its last row.
        return ((Cursor) arg).moveToNext();
      default:
        {
          Entry entry = (Entry) arg;
          // Every mode other than 0 yields the entry's value, or null for a null entry.
          return entry != null ? entry.value : null;
        }
    }
  }

  @Override
  public final AsyncResult then(Object arg) {
    // Ignores its argument and always returns an already completed result holding null.
    return AsyncResults.completed(null);
  }
}
