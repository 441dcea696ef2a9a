package host

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.JUnitCore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * The start command's run (StartRunner, as `./start steps` plays it on its 360x760dp screen): an owner signs up and
 * opens the Team mode's options, and the run goes on with the menu shown.
 */
class StartCommandTest {

    @Test(timeout = 300_000)
    fun theTeamOptionsOpenAndTheRunGoesOn() {
        val steps = File.createTempFile("team", ".steps").apply { deleteOnExit() }
        steps.writeText(
            """
            tap Sign up
            type name_input Fay Grant
            type email_input fay@crew.test
            type mobile_input 4155550142
            type password_input secret123
            type business_name_input Grant Gardens
            tap company_size_button
            tap 2-5
            tap submit_button
            wait 3000
            tap Time cards
            tap Team
            tap Team options
            """.trimIndent(),
        )
        System.setProperty("start.steps", steps.path)
        val shown = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(shown, true))
        val result = try { JUnitCore().run(StartRunner.Run::class.java) } finally { System.setOut(out) }
        assertTrue(result.failures.toString(), result.wasSuccessful())
        val menu = shown.toString().substringAfter("-tap-Team-options", "")
        assertTrue(menu, "Add team" in menu)
    }
}
