#!/usr/bin/env python3
"""Stand-in for the news API that the app's start and home feed call (the real servers can't be had here).

It serves, from the made-up stories of stories.json next to it:
  GET /api/2.0/lists/cats                 the feed's category tabs (the app puts its own first tab, top news
                                          = the home feed, id -1, before them)
  GET /api/2.0/feed/home                  the home feed, newest first
  GET /api/2.0/feed/category/{catId}      the feed of one category; also of a state or city of the city selection
                                          (STATES, GPS_CITIES below: the local news asks the feed of each chosen
                                          state and city by its id; its stories are those of "localStories" in
                                          stories.json with that categoryId, whose detail pages and bookmarks
                                          are served as the others') and of a sub-category (one of
                                          "subCategories": the stories its storyIds list); the cities header is
                                          not used
  GET /api/2.0/feed/category/subcats/{catId}
                                          the sub-category grid of a category (SubCategoryStoriesApiService; cities
                                          is not used): {"categoryName": the category's, "cursor": null, "feed":
                                          [...]}, one story item a sub-category of "subCategories" whose parentId
                                          is catId, in their order: its newest story
                                          under the sub-category's id and names, so a card opens its feed
  GET /api/3.0/lists/location-suggestions the cities that the local news offers while none is chosen (CityAPIService;
                                          upgraded-user is not used): {"stat": "ok", "states": [{"id",
                                          "dispName", "engName", "section"}]}, the GPS_CITIES of the ids of
                                          "locationSuggestions" in stories.json, in that order
  GET /api/1.0/activity/story             the signed-in user's activity of the feed's stories (ActivitiesCountApi:
                                          ids, comma-separated): {"data": [{"storyId", "selfBookmark"}]}, one
                                          entry an id of a story of stories.json (local ones too), selfBookmark
                                          true when the story is in BOOKMARKS below; unknown ids are left out
  GET /api/2.1/feed/story/{id}            one story's detail page (NewsDetailApi): category, header title and
                                          one paragraph of body; a story with a "carousel" in stories.json gets its
                                          header's image carousel (image components: url on this server, text)
  GET /story/{id}/carousel/{n}.png        image n of a story's carousel: a small PNG of one colour (made from id and n)
  GET /api/1.0/feed/search                the search (SearchApi: query, withCta, section): {"results": feed items}
                                          of the stories whose title holds the query (any case); section
                                          "latest" newest first, "relevance" the earliest match in the title first
  GET /api/1.0/explore/data               the explore list (ExploreService): {"stat": "ok", "cats": [...]}, the
                                          feed's categories (id, nameEn, displayName; no meta: each opens its feed)
  GET /api/1.0/trending-topics            the trending topics (TrendingTopicsApiService: baseId): {"label": {"text",
                                          "color"}, "topics": [{"id", "nameEn", "displayName", "shareUrl"}]}, those of
                                          "trendingTopics" in stories.json in their order; a baseId that is none of
                                          them gets no topics
  GET /api/1.0/trending-topics/topic/{id} the feed of one trending topic (NewsFeedAPIService), as a category feed: the
                                          stories its "storyIds" name, newest first; 404 for an unknown topic
  GET /api/1.0/epaper/mag/editions/list   the magazine editions (MagazineApi: dt, filter): {"statCode": 2000,
                                          "editions": [...]}, the made-up MAGAZINES below, for any filter
  GET /api/1.0/epaper/editions/list       the e-paper editions of a date (EpaperApi.getEpaper: dt, empty = the
                                          latest date of EPAPERS below): {"statCode": 2000, "editions": [...]},
                                          or statCode 2004 with a display message when none is published that day
  GET /api/1.0/epaper/edition/{edCode}/{date}
                                          the pages of one e-paper edition of a date (EpaperApi.fetchEdition;
                                          param is ignored): {"statCode": 2000, "edName", "edCode", "edDate",
                                          "dispDate", "pgs": [{"pg", "imgH", "share"}]}, one page a title of
                                          EPAPER_PAGES below, each imgH its picture on this server; an edition
                                          or date not in EPAPERS gets statCode 2004 with a display message
  GET /api/1.0/epaper/mag/edition/{edCode}/{date}
                                          the pages of one magazine edition of a date (EpaperApi.fetchEditionAlt),
                                          as the e-paper edition route above: one page a title of MAGAZINE_PAGES
                                          below, from MAGAZINES; a magazine or date not there gets statCode 2004
  GET /epaper/{edCode}/{date}/{n}.png     page n of an e-paper edition: a small PNG of one colour (made from edCode and n)
  GET /api/1.0/epaper/cities/list         the editions of each city (BelveVanApi.fetchCityList):
                                          {"cities": [{"id", "edCodes"}]}, from CITY_EDITIONS below
  GET /api/1.0/feed/fetch-image-story/{id}  one image story (ImageStoryApiService): imgStoryId, shareUrl, count
                                          (its number of images) and images, each a JSON string {imageUrl, caption}
                                          whose imageUrl is the story's image path on this server
  GET /api/1.0/feed/fetch-image-story-widget/{widgetId}
                                          the image stories of one widget (ImageStoryApiService.fetch; the cities
                                          header is ignored): {"widgetId", "data": [...]}, each as the route above,
                                          those whose "widgetId" in stories.json is this one, in their order there
  GET /imagestory/{id}/{n}.png            image n of an image story: a small PNG of one colour (made from id and n)
  GET /api/1.0/notification/list/news     the notification centre's list (NewsFeedApi: idsoff, the comma-separated
                                          labels of the categories switched off): {"lastUpdated": ms, "items":
                                          [...]}, the newest `pageSize` stories of the other categories, each
                                          with its send time (the publish time, ms) and its link to the story
  GET /api/1.0/notification/prefs         the notification settings' categories (NotificationSettingsApi: flags):
                                          {"categoryLists": [{"pageHead", "content": [...]}]}, one category of
                                          type "Category" per feed category, with the status last saved for it
                                          (none before the first save: the app keeps its own)
  POST /api/1.0/notification/prefs        saves one category's status ({"id", "status", "type", "token"}); {}
  GET /api/1.0/user/prefs/cats            the category preference list (CysaTraApi): {"stat": "ok", "cats": [...]},
                                          the feed's categories (id, nameEn, displayName, img: none) with "selected"
                                          true for those of the last saved choice
  POST /api/1.0/user/prefs/cats           saves the chosen category ids ({"cats": [ids]}); {"stat": "ok"}
  GET /api/1.0/user/prefs/states          the states of the state selection (LocationSelectionApi.fetchRajyaList:
                                          synced): {"stat": "ok", "states": [...]}, the made-up STATES below, none
                                          selected
  GET /api/1.0/user/prefs/cities          the cities of the city selection (LocationSelectionApi.fetchCities: states,
                                          the chosen states' ids, comma-separated): {"stat": "ok", "cityLimit":
                                          CITY_LIMIT, "cities": [{"id", "dispName", "engName", "section", "stateId",
                                          "stateName"}]}, the GPS_CITIES below of those states, in their order
  POST /api/1.0/user/prefs/save-city-selection
                                          saves the chosen states and cities (LocationSelectionApi.saveCitySelection:
                                          {"ids": [state ids, then city ids], "isGpsOn"}): {"stat": "ok"}; the ids
                                          are kept in memory for the run (SAVED_LOCATIONS)
  POST /api/1.0/user/prefs/gps-location   the city and state of the device's location (LocationSelectionApi.
                                          sendGpsLocation: {"latitude", "longitude", "address": [{"town", "city",
                                          "state", ...}], ...}): the first address whose state is one of STATES
                                          gives "gpsState", and its town or city, if one of GPS_CITIES of that
                                          state, "gpsCity"; {"stat": "ok"} alone when no address matches
  GET /api/1.0/feed/widget/categories/{widgetId}
                                          a series widget's stories (FeedApi): the feed items of the stories
                                          that the series of that id in stories.json lists, in its order
  GET /api/1.0/user/prefs/config          the user's remote config (uncached-config too): no tweaks, headers,
                                          flags or extended configs, so every app default stays; an app older
                                          than --min-version (its a-ver-code header) gets the flag
                                          blockerScreenEnabled, which makes it show the app-update blocker
  GET /api/1.0/static/rewards/qr/{channel}/explainRewardsflow
                                          the QR rewards intro (RewardsQrApi): {"id": channel, "title", "data":
                                          [...]}, the steps of "rewardsQr" in stories.json, each with id "qr{n}",
                                          imgUrl its picture on this server, and its app versions
  GET /api/1.0/feed/video/home           the video feed (VideoFeedApi: cursor, direction; the "cities" header is not
                                          used; the video detail's srcVideoId/widgetId get the same list):
                                          {"cursor", "items": [...]}, the stories of "videos" in stories.json in
                                          their order, `videoPageSize` a page, each with its header, category, publish
                                          time (also its video's; to the second, +hhmm) and videoSummary (text: the title, url: /video/{id}.mp4 on this server,
                                          served below, also its downloadUrl; duration in seconds)
  GET /video/{id}.mp4                     the file of a video of "videos" (what the video download saves): not a
                                          playable video but stand-in bytes, 1 KB a second of its duration, each
                                          byte taken from the story id
  GET /rewards/qr/{n}.png                 the picture of step n of the QR rewards intro: a small PNG of one colour
  POST /api/1.0/reward/scan               a scanned rewards QR code (RewardsScanApi: {"codeUrl"}, header msisdn):
                                          {"reward": {"status", "title", "subtitle", "ctaMap": {"text"}}}; a code
                                          of "codes" under "rewardsQr" in stories.json gives status 1 and its
                                          points the first time that user (msisdn, or none) scans it, status 0
                                          "Code already used" after; any other code status 0 "Not a rewards code"
  POST /api/1.0/reward/validate-referral  the referral link of a signed-in user's install (ReferralValidationApi.
                                          validateReferral: {"url"}, header msisdn; the path is made from the method
                                          name): {"result": {"status", "title", "message", ...}}; a link of
                                          "referrals" in stories.json gives status 1 with its points as the message,
                                          rewardType, "referralInstallViaValidLink": "true" and a cta opening its
                                          actionUrl in the app (app_native) - once per user (msisdn): status 3
                                          "Reward already claimed" after; the referrer's own number gets status 2
                                          "Own referral link"; any other link status 0 "Invalid referral"
  GET /api/1.0/static/autostart/{channel}/{fileName}
                                          the auto-start prompts (NotificationSettingsApi.getAutoStartConfig): the
                                          list under fileName in "autostart" of stories.json (one {brandName, title,
                                          msg, imgUrl} a phone brand), any channel; 404 for an unknown file
  GET /api/1.0/static/common/countrycodes the login's country code list (AuthApi.fetchCountryCodes): {"icon_base_url":
                                          the flags' folder on this server, "code_list": [{"code", "name",
                                          "img_suffix"}]}, the countries of "countryCodes" in stories.json in their order
  GET /flags/{suffix}                     the flag of a country of "countryCodes" (its img_suffix): a small PNG of one
                                          colour (made from the country's place in the list)
  POST /api/1.0/user/signup               the login's phone step (AuthApi.signup: {"md": number, "uu": installation
                                          id, "dd": Android id}): a number in international form (+ and 8 to 15
                                          digits) is sent a new one-time code ({}; the answer carries no code, the
                                          code goes by "SMS": printed and kept in the number's inbox below; it
                                          replaces the number's earlier code, as a resend does); any other gets 400
                                          with {"message": "Invalid mobile number"}
  POST /api/1.0/user/verify-otp           the login's code step (AuthApi.verifyOtp: {"md": the number as the app
                                          encodes it (ValueEncoder: each character XOR-ed with the app's key, plus
                                          48, comma-separated), "ot": code}): the number's latest code signs it in
                                          once: {"at": a new access token, "uid": the number's user id, "u1", "u2",
                                          ... in the order numbers first sign in}; any other code (or a number sent
                                          none) gets 400 with {"message": "Incorrect OTP"}
  POST /api/1.0/user/update-profile       the user's details (UserProfileApi.updateProfile: {"dob": "dd/MM/yyyy",
                                          "gender"}, header language; the path is made from the method name): the
                                          details are kept for the run (USER_PROFILE) and answered as stored,
                                          {"dob", "gender"}
  POST /api/1.0/user/authenticate         the access token's refresh (ApiService.authenticate; the path is made from
                                          the method name): a signed-out app sends nothing and gets a new guest
                                          token, {"authToken"}; a refresh ({"authToken", "refreshToken", "userId",
                                          "userProfileId"}) gets a new authToken with the refresh token and ids it sent
  GET /stand-in/sms?to={number}           not the app's API: the stand-in's SMS inbox of a number, {"messages":
                                          [texts, oldest first]}, e.g. "Your one-time code is 4821" (what the user
                                          reads on the phone and types into the code step)
  GET /api/1.0/social/story/bookmark-feed the signed-in user's bookmarks (BookmarkFeedApi: entity, header msisdn):
                                          {"countOffset": their number, "cursor": null, "feed": [...]}, the feed
                                          items of the bookmarked stories, the last bookmarked first; 401 without
                                          a msisdn
  POST /api/1.0/social/story/bookmark     bookmarks a story (BookmarkApi: {"entityType", "storyId"}); {}
  POST /api/1.0/social/story/{id}/unbookmark  removes a story's bookmark; {}
  GET /api/1.0/get-ralmeto                the horoscope page (RalmetoService; the path is made from the method name):
                                          {"pageHead", "data": [{"id", "displayName", "engName", "img", "letters"}]},
                                          the made-up signs of "horoscope" in stories.json, each img its picture here
  GET /horoscope/{id}.png                 the picture of a sign of "horoscope": a small PNG of one colour (made from id)
  Ads (from "ads" in stories.json): the home feed carries an ad item ({"id", "type": "ad", "data": {"adUnitId",
  "customParams": [{"k", "v"}]}}) after every `every` stories of the feed (its id 90000 + its number), and a
  story's detail page an ad component ({"type": "ad", "adIdentifier": the story id, "data"}) after its body;
  the app asks its ads SDK for them (no fill here).
  POST /api/1.0/resolve-web-url           a web link's app link (DeepLinkApi.resolveWebUrl: {"url"}; the path is made
                                          from the method name): a story's web link ("webLinks" in stories.json: the
                                          site, then storyPath and the story id) gets {"link": {"uri": its news detail
                                          link, under DeepLinkTable's name, "data": {"storyId"}}}; any other link 404
                                          (the app then opens it in a custom tab)
  GET /api/1.0/user/bottom-sheet          the promo bottom sheets that the app stores and shows at its start (BottomSheetApi):
                                          [{"id", "type", "data", "minAppVersionAndroid", "maxAppVersionAndroid"}],
                                          the "bottomSheets" of stories.json in their order, each "data" its card
                                          ({"id", "trackingEvent", "dismissOnClick", "layout": {"type": "layout_1",
                                          "img", "title", "subtitle", "cta"}}) with the image its picture below
  GET /bottomsheet/{n}.png                the picture of promo sheet n: a small PNG of one colour
Feeds come in pages of `pageSize` items; `cursor` is the offset of the next page (null on the last one) and
is sent back as ?cursor=...&direction=down, as the app's NewsFeedRemoteDataSource does.

Usage: python3 stubs/server/server.py [--port 8089] [--min-version 0]   (the app reads its base URL from
-Dapp.baseUrl; --min-version is the oldest app version code the server still serves)
"""
import argparse
import datetime
import json
import os
import re
import secrets
import struct
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "stories.json"), encoding="utf-8"))
HOME = -1
MIN_VERSION = 0
MAGAZINES = [
    {"edCode": 9101, "name": "Weekend Living", "desc": "Homes, food and travel", "dispDate": "13 Dec 2026",
     "thumb": "http://localhost/covers/9101.jpg", "edDate": "2026-12-13",
     "share": {"url": "http://localhost/magazine/9101", "img": "http://localhost/covers/9101.jpg"}},
    {"edCode": 9102, "name": "Young Minds", "desc": "For school students", "dispDate": "12 Dec 2026",
     "thumb": "http://localhost/covers/9102.jpg", "edDate": "2026-12-12"},
]

