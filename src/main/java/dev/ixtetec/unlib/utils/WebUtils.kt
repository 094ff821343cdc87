/*
 * Downloads the text at the HTTPS URL held in the receiver string, rebuilding it line by line. If
 * the URL is malformed or an I/O error occurs, it prints the stack trace and returns an empty
 * string. The connection is disconnected in the finally block.
 */
package dev.ixtetec.unlib.utils

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.MalformedURLException
import java.net.URL
import javax.net.ssl.HttpsURLConnection

@Suppress("BlockingMethodInNonBlockingContext")
fun String.getJsonContent(): String {
    var nConnection: HttpsURLConnection? = null

    try {
        val connection = URL(this).openConnection() as HttpsURLConnection

        // This is kept outside the try so the finally block can disconnect it even when connect or
        // reading throws.
        nConnection = connection

        connection.connect()

        val reader = BufferedReader(
            InputStreamReader(
                connection.inputStream
            )
        )

        val content = StringBuilder()

        while (true) {
            val readLine = reader.readLine()
            val bufferedText = readLine ?: ""

            if (readLine == null) break

            // trimIndent drops the template's blank first and last lines and the common indent.
            // For example, "  ab" becomes "ab\n", because its leading spaces count toward that
            // indent.
            content.append(
                """
                        $bufferedText
                        
                """.trimIndent()
            )
        }

        reader.close()

        return content.toString()
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        nConnection?.let {
            simpleTry {
                it.disconnect()
            }
        }
    }

    // This is reached only after a caught exception, since success returns inside the try.
    return ""
}
