// Stand-in for the string-hiding runtime that the SDK is built with, which can't be had here.
// It decodes nothing and applies no key: it hands back the data it is given as text, as it stands.
package com.vapro.vae.stringfog

object StringFogRuntime {

    fun decrypt(data: ByteArray, key: String, algorithm: String): String {
        return String(data, Charsets.UTF_8)
    }
}
