#!/usr/bin/env python3
"""Stand-in for the news API that the app's start and home feed call (the real servers can't be had here).

It serves, from the made-up stories of stories.json next to it:
  GET /api/2.0/lists/cats                 the feed's category tabs (the app puts its own first tab, top news
                                          = the home feed, id -1, before them)
  GET /api/2.0/feed/home                  the home feed, newest first
  GET /api/2.0/feed/category/{catId}      the feed of one category
  GET /api/2.1/feed/story/{id}            one story's detail page (NewsDetailApi): category, header title and
                                          one paragraph of body
  GET /api/1.0/feed/search                the search (SearchApi: query, withCta, section): {"results": feed items}
                                          of the stories whose title holds the query (any case); section
                                          "latest" newest first, "relevance" the earliest match in the title first
  GET /api/1.0/explore/data               the explore list (ExploreService): {"stat": "ok", "cats": [...]}, the
                                          feed's categories (id, nameEn, displayName; no meta: each opens its feed)
  GET /api/1.0/epaper/mag/editions/list   the magazine editions (MagazineApi: dt, filter): {"statCode": 2000,
                                          "editions": [...]}, the made-up MAGAZINES below, for any filter
  GET /api/1.0/user/prefs/config          the user's remote config (uncached-config too): no tweaks, headers,
                                          flags or extended configs, so every app default stays
Feeds come in pages of `pageSize` items; `cursor` is the offset of the next page (null on the last one) and
is sent back as ?cursor=...&direction=down, as the app's NewsFeedRemoteDataSource does.

Usage: python3 stubs/server/server.py [--port 8089]   (the app reads its base URL from -Dapp.baseUrl)
"""
import argparse
import json
import os
import re
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "stories.json"), encoding="utf-8"))
HOME = -1
MAGAZINES = [
    {"edCode": 9101, "name": "Weekend Living", "desc": "Homes, food and travel", "dispDate": "13 Dec 2026",
     "thumb": "http://localhost/covers/9101.jpg", "edDate": "2026-12-13",
     "share": {"url": "http://localhost/magazine/9101", "img": "http://localhost/covers/9101.jpg"}},
    {"edCode": 9102, "name": "Young Minds", "desc": "For school students", "dispDate": "12 Dec 2026",
     "thumb": "http://localhost/covers/9102.jpg", "edDate": "2026-12-12"},
]


def category(cat_id):
    return next((c for c in DATA["categories"] if c["id"] == cat_id), None)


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
                "color": DATA["colors"][str(cat["id"])],
            },
            "publishTime": story["publishTime"],
        },
    }


def feed_page(cat_id, cursor):
    stories = sorted(DATA["stories"], key=lambda s: s["publishTime"], reverse=True)
    if cat_id != HOME:
        stories = [s for s in stories if s["categoryId"] == cat_id]
    start = int(cursor) if cursor and cursor.isdigit() else 0
    end = start + DATA["pageSize"]
    page = {"feed": [feed_item(s) for s in stories[start:end]], "cursor": str(end) if end < len(stories) else None}
    if cat_id != HOME:
        page["categoryName"] = category(cat_id)["displayName"]
    return page


def search_results(query, section):
    words = query.lower()
    found = [s for s in DATA["stories"] if words and words in s["title"].lower()]
    found.sort(key=lambda s: s["publishTime"], reverse=True)
    if section != "latest":
        found.sort(key=lambda s: s["title"].lower().index(words))
    return {"results": [feed_item(s) for s in found]}


def story_detail(story):
    cat = category(story["categoryId"])
    return {
        "storyId": story["storyId"],
        "templateType": "default",
        # The detail page parses its time with the pattern yyyy-MM-dd'T'HH:mm:ssZZZZZ: no millis, and the
        # zone without a colon (the JVM's SimpleDateFormat reads only +0530; Android's reads both).
        "publishTime": story["publishTime"].replace(".000", "").replace("+05:30", "+0530"),
        "category": {"id": cat["id"], "nameEn": cat["nameEn"], "displayName": cat["displayName"]},
        "header": {"title": story["title"]},
        "templateContent": [{"type": "p", "text": "Body of " + story["title"]}],
    }


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        cursor = parse_qs(url.query).get("cursor", [None])[0]
        match = re.fullmatch(r"/api/2\.0/feed/category/(-?\d+)", url.path)
        story_match = re.fullmatch(r"/api/2\.1/feed/story/(\d+)", url.path)
        story = next((s for s in DATA["stories"] if story_match and s["storyId"] == int(story_match.group(1))), None)
        if url.path == "/api/2.0/lists/cats":
            self.answer(200, {"homeCount": DATA["homeCount"], "cats": DATA["categories"]})
        elif url.path == "/api/2.0/feed/home":
            self.answer(200, feed_page(HOME, cursor))
        elif url.path == "/api/1.0/feed/search":
            params = parse_qs(url.query)
            self.answer(200, search_results(params.get("query", [""])[0], params.get("section", ["relevance"])[0]))
        elif url.path == "/api/1.0/explore/data":
            self.answer(200, {"stat": "ok", "cats": [{"id": c["id"], "nameEn": c["nameEn"], "displayName": c["displayName"]}
                                                     for c in DATA["categories"]]})
        elif url.path == "/api/1.0/epaper/mag/editions/list":
            self.answer(200, {"stat": "ok", "statCode": 2000, "dispMsg": "", "reqDate": "", "editions": MAGAZINES})
        elif url.path in ("/api/1.0/user/prefs/config", "/api/1.0/user/prefs/uncached-config"):
            self.answer(200, {"tweaks": [], "headers": [], "flags": [], "extendedOpenConfig": []})
        elif match and category(int(match.group(1))):
            self.answer(200, feed_page(int(match.group(1)), cursor))
        elif story:
            self.answer(200, story_detail(story))
        else:
            self.answer(404, {"message": "not found: " + url.path})

    def answer(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8089)
    port = parser.parse_args().port
    server = ThreadingHTTPServer(("localhost", port), Handler)
    print("stand-in news API on http://localhost:%d" % port, flush=True)
    server.serve_forever()
