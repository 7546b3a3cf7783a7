/*
 * Wraps the next article title layout, whose root view is the title TextView itself, so bind
 * performs no child lookup and both fields hold the same object. inflate creates the view and
 * forwards it to bind, which rejects a null root with a NullPointerException.
 */
package com.valbeto.features.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbeto.features.newsfeed.AppResource;

public final class ItemNextArticleTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textNextArticleTitle;

  private ItemNextArticleTitleBinding(@NonNull TextView rootView,
      @NonNull TextView textNextArticleTitle) {
    this.rootView = rootView;
    this.textNextArticleTitle = textNextArticleTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNextArticleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNextArticleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment is done separately so that bind gets
    // the TextView, not the parent.
    View root = inflater.inflate(AppResource.layout.item_next_article_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNextArticleTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a TextView.
    TextView textNextArticleTitle = (TextView) rootView;

    return new ItemNextArticleTitleBinding((TextView) rootView, textNextArticleTitle);
  }
}
