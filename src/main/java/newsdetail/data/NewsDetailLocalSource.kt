package newsdetail.data

/**
 * The DAO is held but no operations are exposed yet.
 */
class NewsDetailLocalSource(private val newsDetailDao: NewsDetailDao) {

}
