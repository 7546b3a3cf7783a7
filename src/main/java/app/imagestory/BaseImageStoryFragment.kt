/*
 * Shows one page of an image story. onCreateView inflates the binding and wires the tap zones,
 * arrows and share buttons. onViewCreated builds the view model factory through initDagger, then
 * asks the subclass to fetch the story into the shared view model. loadImage and the bind methods
 * render the page at currentIndex, and showNext and showPrevious clear the progress bars before
 * the subclass moves the pager. The binding and the three handlers belong to the view lifecycle:
 * onDestroyView clears and nulls them, so every binding!! assumes a live view.
 */
package app.imagestory

import com.valbeto.R
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.animation.StoriesListener
import app.image2.GlideImageCache
import app.image2.ImageOptions
import app.image2.ImageRequests
import app.image2.ImageSize
import app.image2.ImageSizes
import app.image2.ScaleType
import app.screen3.BaseFragment
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions
import com.valbeto.features.imagestory.databinding.FragmentImageStoryBinding
import analytics.ArticleMetadata

/**
 * viewModel is created lazily from viewModelFactory!!, so a subclass must set the factory in
 * initDagger before anything reads viewModel; onViewCreated calls initDagger before fetchStories
 * for this reason.
 */
abstract class BaseImageStoryFragment : BaseFragment(), StoriesListener {

    internal var binding: FragmentImageStoryBinding? = null
    protected var viewModelFactory: ViewModelProvider.Factory? = null
    internal var timerHandler: Handler? = null
    internal var progressHandler: Handler? = null
    internal var pauseHandler: Handler? = null

    // Populated by child in onCreate
    internal var imageStoryId = 0L
    /**
     * Passed as is to trackNavigated; the view model turns it into a string, or into null when it
     * is null.
     */
    internal var widgetId: Long? = 0L
    /**
     * Taken from the bundle's list count; showNext compares progressIndex against storyCount - 1
     * to detect the last page.
     */
    internal var storyCount = 0
    internal var currentIndex = 0
    internal var initialPosition = 0

    //  progress / pause management
    internal var progressIndex = 0
    /** The time the current press on a tap zone began (set by StoryHoldTouchListener). */
    internal var elapsedMillis = 0L
    /** Which images of the story have loaded, by index. */
    internal val cacheMap = HashMap<Int, Boolean>()
    /** When true the next trackNavigated() call reports method = "Tap" */
    internal var isUserNavigating = false
    /** Set by the widget pager's page callback once the pager settles on this page. */
    internal var checkSnackMsg = false

    val viewModel: ImageStoryViewModel by viewModels { viewModelFactory!! }

