/*
 * Wraps the inflated carousel layout in an object whose final fields point at the root
 * ConstraintLayout, six required child views and a nested binding for the caption area. A caller
 * either calls inflate, which inflates the layout resource and passes its root to bind, or calls
 * bind on a view it already holds. bind finds every child by id before it builds the instance, so
 * a returned binding has no null field. A layout that lacks one of the ids ends in a
 * NullPointerException naming the first id that was checked and not found.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.features.newsfeed.AppResource;
import com.valbeto.libraries.scrollindicator.ScrollingPagerIndicator;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

/**
 * Instances are immutable; the views are looked up once in bind and then read straight from the
 * fields.
 */
public final class LayoutDetailCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageCarousel carousel;

  @NonNull
  public final LayoutCarouselCaptionBinding carouselCaptionContainer;

  @NonNull
  public final TextView carouselIndex;

  @NonNull
  public final ImageView imagePlayIconCarousel;

  @NonNull
  public final ScrollingPagerIndicator scrollingIndicator;

  @NonNull
  public final TextView textVideoDurationCarousel;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after every lookup
   * has succeeded.
   */
  private LayoutDetailCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageCarousel carousel, @NonNull LayoutCarouselCaptionBinding carouselCaptionContainer,
      @NonNull TextView carouselIndex, @NonNull ImageView imagePlayIconCarousel,
      @NonNull ScrollingPagerIndicator scrollingIndicator,
      @NonNull TextView textVideoDurationCarousel) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.carouselCaptionContainer = carouselCaptionContainer;
    this.carouselIndex = carouselIndex;
    this.imagePlayIconCarousel = imagePlayIconCarousel;
    this.scrollingIndicator = scrollingIndicator;
    this.textVideoDurationCarousel = textVideoDurationCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, so the caller must
    // supply layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. The parent still supplies layout params
    // for the root, and inflate would return the parent instead of the layout's root if
    // attachToRoot were true. Attaching is left to addView below, so bind always receives the
    // root.
    View root = inflater.inflate(AppResource.layout.layout_detail_carousel, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailCarouselBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing view's id.
    int id;
    missingId: {
      id = AppResource.ViewIds.carousel;
      ImageCarousel carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = AppResource.ViewIds.carousel_caption_container;
      View carouselCaptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (carouselCaptionContainer == null) {
        break missingId;
      }
      // The container's own children are bound by the nested binding. If that call throws, the
      // lookups below never run.
      LayoutCarouselCaptionBinding binding_carouselCaptionContainer = LayoutCarouselCaptionBinding.bind(carouselCaptionContainer);

      id = AppResource.ViewIds.carousel_index;
      TextView carouselIndex = ViewBindings.findChildViewById(rootView, id);
      if (carouselIndex == null) {
        break missingId;
      }

      id = AppResource.ViewIds.image_play_icon_carousel;
      ImageView imagePlayIconCarousel = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayIconCarousel == null) {
        break missingId;
      }

      id = AppResource.ViewIds.scrolling_indicator;
      ScrollingPagerIndicator scrollingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollingIndicator == null) {
        break missingId;
      }

      id = AppResource.ViewIds.text_video_duration_carousel;
      TextView textVideoDurationCarousel = ViewBindings.findChildViewById(rootView, id);
      if (textVideoDurationCarousel == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, otherwise it throws a
      // ClassCastException; it runs only after all six lookups have succeeded.
      return new LayoutDetailCarouselBinding((ConstraintLayout) rootView, carousel,
          binding_carouselCaptionContainer, carouselIndex, imagePlayIconCarousel,
          scrollingIndicator, textVideoDurationCarousel);
    }
    // Reached only through a break, so id holds the unresolved resource id. Its full resource name
    // goes into the message. The String local and the block label share a name, but Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
