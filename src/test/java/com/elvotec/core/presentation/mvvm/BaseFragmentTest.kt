package com.elvotec.core.presentation.mvvm

import app.auth.model.FragmentDestination
import app.ui.binding.LoaderBinding
import com.airbnb.mvrx.Mavericks
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

class ProbeFragment : BaseFragment<LoaderBinding>(LoaderBinding::inflate) {
    override fun invalidate() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseFragmentTest {

    private data class Args(val id: String) : Serializable
    private class ProbeDestination(arg: Args?) : FragmentDestination(ProbeFragment::class, arg)

    @Test
    fun destinationArgumentsReachTheFragmentUnderTheMavericksKey() {
        val fragment = ProbeDestination(Args("42")).fragment
        assertEquals(Args("42"), fragment.requireArguments().getSerializable(Mavericks.KEY_ARG))
        assertNull(ProbeDestination(null).fragment.arguments)
    }
}