# Made-up e-paper editions (two days of three city editions) and the editions of each city (ids of
# city_data_v2 rows; the codes are the editions' edCode as text).
EPAPERS = [
    {"edCode": code, "name": name, "dispDate": disp, "thumb": "http://localhost/epaper/%d/%s.jpg" % (code, day),
     "edDate": day, "share": {"url": "http://localhost/epaper/%d/%s" % (code, day)}}
    for day, disp in (("2026-12-13", "13 Dec 2026"), ("2026-12-14", "14 Dec 2026"))
    for code, name in ((101, "Indore"), (102, "Indore City"), (103, "Bhopal"))
]
# The page titles of every e-paper edition, in order.
EPAPER_PAGES = ["Front Page", "City", "Nation", "Sports"]
# The page titles of every magazine edition, in order.
MAGAZINE_PAGES = ["Cover", "Features", "Back Cover"]
CITY_EDITIONS = [{"id": 11, "edCodes": ["101", "102"]}, {"id": 12, "edCodes": ["103"]}]
# Made-up states of the state selection (the rajya_data rows the app stores); section 1 holds the states
# with city editions (CITY_EDITIONS: Indore and Bhopal), each state's cityCount its cities here.
STATES = [
    {"id": 21, "dispName": "Madhya Pradesh", "engName": "Madhya Pradesh", "section": 1, "cityCount": 2},
    {"id": 22, "dispName": "Rajasthan", "engName": "Rajasthan", "section": 2, "cityCount": 0},
    {"id": 23, "dispName": "Gujarat", "engName": "Gujarat", "section": 2, "cityCount": 0},
]
# Made-up cities that the GPS match finds and the city selection lists (the ids of CITY_EDITIONS, Indore and
# Bhopal, in Madhya Pradesh).
GPS_CITIES = [
    {"id": 11, "dispName": "Indore", "engName": "Indore", "rajyaId": 21},
    {"id": 12, "dispName": "Bhopal", "engName": "Bhopal", "rajyaId": 21},
]
# The most cities a user may choose (the city list's cityLimit), and the ids of the last saved city selection.
CITY_LIMIT = 3
SAVED_LOCATIONS = []
# The ids of the bookmarked stories, in the order they were bookmarked (the server's one user).
BOOKMARKS = []


