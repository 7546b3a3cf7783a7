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

import com.valbeto.features.newsfeed.feed.ui.UiStateObserver
import com.valbeto.libraries.actions.data.AppRatingDeepLinkData
import com.google.android.gms.internal.ads.Ed_2
import com.google.android.gms.internal.ads.Oe_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.messaging.p_2

import apprating.AppRatingViewModel
import com.valbeto.libraries.core.basecomponent.BaseApplication
import binding.SheetAppRatingBinding
import app.di8.ServiceProvider
import app.di3.AppDependencies
import app.location.data.FeatureFactory
import dagger.internal.InstanceFactory
import inject.ProviderFactory
import providers.ProviderUtils
import location.LocationFetcher
import module.DefaultModule
import app.blocker.ObserverAdapter
import provider.DeferredProvider
import ratingbinding.SheetAppRatingRatingLayoutBinding
import app.registry3.BundleLazy
import repository.RepositoryFactory
import screen.ScreenFragment
import app.screen3.ScreenInfo
import service.ServiceFactory
import app.usecases.UseCaseFactory
import util.CollectionUtils
import viewmodel.AppRatingViewModelFactory

class AppRatingBottomSheetFragment : ScreenFragment() {

    /**
     * The owner is resolved lazily and the factory lambda reads viewModelFactory only on first
     * access, so getViewModel must not be called before onViewCreated assigns that factory.
     */
    val viewModelDelegate: Lazy<AppRatingViewModel> = run {
        val owner = lazy(LazyThreadSafetyMode.NONE) { this }
        createViewModelLazy(
            AppRatingViewModel::class,
            { owner.value.viewModelStore },
            { owner.value.defaultViewModelCreationExtras },
            { viewModelFactory },
        )
    }
    /**
     * Arguments are read on first access, so the fragment must be created with arguments holding
     * this data or requireArguments throws.
     */
    val deepLinkDataDelegate = BundleLazy(AppRatingDeepLinkData::class) { requireArguments() }

    // number of selected stars
    var rating: Int = 0

    /**
     * Set in onCreateView and nullable, so it is absent before the view exists.
     */
    var binding: SheetAppRatingBinding? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Bind the sheet layout and its four included sections; a missing view fails immediately
        val view = inflater.inflate(2131558492, container, false)

