/*
 * Maps the feed holders' positional view names onto the card binding's fields. Each getter returns
 * the view the binding already holds, so nothing is created or cached here, and a renamed binding
 * field must be renamed here too.
 */
package app.clicks

import android.widget.ImageView
import android.widget.TextView
import ui.binding.CardItemBinding

// The live blog card (ui.binding.CardItemBinding) as the feed holders name its views, in the order
// the binding takes them: three icons, then the section header, the published and the upcoming
// update, and the "see updates" text.
internal val CardItemBinding.imageOne: ImageView get() = badgeImage
internal val CardItemBinding.imageTwo: ImageView get() = cardImage
internal val CardItemBinding.imageThree: ImageView get() = cover
internal val CardItemBinding.textOne: TextView get() = title
internal val CardItemBinding.textTwo: TextView get() = subtitle
internal val CardItemBinding.textThree: TextView get() = topicId
internal val CardItemBinding.textFour: TextView get() = updatedText
