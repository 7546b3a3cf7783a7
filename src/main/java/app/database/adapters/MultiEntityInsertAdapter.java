/*
 * Writes one entity of any of seven kinds into the positional parameters of an INSERT OR REPLACE
 * statement for a Room database, picking the kind from the integer given at construction.
 * createQuery returns the SQL for that kind, and bind fills its placeholders in the same column
 * order, so the two switches must change together. The owner object is cast to a different type in
 * each branch and supplies that kind's helpers, such as a JSON encoder or a converter. Lists are
 * stored as JSON text, booleans as 1 or 0, and dates as longs, while nested objects are flattened
 * into groups of columns.
 */
package app.database.adapters;

import serialization.DefaultLazyValue;
import serialization.LazyValue;

import app.dispatch3.ActionsParser;
import app.dispatch3.NotificationDao;

import app.videofeed.dao.CallableLambda;

import converters.DateConverter;

import deeplink.RootDeepLinkHandler;

import builtins.BuiltinSerializers;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import app.database.queries2.ImageStoryDao;

import app.database3.NextArticleDao2;

import app.subscription6.SubscriptionDatabase;

import app.util.AnalyticsTracker;

import newsdetail.NewsDetailDao_Impl;

import generated.App;
import generated.IntSerializer;
import generated.LongSerializer;
import generated.StringSerializer;

import epaper.EditionCodeConverter;

import belvevan.EpaperDao;

import lambdas.JsonSetupLambda;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.valbeto.epaper.commons.belvevan.localdatasource.BelveVanEntity;
import com.valbeto.libraries.appcoredatabase.banner.BannerEntity;
import com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity;
import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedItemEntity;
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetEntity;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.ExpiryInfoConfigEntity;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.NudgeEntity;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubsIntroConfigEntity;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscribedUserConfigEntity;
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity;
import com.valbeto.notification.model.Actions;
import com.valbeto.notification.model.Markup;
import com.valbeto.notification.model.NotificationInfo;
import com.valbeto.notification.model.Placeholder;
import com.valbeto.notification.model.Placeholders;
import com.valbeto.notification.model.Tag;

import java.util.List;

/**
 * One instance serves one table, because the kind is fixed at construction and both overridden
 * methods switch on it. Kinds 0 to 5 each pick a named table, and any other value falls into the
 * default city edition branch.
 */
public final class MultiEntityInsertAdapter extends EntityInsertAdapter {
    /**
     * Chooses the table and the binding layout: 0 banners, 1 notification info, 2 news detail, 3
     * next article feed item, 4 persistent widget, 5 subscription config, and every other value
     * city edition.
     */
    public final int entityKind;
    /**
     * Source of per-kind helpers. Each branch casts it to its own type, for example
     * NewsDetailDao_Impl for kind 2 and SubscriptionDatabase for kind 5, so an owner of the wrong
     * type throws ClassCastException when that branch runs.
     */
    public final Object owner;

    /**
     * Stores both values without checks, so a wrong kind or owner type only shows up once bind
     * runs.
     */
    public MultiEntityInsertAdapter(Object obj, int kind) {
        super();
        this.entityKind = kind;
        this.owner = obj;
    }