        // Each section is looked up under the root and its children under that section, so the
        // same child ids can repeat across sections without clashing.
        val firstSection = ViewBindings.findChildViewById<View>(view, 2131362693)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362693))
        val firstButton = ViewBindings.findChildViewById<MaterialButton>(firstSection, 2131362014)
            ?: throw NullPointerException("Missing required view with ID: " + firstSection.resources.getResourceName(2131362014))
        // Looked up only so a missing view fails here; the result is not kept.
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
        // The casts below assume the layout's root types: sections one, three and four are
        // LinearLayouts and section two a ConstraintLayout, and a mismatch throws
        // ClassCastException.
        val firstBinding = Ed_2(firstSection as LinearLayout, firstButton, firstImage, firstText, 20)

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
        // The star row is bound as its own binding so setupRatingStars can take it directly.
        val secondStars = SheetAppRatingRatingLayoutBinding.bind(secondStarsView)
        val secondText = ViewBindings.findChildViewById<MaterialTextView>(secondSection, 2131363470)
            ?: throw NullPointerException("Missing required view with ID: " + secondSection.resources.getResourceName(2131363470))
        val secondBinding = Oe_2(secondSection as ConstraintLayout, secondImage, secondStars, secondText, 20)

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
        val thirdBinding = p_2(thirdSection as LinearLayout, thirdButton, thirdImage, thirdText, 20)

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
        val fourthStars = SheetAppRatingRatingLayoutBinding.bind(fourthStarsView)
        val fourthTitle = ViewBindings.findChildViewById<MaterialTextView>(fourthSection, 2131363469)
            ?: throw NullPointerException("Missing required view with ID: " + fourthSection.resources.getResourceName(2131363469))
        val fourthText = ViewBindings.findChildViewById<MaterialTextView>(fourthSection, 2131363470)
            ?: throw NullPointerException("Missing required view with ID: " + fourthSection.resources.getResourceName(2131363470))
        val fourthBinding = SheetAppRatingRatingLayoutBinding(
            fourthSection as LinearLayout,
            fourthButton,
            fourthImage,
            fourthStars,
            fourthTitle,
            fourthText,
            14,
        )

        // The root must be a LinearLayout for this cast to succeed.
        val layout = view as LinearLayout
        binding = SheetAppRatingBinding(layout, firstBinding, secondBinding, thirdBinding, fourthBinding, 3)
        return layout
    }

    /**
     * Runs in onStart rather than onCreateView because the sheet's parent container is only
     * attached once the dialog is showing; BottomSheetBehavior.from throws if that parent has no
     * such behavior.
     */
    override fun onStart() {
        super.onStart()
        val parent = requireView().parent
        val bottomSheetBehavior = BottomSheetBehavior.from(parent as View)
        // Forces the fully expanded state so all four sections are visible without the user
        // dragging the sheet up.
        bottomSheetBehavior.q(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read here because the deep link source feeds the screen info used by the providers
        // below.
        val deepLinkData = deepLinkDataDelegate.value
        val screenInfo = ScreenInfo(deepLinkData.source, "In App Prompt", null)

        // The application class must be a BaseApplication, or this cast throws.
        val coreComponent = (requireContext().applicationContext as BaseApplication).findCoreComponent()

        // Assemble the providers behind the view model factory
        val module = DefaultModule(24)
        val locationFetcher = LocationFetcher(requireContext(), screenInfo)
        val firstProvider = ProviderUtils.provide(FeatureFactory(locationFetcher, 0))
        val firstService = ServiceProvider(coreComponent, 26)
        val secondProvider = ProviderUtils.provide(FeatureFactory(locationFetcher, 1))
        val secondService = ServiceProvider(coreComponent, 27)
        val thirdService = ServiceProvider(coreComponent, 28)
        val serviceFactory = ServiceFactory(firstService, secondProvider, secondService, thirdService, 2)
        val dependencies = AppDependencies(serviceFactory, 15)
        val deferredProvider = DeferredProvider(module, 15)
        val firstUseCase = UseCaseFactory(dependencies, deferredProvider, 0)
        val secondUseCase = UseCaseFactory(dependencies, deferredProvider, 1)
        val thirdProvider = ProviderUtils.provide(FeatureFactory(locationFetcher, 2))
        val repositoryFactory = RepositoryFactory(firstProvider, thirdProvider, 15)
        val fragmentFactory = ProviderUtils.provide(
            AppRatingViewModelFactory(firstProvider, firstUseCase, secondUseCase, repositoryFactory, 18)
        )
        // Only AppRatingViewModel is registered, so the resulting factory serves that one class.
        val providers = CollectionUtils.newLinkedHashMap(1)
        providers.put(AppRatingViewModel::class.java, fragmentFactory)
        val providerFactory = ProviderFactory(providers)
        // Assigned before the observer below first reads the view model, which keeps the lazy
        // delegate from reading an uninitialised factory.
        viewModelFactory = ProviderUtils.provide(
            InstanceFactory.create(AppDependencies(providerFactory, 17))
        ).get() as ViewModelProvider.Factory

        // Observe the uiStateLiveData LiveData and update the UI accordingly.
        getViewModel().uiStateLiveData.observe(
            viewLifecycleOwner,
            ObserverAdapter(UiStateObserver(this, 13), 15),
        )
    }

    fun getViewModel(): AppRatingViewModel {
        return viewModelDelegate.value
    }

    /**
     * Wires five star images to one shared rating field on the fragment, so two star rows set up
     * through this method read and write the same value.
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
                // Stars are 0-based in the list but ratings are 1-based, so tapping the third star
                // (index 2) stores a rating of 3; the field is written before updateStars runs
                // because that method reads it to decide which icons to fill.
                rating = index + 1
                // Repaints every star, not just the tapped one, so lowering the rating from 4 to 2
                // clears stars three and four as well.
                updateStars(starViews)
                // The callback gets the value already stored in rating, so a caller that reads the
                // fragment's rating sees the same number.
                onClick(rating)
            }
        }
    }

    /**
     * Depends only on the fragment's rating field, so it can be called at setup and after every
     * tap without extra state.
     */
    fun updateStars(stars: List<ImageView>) {
        val starEmptyIcon =
            2131231275
        val starFilledIcon =
            2131231274

        // A star is filled when its index is below rating: with rating 3, indices 0, 1 and 2 are
        // filled and 3 and 4 are empty; with rating 0 every star is empty.
        stars.forEachIndexed { index, imageView ->
            imageView.setImageResource(if (index < rating) starFilledIcon else starEmptyIcon)
        }
    }
}
