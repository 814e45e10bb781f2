/*
 * Lets the user pick two signs on two carousels and asks a presenter how compatible they are. Both
 * carousels show the same twelve items, and SignItemBinder turns each item's text value, 1 to 12,
 * into a sign's background, logo and name. Scroll listeners keep the number of each carousel's
 * centred item in local variables, and the check button sends both numbers to
 * MatchContract.checkCompatibility. The presenter, built in onCreate, calls back through MatchView
 * to toggle the progress view, show a connection toast or show results. Results are added as a
 * child fragment with sign1, sign2 and score arguments, and then the picker layout is hidden.
 */
package app.astrology.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import contract.MatchContract
import app.astra.presenter.ZodiacPresenter
import app.ui.binding.CarouselMatchBinding
import app.ui.binding.SignLogoBinding
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.ApiServiceImpl
import ui.MatchView
import org.imaginativeworld.whynotimagecarousel.ImageCarousel
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
import org.imaginativeworld.whynotimagecarousel.listener.CarouselOnScrollListener
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem
import org.imaginativeworld.whynotimagecarousel.model.CarouselType

class MatchFragment : Fragment(), MatchView {
    /**
     * Inflated in onCreateView, so any view callback that runs before then throws because the
     * property is lateinit.
     */
    lateinit var binding: CarouselMatchBinding
    /**
     * Created in onCreate with this fragment as its view, so it lives as long as the fragment and
     * not only as long as its view.
     */
    lateinit var presenter: MatchContract