def epaper_editions(date):
    day = date or max(e["edDate"] for e in EPAPERS)
    editions = [e for e in EPAPERS if e["edDate"] == day]
    if not editions:
        return {"stat": "ok", "statCode": 2004, "dispMsg": "No e-paper is published on " + day, "reqDate": day}
    return {"stat": "ok", "statCode": 2000, "dispMsg": "", "reqDate": day, "editions": editions}


def epaper_edition(code, day, host, editions=EPAPERS, titles=EPAPER_PAGES):
    edition = next((e for e in editions if e["edCode"] == code and e["edDate"] == day), None)
    if edition is None:
        return {"stat": "ok", "statCode": 2004, "dispMsg": "No e-paper is published on " + day, "edDate": day}
    share_url = edition.get("share", {}).get("url")
    pages = [dict({"pg": title, "imgH": "http://%s/epaper/%d/%s/%d.png" % (host, code, day, n)},
                  **({"share": {"url": "%s/%d" % (share_url, n)}} if share_url else {}))
             for n, title in enumerate(titles, 1)]
    return {"stat": "ok", "statCode": 2000, "dispMsg": "", "edDate": day, "dispDate": edition["dispDate"],
            "edName": edition["name"], "edCode": code, "pgs": pages}


def category(cat_id):
    return next((c for c in DATA["categories"] + local_categories() + DATA["subCategories"] if c["id"] == cat_id), None)


