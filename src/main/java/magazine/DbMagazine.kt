/*
 * Holds a status code, a display message and a list of magazine entries together.
 */
package magazine

import com.valbeto.epaper.magazine.data.MagazineInfo

data class DbMagazine(
    val statCode: Int,
    val displayMsg: String,
    val list: List<MagazineInfo>
)
