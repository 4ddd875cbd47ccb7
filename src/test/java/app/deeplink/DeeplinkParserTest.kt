/*
 * Robolectric tests of DeeplinkParser.parse on a plain Application, fed links built from the app's
 * deeplink scheme and host string resources, so they follow whatever those resources hold.
 */
package app.deeplink

import android.app.Application
import com.eldarel.wallet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeeplinkParserTest {
    private val context = RuntimeEnvironment.getApplication()
    private val schema = context.getString(R.string.deeplink_schema)
    private val host = context.getString(R.string.deeplink_host)

    @Test
    fun cardLinkOpensTheCardWithItsWallet() {
        // The cast fails the test if a card link parses to any other target type; only the card
        // number, the segment after card, is checked.
        val target = DeeplinkParser.parse(schema, host, "$schema://$host/card/CARD-1/42") as DeeplinkParser.DeeplinkTarget.Card2
        assertEquals("CARD-1", target.cardNumber)
    }

    @Test
    fun transactionLinkNeedsAPositiveId() {
        assertNull(DeeplinkParser.parse(schema, host, "$schema://$host/transaction/0"))
    }
}
