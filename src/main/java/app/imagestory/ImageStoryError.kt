package app.imagestory

/** Image story failure with an optional error code and its cause. */
data class ImageStoryError(val errorCode: Int?, val exception: Throwable): SingletonBase()