    /**
     * Built once per fragment instance, so the image size is chosen by
     * ImageSizes.selectImageSize() when the fragment is constructed, not on each load.
     */
    private val imageOptions =
        ImageOptions(
            size = ImageSize(ImageSizes.selectImageSize()),
            imageTarget = ScaleType.ORIGINAL,
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentImageStoryBinding.inflate(inflater, container, false)
        // Each direction shares one listener between its tap zone and its arrow image, so both
        // react the same way.
        val previous = StoryClickListener(this, 0)
        val next = StoryClickListener(this, 1)
        binding!!.viewPrevious.setOnClickListener(previous)
        binding!!.imagePrevious.setOnClickListener(previous)
        binding!!.viewNext.setOnClickListener(next)
        binding!!.imageNext.setOnClickListener(next)
        binding!!.textShare.setOnClickListener(
            View.OnClickListener { openArticle(isWhatsAppShareOnly = false) },
        )

        // WhatsApp share button click listener
        binding!!.imageWhatsappShare.setOnClickListener(
            View.OnClickListener { openArticle(isWhatsAppShareOnly = true) },
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        // Callbacks are removed before the handlers are dropped, because posted runnables such as
        // the one in onResume dereference binding!!, which is nulled at the end of this method.
        timerHandler?.removeCallbacksAndMessages(null)
        timerHandler = null

        progressHandler?.removeCallbacksAndMessages(null)
        progressHandler = null

        pauseHandler?.removeCallbacksAndMessages(null)
        pauseHandler = null

        // The progress view is reset and destroyed while the binding still exists; after the last
        // line it can no longer be reached.
        binding!!.storiesProgress.reset()
        binding!!.storiesProgress.destroy()
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        binding!!.storiesProgress.let {
            // A negative index means no bar is current; getOrNull also covers an index past the
            // end of the list.
            if (it.currentStoryIndex >= 0) {
                it.progressBars.getOrNull(it.currentStoryIndex)?.loaderAnimation?.let { anim ->
                    if (!anim.isFrozen) {
                        // The offset is cleared only when the bar was running, so a second onPause
                        // leaves an already frozen bar untouched.
                        anim.frozenOffset = 0L
                        anim.isFrozen = true
                    }
                }
            }
        }
        // Drop pending pause callbacks so nothing runs while the fragment is paused
        pauseHandler?.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // onDestroyView nulls this handler, so a resume after the view has been recreated gets a
        // new one.
        if (progressHandler == null) progressHandler = Handler()
        // The runnable reads binding!! when it runs 200 ms later, not when it is posted.
        progressHandler?.postDelayed(
            {
                val progressView = binding!!.storiesProgress
                val animation = progressView.progressBars.getOrNull(progressView.currentStoryIndex)?.loaderAnimation
                // Only a bar that onPause froze is resumed; it goes on from where it stood.
                if (animation != null && animation.isFrozen) {
                    animation.isFrozen = false
                }
            },
            200,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initDagger()
        // The callback is bound to viewLifecycleOwner, so it is removed together with the view. It
        // uses safe calls because it can run while the binding is being torn down.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                binding?.storiesProgress?.reset()
                binding?.storiesProgress?.destroy()
                parentFragmentManager.popBackStackImmediate()
            }
        // Unlike the back-press callback, this pops without resetting the progress view itself.
        binding!!.imageBack.setOnClickListener { parentFragmentManager.popBackStackImmediate() }
        // Must follow initDagger, because the subclass's fetch goes through viewModel, which needs
        // the factory.
        fetchStories()
        // The same listener sits on both tap zones: holding either one pauses the story until
        // it is released.
        val doubleTouchListener = StoryHoldTouchListener(this)

        binding!!.viewNext.setOnTouchListener(doubleTouchListener)
        binding!!.viewPrevious.setOnTouchListener(doubleTouchListener)
    }

    protected abstract fun initDagger()

    /**
     * The widget pager's check as a page is selected: binds the story the view model holds
     * (ImageStoryObserver type 1). No file gives image stories a paywall (neither the story's
     * data, ImageStoryDTO and ImageData, nor the widget's carries a lock, and the subscription
     * service gates videos and podcasts only), so no story is held back here.
     */
    internal fun checkForPayWallRestrictions() {
        // The current value may be null if the story has not been posted yet; it is handed to the
        // observer unchanged.
        ImageStoryObserver(this, 1).invoke(viewModel.imageStoryLiveData.value)
    }

    protected abstract fun fetchStories()

    protected abstract fun onNextStory()

    protected abstract fun onPreviousStory()

    /**
     * The loading spinner is shown up front; the image listener (ImageStoryObserver type 0) hides
     * it once the image has loaded and then starts the progress bars.
     */
    internal fun loadImage(imageUrl: String) {
        binding!!.imageLoading.isVisible = true
        ImageRequests.load(
            GlideImageCache.getInstance(requireContext().applicationContext),
            binding!!.imageStory,
            imageUrl,
            imageOptions,
            null,
            ImageStoryObserver(this, 0),
            8,
        )
        // These run straight away and do not wait for the image request to finish, so the count
        // and caption change before the new image appears.
        scaleImageViews()
        bindStoryCount()
        bindCaption()
    }

    internal fun bindCaption() {
        // images is read with a plain get, so currentIndex must lie inside the list once a story
        // is loaded; with no story loaded the chain yields null and the caption is hidden.
        val caption =
            viewModel.imageStoryLiveData.value
                ?.images
                ?.get(currentIndex)
                ?.caption
        if (caption != null) {
            binding!!.textCaption.isVisible = true
            binding!!.textCaption.text = caption
        } else {
            binding!!.textCaption.isVisible = false
        }
    }

    internal fun showNext() {
        // Example: with storyCount 5 and progressIndex 4, 4 < 4 is false, so the bars are kept on
        // the last page while onNextStory still runs.
        if (progressIndex < storyCount - 1) {
            binding!!.storiesProgress.reset()
            binding!!.storiesProgress.destroy()
        }
        onNextStory()
    }

    internal fun showPrevious() {
        // On the first page (progressIndex 0) the bars are kept, and onPreviousStory still runs.
        if (progressIndex > 0) {
            binding!!.storiesProgress.reset()
            binding!!.storiesProgress.destroy()
        }
        onPreviousStory()
    }

    internal fun scaleImageViews() {
        // Posting delays the animation until the view has been attached and laid out.
        binding!!.imagePrevious.post {
            scaleImage(binding!!.imagePrevious)
        }

        binding!!.imageNext.post {
            scaleImage(binding!!.imageNext)
        }
    }

    private fun scaleImage(imageView: ImageView) {
        // The four-argument constructor scales both axes from 1.0 to 1.1 around the view's
        // top-left corner over 4 seconds. The animation does not repeat or keep its end state, so
        // the view snaps back to its normal size afterwards.
        ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f)
            .apply {
                duration = 4000
                interpolator = AccelerateInterpolator()
            }.also { imageView.startAnimation(it) }
    }

