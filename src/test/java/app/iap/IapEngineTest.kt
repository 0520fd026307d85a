package app.iap

import app.internal.IapAccount
import app.internal.IapProfile
import iap.IapServiceOptions
import options.IapServiceOptionsBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sdk.CoreInitProvider
import sdk.CoreSdk
import sdk.ServiceZone
import service.IapServiceFactory
import java.math.BigInteger
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class IapEngineTest {

    @After
    fun release() {
        IapManager.releaseService()
        synchronized(IapManager.listeners) { IapManager.listeners.clear() }
    }

    @Test
    fun purchaseAccountIsTheMd5OfTheUserId() {
        val account = IapAccount.fromAccountId("member-42")
        val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest("member-42".toByteArray()))
            .toString(16).padStart(32, '0')
        assertEquals("member-42", account.accountId)
        assertEquals(md5, account.obfuscatedAccountId)
        assertEquals(account, IapAccount.fromAccountId("member-42"))
        assertNotEquals(account.obfuscatedAccountId, IapAccount.fromAccountId("member-43").obfuscatedAccountId)
    }

    @Test
    fun purchaseProfileReadsBackItsTypeAndPaymentSequence() {
        val profile = IapProfile("CONSUMABLE", "2024001")
        val read = IapProfile.fromBase64(profile.encoded!!)
        assertEquals("CONSUMABLE", read.productType)
        assertEquals("2024001", read.seq)
    }

    @Test
    fun profileOfAnUnknownProductTypeIsRejected() {
        try {
            IapProfile("GIFT", "1")
            fail("an unknown product type must not make a profile")
        } catch (expected: IllegalArgumentException) {
        }
        val unknownIndex = android.util.Base64.encodeToString(
            """{"type":9,"seq":"1"}""".toByteArray(), android.util.Base64.NO_WRAP
        )
        try {
            IapProfile.fromBase64(unknownIndex)
            fail("an unknown product type index must not read back")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun storeCodeChoosesTheServiceAndUpdatesReachRegisteredListeners() {
        Robolectric.setupContentProvider(CoreInitProvider::class.java, "io.drasavia.coreinitprovider")
        val context = CoreSdk.state.applicationContext
        assertNotNull("the core SDK context is set when its provider starts", context)
        val builder = IapServiceOptionsBuilder()
        builder.context = context
        builder.appKey = "key"
        builder.storeCode = "GG"
        builder.serviceZone = ServiceZone.REAL
        builder.purchasesUpdatedListener = IapManager.purchasesUpdatedListener
        val service = IapServiceFactory.create(IapServiceOptions(builder))
        assertSame(IapManager.purchasesUpdatedListener, service.purchasesUpdatedListener)

        builder.storeCode = "NONE"
        try {
            IapServiceFactory.create(IapServiceOptions(builder))
            fail("an unsupported store code must not make a service")
        } catch (expected: IllegalArgumentException) {
        }

        val received = ArrayList<List<*>>()
        val listener = ListListener { received.add(it) }
        synchronized(IapManager.listeners) { IapManager.listeners.add(listener) }
        IapManager.purchasesUpdatedListener.notifyListeners(listOf("update"))
        IapManager.removeResultListner(listener)
        IapManager.purchasesUpdatedListener.notifyListeners(listOf("late"))
        assertEquals(listOf(listOf("update")), received)
        assertTrue(IapManager.listeners.isEmpty())
    }
}
