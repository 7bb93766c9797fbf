/*
 * Serves fixed HTTP answers on the loopback address so tests can fetch pages without the network.
 * Each request is counted in hits before its route is looked up, and close stops the server at
 * once.
 */
package name.sydalia.rss

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/** A web server on loopback for tries and tests: each path answers with the status and body its route gives. */
class LocalServer(private val routes: Map<String, () -> Pair<Int, String>>) : AutoCloseable {
    val hits = AtomicInteger()
    /**
     * Port 0 lets the system pick a free port, which url reads back.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            hits.incrementAndGet()
            // Only the path is matched, so a query string is ignored, and a path with no route
            // answers 404.
            val (status, body) = routes[exchange.requestURI.path]?.invoke() ?: (404 to "not found")
            val bytes = body.toByteArray()
            exchange.responseHeaders.set("Content-Type", "text/html; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    override fun close() = server.stop(0)
}