    /**
     * Room prepares the SQL from createQuery and calls this once for each entity it inserts.
     * Parameters are 1-based and must follow the column list of the matching query exactly.
     * Nullable strings and boxed numbers are tested first and given bindNull when null. The entity
     * is cast to the class for the kind as the first step of each case, so an entity of another
     * class fails before any of its columns are bound.
     */
    @Override // androidx.room.EntityInsertAdapter
    public final void bind(SQLiteStatement statement, Object entity) {
        String str;
        String str2;
        String stringValue;
        // Each case ends in a return after its last bind, so no branch falls through into the next
        // one.
        switch (this.entityKind) {
            case 0:
                // Banner row, with twelve parameters in the same order as the banners column list.
                BannerEntity obj = (BannerEntity) entity;

                // The banner id is read from a field while the other values come from getters. A
                // null id binds NULL to column 1.
                String id = obj.bannerId;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, id);
                }
                String imgUrl = obj.getImageUrl();
                if (imgUrl == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, imgUrl);
                }
                String urlVal = obj.getActionUrl();
                if (urlVal == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, urlVal);
                }
                String targetStr = obj.getActionTarget();
                if (targetStr == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, targetStr);
                }
                // landingCatId is a nullable Long, so it is unboxed only when present. A missing
                // category is stored as NULL rather than 0.
                Long schedule = obj.getLandingCatId();
                if (schedule == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, schedule.longValue());
                }
                // Booleans are stored as integers: a true hideCross binds 1 to column 6 and a
                // false one binds 0. dismissOnClick in column 7 follows the same rule.
                statement.bindLong(6, obj.getHideCross() ? 1 : 0);
                statement.bindLong(7, obj.getDismissOnClick() ? 1 : 0);
                String eventStr = obj.getTrackingEvent();
                if (eventStr == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, eventStr);
                }
                // The version bounds are primitives and are always bound, so these two columns are
                // never NULL for a banner.
                statement.bindLong(9, obj.getMinAppVersion());
                statement.bindLong(10, obj.getMaxAppVersion());

                // Of all the steps in this branch, only the city id encoding needs the owner,
                // which reaches the deep link handler whose json instance does the encoding.
                DeliveryListener listener = (DeliveryListener) this.owner;
                RootDeepLinkHandler deepLinkParser = listener.deepLinkHandler;

                // A non-null list, even an empty one, becomes JSON text through encodeToString
                // with the serializer built around LongSerializer. Only a null list leaves column
                // 11 NULL.
                List<Long> idList = obj.getCityIds();
                if (idList != null) {
                    LazyValue jsonEngine = (DefaultLazyValue) deepLinkParser.json;
                    jsonEngine.getClass();
                    str = jsonEngine.encodeToString(new App(LongSerializer.INSTANCE, 0), idList);
                } else {
                    deepLinkParser.getClass();
                    str = null;
                }

                if (str == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, str);
                }
                // actionData is read last and bound to parameter 12, because its column is the
                // twelfth and last in the banner query.
                String badgeUrl = obj.getActionData();
                if (badgeUrl == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, badgeUrl);
                }
                return;
            case 1:
                // Notification row, with 29 parameters: scalar fields first, then lists encoded as
                // JSON, then the placeholder config and tag flattened into their own columns.
                NotificationInfo notification = (NotificationInfo) entity;

                String notifId = notification.ntId;
                if (notifId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, notifId);
                }
                String titleText = notification.title;
                if (titleText == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, titleText);
                }
                String descText = notification.desc;
                if (descText == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, descText);
                }
                String catText = notification.contentCategory;
                if (catText == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, catText);
                }
                String imageUrl = notification.imgUrl;
                if (imageUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, imageUrl);
                }
                String linkUrl = notification.link;
                if (linkUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, linkUrl);
                }
                String limitCategory = notification.limitCat;
                if (limitCategory == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, limitCategory);
                }
                // limitCount, minAppVer and, further down, layoutType, the time values and
                // notificationId are primitives and are bound directly, so these columns are never
                // NULL.
                statement.bindLong(8, notification.limitCount);
                // dnd and isVideo are stored as 1 or 0.
                statement.bindLong(9, notification.dnd ? 1 : 0);
                statement.bindLong(10, notification.minAppVer);
                statement.bindLong(11, notification.isVideo ? 1 : 0);

                ActionsParser actionsEngine = ((NotificationDao) this.owner).actionsParser;
                List<Actions> actionsList = notification.actionList;
                if (actionsList != null) {
                    // The action list is encoded with a Json instance built from Json.Default and
                    // the setup lambda, using a list serializer over the Actions serializer. A
                    // fresh Json instance is created on every call.
                    str2 = JsonKt.Json(Json.Default, new JsonSetupLambda(18)).encodeToString(BuiltinSerializers.listSerializer(Actions.Companion.serializer()), actionsList);
                } else {
                    // A null list binds an empty string rather than NULL, unlike the banner city
                    // ids. The placeholders in column 13 and the markups in column 24 follow the
                    // same rule.
                    str2 = "";
                }
                statement.bindText(12, str2);

                List<Placeholder> placeholdersList = notification.placeholders;
                if (placeholdersList != null) {
                    // Placeholders use their own setup lambda and element serializer but the same
                    // encoding pattern and null rule.
                    stringValue = JsonKt.Json(Json.Default, new JsonSetupLambda(24)).encodeToString(BuiltinSerializers.listSerializer(Placeholder.Companion.serializer()), placeholdersList);
                } else {
                    stringValue = "";
                }
                statement.bindText(13, stringValue);
                statement.bindLong(14, notification.layoutType);
                statement.bindLong(15, notification.sentTime);
                statement.bindLong(16, notification.time);
                statement.bindLong(17, notification.notificationId);
                String channelStr = notification.osCh;
                if (channelStr == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, channelStr);
                }
                String branchLink = notification.branchDeeplink;
                if (branchLink == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, branchLink);
                }
                String contentIdStr = notification.contentId;
                if (contentIdStr == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, contentIdStr);
                }
                // syncStatus and deliveredTimestamp are primitives and are always written.
                statement.bindLong(21, notification.syncStatus);
                statement.bindLong(22, notification.deliveredTimestamp);
                String bannerUrl = notification.bannerImageUrl;
                if (bannerUrl == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, bannerUrl);
                }

                List<Markup> markupsList = notification.markups;
                // Markups are encoded inline with the same Json pattern, and a null list binds an
                // empty string to column 24.
                statement.bindText(24, markupsList != null ? JsonKt.Json(Json.Default, new JsonSetupLambda(20)).encodeToString(BuiltinSerializers.listSerializer(Markup.Companion.serializer()), markupsList) : "");

                String bgColor = notification.notifBgColor;
                if (bgColor == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, bgColor);
                }

                // Only the default name of the placeholder config is stored, in ph_default_name. A
                // null config and a config with a null name both leave column 26 NULL.
                Placeholders placeholdersObj = notification.placeholderConfig;
                if (placeholdersObj != null) {
                    String phDefault = placeholdersObj.getDefaultName();
                    if (phDefault == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindText(26, phDefault);
                    }
                } else {
                    statement.bindNull(26);
                }

                // The tag is flattened into three columns: 27 for its text, 28 for its background
                // colour and 29 for its text colour. Each one is NULL when the tag or that field
                // is null.
                Tag tagObj = notification.tag;
                if (tagObj != null) {
                    String tagText = tagObj.text;
                    if (tagText == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindText(27, tagText);
                    }
                    String tagBg = tagObj.bgColor;
                    if (tagBg == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindText(28, tagBg);
                    }
                    String tagTextColor = tagObj.textColor;
                    if (tagTextColor == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindText(29, tagTextColor);
                    }
                } else {
                    // All three are set to NULL explicitly because SQLite keeps earlier bindings
                    // after a statement is reset. When one statement inserts several
                    // notifications, a missing tag would otherwise reuse the previous row's tag
                    // values.
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                }
                return;
            case 2:
                // News detail row, with 20 parameters headed by storyId, which is a primitive long
                // and is always bound.
                NewsDetailEntity newsDetail = (NewsDetailEntity) entity;
                statement.bindLong(1, newsDetail.storyId);
                String category = newsDetail.category;
                if (category == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, category);
                }
                String author = newsDetail.author;
                if (author == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, author);
                }
                String location = newsDetail.location;
                if (location == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, location);
                }
                String template = newsDetail.templateType;
                if (template == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, template);
                }
                String header = newsDetail.header;
                if (header == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, header);
                }
                String content = newsDetail.templateContent;
                if (content == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, content);
                }
                String shareUri = newsDetail.shareUri;
                if (shareUri == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, shareUri);
                }

                DateConverter converter = ((NewsDetailDao_Impl) this.owner).dateConverter;
                // Dates go through the static DateConverter.dateToLong. When it yields null the
                // column is NULL, otherwise the long is stored. The same steps fill modifiedTime
                // in column 10 and videoPublishedTime in column 11.
                Long dateVal = DateConverter.dateToLong(newsDetail.publishTime);
                if (dateVal == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, dateVal.longValue());
                }

                Long dateVal2 = DateConverter.dateToLong(newsDetail.modifiedTime);
                if (dateVal2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, dateVal2.longValue());
                }

                Long dateVal3 = DateConverter.dateToLong(newsDetail.videoPublishedTime);
                if (dateVal3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, dateVal3.longValue());
                }

                // relatedArticles, videoSummary, paywallStats, podcast and the other text fields
                // are bound as the strings the entity already holds, with no encoding here.
                String related = newsDetail.relatedArticles;
                if (related == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, related);
                }
                String summary = newsDetail.videoSummary;
                if (summary == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, summary);
                }
                String promptText = newsDetail.prompt;
                if (promptText == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, promptText);
                }
                String lockType = newsDetail.articleLockType;
                if (lockType == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, lockType);
                }
                // promptExecuted is stored as 1 or 0 in column 16.
                statement.bindLong(16, newsDetail.promptExecuted ? 1 : 0);
                String stats = newsDetail.paywallStats;
                if (stats == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, stats);
                }
                String podcast = newsDetail.podcast;
                if (podcast == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, podcast);
                }
                String refreshToken = newsDetail.blog;
                if (refreshToken == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, refreshToken);
                }
                String storyToken = newsDetail.storyRefreshToken;
                if (storyToken == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, storyToken);
                }
                return;
            case 3:
                // Next article feed row, with eleven parameters read through getters. The storyId
                // in column 1 is a primitive and is always bound.
                NextArticleFeedItemEntity nextArticle = (NextArticleFeedItemEntity) entity;
                statement.bindLong(1, nextArticle.getStoryId());
                String tmpl = nextArticle.getTemplateType();
                if (tmpl == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, tmpl);
                }
                String head = nextArticle.getHeader();
                if (head == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, head);
                }
                String shareUri2 = nextArticle.getShareUri();
                if (shareUri2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, shareUri2);
                }

                DateConverter conv = ((NextArticleDao2) this.owner).dateConverter;
                // Same date rule as news detail: publish, modified and video publish times fill
                // columns 5 to 7, or NULL when the conversion yields null.
                Long dateL = DateConverter.dateToLong(nextArticle.getPublishTime());
                if (dateL == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, dateL.longValue());
                }

                Long dateL2 = DateConverter.dateToLong(nextArticle.getModifiedTime());
                if (dateL2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, dateL2.longValue());
                }

                Long dateL3 = DateConverter.dateToLong(nextArticle.getVideoPublishedTime());
                if (dateL3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, dateL3.longValue());
                }

                String lockTypeVal = nextArticle.getArticleLockType();
                if (lockTypeVal == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, lockTypeVal);
                }
                String podcastVal = nextArticle.getPodcast();
                if (podcastVal == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, podcastVal);
                }
                String blogVal = nextArticle.getBlog();
                if (blogVal == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, blogVal);
                }
                // bpMetaData is the eleventh and last column of this table.
                String meta = nextArticle.getBpMetaData();
                if (meta == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, meta);
                }
                return;
            case 4:
                // Persistent widget row, with 18 parameters. Its id in column 1 is a primitive and
                // is always bound.
                PersistentWidgetEntity widget = (PersistentWidgetEntity) entity;
                statement.bindLong(1, widget.getId());
                String nameEnVal = widget.getNameEn();
                if (nameEnVal == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, nameEnVal);
                }
                String displayNameVal = widget.getDisplayName();
                if (displayNameVal == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, displayNameVal);
                }
                String imageUrlVal = widget.getImageUrl();
                if (imageUrlVal == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, imageUrlVal);
                }
                // The Android version bounds are primitives, so columns 5 and 6 are always set.
                statement.bindLong(5, widget.getMinAppVersionAndroid());
                statement.bindLong(6, widget.getMaxAppVersionAndroid());
                String actionDataVal = widget.getActionData();
                if (actionDataVal == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, actionDataVal);
                }
                String targetUrlVal = widget.getTargetUrl();
                if (targetUrlVal == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, targetUrlVal);
                }
                // shuffle and resetRingOnSession are stored as 1 or 0 in columns 9 and 10.
                statement.bindLong(9, widget.getShuffle() ? 1 : 0);
                statement.bindLong(10, widget.getResetRingOnSession() ? 1 : 0);

                DateConverter conv4 = ((ImageStoryDao) this.owner).dateConverter;
                // ringModifiedTime is converted like the article dates and is NULL when dateToLong
                // yields null.
                Long dateL4 = DateConverter.dateToLong(widget.getRingModifiedTime());
                if (dateL4 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, dateL4.longValue());
                }

                String targetTypeVal = widget.getTargetType();
                if (targetTypeVal == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, targetTypeVal);
                }
                // targetId is a nullable Long, so a missing target is stored as NULL rather than
                // 0.
                Long targetIdVal = widget.getTargetId();
                if (targetIdVal == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, targetIdVal.longValue());
                }
                String metaVal = widget.getMeta();
                if (metaVal == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, metaVal);
                }
                String tagVal = widget.getTag();
                if (tagVal == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, tagVal);
                }
                // rank is a primitive, so column 16 is always set.
                statement.bindLong(16, widget.getRank());
                // Parameter 17 sits inside nullif(?, 0) in the query, so a getSyncVersion() result
                // of 0 stores NULL in the rowIndex column, and any other value, say 4, stores 4.
                statement.bindLong(17, widget.getSyncVersion());
                // getSynced() fills the eighteenth column, isClicked, by position, as 1 or 0.
                statement.bindLong(18, widget.getSynced() ? 1 : 0);
                return;
            case 5:
                // Subscription config row, with 13 parameters: the autoId plus four optional
                // nested configs, each flattened into its own group of columns.
                SubscriptionConfigEntity subsConfig = (SubscriptionConfigEntity) entity;
                // The query wraps this parameter in nullif(?, 0), so an autoId of 0 inserts NULL,
                // which for an INTEGER PRIMARY KEY column makes SQLite assign a new rowid. A
                // non-zero value that matches an existing key replaces that row.
                statement.bindLong(1, subsConfig.autoId);

                // The database object supplies converter for the three CTA fields and
                // typeConverter for the features list.
                SubscriptionDatabase dbRef = (SubscriptionDatabase) this.owner;

                // The intro config fills columns 2 to 4, and its CTA is passed through
                // converter.convert and bound as text. A null intro config sets all three columns
                // to NULL, for the same reuse reason as the notification tag.
                SubsIntroConfigEntity introConfig = subsConfig.subsIntroConfig;
                if (introConfig != null) {
                    String hdr = introConfig.header;
                    if (hdr == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, hdr);
                    }
                    String detailHdr = introConfig.detailHeader;
                    if (detailHdr == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindText(3, detailHdr);
                    }
                    statement.bindText(4, dbRef.converter.convert(introConfig.cta));
                } else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                }

                NudgeEntity nudgeConfig = subsConfig.nudge;
                // The nudge config fills columns 5 to 7 under the same rules, with its CTA
                // converted the same way.
                if (nudgeConfig != null) {
                    String nudgeHdr = nudgeConfig.getHeader();
                    if (nudgeHdr == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindText(5, nudgeHdr);
                    }
                    String nudgeSub = nudgeConfig.getSubHead();
                    if (nudgeSub == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindText(6, nudgeSub);
                    }
                    statement.bindText(7, dbRef.converter.convert(nudgeConfig.getCta()));
                } else {
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                }

                ExpiryInfoConfigEntity expiryConfig = subsConfig.expiryInfoConfig;
                // The expiry config has only a header and a CTA, which go to columns 8 and 9.
                if (expiryConfig != null) {
                    String expHdr = expiryConfig.getHeader();
                    if (expHdr == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindText(8, expHdr);
                    }
                    statement.bindText(9, dbRef.converter.convert(expiryConfig.getCta()));
                } else {
                    statement.bindNull(8);
                    statement.bindNull(9);
                }

                SubscribedUserConfigEntity userConfig = subsConfig.subscribedUserConfig;
                // The subscribed user config fills columns 10 to 13. When it is absent all four
                // are NULL. When it is present but its features list is null, column 13 gets an
                // empty string instead.
                if (userConfig != null) {
                    String userHdr = userConfig.header;
                    if (userHdr == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindText(10, userHdr);
                    }
                    String userSub = userConfig.subHead;
                    if (userSub == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindText(11, userSub);
                    }
                    String featuresText = userConfig.featuresText;
                    if (featuresText == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindText(12, featuresText);
                    }

                    AnalyticsTracker tracker = dbRef.typeConverter;
                    List<String> featuresList = userConfig.featuresList;
                    // A features list is encoded as JSON with a list serializer over
                    // StringSerializer, using the Json instance held by the tracker.
                    if (featuresList != null) {
                        LazyValue serializer = (DefaultLazyValue) tracker.json;
                        stringValue = serializer.encodeToString(BuiltinSerializers.listSerializer(StringSerializer.INSTANCE), featuresList);
                    } else {
                        tracker.getClass();
                        stringValue = "";
                    }
                    statement.bindText(13, stringValue);
                } else {
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                }
                return;
            default:
                // City edition row, with three parameters. Every kind outside 0 to 5 lands here,
                // so the owner must be an EpaperDao and the entity a BelveVanEntity.
                BelveVanEntity belveVan = (BelveVanEntity) entity;
                statement.bindLong(1, belveVan.getId());
                EditionCodeConverter editionConverter = ((EpaperDao) this.owner).editionCodeConverter;
                List<Integer> editionIds = belveVan.getEditionCodeList();
                if (editionIds != null) {
                    // Edition codes are encoded as a JSON list using IntSerializer and a Json
                    // instance built on each call. Only a null list takes the empty-string branch
                    // below.
                    statement.bindText(2, JsonKt.Json(Json.Default, new CallableLambda(11)).encodeToString(BuiltinSerializers.listSerializer(IntSerializer.INSTANCE), editionIds));
                } else {
                    statement.bindText(2, "");
                }
                // The query wraps autoId in nullif(?, 0), so 0 is stored as NULL and any other
                // value is kept.
                statement.bindLong(3, belveVan.autoId);
                return;
        }
    }

    /**
     * Returns the SQL that bind fills for this kind. Every statement is INSERT OR REPLACE, so a
     * row that clashes with an existing primary key or unique constraint replaces the old row.
     * Each placeholder count must equal the number of parameters bound in the matching case, for
     * example 12 for banners and 29 for notifications.
     */
    @Override // androidx.room.EntityInsertAdapter
    public final String createQuery() {
        switch (this.entityKind) {
            case 0:
                // Twelve columns, in the order the banner case binds them.
                return "INSERT OR REPLACE INTO `banners` (`id`,`imageUrl`,`actionUrl`,`actionTarget`,`landingCatId`,`hideCross`,`dismissOnClick`,`trackingEvent`,`minAppVersion`,`maxAppVersion`,`cityIds`,`actionData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // Twenty-nine columns; the last four come from the flattened placeholder config
                // and tag.
                return "INSERT OR REPLACE INTO `notification_info` (`ntId`,`title`,`desc`,`contentCategory`,`img_url`,`link`,`limit_cat`,`limit_count`,`dnd`,`min_app_ver`,`is_video`,`actionList`,`placeholders`,`layout_type`,`sentTime`,`time`,`notificationId`,`osCh`,`branch_deeplink`,`contentId`,`syncStatus`,`deliveredTimestamp`,`bannerImageUrl`,`markups`,`notifBgColor`,`ph_default_name`,`tag_text`,`tag_bg_color`,`tag_text_color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // Twenty columns, starting with storyId.
                return "INSERT OR REPLACE INTO `news_detail` (`storyId`,`category`,`author`,`location`,`templateType`,`header`,`templateContent`,`shareUri`,`publishTime`,`modifiedTime`,`videoPublishedTime`,`relatedArticles`,`videoSummary`,`prompt`,`articleLockType`,`promptExecuted`,`paywallStats`,`podcast`,`blog`,`storyRefreshToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // Eleven columns, starting with storyId.
                return "INSERT OR REPLACE INTO `next_article_feed_item` (`storyId`,`templateType`,`header`,`shareUri`,`publishTime`,`modifiedTime`,`videoPublishedTime`,`articleLockType`,`podcast`,`blog`,`bpMetaData`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                // Eighteen columns. rowIndex goes through nullif and is filled from the sync
                // version, while isClicked takes the synced flag; both are matched by position.
                return "INSERT OR REPLACE INTO `persistent_widget_entity` (`id`,`nameEn`,`displayName`,`imageUrl`,`minAppVersionAndroid`,`maxAppVersionAndroid`,`actionData`,`targetUrl`,`shuffle`,`resetRingOnSession`,`ringModifiedTime`,`targetType`,`targetId`,`meta`,`tag`,`rank`,`rowIndex`,`isClicked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
            case 5:
                // Thirteen columns, with autoId first and passed through nullif.
                return "INSERT OR REPLACE INTO `subscription_config_data` (`autoId`,`intro_header`,`detail_intro_header`,`intro_cta`,`nudge_header`,`nudge_subhead`,`nudge_cta`,`expiry_header`,`expiry_cta`,`subscribed_header`,`subscribed_subhead`,`featuresText`,`featuresList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Three columns: the id, the edition list as text, and autoId through nullif.
                return "INSERT OR REPLACE INTO `city_edition` (`id`,`editionCodeList`,`autoId`) VALUES (?,?,nullif(?, 0))";
        }
    }
}
