package app.connection

import okhttp3.internal.closeQuietly
import okhttp3.internal.concurrent.Task
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.connection.RealConnectionPool

class CleanupTask(
  val pool: RealConnectionPool,
  name: String
) : Task(name, true) {

  /**
   * Evicts the connection that has been idle the longest when it is over the keep-alive limit or
   * when there are too many idle connections. Returns the delay until the next run, or -1 when no
   * further runs are needed.
   */
  override fun runOnce(): Long {
    // The pool is scanned once per run; in-use connections only keep the task scheduled, they are
    // never evicted.
    val pool = this.pool
    val now = System.nanoTime()
    var idleConnectionCount = 0
    // Starts at the minimum so the first idle connection always becomes the candidate.
    var longestIdleDurationNs = Long.MIN_VALUE
    var longestIdleConnection: RealConnection? = null
    var inUseConnectionCount = 0
    for (connection in pool.connections) {
      synchronized(connection) {
        if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
          inUseConnectionCount++
        } else {
          idleConnectionCount++
          val idleDurationNs = now - connection.idleAtNs
          if (idleDurationNs > longestIdleDurationNs) {
            longestIdleConnection = connection
            longestIdleDurationNs = idleDurationNs
          }
        }
      }
    }
    var delayNs = pool.keepAliveDurationNs
    if (longestIdleDurationNs < delayNs && idleConnectionCount <= pool.maxIdleConnections) {
      if (idleConnectionCount > 0) {
        // Waits until the oldest idle connection reaches the limit, e.g. keep-alive 300s and idle
        // 120s gives 180s.
        delayNs -= longestIdleDurationNs
      } else if (inUseConnectionCount <= 0) {
        // Nothing pooled at all, so the task stops rescheduling itself.
        delayNs = -1L
      }
    } else {
      // This branch runs only when some connection is idle, so a candidate always exists.
      val connection = longestIdleConnection!!
      synchronized(connection) {
        delayNs = 0L
        // The connection changed while the lock was released; run again right away.
        if (connection.calls.isNotEmpty()) return delayNs
        // The idle time was measured without this lock; a changed idleAtNs means the connection
        // was used and released since.
        if (connection.idleAtNs + longestIdleDurationNs != now) return delayNs
        connection.noNewExchanges = true
        pool.connections.remove(connection)
      }
      // The socket is closed after the lock is released, so closing does not hold up other users
      // of the connection.
      connection.socket!!.closeQuietly()
      // With the pool empty, pending cleanup runs have nothing to do.
      if (pool.connections.isEmpty()) {
        pool.cleanupQueue.cancelAll()
      }
    }
    return delayNs
  }
}
