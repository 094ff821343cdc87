// Stand-in for the names-map web server: an HTTPS server on localhost that serves GET /apps_data/banners.json, the
// list [{"name", "id", "date"}] built at each request from the Firestore stand-in's shared_banners. Its self-signed
// certificate is made by the JDK's keytool at start, and only this JVM is made to trust it.
package dev.ixtetec.stubs

import com.google.firebase.firestore.FirebaseFirestore
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

object NamesMapServer {
    private var mServer: HttpsServer? = null

    /**
     * Starts the server once per process and points the system property "befm.namesMapUrl" at it; returns that link.
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        val tServer = mServer ?: HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            httpsConfigurator = HttpsConfigurator(trustedContext())
            createContext("/apps_data/banners.json") { pExchange ->
                val tBody = namesMap().toByteArray()
                pExchange.responseHeaders.add("Content-Type", "application/json")
                pExchange.sendResponseHeaders(200, tBody.size.toLong())
                pExchange.responseBody.use { it.write(tBody) }
            }
            start()
            mServer = this
        }
        val tLink = "https://localhost:${tServer.address.port}/apps_data/banners.json"
        System.setProperty("befm.namesMapUrl", tLink)
        return tLink
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        mServer?.stop(0)
        mServer = null
    }

    private fun namesMap(): String = buildJsonArray {
        FirebaseFirestore.getInstance().collection("shared_banners").get().result.forEach {
            val tFields = it.data
            addJsonObject {
                put("name", tFields["mbannerName"] as? String ?: "")
                put("id", tFields["mid"] as? String ?: it.id)
                put("date", (tFields["mdate"] as? Number)?.toLong() ?: 0L)
            }
        }
    }.toString()

    /** A key pair for "localhost" from keytool; HttpsURLConnection in this JVM trusts it from now on. */
    private fun trustedContext(): SSLContext {
        val tPassword = "stand-in".toCharArray()
        val tDir = Files.createTempDirectory("names-map").toFile()
        val tStoreFile = File(tDir, "localhost.p12")
        val tKeytool = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "localhost",
            "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost",
            "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", tStoreFile.path,
            "-storepass", String(tPassword), "-keypass", String(tPassword)
        ).redirectErrorStream(true).start()
        val tOutput = tKeytool.inputStream.bufferedReader().readText()
        check(tKeytool.waitFor() == 0) { "keytool failed: $tOutput" }

        val tStore = KeyStore.getInstance("PKCS12")
        tStoreFile.inputStream().use { tStore.load(it, tPassword) }
        tStoreFile.delete()
        tDir.delete()

        val tKeys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(tStore, tPassword) }
        val tTrust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(tStore) }
        val tContext = SSLContext.getInstance("TLS").apply { init(tKeys.keyManagers, tTrust.trustManagers, null) }
        HttpsURLConnection.setDefaultSSLSocketFactory(tContext.socketFactory)
        HttpsURLConnection.setDefaultHostnameVerifier { pHost, _ -> pHost == "localhost" }
        return tContext
    }
}
