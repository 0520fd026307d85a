/*
 * Holds a shared volatile Context slot, a function that reads PlayerActivity.ZERO, and the AdUtils
 * helpers. parseIgniteVersion turns a JSON reply into a ServiceVersion, microsToSeconds converts
 * microseconds to seconds, and splitPath breaks a path into segments. The helpers share no state.
 */
package app.support

import android.content.Context
import app.logging.Log2
import io.drasavia.ui.player.PlayerActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.StringTokenizer
import org.json.JSONObject
import version.ServiceVersion

/**
 * Volatile makes a write from one thread visible to reads on other threads; the value stays null
 * until something assigns it.
 */
@Volatile
var appContext: Context? = null

fun initPlayerActivity() {
    val zero = PlayerActivity.ZERO
}

object AdUtils {
    @JvmStatic
    fun parseIgniteVersion(json: JSONObject): ServiceVersion {
        var igniteVersion = ""
        var supportsGetProperty = false
        try {
            if (json.has("data")) {
                val data = json.optJSONObject("data")
                if (data != null) {
                    igniteVersion = data.optString("igniteVersion", "")
                    if (data.has("features")) {
                        val features = data.optJSONArray("features")
                        if (features != null) {
                            // Walks the features from the last entry back to the first and stops
                            // at the first GET_PROPERTY type, matched without regard to case; for
                            // example, [{"type":"get_property"}] sets the flag.
                            for (index in features.length() - 1 downTo 0) {
                                val feature = features.optJSONObject(index)
                                if (feature.has("type") &&
                                    "GET_PROPERTY".equals(feature.optString("type", ""), ignoreCase = true)
                                ) {
                                    supportsGetProperty = true
                                    break
                                }
                            }
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // A parse failure is logged, and the method still returns a ServiceVersion built from
            // whatever was read before the failure.
            Log2.error("IgniteVersionParser", "exception on parse: ${exception.message}", null)
        }
        return ServiceVersion(supportsGetProperty, igniteVersion, 2)
    }

    @JvmStatic
    fun microsToSeconds(micros: Long): Float {
        // Divides to six decimal places with HALF_EVEN rounding, then narrows to Float; for
        // example, 1500000 gives 1.5.
        return BigDecimal.valueOf(micros).divide(BigDecimal.valueOf(1000000L), 6, RoundingMode.HALF_EVEN).toFloat()
    }

    /**
     * Splits a path on '/' into trimmed, non-empty segments.
     * Example: "/foo/bar/baz" -> ["foo", "bar", "baz"]
     */
    @JvmStatic
    fun splitPath(path: String): ArrayList<String> {
        val tokenizer = StringTokenizer(path, "/")
        val tokens = ArrayList<String>()
        while (tokenizer.hasMoreTokens()) {
            // Trimming removes leading and trailing characters at or below space, so " a / /b"
            // yields ["a", "b"] because the blank middle segment is skipped.
            val part = tokenizer.nextToken().trim { it <= ' ' }
            if (part.isNotEmpty()) {
                tokens.add(part)
            }
        }
        return tokens
    }
}