    internal fun bindStoryCount() {
        // Example: with 3 images and currentIndex 0, the resource is formatted with "1" and "3".
        // With 1 image, or with no story (count 0), the counter is hidden.
        if (viewModel.getStoryCount() > PROGRESS_MIN) {
            binding!!.textImageStoryCount.isVisible = true
            val storyProgress =
                getString(
                    R.string.image_story_section_text,
                    (currentIndex + 1).toString(),
                    viewModel.getStoryCount().toString(),
                )
            binding!!.textImageStoryCount.text = storyProgress
        } else {
            binding!!.textImageStoryCount.isVisible = false
        }
    }

    internal fun openArticle(isWhatsAppShareOnly: Boolean = false) {
        // Does nothing until a story is posted. A null caption or share URL becomes an empty
        // string, so the text can be just the separator.
        viewModel.imageStoryLiveData.value?.let { story ->
            ShareManager.instance.share(
                context = requireContext().applicationContext,
                shareData =
                    ShareData(
                        text = story.images[currentIndex].caption.orEmpty() + " \n\n " + story.shareUrl.orEmpty(),
                        imageUrl = story.images[currentIndex].imageUrl,
                        filePath = null,
                    ),
                options =
                    ShareOptions(
                        isWhatsAppShareOnly = isWhatsAppShareOnly,
                        imageSize = ImageRequests.defaultSize,
                        type = "IMAGE_STORY",
                        trackingData =
                            ArticleMetadata(
                                source = viewModel.imageStoryTelemetry.screenInfo.prev,
                                contentId = story.imgStoryId.toString(),
                                contentType = "Image Story",
                                sharingMethod = "Link + Text + Image",
                                entityUrl = story.shareUrl,
                            ),
                    ),
            )
        }
    }

    /**
     * Reports "Tap" when the flag is set and "Auto" otherwise, then clears the flag, so each tap
     * counts for one navigation event only.
     */
    protected fun trackNavigated() {
        val sourcePage: String =
            if (isUserNavigating) {
                "Tap"
            } else {
                "Auto"
            }
        viewModel.trackNavigated(
            imageStoryId = imageStoryId,
            widgetId = widgetId,
            sourcePage = sourcePage,
        )
        isUserNavigating = false
    }

    companion object {
        /**
         * bindStoryCount shows the counter only when the count is above this value.
         */
        const val PROGRESS_MIN = 1
    }
}
