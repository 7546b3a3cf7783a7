/*
 * Shows a bottom sheet that asks the user to rate the app, with four sections in one layout that
 * are bound by hand. onCreateView inflates the sheet, checks that every required child exists, and
 * stores the section bindings in binding. onStart opens the sheet at full height. onViewCreated
 * builds the view model factory from the deep-link source and the application's core component,
 * then passes UI state to AppRatingUiStateObserver. Star rows are wired by setupRatingStars, which
 * keeps the chosen count in the shared rating field and repaints the icons through updateStars.
 */
package com.valbeto.features.apprating.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.valbeto.libraries.actions.data.AppRatingDeepLinkData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import apprating.AppRatingViewModel
import com.valbeto.libraries.core.basecomponent.BaseApplication
import binding.AppRatingFeedbackBinding
import binding.AppRatingFeedbackThanksBinding
import binding.AppRatingFiveStarThanksBinding
import binding.AppRatingHomeBinding
import binding.SheetAppRatingBinding
import ratingbinding.SheetAppRatingRatingLayoutBinding
import app.registry3.BundleLazy
import app.screen3.BaseBottomSheetFragment
import app.screen3.ScreenInfo

class AppRatingBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * The owner is resolved lazily and the factory lambda reads viewModelFactory only on first
     * access, so viewModel must not be read before onViewCreated assigns that factory.
     */
    val viewModelDelegate: Lazy<AppRatingViewModel> = run {
        // The owner is this fragment itself. NONE mode resolves it on first access without any
        // locking.
        val owner = lazy(LazyThreadSafetyMode.NONE) { this }
        // The returned Lazy fetches or creates the view model from this fragment's store on first
        // access. Later reads return that same instance.
        createViewModelLazy(
            AppRatingViewModel::class,
            { owner.value.viewModelStore },
            { owner.value.defaultViewModelCreationExtras },
            { viewModelFactory },
        )
    }
    /**
     * The lambda calls requireArguments, which throws IllegalStateException if the fragment was
     * created without arguments. It runs only when the value is first read.
     */
    private val deepLinkDataDelegate = BundleLazy(AppRatingDeepLinkData::class) { requireArguments() }

    // number of selected stars
    var rating: Int = 0

    /**
     * Stays null until onCreateView has found every required child. A failed lookup throws before
     * this is assigned.
     */
    var binding: SheetAppRatingBinding? = null

    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     * The same happens for any first read of viewModel before that point.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Bind the sheet layout and its four included sections; a missing view fails immediately
        val view = inflater.inflate(2131558492, container, false)

        // The first section supplies a button, an image and a text view. Its root must be a
        // LinearLayout.
        val firstSection = ViewBindings.findChildViewById<View>(view, 2131362693)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362693))
        val firstButton = ViewBindings.findChildViewById<MaterialButton>(firstSection, 2131362014)
            ?: throw NullPointerException("Missing required view with ID: " + firstSection.resources.getResourceName(2131362014))
        // This lookup and the next two keep no reference. They only make inflation fail at once if
        // a view the section expects is absent.
        ViewBindings.findChildViewById<ConstraintLayout>(firstSection, 2131362060)
            ?: throw NullPointerException("Missing required view with ID: " + firstSection.resources.getResourceName(2131362060))
        ViewBindings.findChildViewById<ConstraintLayout>(firstSection, 2131362455)
            ?: throw NullPointerException("Missing required view with ID: " + firstSection.resources.getResourceName(2131362455))
        ViewBindings.findChildViewById<ImageView>(firstSection, 2131362601)
            ?: throw NullPointerException("Missing required view with ID: " + firstSection.resources.getResourceName(2131362601))
        val firstImage = ViewBindings.findChildViewById<ImageView>(firstSection, 2131362613)
            ?: throw NullPointerException("Missing required view with ID: " + firstSection.resources.getResourceName(2131362613))
        val firstText = ViewBindings.findChildViewById<MaterialTextView>(firstSection, 2131363490)
            ?: throw NullPointerException("Missing required view with ID: " + firstSection.resources.getResourceName(2131363490))
        // The cast throws ClassCastException if the section root is not a LinearLayout.
        val firstBinding = AppRatingFiveStarThanksBinding(firstSection as LinearLayout, firstButton, firstImage, firstText)

        // The second section has no button and holds a star row. Its root must be a
        // ConstraintLayout.
        val secondSection = ViewBindings.findChildViewById<View>(view, 2131362694)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362694))
        ViewBindings.findChildViewById<ConstraintLayout>(secondSection, 2131362455)
            ?: throw NullPointerException("Missing required view with ID: " + secondSection.resources.getResourceName(2131362455))
        ViewBindings.findChildViewById<ImageView>(secondSection, 2131362601)
            ?: throw NullPointerException("Missing required view with ID: " + secondSection.resources.getResourceName(2131362601))
        val secondImage = ViewBindings.findChildViewById<ImageView>(secondSection, 2131362613)
            ?: throw NullPointerException("Missing required view with ID: " + secondSection.resources.getResourceName(2131362613))
        val secondStarsView = ViewBindings.findChildViewById<View>(secondSection, 2131362692)
            ?: throw NullPointerException("Missing required view with ID: " + secondSection.resources.getResourceName(2131362692))
        // The star row is a nested binding, so star1 to star5 are resolved inside this child
        // rather than in the sheet.
        val secondStars = SheetAppRatingRatingLayoutBinding.bind(secondStarsView)
        val secondText = ViewBindings.findChildViewById<MaterialTextView>(secondSection, 2131363470)
            ?: throw NullPointerException("Missing required view with ID: " + secondSection.resources.getResourceName(2131363470))
        val secondBinding = AppRatingHomeBinding(secondSection as ConstraintLayout, secondImage, secondStars, secondText)

        // The third section has the same shape as the first but uses a different button id.
        val thirdSection = ViewBindings.findChildViewById<View>(view, 2131362695)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362695))
        val thirdButton = ViewBindings.findChildViewById<MaterialButton>(thirdSection, 2131362003)
            ?: throw NullPointerException("Missing required view with ID: " + thirdSection.resources.getResourceName(2131362003))
        ViewBindings.findChildViewById<ConstraintLayout>(thirdSection, 2131362060)
            ?: throw NullPointerException("Missing required view with ID: " + thirdSection.resources.getResourceName(2131362060))
        ViewBindings.findChildViewById<ConstraintLayout>(thirdSection, 2131362455)
            ?: throw NullPointerException("Missing required view with ID: " + thirdSection.resources.getResourceName(2131362455))
        ViewBindings.findChildViewById<ImageView>(thirdSection, 2131362601)
            ?: throw NullPointerException("Missing required view with ID: " + thirdSection.resources.getResourceName(2131362601))
        val thirdImage = ViewBindings.findChildViewById<ImageView>(thirdSection, 2131362613)
            ?: throw NullPointerException("Missing required view with ID: " + thirdSection.resources.getResourceName(2131362613))
        val thirdText = ViewBindings.findChildViewById<MaterialTextView>(thirdSection, 2131363490)
            ?: throw NullPointerException("Missing required view with ID: " + thirdSection.resources.getResourceName(2131363490))
        val thirdBinding = AppRatingFeedbackThanksBinding(thirdSection as LinearLayout, thirdButton, thirdImage, thirdText)

        // The fourth section combines a button, a second star row, a title and a text. So the
        // sheet contains two separate star rows.
        val fourthSection = ViewBindings.findChildViewById<View>(view, 2131362696)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362696))
        val fourthButton = ViewBindings.findChildViewById<MaterialButton>(fourthSection, 2131362003)
            ?: throw NullPointerException("Missing required view with ID: " + fourthSection.resources.getResourceName(2131362003))
        ViewBindings.findChildViewById<ConstraintLayout>(fourthSection, 2131362455)
            ?: throw NullPointerException("Missing required view with ID: " + fourthSection.resources.getResourceName(2131362455))
        ViewBindings.findChildViewById<ImageView>(fourthSection, 2131362601)
            ?: throw NullPointerException("Missing required view with ID: " + fourthSection.resources.getResourceName(2131362601))
        val fourthImage = ViewBindings.findChildViewById<ImageView>(fourthSection, 2131362613)
            ?: throw NullPointerException("Missing required view with ID: " + fourthSection.resources.getResourceName(2131362613))
        val fourthStarsView = ViewBindings.findChildViewById<View>(fourthSection, 2131362691)
            ?: throw NullPointerException("Missing required view with ID: " + fourthSection.resources.getResourceName(2131362691))
        // This row is distinct from the one in the second section. Both rows write the same rating
        // field when set up through setupRatingStars.
        val fourthStars = SheetAppRatingRatingLayoutBinding.bind(fourthStarsView)
        val fourthTitle = ViewBindings.findChildViewById<MaterialTextView>(fourthSection, 2131363469)
            ?: throw NullPointerException("Missing required view with ID: " + fourthSection.resources.getResourceName(2131363469))
        val fourthText = ViewBindings.findChildViewById<MaterialTextView>(fourthSection, 2131363470)
            ?: throw NullPointerException("Missing required view with ID: " + fourthSection.resources.getResourceName(2131363470))
        val fourthBinding = AppRatingFeedbackBinding(
            fourthSection as LinearLayout,
            fourthButton,
            fourthImage,
            fourthStars,
            fourthTitle,
            fourthText,
        )

        // The root must be a LinearLayout. binding is assigned only here, after every section
        // lookup has passed.
        val layout = view as LinearLayout
        binding = SheetAppRatingBinding(layout, firstBinding, secondBinding, thirdBinding, fourthBinding)
        return layout
    }

    override fun onStart() {
        super.onStart()
        // BottomSheetBehavior.from throws IllegalArgumentException if the parent's layout params
        // are not CoordinatorLayout params or carry no BottomSheetBehavior. The behavior is
        // attached to the sheet's container, not to this fragment's root view.
        val parent = requireView().parent
        val bottomSheetBehavior = BottomSheetBehavior.from(parent as View)
        // Setting the state on every start opens the sheet fully instead of at its collapsed peek
        // height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The deep-link data is first read here, so this is where missing arguments would throw.
        val deepLinkData = deepLinkDataDelegate.value
        // The deep-link source and a fixed prompt label are passed into the component graph
        // through this ScreenInfo.
        val screenInfo = ScreenInfo(deepLinkData.source, "In App Prompt", null)

        // Throws ClassCastException if the application object is not a BaseApplication.
        val coreComponent = (requireContext().applicationContext as BaseApplication).getCoreComponent()

        // The sheet's graph gives the view model factory; assigned before the observer below
        // first reads the view model, which keeps the lazy delegate from reading an uninitialised
        // factory.
        viewModelFactory = DaggerAppRatingComponent.builder()
            .coreComponent(coreComponent)
            .context(requireContext())
            .screenInfo(screenInfo)
            .build()
            .viewModelFactory()

        // Observe the uiStateLiveData LiveData and update the UI accordingly.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, AppRatingUiStateObserver(this))
    }

    /**
     * Every read goes through the delegate. Only the first read creates the view model, and that
     * read needs viewModelFactory to be set already.
     */
    val viewModel: AppRatingViewModel
        get() = viewModelDelegate.value

    /**
     * Paints the current rating on this row, then gives each star a click listener. A click sets
     * rating, repaints only this row and reports the new value. For example, tapping star3 (index
     * 2) sets rating to 3, fills stars 1 to 3, empties stars 4 and 5, and calls onClick(3).
     */
    fun setupRatingStars(ratingView: SheetAppRatingRatingLayoutBinding, onClick: (Int) -> Unit) {
        val starViews = listOf(
            ratingView.star1,
            ratingView.star2,
            ratingView.star3,
            ratingView.star4,
            ratingView.star5,
        )

        // set initial icons
        updateStars(starViews)

        // click listener for each star
        starViews.forEachIndexed { index, imageView ->
            imageView.setOnClickListener {
                // rating is a field of the fragment rather than of the row. A second row keeps
                // showing its old icons until it is repainted or clicked.
                rating = index + 1
                updateStars(starViews)
                onClick(rating)
            }
        }
    }

    /**
     * A star is filled when its index is below rating. With rating 0 all stars are empty, with 2
     * the first two are filled, and any value of 5 or more fills all five.
     */
    fun updateStars(stars: List<ImageView>) {
        val starEmptyIcon =
            2131231275
        val starFilledIcon =
            2131231274

        stars.forEachIndexed { index, imageView ->
            imageView.setImageResource(if (index < rating) starFilledIcon else starEmptyIcon)
        }
    }
}
