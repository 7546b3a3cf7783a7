package imaging

import android.graphics.Bitmap
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

/**
 * Applies the transformations in list order; an empty list leaves the options unchanged.
 */
fun RequestOptions.applyTransformations(transformations: List<Transformation<Bitmap>>): RequestOptions =
    if (transformations.isEmpty()) this else transform(MultiTransformation(transformations))
