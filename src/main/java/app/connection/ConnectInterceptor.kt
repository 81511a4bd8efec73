/*
 * Obtains a connection and codec for the call, installs a fresh CallExchange on it and passes the
 * request down the chain with that exchange. Connection failures are recorded with the finder
 * before they are thrown.
 */
package app.connection

import chain.InterceptorChain
import http.HttpInterceptor
import http.HttpResponse
import java.io.IOException
import okhttp3.internal.connection.RouteException

/** Opens the request's connection and proceeds to the network. */
object ConnectInterceptor : HttpInterceptor {
    override fun intercept(chain: HttpInterceptor.Chain): HttpResponse {
        val realChain = chain as InterceptorChain
        val exchange = realChain.call

        // The call must still accept exchanges and have no open request or response; these flags
        // are read and written under the call's lock.
        synchronized(exchange) {
            check(exchange.acceptsExchanges) { "released" }
            check(!(exchange.requestOpen)) { "Check failed." }
            check(!(exchange.responseOpen)) { "Check failed." }
        }

        val client = exchange.client
        val doExtensiveHealthChecks = realChain.request.method != "GET"
        val exchangeFinder = exchange.connectionFinder!!
        val codec = try {
            val newCodec = exchangeFinder.find(
                realChain.connectTimeout,
                realChain.readTimeout,
                realChain.writeTimeout,
                client.pingInterval,
                doExtensiveHealthChecks)
            newCodec.createCodec(client, realChain)
        } catch (e: RouteException) {
            exchangeFinder.trackFailure(e.a)
            throw e
        } catch (e: IOException) {
            exchangeFinder.trackFailure(e)
            throw RouteException(e)
        }

        val newExchange = CallExchange(exchange, exchange.events, exchangeFinder, codec)
        exchange.interceptorExchange = newExchange
        exchange.currentExchange = newExchange
        synchronized(exchange) {
            exchange.responseOpen = true
            exchange.requestOpen = true
        }
        // Cancellation is checked after the exchange is installed, so a call canceled during
        // connect fails here with IOException.
        if (exchange.canceled) throw IOException("Canceled")
        return realChain.copy(exchange = newExchange)
            .proceed(realChain.request)
    }
}
