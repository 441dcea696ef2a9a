/*
 * Logs a Firebase Analytics screen_view event, with Splash as screen name and SplashFragment as
 * screen class, every time the fragment resumes; the layout comes from fragment_splash.
 */
package splash

import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.ParametersBuilder as FirebaseEventBundle
import androidx.fragment.app.Fragment
import com.google.firebase.Firebase
import com.elvotec.crew.R

class SplashFragment : Fragment(R.layout.fragment_splash) {
    override fun onResume() {
        super.onResume()
        val analytics = Firebase.analytics
        val params = FirebaseEventBundle()
        params.param("screen_name", "Splash")
        params.param("screen_class", "SplashFragment")
        analytics.logEvent("screen_view", params.bundle)
    }
}
