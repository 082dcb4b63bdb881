/*
 * Runs SchemeWebTestActivity under Robolectric and checks how its WebView is set up and how it
 * reacts. JUnit makes a new instance for each test, so the fields build and resume a fresh
 * activity every time, then read the WebView and its clients through the Robolectric shadow. Tests
 * call the client callbacks by hand, as WebView would.
 */
package com.seldador.sdk.core.retention.display

import android.content.ComponentName
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SchemeWebTestActivityTest {

    /**
     * setup() runs create, start and resume, so every test begins with the activity already
     * resumed.
     */
    private val controller = Robolectric.buildActivity(SchemeWebTestActivity::class.java).setup()
    private val activity = controller.get()
    /**
     * If the content view's first child is not a WebView, this cast throws and every test fails
     * while the class is being built.
     */
    private val webView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
    private val webViewClient = shadowOf(webView).webViewClient
    private val chromeClient = shadowOf(webView).webChromeClient

    /**
     * Gives the request-based callback overloads something to work with, and only the URL changes
     * between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun opensWithItsWebViewSetUpAndThePageLoaded() {
        val info = activity.packageManager.getActivityInfo(ComponentName(activity, SchemeWebTestActivity::class.java), 0)
        assertEquals(SchemeWebTestActivity::class.java.name, info.name)
        assertEquals(Build.VERSION_CODES.UPSIDE_DOWN_CAKE, activity.applicationInfo.targetSdkVersion)

        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.domStorageEnabled)
        assertFalse(webView.settings.mediaPlaybackRequiresUserGesture)
        assertNotNull(webViewClient)
        assertNotNull(chromeClient)

        // The stand-in hands back the code's hidden strings as they stand: here, empty base URL, MIME type and encoding.
        val load = shadowOf(webView).lastLoadDataWithBaseURL
        assertEquals("", load.baseUrl)
        // Both the stored htmlData and a fresh getHtml() call must equal the loaded data, so the
        // two must give the same text.
        assertEquals(SchemeWebTestActivity.htmlData, load.data)
        assertEquals(SchemeWebTestActivity.getHtml(), load.data)
        assertEquals("", load.mimeType)
        assertEquals("", load.encoding)
        assertNull(load.historyUrl)
    }

    @Test
    fun linksStayInTheWebView() {
        // Both the https URL and the custom scheme must give false through both overloads, which
        // means the WebView loads them itself.
        webViewClient.onPageStarted(webView, "https://example.com/", null)
        for (url in listOf("https://example.com/page", "seldador://open?id=1")) {
            assertFalse(webViewClient.shouldOverrideUrlLoading(webView, url))
            assertFalse(webViewClient.shouldOverrideUrlLoading(webView, request(url)))
        }
    }

    @Test
    fun consoleMessagesAndLoadErrorsAreTakenWithoutEndingTheScreen() {
        // Under Android's contract, true means the client has dealt with the message.
        assertTrue(chromeClient.onConsoleMessage(ConsoleMessage("hello", "page.js", 1, ConsoleMessage.MessageLevel.LOG)))

        // A host lookup failure goes through both the old code-based callback and the newer
        // request-based one.
        webViewClient.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host not found", "https://example.com/")
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "host not found"
        }
        webViewClient.onReceivedError(webView, request("seldador://open"), error)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun resumePauseAndDestroyReachTheWebView() {
        // The test never resumes the activity itself because setup() already did.
        assertTrue(shadowOf(webView).wasOnResumeCalled())
        controller.pause()
        assertTrue(shadowOf(webView).wasOnPauseCalled())
        controller.stop().destroy()
        assertTrue(shadowOf(webView).wasDestroyCalled())
    }
}
