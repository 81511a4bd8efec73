/*
 * Deletes events older than a cutoff, after first reporting per-transport counts of the rows about
 * to go.
 */
package app.data;

import android.database.sqlite.SQLiteDatabase;

import java.util.Objects;

import persistence.StoreCallbacks;

public final class EventPurger implements EventDatabase.DatabaseTask {
  public final EventDatabase database;

  public final long cutoffMs;

  public EventPurger(EventDatabase database, long cutoffMs) {
      this.database = database;
      this.cutoffMs = cutoffMs;
  }

  @Override
  public final Object run(Object db) {
    var sqLiteDatabase = (SQLiteDatabase) db;
    var database = this.database;
    var cutoffMs = this.cutoffMs;

    Objects.requireNonNull(database);

    var tableName = "events";
    String whereClause = "timestamp_ms < ?";
    String[] whereArgs = {String.valueOf(cutoffMs)};
    String selection = whereClause;
    String[] selectionArgs = whereArgs;

    // Counting must run before the delete, because afterwards the matching rows no longer exist;
    // each result row, a count and a transport name, goes to StoreCallbacks.
    var cursor = sqLiteDatabase.rawQuery(
        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
        whereArgs);

    EventDatabase.withCursor(cursor, new StoreCallbacks(database, 1));

    // Returns the number of rows deleted, which is 0 when no event is older than cutoffMs.
    var deletedRows = sqLiteDatabase.delete(tableName, selection, selectionArgs);
    return deletedRows;
  }
}
