/*
 * Shows one e-paper page as a zoomable full-screen image with a close button and a share menu
 * item. onCreate copies the navigation arguments into fields once. The later callbacks read those
 * fields: onCreateView binds the image, onViewCreated shows the title in the toolbar, the share
 * item uses the two share URLs, and onDestroy reports the page details to analytics. onCreate
 * starts a tracking event under the same name that onDestroy later sends to trackEvent.
 */
package com.valbeto.epaper.epaperedition.ui

import com.valbeto.R
import epaper.support.EpaperAnalytics
import app.screen3.BaseFragment
import epaper.databinding.PhotoViewBindingBase
import bravizo.EpaperImageFragmentArgs
import bravizo.LoadEpaperImageData
import app.tracking.TrackingManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch

class EpaperImageFragment : BaseFragment() {

    var title: String? = null
    var publishedDate: String? = null
    private var imageUrl: String? = null
    var downloadUrl: String? = null
    var pdfUrl: String? = null
    private var pageNumber = 0
    private var pages = 0
    lateinit var binding: PhotoViewBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was created without an
        // arguments bundle.
        val data = EpaperImageFragmentArgs.fromBundle(requireArguments())
        title = data.name
        publishedDate = data.date
        imageUrl = data.imageUrl
        downloadUrl = data.shareUrl
        pdfUrl = data.shareImgUrl
        pageNumber = data.pageNumber
        pages = data.noOfPages
        EpaperAnalytics.defaultOptions.also {
            // This name matches the one onDestroy passes to trackEvent, so keep both strings
            // identical.
            TrackingManager.state.startEvent("e-Paper Full Page Viewed")
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_share, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the view to the fragment manager, which adds the returned
        // root itself.
        binding = PhotoViewBindingBase.inflate(inflater, container, false)
        binding.setImageUrl(imageUrl)
        // Lets the user zoom up to eight times the fitted size.
        binding.photoView.setMaximumScale(8f)
        // Without this flag, onCreateOptionsMenu is never called and the share item never appears.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        val bundle = EpaperAnalytics.defaultOptions

        // Null title or date is sent as an empty string, so every map value is non-null.
        val title = title ?: ""
        val publishedDate = publishedDate ?: ""
        val pages = pages
        val pageNumber = pageNumber
        TrackingManager.trackEvent(
            "e-Paper Full Page Viewed", mapOf(
                "Source" to "e-Paper Section",
                "Content Type" to "e-Paper",
                "Content Title" to title,
                "Published Datetime" to publishedDate,
                "Pages" to pages,
                "Page Number" to pageNumber
            ), bundle
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_share) {
            // Sharing starts only when both pdfUrl and downloadUrl are non-null and non-blank;
            // otherwise the tap does nothing here.
            if (!pdfUrl.isNullOrBlank() && !downloadUrl.isNullOrBlank()) {
                // The viewLifecycleOwner scope cancels the job when the fragment's view is
                // destroyed.
                viewLifecycleOwner.lifecycle.coroutineScope.launch { LoadEpaperImageData(this@EpaperImageFragment) }
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            // The qualified receiver is needed because a plain title inside apply would refer to
            // the toolbar's own title.
            title = this@EpaperImageFragment.title
            (activity as AppCompatActivity).setSupportActionBar(this)
            setNavigationIcon(R.drawable.ic_close_black_24dp)
            setNavigationOnClickListener {
                // Pops this screen off the navigation back stack.
                findNavController().navigateUp()
            }
        }
    }

}
