/*
 * Turns an article's share metadata into an ordered map from analytics attribute names to values.
 * The map holds sixteen fixed keys, and a page number is appended last when one is present.
 */
package analytics;

import app.tracking.TrackingOptions;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import text.StringUtils;

import java.util.LinkedHashMap;

public abstract class ShareEventAttributes {

    public static final TrackingOptions FORMAT_CONFIG = new TrackingOptions(true, true, false, false, 56);

    public static LinkedHashMap buildShareAttributes(ArticleMetadata articleMetadata) {
        // linkedMapOf keeps insertion order, so attributes come out in the order listed here.
        // Fields that are null are still added, with null values.
        LinkedHashMap map = MapsKt.linkedMapOf(
            new Pair("Source", articleMetadata.source),
            new Pair("Content ID", articleMetadata.contentId),
            new Pair("Content Category", articleMetadata.contentCategory),
            new Pair("Content Title", articleMetadata.contentTitle),
            new Pair("Author Name", articleMetadata.authorName),
            new Pair("Content Type", articleMetadata.contentType),
            new Pair("Published Datetime", articleMetadata.publishedDatetime),
            new Pair("Destination", articleMetadata.destination),
            new Pair("Sharing Method", articleMetadata.sharingMethod),
            new Pair("Entity Type", articleMetadata.entityType),
            new Pair("Entity URL", articleMetadata.entityUrl),
            new Pair("Sub Source", articleMetadata.subSource),
            new Pair("Icon Type", articleMetadata.iconType),
            new Pair("Flow Type", articleMetadata.flowType),
            new Pair("Attribute Token", articleMetadata.attributeToken),
            new Pair("Trigger", articleMetadata.trigger));
        String str = articleMetadata.pageNumber;
        // Page Number is added after Trigger, and only when it is non-null and not blank. For
        // example, "3" is kept, while " " or null leaves the key out entirely.
        if (str != null && !StringUtils.isBlank(str)) {
            map.put("Page Number", str);
        }
        return map;
    }
}