    companion object {
        /**
         * Shared by both carousels. Each item's imageUrl holds a sign number as text, which the
         * scroll listeners and SignItemBinder parse with toInt.
         */
        val signItems = listOf(
            CarouselItem("1"),
            CarouselItem("2"),
            CarouselItem("3"),
            CarouselItem("4"),
            CarouselItem("5"),
            CarouselItem("6"),
            CarouselItem("7"),
            CarouselItem("8"),
            CarouselItem("9"),
            CarouselItem("10"),
            CarouselItem("11"),
            CarouselItem("12")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails early when the fragment is not attached to a context
        requireContext()
        // Each onCreate builds a new service and a new presenter for this fragment instance.
        val apiService = ApiServiceImpl()
        presenter = ZodiacPresenter(apiService, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = CarouselMatchBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run here and not in onCreate, because setupCarousel reads viewLifecycleOwner, which
        // exists only once onCreateView has returned a view.
        binding.carousel1.setupCarousel()
        binding.carousel2.setupCarousel()

        // Each carousel gets its own binder, which both inflates and fills its item views.
        binding.carousel1.setCarouselListener(SignItemBinder(requireContext()))
        binding.carousel2.setCarouselListener(SignItemBinder(requireContext()))

        // Captured by the listeners and the button. They start on every view creation at the
        // first sign, which each carousel centres until it reports another centered item.
        var centeredItem1 = signItems.first().imageUrl!!.toInt()
        var centeredItem2 = signItems.first().imageUrl!!.toInt()
        binding.carousel1.setOnScrollListener(
            object : CarouselOnScrollListener {
                override fun onScrollStateChanged(
                    view: RecyclerView,
                    position: Int,
                    edgePosition: Int,
                    width: Int,
                    centeredItem: CarouselItem?
                ) {
                    // A null centred item or null text gives 0, which is outside the range 1 to
                    // 12. A centred item "7" gives 7.
                    centeredItem1 = centeredItem?.imageUrl?.toInt() ?: 0
                }

                // Only the settled centred item matters here, so scroll deltas are ignored.
                override fun onScrolled(carousel: RecyclerView, dx: Int, dy: Int, currentItem: CarouselItem?) {
                }
            }
        )
        binding.carousel2.setOnScrollListener(
            object : CarouselOnScrollListener {
                override fun onScrollStateChanged(
                    view: RecyclerView,
                    position: Int,
                    edgePosition: Int,
                    width: Int,
                    centeredItem: CarouselItem?
                ) {
                    // Same rule as the first carousel: the centred item's number, or 0 when no
                    // item is reported.
                    centeredItem2 = centeredItem?.imageUrl?.toInt() ?: 0
                }

                override fun onScrolled(carousel: RecyclerView, dx: Int, dy: Int, currentItem: CarouselItem?) {
                }
            }
        )

        // Reads the captured variables at tap time, so it sends whatever each carousel last
        // reported. With items "5" and "1" centred, it calls checkCompatibility(5, 1).
        binding.checkCompatibilityButton.setOnClickListener {
            presenter.checkCompatibility(
                centeredItem1,
                centeredItem2
            )
        }
    }

    /**
     * Declared inside the fragment so the extension can reach viewLifecycleOwner, and it applies
     * the same data and look to either carousel.
     */
    fun ImageCarousel.setupCarousel() {
        // The carousel observes the lifecycle of the fragment's view, which it leaves when that
        // view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(this)

        // Both carousels get the same list, so either one can centre any of the twelve items.
        setData(signItems)

        // Showcase mode with scaling shows neighbours beside the centred item. With shadows, the
        // indicator and navigation buttons turned off, a sign is picked by scrolling it to the
        // centre.
        carouselType = CarouselType.SHOWCASE

        scaleOnScroll = true

        showBottomShadow = false
        showTopShadow = false

        showIndicator = false

        showNavigationButtons = false
    }

    /**
     * Holds the context only to resolve sign names from string resources.
     */
    class SignItemBinder(
        val context: Context
    ) : CarouselListener {
        override fun onBindViewHolder(
            binding: ViewBinding,
            item: CarouselItem,
            position: Int
        ) {
            // Smart-casts to SignLogoBinding. The cast holds because onCreateViewHolder below
            // creates only that type.
            binding as SignLogoBinding
            // Maps the item's number to its sign resources; for example, "12" sets the pisces
            // background, icon and name. A null or unmatched number sets nothing, so a recycled
            // holder keeps whatever it showed before.
            when (item.imageUrl?.toInt()) {
                1 -> {
                    binding.backgroundCircle.setBackgroundResource(R.drawable.aries)
                    binding.logo.setImageResource(R.drawable.ic_aries)
                    binding.signName.text = context.getString(R.string.aries)
                }
                12 -> {
                    binding.backgroundCircle.setBackgroundResource(R.drawable.pisces)
                    binding.logo.setImageResource(R.drawable.ic_pisces)
                    binding.signName.text = context.getString(R.string.pisces)
                }
                4 -> {
                    binding.backgroundCircle.setBackgroundResource(R.drawable.cancer)
                    binding.logo.setImageResource(R.drawable.ic_cancer)
                    binding.signName.text = context.getString(R.string.cancer)
                }
                7 -> {
                    binding.backgroundCircle.setBackgroundResource(R.drawable.libra)
                    binding.logo.setImageResource(R.drawable.ic_libra)
                    binding.signName.text = context.getString(R.string.libra)
                }
                10 -> {
                    binding.backgroundCircle.setBackgroundResource(R.drawable.capricorn)
                    binding.logo.setImageResource(R.drawable.ic_capricorn)
                    binding.signName.text = context.getString(R.string.capricorn)
                }
                6 -> {
                    binding.backgroundCircle.setBackgroundResource(R.drawable.virgo)
                    binding.logo.setImageResource(R.drawable.ic_virgo)
                    binding.signName.text = context.getString(R.string.virgo)
                }
                8 -> {
                    binding.backgroundCircle.setBackgroundResource(R.drawable.scorpio)
                    binding.logo.setImageResource(R.drawable.ic_escorpio)
                    binding.signName.text = context.getString(R.string.scorpio)
                }
                9 -> {
                    binding.backgroundCircle.setBackgroundResource(R.drawable.sagittarius)
                    binding.logo.setImageResource(R.drawable.ic_sagitarius)
                    binding.signName.text = context.getString(R.string.sagittarius)
                }
                2 -> {
                    binding.backgroundCircle.setBackgroundResource(R.drawable.taurus)
                    binding.logo.setImageResource(R.drawable.ic_taurus)
                    binding.signName.text = context.getString(R.string.taurus)
                }
                11 -> {
                    binding.backgroundCircle.setBackgroundResource(R.drawable.aquarius)
                    binding.logo.setImageResource(R.drawable.ic_aquarius)
                    binding.signName.text = context.getString(R.string.aquarius)
                }
                5 -> {
                    binding.backgroundCircle.setBackgroundResource(R.drawable.leo)
                    binding.logo.setImageResource(R.drawable.ic_leo)
                    binding.signName.text = context.getString(R.string.leo)
                }
                3 -> {
                    binding.backgroundCircle.setBackgroundResource(R.drawable.gemimi)
                    binding.logo.setImageResource(R.drawable.ic_gemini)
                    binding.signName.text = context.getString(R.string.gemini)
                }
            }
        }

        override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup?
        ): ViewBinding {
            // Every item view is a SignLogoBinding, which onBindViewHolder relies on.
            return SignLogoBinding.inflate(layoutInflater, parent, false)
        }

        /**
         * Taps and long presses do nothing, because the choice is read from the centred item
         * instead.
         */
        override fun onClick(position: Int, carouselItem: CarouselItem) {

        }

        override fun onLongClick(position: Int, dataObject: CarouselItem) {
        }
    }

    override fun hideProgress() {
        // GONE removes the progress view from the layout instead of only hiding it.
        binding.progressView.visibility = View.GONE
    }

    override fun showProgress() {
        binding.progressView.visibility = View.VISIBLE
    }

    override fun showConnectionError() {
        // Shown as a short toast, and the screen state is left as it was.
        Toast.makeText(requireContext(), R.string.connectionError, Toast.LENGTH_SHORT).show()
    }

    override fun showCompatibility(sign1: Int, sign2: Int, score: Int) {
        // Uses the child fragment manager, so the results fragment lives inside this fragment and
        // R.id.fragmentContainer is looked up in this fragment's view.
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.fragmentContainer, MatchResultsFragment().apply {
            // The values travel as fragment arguments under these keys, which stay with the
            // results fragment if it is re-created.
            arguments = Bundle().apply {
                putInt("sign1", sign1)
                putInt("sign2", sign2)
                putInt("score", score)
            }
        }, "resultsFragment")
        // commit is asynchronous, so the results fragment appears on a later main-thread pass,
        // while matchView is hidden at once.
        transaction.commit()

        binding.matchView.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super, once per fragment lifetime, which matches the presenter created once
        // in onCreate.
        presenter.onDestroy()
    }
}