def feed_item(story):
    cat = category(story["categoryId"])
    return {
        "id": story["storyId"],
        "type": "story",
        "templateId": "t1",
        "metadata": {"sectionCatName": cat["displayName"]},
        "data": {
            "storyId": story["storyId"],
            "header": {"title": story["title"]},
            "category": {
                "id": str(cat["id"]),
                "nameEn": cat["nameEn"],
                "displayName": cat["displayName"],
                "color": DATA["colors"].get(str(cat["id"])),
            },
            "publishTime": story["publishTime"],
        },
    }


def stories_page(stories, cursor):
    # One page of a feed: the stories newest first, `pageSize` of them from the cursor's offset.
    stories = sorted(stories, key=lambda s: s["publishTime"], reverse=True)
    start = int(cursor) if cursor and cursor.isdigit() else 0
    end = start + DATA["pageSize"]
    return {"feed": [feed_item(s) for s in stories[start:end]], "cursor": str(end) if end < len(stories) else None}


def feed_page(cat_id, cursor):
    page = stories_page(DATA["stories"] if cat_id == HOME else category_stories(cat_id), cursor)
    if cat_id != HOME:
        page["categoryName"] = category(cat_id)["displayName"]
    return page


# The trending topics (the home tab's strip and the trending topic screen), from "trendingTopics" in stories.json.
def trending_topic(topic_id):
    return next((t for t in DATA["trendingTopics"]["topics"] if str(t["id"]) == str(topic_id)), None)


def trending_topics(base_id, host):
    topics = DATA["trendingTopics"]["topics"]
    if base_id is not None and trending_topic(base_id) is None:
        topics = []
    return {"label": DATA["trendingTopics"]["label"],
            "topics": [{"id": t["id"], "nameEn": t["nameEn"], "displayName": t["displayName"],
                        "shareUrl": "http://%s/topic/%d" % (host, t["id"])} for t in topics]}


def trending_topic_page(topic, cursor):
    by_id = {s["storyId"]: s for s in DATA["stories"]}
    return stories_page([by_id[i] for i in topic["storyIds"]], cursor)


def seconds(iso_time):
    # the video feed's times come to the second with a +hhmm offset (the app reads yyyy-MM-dd'T'HH:mm:ssZZZZZ)
    return datetime.datetime.fromisoformat(iso_time).strftime("%Y-%m-%dT%H:%M:%S%z")


def video_page(cursor, host):
    by_id = {s["storyId"]: s for s in DATA["stories"]}
    start = int(cursor) if cursor and cursor.isdigit() else 0
    end = start + DATA["videoPageSize"]
    items = []
    for video in DATA["videos"][start:end]:
        story = by_id[video["storyId"]]
        cat = category(story["categoryId"])
        items.append({
            "storyId": story["storyId"],
            "mediaId": "v%d" % story["storyId"],
            "templateType": "video",
            "category": {"id": str(cat["id"]), "nameEn": cat["nameEn"], "displayName": cat["displayName"]},
            "header": {"title": story["title"]},
            "videoSummary": {"text": story["title"], "url": "http://%s/video/%d.mp4" % (host, story["storyId"]),
                             "downloadUrl": "http://%s/video/%d.mp4" % (host, story["storyId"]),
                             "duration": video["duration"]},
            "shareUri": "http://%s/story/%d" % (host, story["storyId"]),
            "publishTime": seconds(story["publishTime"]),
            "videoPublishedTime": seconds(story["publishTime"]),
        })
    return {"cursor": str(end) if end < len(DATA["videos"]) else None, "items": items}


def search_results(query, section):
    words = query.lower()
    found = [s for s in DATA["stories"] if words and words in s["title"].lower()]
    found.sort(key=lambda s: s["publishTime"], reverse=True)
    if section != "latest":
        found.sort(key=lambda s: s["title"].lower().index(words))
    return {"results": [feed_item(s) for s in found]}


def image_story(story, host):
    images = [dict(image, imageUrl="http://" + host + image["imageUrl"]) for image in story["images"]]
    return {
        "imgStoryId": story["imgStoryId"],
        "shareUrl": story.get("shareUrl"),
        "count": len(images),
        "images": [json.dumps(image, ensure_ascii=False) for image in images],
    }


def video_file(video):
    return bytes((video["storyId"] + i) % 256 for i in range(video["duration"] * 1024))


def png(width, height, rgb):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    rows = b"".join(b"\x00" + bytes(rgb) * width for _ in range(height))
    header = struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b"")


