/*
 * Holds a NewsDetailDao privately and declares no members of its own.
 */
package newsdetail.data

import app.news.detail.dao.NewsDetailDao

class NewsDetailLocalSource(private val newsDetailDao: NewsDetailDao) {

}
