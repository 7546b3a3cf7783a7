package app.animation

/**
 * The listener a StoriesProgressView reports to: BaseImageStoryFragment implements it, and the
 * progress callbacks (MediaBuffer) cast it back to the fragment to step through the stories.
 */
interface StoriesListener
