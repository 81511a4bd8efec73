/*
 * Each method reads the two fields differently. accept stores the payload in the owner's cache
 * under the string key, while c hands the completer to a builder held in key.
 */
package s

import androidx.camera.core.impl.e_2
import app.security.SharedPreferencesController

class u0_2(@JvmField val owner: Any?, @JvmField val key: Any?) :
    n0.b_2.c_2<Any?>,
    m2.b_2<Any?> {
    override fun accept(payload: Any?) {
        val controller = owner as SharedPreferencesController
        val name = key as String
        controller.cache[name] = payload as Any
    }

    override fun c(completer: n0.b_2.a_2<Any?>): Any {
        val builder = key as e_2.a_2
        builder.b(x0(completer))
        return "submitStillCapture"
    }
}
