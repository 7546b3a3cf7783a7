/*
 * Converts a story source into the NewsDetail domain model, with one overload per source. The
 * NewsPreview overload rebuilds category, author, location and header into the detail-data types,
 * and fills every detail-only field with an empty list, null or false. The NewsDetailData overload
 * already holds detail-data types and copies all nineteen fields across in constructor order.
 */
package com.valbeto.features.newsfeed.detail.domain;

import com.valbeto.libraries.newscommonmodels.detail.data.CarouselPreview;
import com.valbeto.libraries.newscommonmodels.detail.data.Header;
import com.valbeto.libraries.newscommonmodels.detail.data.NewsDetailData;
import com.valbeto.libraries.newscommonmodels.detail.data.Tag;
import com.valbeto.libraries.newscommonmodels.models.Author;
import com.valbeto.libraries.newscommonmodels.models.Category;
import com.valbeto.libraries.newscommonmodels.models.Location;
import com.valbeto.libraries.newscommonmodels.models.NewsPreview;

import app.uicomponents.models.BaseModel;

import app.uicomponents.models.ComponentModel;

import kotlin.collections.EmptyList;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class NewsDetailInfoKt {
    public static final Object toNewsDetail(NewsPreview newsPreview, Continuation<? super NewsDetail> continuation) {
        EmptyList emptyList;
        com.valbeto.libraries.newscommonmodels.detail.data.Category category;
        com.valbeto.libraries.newscommonmodels.detail.data.Author author;
        com.valbeto.libraries.newscommonmodels.detail.data.Location location;
        Category previewCategory = newsPreview.getCategory();
        // A missing category stays null rather than being mapped, and author and location below
        // follow the same rule. Only id, nameEn, displayName, color and img are copied.
        if (previewCategory != null) {
            category = new com.valbeto.libraries.newscommonmodels.detail.data.Category(previewCategory.getId(), previewCategory.getNameEn(), previewCategory.getDisplayName(), previewCategory.getColor(), previewCategory.getImg());
        } else {
            category = null;
        }
        Author previewAuthor = newsPreview.getAuthor();
        if (previewAuthor != null) {
            author = new com.valbeto.libraries.newscommonmodels.detail.data.Author(previewAuthor.getId(), previewAuthor.getText());
        } else {
            author = null;
        }
        Location previewLocation = newsPreview.getLocation();
        if (previewLocation != null) {
            location = new com.valbeto.libraries.newscommonmodels.detail.data.Location(previewLocation.getId(), previewLocation.getText());
        } else {
            location = null;
        }
        // getHeader() is read once per field and must not be null, or a NullPointerException is
        // thrown here before anything is built.
        List<ComponentModel> components = newsPreview.getHeader().getMedia();
        List<ComponentModel> templateMedia = newsPreview.getHeader().getTemplateMedia();
        String title = newsPreview.getHeader().getTitle();
        String slug = newsPreview.getHeader().getSlug();
        Tag tag = newsPreview.getHeader().getTag();
        BaseModel subHead = newsPreview.getHeader().getSubHead();
        CarouselPreview carouselPreview = newsPreview.getHeader().getCarouselPreview();
        // The third argument is null and the boolean is false. Media, template media, carousel
        // preview, title, slug, tag and subhead come from the preview header.
        Header header = new Header(components, templateMedia, null, carouselPreview, title, slug, tag, subHead, false, 4, null);
        emptyList = EmptyList.INSTANCE;
        // The arguments follow the same order as the other overload. After header come
        // templateContent (the empty list), then videoSummary, prompt and articleLockType (all
        // null), then promptExecuted (false) and paywallStats (null). Podcast comes from the
        // preview, and blog and storyRefreshToken are null.
        return new NewsDetail(newsPreview.getStoryId(), newsPreview.getTemplateType(), newsPreview.getShareUri(), newsPreview.getPublishTime(), newsPreview.getModifiedTime(), newsPreview.getVideoPublishedTime(), category, author, location, header, emptyList, null, null, null, false, null, newsPreview.getPodcast(), null, null);
    }

    /**
     * Every field, null or not, goes to NewsDetail unchanged with no conversion.
     */
    public static final Object toNewsDetail(NewsDetailData newsDetailData, Continuation<? super NewsDetail> continuation) {
        return new NewsDetail(newsDetailData.getStoryId(), newsDetailData.getTemplateType(), newsDetailData.getShareUri(), newsDetailData.getPublishTime(), newsDetailData.getModifiedTime(), newsDetailData.getVideoPublishedTime(), newsDetailData.getCategory(), newsDetailData.getAuthor(), newsDetailData.getLocation(), newsDetailData.getHeader(), newsDetailData.getTemplateContent(), newsDetailData.getVideoSummary(), newsDetailData.getPrompt(), newsDetailData.getArticleLockType(), newsDetailData.getPromptExecuted(), newsDetailData.getPaywallStats(), newsDetailData.getPodcast(), newsDetailData.getBlog(), newsDetailData.getStoryRefreshToken());
    }
}
