/*
 * Only holds views its caller has already found and passed in, in constructor order; nothing here
 * inflates or looks up views, and getRoot returns container, the root ConstraintLayout.
 */
package com.valbeto.features.imagestory.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.adapter.PaymentBinding

/**
 * View binding of the image story widget pager, layout fragment_image_story_view_pager_host (the
 * role of the R8-merged binding.CountryCodeBinding kind 11). ImageStoryViewPagerHostFragment looks
 * the views up itself and builds it: the pager, the back and share images, the error row, the
 * progress bar and the shadow overlay; [container] is the root.
 */
class FragmentImageStoryViewPagerHostBinding(
    val container: ConstraintLayout,
    val viewPager: ViewPager2,
    val imageView1: ImageView,
    val imageView2: ImageView,
    val paymentBinding: PaymentBinding,
    val progressBar: ProgressBar,
    val overlay: View,
) : ViewBinding {

    /**
     * getRoot and container are the same view, so either can be handed to the fragment as its
     * root.
     */
    override fun getRoot(): ConstraintLayout = container
}