def story_detail(story, host):
    cat = category(story["categoryId"])
    header = {"title": story["title"]}
    if story.get("carousel"):
        # The header's image carousel (the article's gallery): image components whose url is this server's path.
        header["carousel"] = {"media": [{"type": "image", "url": "http://" + host + image["imageUrl"], "text": image.get("caption")}
                                        for image in story["carousel"]]}
    return {
        "storyId": story["storyId"],
        "templateType": "default",
        # The detail page parses its time with the pattern yyyy-MM-dd'T'HH:mm:ssZZZZZ: no millis, and the
        # zone without a colon (the JVM's SimpleDateFormat reads only +0530; Android's reads both).
        "publishTime": story["publishTime"].replace(".000", "").replace("+05:30", "+0530"),
        "category": {"id": cat["id"], "nameEn": cat["nameEn"], "displayName": cat["displayName"]},
        "header": header,
        "templateContent": [{"type": "p", "text": "Body of " + story["title"]}],
    }


def horoscope(host):
    signs = DATA["horoscope"]["signs"]
    return {"pageHead": DATA["horoscope"]["pageHead"],
            "data": [dict(sign, img="http://%s/horoscope/%d.png" % (host, sign["id"])) for sign in signs]}


def with_feed_ads(page, cursor):
    # An ad item after every `every` stories of the feed, counted from the feed's start (the page's cursor).
    ads = DATA["ads"]["homeFeed"]
    feed = []
    for n, item in enumerate(page["feed"], (int(cursor) if cursor and cursor.isdigit() else 0) + 1):
        feed.append(item)
        if n % ads["every"] == 0:
            feed.append({"id": 90000 + n // ads["every"], "type": "ad",
                         "data": {"adUnitId": ads["adUnitId"], "customParams": ads["customParams"]}})
    return dict(page, feed=feed)


def with_detail_ad(detail):
    ad = DATA["ads"]["storyDetail"]
    content = detail["templateContent"] + [{"type": "ad", "adIdentifier": detail["storyId"],
                                            "data": {"adUnitId": ad["adUnitId"], "customParams": ad["customParams"]}}]
    return dict(detail, templateContent=content)


# The notification category statuses saved by POST /api/1.0/notification/prefs, by category id.
NOTIFICATION_PREFS = {}


def rewards_qr_info(channel, host):
    return {"id": channel, "title": DATA["rewardsQr"]["title"], "data": [
        dict(step, id="qr%d" % n, imgUrl="http://%s/rewards/qr/%d.png" % (host, n))
        for n, step in enumerate(DATA["rewardsQr"]["steps"], 1)]}


def notification_prefs():
    return {"categoryLists": [{
        "pageHead": "Get notifications for",
        "content": [{"id": c["id"], "name": c["displayName"], "engName": c["nameEn"], "type": "Category",
                     "status": NOTIFICATION_PREFS.get(c["id"]), "modifiable": True} for c in DATA["categories"]],
    }]}


# The category ids saved by POST /api/1.0/user/prefs/cats.
CATEGORY_PREFS = set()

# How many one-time codes POST /api/1.0/user/signup has sent to each number.
OTPS_SENT = {}
# The user's details saved by POST /api/1.0/user/update-profile.
USER_PROFILE = {}
# The code each number can sign in with (its latest), the texts sent to each number, and the user id of
# each number that has signed in.
OTP_CODES = {}
SMS_INBOX = {}
USER_IDS = {}
# The key the app's ValueEncoder XORs the number with (POST verify-otp's "md").
APP_ENCODER_KEY = "4s5ydg2"


def send_otp(number):
    code = "%04d" % secrets.randbelow(10000)
    OTP_CODES[number] = code
    text = "Your one-time code is %s" % code
    SMS_INBOX.setdefault(number, []).append(text)
    print("SMS to %s: %s" % (number, text), flush=True)


def decode_number(md):
    try:
        return "".join(chr((int(n) - 48) ^ ord(APP_ENCODER_KEY[i % len(APP_ENCODER_KEY)]))
                       for i, n in enumerate(md.split(",")))
    except ValueError:
        return ""


def verify_otp(md, code):
    number = decode_number(md)
    if not code or OTP_CODES.get(number) != code:
        return 400, {"message": "Incorrect OTP"}
    del OTP_CODES[number]
    uid = USER_IDS.setdefault(number, "u%d" % (len(USER_IDS) + 1))
    return 200, {"at": secrets.token_hex(16), "uid": uid}

# The codes each user (by msisdn header, "" without one) has scanned, for the run of the server.
REWARD_SCANS = {}


def reward_scan(code, msisdn):
    points = {c["code"]: c["points"] for c in DATA["rewardsQr"]["codes"]}.get(code)
    if points is None:
        return {"reward": {"status": 0, "title": "Not a rewards code",
                           "subtitle": "This QR code is not one of the rewards codes", "ctaMap": {"text": "Scan another"}}}
    scanned = REWARD_SCANS.setdefault(msisdn, set())
    if code in scanned:
        return {"reward": {"status": 0, "title": "Code already used",
                           "subtitle": "Code %s was scanned before" % code, "ctaMap": {"text": "Scan another"}}}
    scanned.add(code)
    return {"reward": {"status": 1, "title": "You won %d points" % points,
                       "subtitle": "Code %s is added to your rewards" % code, "ctaMap": {"text": "Great"}}}


# The users (msisdn header, "" without one) who claimed a referral reward, for the run of the server.
REFERRAL_CLAIMS = set()


def validate_referral(url, msisdn):
    referral = next((r for r in DATA["referrals"] if r["url"] == url), None)
    if referral is None:
        return {"result": {"status": 0, "title": "Invalid referral", "message": "This referral link is not valid"}}
    if msisdn == referral["referrerMsisdn"]:
        return {"result": {"status": 2, "title": "Own referral link",
                           "message": "You cannot claim the reward of your own referral link"}}
    if msisdn in REFERRAL_CLAIMS:
        return {"result": {"status": 3, "title": "Reward already claimed",
                           "message": "A referral reward was already claimed from this number"}}
    REFERRAL_CLAIMS.add(msisdn)
    return {"result": {"status": 1, "title": "Referral reward",
                       "message": "You got %d points from %s's invite" % (referral["points"], referral["referrer"]),
                       "cta": {"label": "See my rewards", "type": referral["rewardType"],
                               "actionUrl": referral["actionUrl"], "actionTarget": "app_native"},
                       "referralInstallViaValidLink": "true", "rewardType": referral["rewardType"]}}


