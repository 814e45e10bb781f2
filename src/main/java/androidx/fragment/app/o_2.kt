package androidx.fragment.app

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The project's bridge from the short Fragment names PredictionFragment is written with to the
 * real Fragment API: F0 = onCreate, G0 = onCreateView, S0 = onViewCreated, N0 = onPause,
 * H0 = onDestroy, a1 = requireContext, Z0 = requireActivity, a0 = getActivity,
 * v0 = getString, q0 = getResources, t = arguments.
 */
abstract class o_2 : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) = F0(savedInstanceState)
    open fun F0(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        G0(inflater, container, savedInstanceState)
    open fun G0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = S0(view, savedInstanceState)
    open fun S0(view: View, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState)

    override fun onPause() = N0()
    open fun N0() = super.onPause()

    override fun onDestroy() = H0()
    open fun H0() = super.onDestroy()

    fun a1(): Context = requireContext()
    fun Z0(): FragmentActivity = requireActivity()
    fun a0(): Activity? = activity
    fun v0(resId: Int): String = getString(resId)
    fun q0(): Resources = resources
    val t: Bundle? get() = arguments
}
