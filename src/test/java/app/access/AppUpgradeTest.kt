package app.access

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.AppRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(AppRunner::class)
@Config(application = Application::class)
class AppUpgradeTest {

    private val forced = AppUpgrade.Prompt("Update required", "This version is no longer supported")
    private val optional = AppUpgrade.Prompt("Update available", "A new version is out")
    private val upgrade = AppUpgrade("2.5.1", forced, optional, Date(1_000), Date(2_000))

    @Test
    fun versionsCompareByEachPart() {
        assertTrue(upgrade.isVersionSupported("2.5.1"))
        assertTrue(upgrade.isVersionSupported("2.10.0"))
        assertFalse(upgrade.isVersionSupported("2.5.0"))
        assertFalse(upgrade.isVersionSupported("1.99.999"))
        // a part that is not a number counts as zero
        assertFalse(upgrade.isVersionSupported("2.x.9"))
    }

    @Test
    fun promptIsOptionalAfterStartAndForcedAfterEnd() {
        assertNull(upgrade.promptFor(Date(1_000)))
        assertEquals(optional, upgrade.promptFor(Date(1_500)))
        assertEquals(optional, upgrade.promptFor(Date(2_000)))
        assertEquals(forced, upgrade.promptFor(Date(2_001)))
    }
}
