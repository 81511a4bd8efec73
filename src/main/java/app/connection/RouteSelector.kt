/*
 * Chooses which proxies to try for an address and tracks how far a caller has got through them.
 * The proxy list is fixed once, at construction, from the address's explicit proxy or its proxy
 * selector. hasNext also counts routes held back in postponedRoutes, and Selection walks its own
 * fixed route list with a separate cursor.
 */
package app.connection

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.NoSuchElementException
import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Route
import okhttp3.internal.connection.RouteDatabase
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

class RouteSelector(
  val address: Address,
  val routeDatabase: RouteDatabase,
  val call: Call,
  val eventListener: EventListener
) {
  var proxies: List<Proxy> = emptyList()
  var inetSocketAddresses: List<InetSocketAddress> = emptyList()
  val postponedRoutes: ArrayList<Route> = ArrayList()

  /**
   * Position in proxies of the next one to try; hasNextProxy turns false once it reaches
   * proxies.size.
   */
  var nextProxyIndex: Int = 0

  init {
    resetNextProxy(address.url, address.proxy)
  }

  fun hasNext(): Boolean {
    return hasNextProxy() || postponedRoutes.isNotEmpty()
  }

  fun hasNextProxy(): Boolean {
    return nextProxyIndex < proxies.size
  }

  private fun resetNextProxy(url: HttpUrl, proxy: Proxy?) {
    fun selectProxies(): List<Proxy> {
      // If the user specifies a proxy, try that and only that.
      if (proxy != null) return listOf(proxy)

      // If the URI lacks a host (as in "http://</"), don't call the ProxySelector.
      val uri = url.toUri()
      if (uri.host == null) return immutableListOf(Proxy.NO_PROXY)

      // Use the ProxySelector's choices, or no proxy when it has none.
      val proxiesOrNull = address.proxySelector.select(uri)
      // A null or empty answer from the selector falls back to a direct connection, so proxies is
      // never left empty.
      if (proxiesOrNull != null && proxiesOrNull.isNotEmpty())
      {
         return proxiesOrNull.toImmutableList()
      } else {
        return immutableListOf(Proxy.NO_PROXY)
      }
    }

    proxies = selectProxies()
    nextProxyIndex = 0
  }

  class Selection(
    val routes: List<Route>
  ) {
    var nextIndex: Int = 0

    fun hasNext(): Boolean = nextIndex < routes.size

    /**
     * Past the end this throws NoSuchElementException; otherwise it returns routes[nextIndex] and
     * then advances, so on routes [a, b] two calls give a, then b.
     */
    operator fun next(): Route {
      if (!hasNext()) throw NoSuchElementException()
      return routes[nextIndex++]
    }
  }
}