def resolve_web_url(url):
    links = DATA["webLinks"]
    match = re.fullmatch(re.escape(links["site"] + links["storyPath"]) + r"(\d+)/?", url.split("?")[0])
    story = next((s for s in DATA["stories"] if match and s["storyId"] == int(match.group(1))), None)
    return (200, {"link": {"uri": "newsapp://news/detail/", "data": {"storyId": str(story["storyId"])}}}) if story \
        else (404, {"message": "no app link for " + url})


def category_prefs():
    return {"stat": "ok", "cats": [{"id": c["id"], "nameEn": c["nameEn"], "displayName": c["displayName"], "img": "",
                                    "selected": c["id"] in CATEGORY_PREFS} for c in DATA["categories"]]}


def notification_news(ids_off):
    off = {label.strip() for label in ids_off.split(",") if label.strip()}
    stories = sorted(DATA["stories"], key=lambda s: s["publishTime"], reverse=True)
    stories = [s for s in stories if category(s["categoryId"])["nameEn"].upper().replace(" ", "") not in off]
    items = [{
        "id": "n%d" % s["storyId"],
        "title": s["title"],
        "deeplink": json.dumps({"uri": "newsapp://news/detail/", "data": {"storyId": str(s["storyId"])}}),
        "publishedAt": int(datetime.datetime.fromisoformat(s["publishTime"]).timestamp() * 1000),
        "category": category(s["categoryId"])["nameEn"],
    } for s in stories[:DATA["pageSize"]]]
    return {"lastUpdated": max((i["publishedAt"] for i in items), default=0), "items": items}


# The feed categories behind the app's own lists: the local news of each state and city of the city selection
# (the app asks the feed of each chosen state's and city's id), the sub-categories of "subCategories" in
# stories.json (each lists its stories), and the stories of "localStories" (each of one state or city).
def local_categories():
    return [{"id": place["id"], "nameEn": place["engName"].lower(), "displayName": place["dispName"]}
            for place in STATES + GPS_CITIES]


def all_stories():
    return DATA["stories"] + DATA["localStories"]


def category_stories(cat_id):
    listed = category(cat_id).get("storyIds", [])
    return [s for s in all_stories() if s["categoryId"] == cat_id or s["storyId"] in listed]


def sub_category_grid(parent_id):
    # one card a sub-category of the category: its newest story, under the sub-category (a tap opens its feed)
    feed = []
    for sub in (c for c in DATA["subCategories"] if c["parentId"] == parent_id):
        story = max(category_stories(sub["id"]), key=lambda s: s["publishTime"])
        item = feed_item(story)
        item["data"]["category"].update(id=str(sub["id"]), nameEn=sub["nameEn"], displayName=sub["displayName"])
        feed.append(item)
    return {"categoryName": category(parent_id)["displayName"], "cursor": None, "feed": feed}


def location_suggestions():
    cities = {c["id"]: c for c in GPS_CITIES}
    return {"stat": "ok", "states": [{"id": i, "dispName": cities[i]["dispName"], "engName": cities[i]["engName"],
                                      "section": 1} for i in DATA["locationSuggestions"]]}


def story_activities(ids):
    known = {s["storyId"] for s in all_stories()}
    wanted = [int(i) for i in ids.split(",") if i.strip().isdigit()]
    return {"data": [{"storyId": i, "selfBookmark": i in BOOKMARKS} for i in wanted if i in known]}


