package com.seldador.sdk.core.retention.display

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.vapro.vae.stringfog.StringFogRuntime
import o.AppConfig

class SchemeWebTestActivity : Activity() {

    private var webView: WebView? = null

    companion object {
        @JvmField
        val tag = StringFogRuntime.decrypt(
            byteArrayOf(),
            "",
            "xor"
        )

        @JvmField
        val htmlData = StringFogRuntime.decrypt(
            byteArrayOf(),
            "",
            "xor"
        )

        fun getHtml(): String {
            return AppConfig.getSchemeTestHtml()
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        this.webView = webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webChromeClient = ConsoleLoggingChromeClient()
        webView.webViewClient = PageWebViewClient()

        setContentView(webView)
        webView.loadDataWithBaseURL(
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            ),
            htmlData,
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            ),
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            ),
            null
        )
        StringFogRuntime.decrypt(
            byteArrayOf(),
            "",
            "xor"
        )
        StringFogRuntime.decrypt(
            byteArrayOf(),
            "",
            "xor"
        )
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    override fun onPause() {
        webView?.onPause()
        webView?.pauseTimers()
        StringFogRuntime.decrypt(
            byteArrayOf(),
            "",
            "xor"
        )
        StringFogRuntime.decrypt(
            byteArrayOf(),
            "",
            "xor"
        )
        super.onPause()
    }

    override fun onResume() {
        webView?.onResume()
        webView?.resumeTimers()
        super.onResume()
        StringFogRuntime.decrypt(
            byteArrayOf(),
            "",
            "xor"
        )
        StringFogRuntime.decrypt(
            byteArrayOf(),
            "",
            "xor"
        )
    }

    private class ConsoleLoggingChromeClient : WebChromeClient() {

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            val debugMessage = StringBuilder()
            debugMessage.append(
                StringFogRuntime.decrypt(
                    byteArrayOf(),
                    "",
                    "xor"
                )
            )
            debugMessage.append(
                StringFogRuntime.decrypt(
                    byteArrayOf(),
                    "",
                    "xor"
                )
            )
            debugMessage.append(
                StringFogRuntime.decrypt(
                    byteArrayOf(),
                    "",
                    "xor"
                )
            )
            return true
        }
    }

    private class PageWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            val debugMessage = StringBuilder()
            debugMessage.append(
                StringFogRuntime.decrypt(
                    byteArrayOf(),
                    "",
                    "xor"
                )
            )
            debugMessage.append(
                StringFogRuntime.decrypt(
                    byteArrayOf(),
                    "",
                    "xor"
                )
            ).append(error.description)
            debugMessage.append(
                StringFogRuntime.decrypt(
                    byteArrayOf(),
                    "",
                    "xor"
                )
            ).append(request.url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            return false
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            StringFogRuntime.decrypt(
                byteArrayOf(),
                "",
                "xor"
            )
            val debugMessage = StringBuilder()
            debugMessage.append(
                StringFogRuntime.decrypt(
                    byteArrayOf(),
                    "",
                    "xor"
                )
            ).append(request.url)
            debugMessage.append(
                StringFogRuntime.decrypt(
                    byteArrayOf(),
                    "",
                    "xor"
                )
            )
            return false
        }

    }
}
