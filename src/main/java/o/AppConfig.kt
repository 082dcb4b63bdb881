/*
 * Hands back the HTML page held by SchemeWebTestActivity, unchanged.
 */
package o

import com.seldador.sdk.core.retention.display.SchemeWebTestActivity

object AppConfig {

    fun getSchemeTestHtml(): String {
        return SchemeWebTestActivity.htmlData
    }
}