def bottom_sheets(host):
    return [{"id": sheet["id"], "type": sheet["type"], "minAppVersionAndroid": sheet["minAppVersionAndroid"],
             "maxAppVersionAndroid": sheet["maxAppVersionAndroid"],
             "data": {"id": sheet["id"], "trackingEvent": sheet["trackingEvent"], "dismissOnClick": True,
                      "layout": {"type": "layout_1", "img": {"imgUrl": "http://%s/bottomsheet/%d.png" % (host, n)},
                                 "title": sheet["title"], "subtitle": sheet["subtitle"], "cta": sheet["cta"]}}}
            for n, sheet in enumerate(DATA["bottomSheets"], 1)]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        cursor = parse_qs(url.query).get("cursor", [None])[0]
        match = re.fullmatch(r"/api/2\.0/feed/category/(-?\d+)", url.path)
        subcats_match = re.fullmatch(r"/api/2\.0/feed/category/subcats/(\d+)", url.path)
        series_match = re.fullmatch(r"/api/1\.0/feed/widget/categories/(\w+)", url.path)
        series = next((w for w in DATA["series"] if series_match and w["id"] == series_match.group(1)), None)
        story_match = re.fullmatch(r"/api/2\.1/feed/story/(\d+)", url.path)
        story = next((s for s in all_stories() if story_match and s["storyId"] == int(story_match.group(1))), None)
        image_match = re.fullmatch(r"/api/1\.0/feed/fetch-image-story/(\d+)", url.path)
        image = next((s for s in DATA["imageStories"] if image_match and s["imgStoryId"] == int(image_match.group(1))), None)
        widget_match = re.fullmatch(r"/api/1\.0/feed/fetch-image-story-widget/(\d+)", url.path)
        widget_stories = [s for s in DATA["imageStories"] if widget_match and s["widgetId"] == int(widget_match.group(1))]
        picture_match = re.fullmatch(r"/imagestory/(\d+)/(\d+)\.png", url.path)
        carousel_match = re.fullmatch(r"/story/(\d+)/carousel/(\d+)\.png", url.path)
        video_match = re.fullmatch(r"/video/(\d+)\.mp4", url.path)
        video_file_of = next((v for v in DATA["videos"] if video_match and v["storyId"] == int(video_match.group(1))), None)
        carousel = next((s for s in DATA["stories"] if carousel_match and s["storyId"] == int(carousel_match.group(1))
                         and 1 <= int(carousel_match.group(2)) <= len(s.get("carousel", []))), None)
        qr_info_match = re.fullmatch(r"/api/1\.0/static/rewards/qr/(\w+)/explainRewardsflow", url.path)
        qr_picture_match = re.fullmatch(r"/rewards/qr/(\d+)\.png", url.path)
        edition_match = re.fullmatch(r"/api/1\.0/epaper/edition/(\d+)/([\w-]+)", url.path)
        mag_edition_match = re.fullmatch(r"/api/1\.0/epaper/mag/edition/(\d+)/([\w-]+)", url.path)
        epaper_page_match = re.fullmatch(r"/epaper/(\d+)/([\w-]+)/(\d+)\.png", url.path)
        autostart_match = re.fullmatch(r"/api/1\.0/static/autostart/(\w+)/(\w+)", url.path)
        flag_match = re.fullmatch(r"/flags/([\w.]+)", url.path)
        flag = next((n for n, c in enumerate(DATA["countryCodes"], 1) if flag_match and c["img_suffix"] == flag_match.group(1)), None)
        picture = next((s for s in DATA["imageStories"] if picture_match and s["imgStoryId"] == int(picture_match.group(1))
                        and 1 <= int(picture_match.group(2)) <= len(s["images"])), None)
        if url.path == "/api/2.0/lists/cats":
            self.answer(200, {"homeCount": DATA["homeCount"], "cats": DATA["categories"]})
        elif url.path == "/api/2.0/feed/home":
            self.answer(200, with_feed_ads(feed_page(HOME, cursor), cursor))
        elif url.path == "/api/1.0/trending-topics":
            self.answer(200, trending_topics(parse_qs(url.query).get("baseId", [None])[0], self.headers.get("Host", "localhost")))
        elif re.fullmatch(r"/api/1\.0/trending-topics/topic/(\d+)", url.path):
            topic = trending_topic(re.fullmatch(r"/api/1\.0/trending-topics/topic/(\d+)", url.path).group(1))
            if topic:
                self.answer(200, trending_topic_page(topic, cursor))
            else:
                self.answer(404, {"message": "not found: " + url.path})
        elif url.path == "/api/1.0/feed/video/home":
            self.answer(200, video_page(cursor, self.headers.get("Host", "localhost")))
        elif url.path == "/api/1.0/feed/search":
            params = parse_qs(url.query)
            self.answer(200, search_results(params.get("query", [""])[0], params.get("section", ["relevance"])[0]))
        elif url.path == "/api/1.0/explore/data":
            self.answer(200, {"stat": "ok", "cats": [{"id": c["id"], "nameEn": c["nameEn"], "displayName": c["displayName"]}
                                                     for c in DATA["categories"]]})
        elif url.path == "/api/1.0/epaper/mag/editions/list":
            self.answer(200, {"stat": "ok", "statCode": 2000, "dispMsg": "", "reqDate": "", "editions": MAGAZINES})
        elif url.path == "/api/1.0/epaper/editions/list":
            self.answer(200, epaper_editions(parse_qs(url.query).get("dt", [""])[0]))
        elif edition_match:
            self.answer(200, epaper_edition(int(edition_match.group(1)), edition_match.group(2),
                                            self.headers.get("Host", "localhost")))
        elif mag_edition_match:
            self.answer(200, epaper_edition(int(mag_edition_match.group(1)), mag_edition_match.group(2),
                                            self.headers.get("Host", "localhost"), MAGAZINES, MAGAZINE_PAGES))
        elif url.path == "/api/1.0/epaper/cities/list":
            self.answer(200, {"cities": CITY_EDITIONS})
        elif url.path == "/api/1.0/notification/prefs":
            self.answer(200, notification_prefs())
        elif url.path == "/api/1.0/user/prefs/cats":
            self.answer(200, category_prefs())
        elif url.path == "/api/1.0/user/prefs/states":
            self.answer(200, {"stat": "ok", "states": [dict(state, selected=False) for state in STATES]})
        elif url.path == "/api/1.0/user/prefs/cities":
            ids = {int(i) for i in parse_qs(url.query).get("states", [""])[0].split(",") if i.strip().isdigit()}
            names = {st["id"]: st["dispName"] for st in STATES}
            cities = [{"id": c["id"], "dispName": c["dispName"], "engName": c["engName"], "section": 1,
                       "stateId": c["rajyaId"], "stateName": names.get(c["rajyaId"])}
                      for c in GPS_CITIES if c["rajyaId"] in ids]
            self.answer(200, {"stat": "ok", "cityLimit": CITY_LIMIT, "cities": cities})
        elif url.path == "/api/1.0/notification/list/news":
            self.answer(200, notification_news(parse_qs(url.query).get("idsoff", [""])[0]))
        elif url.path == "/api/1.0/social/story/bookmark-feed":
            if not self.headers.get("msisdn"):
                self.answer(401, {"message": "not signed in"})
            else:
                by_id = {s["storyId"]: s for s in all_stories()}
                feed = [feed_item(by_id[i]) for i in reversed(BOOKMARKS) if i in by_id]
                self.answer(200, {"countOffset": len(feed), "cursor": None, "feed": feed})
        elif url.path in ("/api/1.0/user/prefs/config", "/api/1.0/user/prefs/uncached-config"):
            version = self.headers.get("a-ver-code", "")
            blocked = version.isdigit() and int(version) < MIN_VERSION
            flags = [{"name": "blockerScreenEnabled", "value": True, "currSess": True}] if blocked else []
            self.answer(200, {"tweaks": [], "headers": [], "flags": flags, "extendedOpenConfig": []})
        elif series:
            by_id = {s["storyId"]: s for s in DATA["stories"]}
            self.answer(200, {"feed": [feed_item(by_id[i]) for i in series["storyIds"]], "cursor": None})
        elif match and category(int(match.group(1))):
            self.answer(200, feed_page(int(match.group(1)), cursor))
        elif subcats_match and category(int(subcats_match.group(1))):
            self.answer(200, sub_category_grid(int(subcats_match.group(1))))
        elif url.path == "/api/3.0/lists/location-suggestions":
            self.answer(200, location_suggestions())
        elif url.path == "/api/1.0/activity/story":
            self.answer(200, story_activities(parse_qs(url.query).get("ids", [""])[0]))
        elif story:
            self.answer(200, with_detail_ad(story_detail(story, self.headers.get("Host", "localhost"))))
        elif image:
            self.answer(200, image_story(image, self.headers["Host"]))
        elif widget_stories:
            self.answer(200, {"widgetId": int(widget_match.group(1)),
                              "data": [image_story(s, self.headers["Host"]) for s in widget_stories]})
        elif autostart_match and autostart_match.group(2) in DATA["autostart"]:
            self.answer(200, DATA["autostart"][autostart_match.group(2)])
        elif url.path == "/api/1.0/static/common/countrycodes":
            self.answer(200, {"icon_base_url": "http://%s/flags/" % self.headers.get("Host", "localhost"),
                              "code_list": DATA["countryCodes"]})
        elif url.path == "/stand-in/sms":
            self.answer(200, {"messages": SMS_INBOX.get(parse_qs(url.query).get("to", [""])[0], [])})
        elif qr_info_match:
            self.answer(200, rewards_qr_info(qr_info_match.group(1), self.headers.get("Host", "localhost")))
        elif (picture_match and picture) or (carousel_match and carousel) or (
                epaper_page_match and 1 <= int(epaper_page_match.group(3)) <= len(EPAPER_PAGES)) or (
                qr_picture_match and 1 <= int(qr_picture_match.group(1)) <= len(DATA["rewardsQr"]["steps"])) or flag:
            n = flag if flag else int(epaper_page_match.group(3)) if epaper_page_match else int(
                (picture_match or carousel_match or qr_picture_match).group(2 if not qr_picture_match else 1))
            item_id = picture["imgStoryId"] if picture else carousel["storyId"] if carousel else int(
                epaper_page_match.group(1)) if epaper_page_match else 0
            data = png(16, 16, ((item_id * 37) % 256, (n * 80) % 256, 160))
            self.answer_bytes(200, "image/png", data)
        elif url.path == "/api/1.0/get-ralmeto":
            self.answer(200, horoscope(self.headers.get("Host", "localhost")))
        elif url.path in {"/horoscope/%d.png" % sign["id"] for sign in DATA["horoscope"]["signs"]}:
            data = png(16, 16, ((int(url.path[len("/horoscope/"):-len(".png")]) * 53) % 256, 120, 200))
            self.answer_bytes(200, "image/png", data)
        elif video_match and video_file_of:
            data = video_file(video_file_of)
            self.answer_bytes(200, "video/mp4", data)
        elif url.path == "/api/1.0/user/bottom-sheet":
            self.answer(200, bottom_sheets(self.headers.get("Host", "localhost")))
        elif (sheet_picture := re.fullmatch(r"/bottomsheet/(\d+)\.png", url.path)) and \
                1 <= int(sheet_picture.group(1)) <= len(DATA["bottomSheets"]):
            data = png(16, 16, (220, (int(sheet_picture.group(1)) * 90) % 256, 40))
            self.answer_bytes(200, "image/png", data)
        else:
            self.answer(404, {"message": "not found: " + url.path})

    def do_POST(self):
        url = urlparse(self.path)
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or b"{}")
        if url.path == "/api/1.0/notification/prefs":
            NOTIFICATION_PREFS[body["id"]] = body["status"]
            self.answer(200, {})
        elif url.path == "/api/1.0/user/prefs/cats":
            CATEGORY_PREFS.clear()
            CATEGORY_PREFS.update(body.get("cats") or [])
            self.answer(200, {"stat": "ok"})
        elif url.path == "/api/1.0/user/prefs/gps-location":
            answer = {"stat": "ok"}
            for address in body.get("address") or []:
                state = next((st for st in STATES if st["engName"] == address.get("state")), None)
                if state:
                    answer["gpsState"] = state
                    names = (address.get("town"), address.get("city"))
                    city = next((c for c in GPS_CITIES if c["rajyaId"] == state["id"] and c["engName"] in names), None)
                    if city:
                        answer["gpsCity"] = city
                    break
            self.answer(200, answer)
        elif url.path == "/api/1.0/user/prefs/save-city-selection":
            SAVED_LOCATIONS[:] = body.get("ids") or []
            self.answer(200, {"stat": "ok"})
        elif url.path == "/api/1.0/user/signup":
            number = str(body.get("md") or "")
            if re.fullmatch(r"\+\d{8,15}", number):
                OTPS_SENT[number] = OTPS_SENT.get(number, 0) + 1
                send_otp(number)
                self.answer(200, {})
            else:
                self.answer(400, {"message": "Invalid mobile number"})
        elif url.path == "/api/1.0/reward/validate-referral":
            self.answer(200, validate_referral(str(body.get("url") or ""), self.headers.get("msisdn") or ""))
        elif url.path == "/api/1.0/resolve-web-url":
            self.answer(*resolve_web_url(str(body.get("url") or "")))
        elif url.path == "/api/1.0/user/verify-otp":
            self.answer(*verify_otp(str(body.get("md") or ""), str(body.get("ot") or "")))
        elif url.path == "/api/1.0/user/authenticate":
            self.answer(200, dict({k: body.get(k) for k in ("refreshToken", "userId", "userProfileId") if body.get(k)},
                                  authToken=secrets.token_hex(16)))
        elif url.path == "/api/1.0/user/update-profile":
            USER_PROFILE.update({"dob": body.get("dob"), "gender": body.get("gender")})
            self.answer(200, dict(USER_PROFILE))
        elif url.path == "/api/1.0/reward/scan":
            self.answer(200, reward_scan(str(body.get("codeUrl") or ""), self.headers.get("msisdn") or ""))
        elif url.path == "/api/1.0/social/story/bookmark":
            story_id = int(body["storyId"])
            if story_id in BOOKMARKS:
                BOOKMARKS.remove(story_id)
            BOOKMARKS.append(story_id)
            self.answer(200, {})
        elif re.fullmatch(r"/api/1\.0/social/story/(\d+)/unbookmark", url.path):
            story_id = int(re.fullmatch(r"/api/1\.0/social/story/(\d+)/unbookmark", url.path).group(1))
            if story_id in BOOKMARKS:
                BOOKMARKS.remove(story_id)
            self.answer(200, {})
        else:
            self.answer(404, {"message": "not found: " + url.path})

    def answer(self, status, body):
        self.answer_bytes(status, "application/json; charset=utf-8", json.dumps(body, ensure_ascii=False).encode("utf-8"))

    def answer_bytes(self, status, content_type, data):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8089)
    parser.add_argument("--min-version", type=int, default=0)
    args = parser.parse_args()
    port = args.port
    MIN_VERSION = args.min_version
    server = ThreadingHTTPServer(("localhost", port), Handler)
    print("stand-in news API on http://localhost:%d" % port, flush=True)
    server.serve_forever()
