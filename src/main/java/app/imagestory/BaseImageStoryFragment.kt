package app.imagestory

import com.valbeto.R
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.animation.FrozenScaleAnimation
import app.animation.StoriesListener
import app.blocker.BackPressedCallback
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
import binding.EventQueue
import analytics.ArticleMetadata

/**
 * Base screen for one image story: binds the tap zones, the share buttons and the progress bars,
 * while subclasses supply injection, loading and paging.
 */
abstract class BaseImageStoryFragment : BaseFragment(), StoriesListener {

    internal var binding: EventQueue? = null
    protected var viewModelFactory: ViewModelProvider.Factory? = null
    protected var timerHandler: Handler? = null
    internal var progressHandler: Handler? = null
    internal var pauseHandler: Handler? = null

    // Populated by child in onCreate
    protected var imageStoryId = 0L
    protected var widgetId: Long? = 0L
    protected var storyCount = 0
    protected var currentIndex = 0
    protected var initialPosition = 0

    //  progress / pause management
    internal var progressIndex = 0
    private var elapsedMillis = 0L
    /** When true the next trackNavigated() call reports method = "Tap" */
    protected var isUserNavigating = false

    val viewModel: ImageStoryViewModel by viewModels { viewModelFactory!! }

    private val imageOptions =
        ImageOptions(
            size =
                ImageSize(
                    ImageSizes.selectImageSize(),
                    ScaleType.ORIGINAL,
                ),
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = EventQueue.inflate(inflater, container, false)
        val previous = View.OnClickListener { showPrevious() }
        val next = View.OnClickListener { showNext() }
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
        timerHandler?.removeCallbacksAndMessages(null)
        timerHandler = null

        progressHandler?.removeCallbacksAndMessages(null)
        progressHandler = null

        pauseHandler?.removeCallbacksAndMessages(null)
        pauseHandler = null

        // binding is still set here because it is cleared only after super.onDestroyView(), so the
        // progress bars can be reset and released first.
        binding!!.storiesProgress.reset()
        binding!!.storiesProgress.destroy()
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        binding!!.storiesProgress.let {
            if (it.currentStoryIndex >= 0) {
                // getOrNull guards against an index past the bar list, and only a running,
                // unfrozen animation is frozen, so a second onPause leaves it alone.
                it.progressBars.getOrNull(it.currentStoryIndex)?.animation?.let { anim ->
                    if (!anim.isFrozen) {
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
        // The handler is cleared in onDestroyView, so a view recreated from the back stack needs a
        // new one here.
        if (progressHandler == null) progressHandler = Handler()
        // The 200 ms delay gives the progress bars time to be laid out after resume before the
        // animation is looked up.
        progressHandler?.postDelayed(
            {
                val animation = binding!!.storiesProgress.getProgressAnimation(progressIndex)
                // isStarted stops a second resume from restarting a bar that is already running.
                if (animation != null && !animation.isStarted) {
                    // Resumes from the saved position, then clears it so a later resume starts
                    // from zero.
                    animation.startWithJumpTo(elapsedMillis)
                    elapsedMillis = 0L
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
        val callback =
            BackPressedCallback {
                // Safe calls, because the back press may come after the view has been torn down.
                binding?.storiesProgress?.reset()
                binding?.storiesProgress?.destroy()
                parentFragmentManager.popBackStackImmediate()
            }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        binding!!.imageBack.setOnClickListener { parentFragmentManager.popBackStackImmediate() }
        fetchStories()
        // The same listener sits on both tap zones, so a double tap on either one goes back a
        // story.
        val doubleTouchListener = DoubleTapTouchListener { showPrevious() }

        binding!!.viewNext.setOnTouchListener(doubleTouchListener)
        binding!!.viewPrevious.setOnTouchListener(doubleTouchListener)
    }

    protected abstract fun initDagger()

    protected abstract fun fetchStories()

    protected abstract fun onNextStory()

    protected abstract fun onPreviousStory()

    /**
     * The loading spinner is shown up front and hidden only by the image listener, whether the
     * load succeeds or fails.
     */
    protected fun loadImage(imageUrl: String) {
        binding!!.imageLoading.isVisible = true
        ImageRequests.load(
            imageCache = GlideImageCache.getInstance(requireContext().applicationContext),
            imageView = binding!!.imageStory,
            imageUrl = imageUrl,
            options = imageOptions,
            listener = ImageStoryObserver { binding?.imageLoading?.isVisible = false },
        )
        // The count, the caption and the side-arrow pulse are refreshed on every load, so each
        // page stays in step with currentIndex.
        scaleImageViews()
        bindStoryCount()
        bindCaption()
    }

    private fun bindCaption() {
        // Each step is null-safe, but get(currentIndex) throws if the index is past the image
        // list.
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

    private fun showNext() {
        // The bars are torn down only when another page exists; on the last page onNextStory still
        // runs and decides what to do.
        if (progressIndex < storyCount - 1) {
            binding!!.storiesProgress.reset()
            binding!!.storiesProgress.destroy()
        }
        onNextStory()
    }

    internal fun showPrevious() {
        if (progressIndex > 0) {
            binding!!.storiesProgress.reset()
            binding!!.storiesProgress.destroy()
        }
        onPreviousStory()
    }

    private fun scaleImageViews() {
        // post runs the animation after layout, so the views have their size when scaling starts.
        binding!!.imagePrevious.post {
            scaleImage(binding!!.imagePrevious)
        }

        binding!!.imageNext.post {
            scaleImage(binding!!.imageNext)
        }
    }

    private fun scaleImage(imageView: ImageView) {
        // The image grows from 1.0x to 1.1x over 4 seconds, speeding up as it goes.
        FrozenScaleAnimation(imageView, 1.0f, 1.1f, 4000)
            .apply {
                duration = 4000
                interpolator = AccelerateInterpolator()
            }.also { imageView.startAnimation(it) }
    }

    private fun bindStoryCount() {
        // The "n of m" label appears only when there is more than one image, e.g. "2 of 5" for
        // currentIndex 1 and a count of 5.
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

    private fun openArticle(isWhatsAppShareOnly: Boolean = false) {
        // Sharing does nothing until the story has loaded. The caption and the share URL are
        // joined by a blank line.
        viewModel.imageStoryLiveData.value?.let { story ->
            ShareManager.instance.share(
                context = requireContext().applicationContext,
                data =
                    ShareData(
                        imageUrl = story.images[currentIndex].caption.orEmpty() + " \n\n " + story.shareUrl.orEmpty(),
                        filePath = story.images[currentIndex].imageUrl,
                    ),
                options =
                    ShareOptions(
                        isWhatsAppShareOnly = isWhatsAppShareOnly,
                        imageSize = ImageRequests.defaultSize,
                        type = "IMAGE_STORY",
                        trackingData =
                            ArticleMetadata(
                                sourceScreen = "screenInfo.prev",
                                contentId = story.id.toString(),
                                rollupScreen = "Image Story",
                                mediaType = "Link + Text + Image",
                                shareUrl = story.shareUrl,
                            ),
                    ),
            )
        }
    }

    /**
     * This reports "Tap" once per user step, then falls back to "Auto" for the next call.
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
        const val PROGRESS_MIN = 1
    }
}
