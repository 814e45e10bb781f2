package app.astrology.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.model.pojo.Location
import com.ixvonia.astra.view.impl.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.ApiServer
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class UiSmokeTest {
    private fun settle(seconds: Long = 3) {
        repeat(30) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 / 30))
        }
    }

    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    @Test
    fun screens() {
        val server = ApiServer.start()
        server.pointAppHere()
        try {
            val app = RuntimeEnvironment.getApplication()
            val prefs = DeviceInfoImpl(app)
            val c = Calendar.getInstance(); c.set(1990, 4, 10, 8, 30)
            prefs.setName("Ana").blockingAwait()
            prefs.setBirthday(c.time).blockingAwait()
            prefs.setLocation(Location(40.4, -3.7)).blockingAwait()
            val act = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
            settle()
            val fm = (act as FragmentActivity).supportFragmentManager
            println("FRAGMENTS " + all(fm).map { it.javaClass.simpleName })
            val pf = all(fm).filterIsInstance<PredictionFragment>().first()
            println("PREDICTION " + texts(pf.requireView()))
            println("TOASTS " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast())
            pf.mBindingPage.shareButton.performClick()
            val next = shadowOf(act).nextStartedActivity
            println("SHARE " + next?.action + " " + next?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))
            // tomorrow tab
            pf.mBinding.tabLayout.getTabAt(1)!!.select(); settle()
            println("TOMORROW " + texts(pf.requireView()) + " locked=" + pf.mBindingPage.ttsProgressView.visibility)
            pf.mBindingPage.ttsProgressView.performClick(); settle()
            println("AFTER AD " + texts(pf.requireView()))
            // numerology page
            val hf = all(fm).filterIsInstance<HoroscopeFragment>().first()
            hf.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 2; settle()
            val nt = all(fm).filterIsInstance<NumerologyTabsFragment>().first()
            println("NUM TABS " + (0 until nt.binding.tabLayout.tabCount).map { nt.binding.tabLayout.getTabAt(it)!!.text })
            nt.binding.numerologyPager.currentItem = 1; settle()
            val nf = all(fm).filterIsInstance<NumerologyFragment>()
            println("NUM FRAGS " + nf.size + " " + nf.map { texts(it.requireView()) })
            val tomorrowNf = nf.last()
            tomorrowNf.binding.watchAd.performClick(); settle()
            println("NUM adLoader=" + tomorrowNf.adLoader)
            tomorrowNf.binding.watchAd.performClick(); settle()
            println("NUM after " + texts(tomorrowNf.requireView()) + " items=" + tomorrowNf.binding.features.adapter?.itemCount)
            hf.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 3; settle()
            val pd = all(fm).filterIsInstance<PersonalDayFragment>()
            println("PD " + pd.map { texts(it.requireView()) + " progress=" + it.binding.progressView.visibility + " fab=" + it.binding.watchAd.visibility })
            val pdt = all(fm).filterIsInstance<NumerologyTabsFragment2>().first()
            pdt.binding.numerologyPager.currentItem = 1; settle()
            val pd2 = all(fm).filterIsInstance<PersonalDayFragment>().last()
            println("PD2 before " + texts(pd2.requireView()) + " ad=" + pd2.interstitialAd)
            pd2.binding.watchAd.performClick(); settle()
            println("PD2 after " + texts(pd2.requireView()))
            println("TOASTS " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast())
        } finally {
            server.stop()
        }
    }
}
