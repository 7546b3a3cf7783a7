/*
 * Groups the local and remote magazine sources, so a resource can reach both through one object.
 */
package magazine

class MagazineRepository(
    val magazineLocalDataSource: MagazineLocalDataSource,
    val magazineRemoteDataSource: MagazineRemoteDataSource
)
