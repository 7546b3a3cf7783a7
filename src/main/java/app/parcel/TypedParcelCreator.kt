/*
 * Rebuilds model objects from an Android Parcel, choosing the class by the integer code passed to
 * the constructor. Codes 0 to 28 each map to one of twenty-nine classes, and any other code falls
 * through to AdStat. createFromParcel and newArray switch on the same code, so an instance only
 * ever produces one class and arrays of it. Most branches read fields positionally, in the exact
 * order the writer put them, so reader and writer must change together. Branches 16, 19 to 22, 24
 * and 25 instead walk a tagged region: FieldParcelReader.validateHeader gives its end offset, each
 * field header is dispatched by id until that offset, and ensureAtEnd is called last.
 */
package app.parcel

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.account.MessageAccount
import app.auth.VersionedName
import app.bookmark.BookmarkData
import com.clevertap.android.sdk.CleverTapInstanceConfig as AccountConfig
import app.config.ConfigDefaults
import app.config.RemoteSettings
import app.content.ContentItem
import app.cropper.CitySelectionViewModel
import app.cropper.CornerShape
import app.cropper.CropOptions
import app.cropper.CropResult
import app.cropper.CropShape
import app.cropper.GuidelinesMode
import app.displayunit.DfpAdSettings
import app.displayunit.DisplayUnit
import app.enums.IntEnums
import app.indicator.IndicatorState
import app.layout.ListItemLayoutParams
import app.layout.LongNewsStatus
import app.layout.WrapLayoutParams
import logging.AppLogger
import app.message.TextMessage
import app.model.InfoRecord
import app.page.PageDetails
import app.page.PageItem
import app.page.PageRegion
import app.page.PageSection
import push.PushTypeUtils
import app.safeparcel.FieldParcelReader
import app.signin.BundledResult
import app.state.ExtendedTypeState
import app.stats.AdStat
import text.StringUtils
import app.units.UnitType
import com.valbeto.epaper.commons.share.ShareInfo
import com.valbeto.epaper.epaperedition.data.model.EditionInfo
import com.valbeto.epaper.epapermain.data.model.EpaperInfo
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdToken
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject

/**
 * type is fixed at construction and drives both overrides. A value outside 0 to 28, including a
 * negative one, is not rejected: it decodes and allocates AdStat.
 */
class TypedParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {

    /**
     * Every branch consumes bytes from the current position onward. A read that is out of step
     * with the writer shifts every later field and usually surfaces as a ClassCastException or
     * wrong values rather than a clear error. Apart from branch 27, exceptions from casts, valueOf
     * or !! propagate to the caller.
     */
    override fun createFromParcel(source: Parcel): Any {
        when (type) {
            0 -> {
                // The first string read becomes the first constructor argument and the second
                // becomes the second. Either may be null if the writer stored null.
                return ShareInfo(source.readString(), source.readString())
            }
            1 -> {
                // These starting values are set before any read, and the reads below replace
                // alpha, number, maxCharacterCount, maxNumber and visible again. The constructor
                // argument 0 is not taken from the parcel.
                val indicatorState = IndicatorState(0)
                indicatorState.alpha = 255
                indicatorState.number = -2
                indicatorState.maxCharacterCount = -2
                indicatorState.maxNumber = -2
                indicatorState.visible = true
                // Nullable Int fields travel through writeSerializable, so a null written by the
                // sender comes back as null. A non-Integer value in that slot makes the as Int?
                // cast throw ClassCastException.
                indicatorState.styleResId = source.readInt()
                indicatorState.backgroundColor = source.readSerializable() as Int?
                indicatorState.textColor = source.readSerializable() as Int?
                indicatorState.textAppearanceResId = source.readSerializable() as Int?
                indicatorState.shapeAppearanceResId = source.readSerializable() as Int?
                indicatorState.shapeOverlayResId = source.readSerializable() as Int?
                indicatorState.textShapeAppearanceResId = source.readSerializable() as Int?
                indicatorState.textShapeOverlayResId = source.readSerializable() as Int?
                indicatorState.alpha = source.readInt()
                // text, contentDescription and contentDescriptionNumberless are plain strings and
                // may be null. The ints between them are non-null, so number, maxCharacterCount
                // and maxNumber always get a value.
                indicatorState.text = source.readString()
                indicatorState.number = source.readInt()
                indicatorState.maxCharacterCount = source.readInt()
                indicatorState.maxNumber = source.readInt()
                indicatorState.contentDescription = source.readString()
                indicatorState.contentDescriptionNumberless = source.readString()
                indicatorState.quantityStringsResId = source.readInt()
                // The eleven offset and gravity values that follow are all nullable Integers, read
                // in a fixed order. visible and autoAdjust arrive as nullable Booleans and locale
                // as a serialized Locale, so a writer that stores a different type in any of these
                // slots breaks the cast.
                indicatorState.gravity = source.readSerializable() as Int?
                indicatorState.horizontalOffset = source.readSerializable() as Int?
                indicatorState.verticalOffset = source.readSerializable() as Int?
                indicatorState.textHorizontalOffset = source.readSerializable() as Int?
                indicatorState.textVerticalOffset = source.readSerializable() as Int?
                indicatorState.extraHorizontalOffset = source.readSerializable() as Int?
                indicatorState.extraVerticalOffset = source.readSerializable() as Int?
                indicatorState.largeFontVerticalOffset = source.readSerializable() as Int?
                indicatorState.innerHorizontalOffset = source.readSerializable() as Int?
                indicatorState.innerVerticalOffset = source.readSerializable() as Int?
                indicatorState.visible = source.readSerializable() as Boolean?
                indicatorState.locale = source.readSerializable() as Locale?
                indicatorState.autoAdjust = source.readSerializable() as Boolean?
                return indicatorState
            }
            // Both leading strings are read before the optional ShareInfo, matching the
            // constructor order.
            2 -> {
                val str = source.readString()
                val str2 = source.readString()
                // A presence int comes first: 0 means no ShareInfo and nothing more is read. Any
                // other value, for example 1, means a ShareInfo follows inline and its own CREATOR
                // consumes it.
                val share_info = if (source.readInt() == 0) null else ShareInfo.CREATOR.createFromParcel(
                    source
                )
                return EditionInfo(str, str2, share_info)
            }
            // Two strings, read in constructor order.
            3 -> return BookmarkData(source.readString(), source.readString())
            4 -> {
                // The ExtendedTypeState constructor consumes its own leading part of the parcel.
                // It must run before the readValue below, because extendedType sits after that
                // part.
                val extendedState = ExtendedTypeState(source)
                // readValue reads a type tag before the value, so a stored null yields null and
                // the result is cast to Int?.
                extendedState.extendedType = source.readValue(ExtendedTypeState::class.java.classLoader) as Int?
                return extendedState
            }
            5 -> {
                // Seventeen strings are read strictly in position. Adding, dropping or reordering
                // one on the writing side moves every later value into the wrong constructor slot.
                return InfoRecord(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }
            6 -> {
                // The second constructor argument is always null and is never read from the
                // parcel. createFloatArray()!! throws NullPointerException if the writer stored a
                // null array. The Exception slot is a Serializable that may be null. The two
                // trailing ints follow the two Rects.
                return CropResult(
                    source.readParcelable<Uri>(Uri::class.java.classLoader),
                    null,
                    source.readParcelable<Uri>(Uri::class.java.classLoader),
                    source.readSerializable() as Exception?,
                    source.createFloatArray()!!,
                    source.readParcelable<Rect>(Rect::class.java.classLoader),
                    source.readParcelable<Rect>(Rect::class.java.classLoader),
                    source.readInt(),
                    source.readInt()
                )
            }
            7 -> {
                // Booleans are ints where any non-zero value means true. Enum values travel as
                // their names and go through valueOf, which throws on a null or unknown name. Each
                // "if (readInt() == 0) null else readInt()" slot is a flag followed by a value:
                // for flag 0 the result is null and no second int is read, while for flag 1
                // followed by 42 the result is 42. In the request-size mapping, a null name throws
                // NullPointerException and any unlisted name throws IllegalArgumentException. The
                // four optional ints at the end use the same flag rule.
                return CropOptions(
                    source.readInt() != 0,
                    source.readInt() != 0,
                    CropShape.valueOf(source.readString()!!),
                    CornerShape.valueOf(source.readString()!!),
                    source.readFloat(),
                    source.readFloat(),
                    source.readFloat(),
                    GuidelinesMode.valueOf(source.readString()!!),
                    CitySelectionViewModel.valueOf(source.readString()!!),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt(),
                    source.readFloat(),
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt(),
                    source.readFloat(),
                    source.readInt(),
                    source.readFloat(),
                    source.readFloat(),
                    source.readFloat(),
                    source.readInt(),
                    source.readInt(),
                    source.readFloat(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readParcelable<Uri>(CropOptions::class.java.classLoader),
                    Bitmap.CompressFormat.valueOf(source.readString()!!),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    // The request size option is passed on as its 1-based ordinal
                    when (val sizeOption = source.readString() ?: throw NullPointerException("Name is null")) {
                        "NONE" -> 1
                        "SAMPLING" -> 2
                        "RESIZE_INSIDE" -> 3
                        "RESIZE_FIT" -> 4
                        "RESIZE_EXACT" -> 5
                        else -> throw IllegalArgumentException(
                            "No enum constant com.canhub.cropper.CropImageView.RequestSizeOptions.$sizeOption"
                        )
                    },
                    source.readInt() != 0,
                    source.readParcelable<Rect>(CropOptions::class.java.classLoader),
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString(),
                    source.createStringArrayList(),
                    source.readFloat(),
                    source.readInt(),
                    source.readString(),
                    source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt()
                )
            }
            // PageItem reads its own fields from the parcel in its constructor.
            8 -> return PageItem(source)
            9 -> {
                // Three ints and then four strings come from the parcel. The last three arguments
                // are fixed to null, null and false and take no parcel bytes.
                return PageDetails(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    null,
                    null,
                    false
                )
            }
            // PageRegion and PageSection each decode themselves through their parcel constructors.
            10 -> return PageRegion(source)
            11 -> return PageSection(source)
            12 -> {
                // Constructed with 0 by 0. The defaults assigned next are all replaced by the
                // reads that start at order.
                val layoutParams = WrapLayoutParams(0, 0)
                layoutParams.order = 1
                layoutParams.flexGrow = 0.0f
                layoutParams.flexShrink = 1.0f
                layoutParams.alignSelf = -1
                layoutParams.flexBasisPercent = -1.0f
                layoutParams.minWidth = -1
                layoutParams.minHeight = -1
                layoutParams.maxWidth = 16777215
                layoutParams.maxHeight = 16777215
                // Read order: order, flexGrow, flexShrink, alignSelf, flexBasisPercent, then
                // minWidth, minHeight, maxWidth and maxHeight, then the wrap flag. Ints and floats
                // alternate, so swapping a readInt and a readFloat reinterprets the bits instead
                // of failing.
                layoutParams.order = source.readInt()
                layoutParams.flexGrow = source.readFloat()
                layoutParams.flexShrink = source.readFloat()
                layoutParams.alignSelf = source.readInt()
                layoutParams.flexBasisPercent = source.readFloat()
                layoutParams.minWidth = source.readInt()
                layoutParams.minHeight = source.readInt()
                layoutParams.maxWidth = source.readInt()
                layoutParams.maxHeight = source.readInt()
                // The flag is one byte, and any non-zero byte means true.
                layoutParams.wrapBefore = source.readByte() != 0.toByte()
                // The margins arrive as bottom, left, right, top. Height comes before width, so
                // swapping the two reads would transpose the view size.
                layoutParams.bottomMargin = source.readInt()
                layoutParams.leftMargin = source.readInt()
                layoutParams.rightMargin = source.readInt()
                layoutParams.topMargin = source.readInt()
                layoutParams.height = source.readInt()
                layoutParams.width = source.readInt()
                return layoutParams
            }
            13 -> {
                // Constructed with -2 by -2, and the reads below replace width and height at the
                // end. The defaults set here are replaced too, except the two default-size ints,
                // which are read directly.
                val layoutParams2 = ListItemLayoutParams(-2, -2)
                layoutParams2.guidePercent = 0.0f
                layoutParams2.orientation = 1.0f
                layoutParams2.flowFirstHorizontalBias = -1
                layoutParams2.widthDefault = -1.0f
                layoutParams2.matchConstraintMaxHeight = 16777215
                layoutParams2.matchConstraintMaxWidth = 16777215
                // Read order is guidePercent, orientation, flowFirstHorizontalBias, widthDefault
                // (floats and ints mixed), then the two default sizes and the two maximum sizes.
                layoutParams2.guidePercent = source.readFloat()
                layoutParams2.orientation = source.readFloat()
                layoutParams2.flowFirstHorizontalBias = source.readInt()
                layoutParams2.widthDefault = source.readFloat()
                layoutParams2.matchConstraintDefaultWidth = source.readInt()
                layoutParams2.matchConstraintDefaultHeight = source.readInt()
                layoutParams2.matchConstraintMaxHeight = source.readInt()
                layoutParams2.matchConstraintMaxWidth = source.readInt()
                // A single byte where non-zero means true. It is followed by the margins in
                // bottom, left, right, top order and then height before width.
                layoutParams2.newLayout = source.readByte() != 0.toByte()
                layoutParams2.bottomMargin = source.readInt()
                layoutParams2.leftMargin = source.readInt()
                layoutParams2.rightMargin = source.readInt()
                layoutParams2.topMargin = source.readInt()
                layoutParams2.height = source.readInt()
                layoutParams2.width = source.readInt()
                return layoutParams2
            }
            14 -> {
                // Two ints in fixed order: the last visible position first, then the intermediate
                // position.
                val longNewsStatus = LongNewsStatus()
                longNewsStatus.lastVisisblePosition = source.readInt()
                longNewsStatus.intermediateNewPosition = source.readInt()
                return longNewsStatus
            }
            15 -> {
                // An int and four strings, then an optional ShareInfo guarded by a presence int. A
                // presence int of 0 yields null, and any other value decodes the ShareInfo inline.
                return EpaperInfo(
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else ShareInfo.CREATOR.createFromParcel(source)
                )
            }
            16 -> {
                // Starts from name = null and version = 0. A field missing from the region keeps
                // that value. Fields may come in any order, and if an id repeats, the later value
                // overwrites the earlier one.
                var name: String? = null
                // The returned end offset bounds the loop. Each field read must advance
                // dataPosition, or the loop would not reach end.
                val end = FieldParcelReader.validateHeader(source)
                var version = 0
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    // The field id sits in the low 16 bits of the header
                    when (header.toChar()) {
                        1.toChar() -> {
                            name = FieldParcelReader.createString(header, source)
                        }
                        2.toChar() -> {
                            version = FieldParcelReader.readInt(header, source)
                        }
                        else -> FieldParcelReader.skipUnknownField(header, source)
                    }
                }
                // Called once, after the loop stops at or past end, with the same end that
                // validateHeader returned.
                FieldParcelReader.ensureAtEnd(end, source)
                return VersionedName(name, version)
            }
            17 -> {
                // Thirteen fields are read in fixed order. All are strings except
                // rowPlacementConfig, a string array that sits between adView and
                // lastVisitedEdition and may be null.
                val settings = RemoteSettings()
                settings.fingerPrintId = source.readString()
                settings.fbAnalyticsId = source.readString()
                settings.googleAnalyticsId = source.readString()
                settings.adView = source.readString()
                settings.rowPlacementConfig = source.createStringArray()
                settings.lastVisitedEdition = source.readString()
                settings.smsBody = source.readString()
                settings.wapSiteBaseUrl = source.readString()
                settings.ntbUnvUrl = source.readString()
                settings.wapSiteUpdateUrl = source.readString()
                settings.regCompletedSmsGateWay = source.readString()
                settings.adSharedData = source.readString()
                settings.memoryAdUnitId = source.readString()
                return settings
            }
            18 -> {
                // pushTypeFlag and flags get defaults first, but the list and array read at the
                // end replace both. The defaults therefore do not survive a successful decode.
                val accountConfig = AccountConfig()
                accountConfig.pushTypeFlag = PushTypeUtils.getPushTypeNames()
                accountConfig.flags = ConfigDefaults.defaultFlags
                accountConfig.apiKey = source.readString()
                accountConfig.autoInit = source.readString()
                accountConfig.apiSecret = source.readString()
                // The five flags below are single bytes where non-zero means true. They precede
                // the int base.
                accountConfig.multiNoticeFlag = source.readByte() != 0.toByte()
                accountConfig.analyticsEnabled = source.readByte() != 0.toByte()
                accountConfig.getileEnabled = source.readByte() != 0.toByte()
                accountConfig.logEnabled = source.readByte() != 0.toByte()
                accountConfig.gmtEnabled = source.readByte() != 0.toByte()
                // base is kept in a local because it is used twice: stored on the config and
                // passed to the AppLogger built a few lines later.
                val base = source.readInt()
                accountConfig.base = base
                accountConfig.testMode = source.readByte() != 0.toByte()
                accountConfig.ltvFlag = source.readByte() != 0.toByte()
                accountConfig.antTrFlag = source.readByte() != 0.toByte()
                accountConfig.smtFlag = source.readByte() != 0.toByte()
                accountConfig.subscriberName = source.readString()
                accountConfig.senderId = source.readString()
                // The logger is created mid-decode from the base just read. It does not depend on
                // any later field.
                accountConfig.logger = AppLogger(base, 2)
                // This byte flag comes after subscriberName and senderId, so it must stay after
                // those two string reads.
                accountConfig.timeLastNoticeShown = source.readByte() != 0.toByte()
                // The list is attached to the config before readList fills it. The config holds
                // the same list instance, so it sees the entries.
                val pushTypeList = ArrayList<String>()
                accountConfig.pushTypeFlag = pushTypeList
                source.readList(pushTypeList, String::class.java.classLoader)
                // The last value is a string array that replaces the default flags. It is null if
                // the writer stored null.
                accountConfig.flags = source.createStringArray()
                return accountConfig
            }
            19 -> {
                // Field ids 1 to 6, 9 and 10 are read. Any other id, including 7 and 8, is
                // skipped. Every field defaults to null when absent.
                var password: String? = null
                val end = FieldParcelReader.validateHeader(source)
                var accountType: String? = null
                var uri: Uri? = null
                var idTokens: ArrayList<IdToken>? = null
                var givenName: String? = null
                var familyName: String? = null
                var id: String? = null
                var name: String? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> {
                            id = FieldParcelReader.createString(header, source)
                        }
                        2.toChar() -> {
                            name = FieldParcelReader.createString(header, source)
                        }
                        3.toChar() -> {
                            // The nested Uri is decoded by createParcelable with Uri.CREATOR from
                            // inside this field's bounds.
                            uri = FieldParcelReader.createParcelable(source, header, Uri.CREATOR) as Uri?
                        }
                        4.toChar() -> {
                            // The list of IdToken entries is built by createTypedList using
                            // IdToken.CREATOR.
                            idTokens = FieldParcelReader.createTypedList(source, header, IdToken.CREATOR)
                        }
                        5.toChar() -> {
                            password = FieldParcelReader.createString(header, source)
                        }
                        6.toChar() -> {
                            accountType = FieldParcelReader.createString(header, source)
                        }
                        9.toChar() -> {
                            givenName = FieldParcelReader.createString(header, source)
                        }
                        10.toChar() -> {
                            familyName = FieldParcelReader.createString(header, source)
                        }
                        else -> FieldParcelReader.skipUnknownField(header, source)
                    }
                }
                FieldParcelReader.ensureAtEnd(end, source)
                // Constructor order differs from field-id order: password (id 5) and accountType
                // (id 6) come after idTokens. givenName and familyName come from ids 9 and 10.
                return Credential(id, name, uri, idTokens, password, accountType, givenName, familyName)
            }
            20 -> {
                // Ids 1 to 3 are booleans, id 4 is the prompt int and id 1000 is the version.
                // Absent fields stay false or 0.
                var version = 0
                val end = FieldParcelReader.validateHeader(source)
                var showAddAccountButton = false
                var showCancelButton = false
                var forNewAccount = false
                var prompt = 0
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> {
                            showAddAccountButton = FieldParcelReader.readBoolean(header, source)
                        }
                        2.toChar() -> {
                            showCancelButton = FieldParcelReader.readBoolean(header, source)
                        }
                        3.toChar() -> {
                            forNewAccount = FieldParcelReader.readBoolean(header, source)
                        }
                        4.toChar() -> {
                            prompt = FieldParcelReader.readInt(header, source)
                        }
                        1000.toChar() -> {
                            version = FieldParcelReader.readInt(header, source)
                        }
                        else -> FieldParcelReader.skipUnknownField(header, source)
                    }
                }
                FieldParcelReader.ensureAtEnd(end, source)
                // version comes first and prompt second in the constructor, ahead of the three
                // booleans, which is the reverse of their id order.
                return CredentialPickerConfig(version, prompt, showAddAccountButton, showCancelButton, forNewAccount)
            }
            21 -> {
                // Ids 1 to 7 and 1000 are read. The nested CredentialPickerConfig at id 1 is
                // decoded by its own CREATOR within this region.
                var credentialPickerConfig: CredentialPickerConfig? = null
                val end = FieldParcelReader.validateHeader(source)
                var emailSupported = false
                var serverClientId: String? = null
                var phoneSupported = false
                var accountTypes: Array<String>? = null
                var idTokenNonce: String? = null
                var idTokenRequested = false
                var version = 0
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> {
                            credentialPickerConfig = FieldParcelReader.createParcelable(source, header, CredentialPickerConfig.CREATOR) as CredentialPickerConfig?
                        }
                        2.toChar() -> {
                            emailSupported = FieldParcelReader.readBoolean(header, source)
                        }
                        3.toChar() -> {
                            phoneSupported = FieldParcelReader.readBoolean(header, source)
                        }
                        4.toChar() -> {
                            // accountTypes is a string array and stays null when id 4 is absent.
                            accountTypes = FieldParcelReader.createStringArray(header, source)
                        }
                        5.toChar() -> {
                            idTokenRequested = FieldParcelReader.readBoolean(header, source)
                        }
                        6.toChar() -> {
                            serverClientId = FieldParcelReader.createString(header, source)
                        }
                        7.toChar() -> {
                            idTokenNonce = FieldParcelReader.createString(header, source)
                        }
                        1000.toChar() -> {
                            version = FieldParcelReader.readInt(header, source)
                        }
                        else -> FieldParcelReader.skipUnknownField(header, source)
                    }
                }
                FieldParcelReader.ensureAtEnd(end, source)
                // The constructor receives version first, then the fields in id order from 1 to 7.
                return HintRequest(version, credentialPickerConfig, emailSupported, phoneSupported, accountTypes, idTokenRequested, serverClientId, idTokenNonce)
            }
            22 -> {
                // Id 1 carries accountType and id 2 carries idToken. Both are null when absent.
                var idToken: String? = null
                val end = FieldParcelReader.validateHeader(source)
                var accountType: String? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> {
                            accountType = FieldParcelReader.createString(header, source)
                        }
                        2.toChar() -> {
                            idToken = FieldParcelReader.createString(header, source)
                        }
                        else -> FieldParcelReader.skipUnknownField(header, source)
                    }
                }
                FieldParcelReader.ensureAtEnd(end, source)
                // accountType comes first in the constructor, matching id 1.
                return IdToken(accountType, idToken)
            }
            // ContentItem decodes itself through its parcel constructor.
            23 -> return ContentItem(source)
            24 -> {
                // Id 1 is version, id 2 is statusCode and id 3 is an optional Bundle. The Bundle
                // stays null and the ints stay 0 when missing.
                var bundle: Bundle? = null
                val end = FieldParcelReader.validateHeader(source)
                var version = 0
                var statusCode = 0
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> {
                            version = FieldParcelReader.readInt(header, source)
                        }
                        2.toChar() -> {
                            statusCode = FieldParcelReader.readInt(header, source)
                        }
                        3.toChar() -> {
                            bundle = FieldParcelReader.createBundle(header, source)
                        }
                        else -> FieldParcelReader.skipUnknownField(header, source)
                    }
                }
                FieldParcelReader.ensureAtEnd(end, source)
                return BundledResult(version, statusCode, bundle)
            }
            25 -> {
                // Only ids 2 and 5 are read. Every other id is skipped, so packageName and
                // googleSignInOptions are null when their ids are absent.
                val end = FieldParcelReader.validateHeader(source)
                var packageName: String? = null
                var googleSignInOptions: GoogleSignInOptions? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        2.toChar() -> {
                            packageName = FieldParcelReader.createString(header, source)
                        }
                        5.toChar() -> {
                            googleSignInOptions = FieldParcelReader.createParcelable(source, header, GoogleSignInOptions.CREATOR) as GoogleSignInOptions?
                        }
                        else -> FieldParcelReader.skipUnknownField(header, source)
                    }
                }
                FieldParcelReader.ensureAtEnd(end, source)
                return SignInConfiguration(packageName, googleSignInOptions)
            }
            26 -> {
                // An int id, then a MessageAccount read with TextMessage's class loader. A null
                // account in the parcel leaves account null.
                val textMessage = TextMessage()
                textMessage.id = source.readInt()
                textMessage.account =
                    source.readParcelable<MessageAccount>(TextMessage::class.java.classLoader)
                return textMessage
            }
            27 -> {
                // The whole decode runs in a try block. On any exception the error text is put
                // into np_du_id, it is logged, and the partly filled DisplayUnit is returned
                // instead of throwing. Fields read before the failure keep their values, and later
                // fields keep their defaults.
                val displayUnit = DisplayUnit()
                try {
                    displayUnit.headerCode = source.readString()
                    // readValue reads a type tag first, so a stored null gives null. A value of
                    // another type fails the cast and lands in the catch below.
                    displayUnit.pageID = source.readValue(UnitType::class.java.classLoader) as UnitType?
                    displayUnit.adunitId = source.readString()
                    var jSONObject: JSONObject? = null
                    // Only a byte of exactly 1 means a list follows. A 0 or any other value sets
                    // extraData to null and reads nothing more for this field.
                    if (source.readByte().toInt() == 1) {
                        val extraData = ArrayList<DfpAdSettings>()
                        // The list is attached before readList fills it, so extraData holds the
                        // filled entries.
                        displayUnit.extraData = extraData
                        source.readList(extraData, DfpAdSettings::class.java.classLoader)
                    } else {
                        displayUnit.extraData = null
                    }
                    // The map is read with a null class loader and cast to HashMap<String,
                    // String>?. The key and value types are not checked at this point.
                    displayUnit.apSlotSeries = source.readHashMap(null) as HashMap<String, String>?
                    if (source.readByte().toInt() != 0) {
                        // The JSON settings follow only when the presence byte is non-zero. A
                        // string that is not valid JSON throws, so adSettings is never assigned
                        // and the catch writes the error into np_du_id.
                        val adSettingsJson = source.readString()
                        jSONObject = JSONObject(adSettingsJson)
                    }
                    // jSONObject is still null when the presence byte was 0, so adSettings is
                    // cleared in that case.
                    displayUnit.adSettings = jSONObject
                    displayUnit.np_du_id = source.readString()
                } catch (e: Exception) {
                    // This message replaces np_du_id, so that field carries the error text rather
                    // than an id after a failed decode.
                    val message =
                        "Error Creating Display Unit from parcel : " + e.localizedMessage
                    displayUnit.np_du_id = message
                    AppLogger.d("DisplayUnit : ", message)
                }
                return displayUnit
            }
            28 -> {
                // Ten strings are read in fixed order, and each may be null.
                val dfpAdSettings = DfpAdSettings()
                dfpAdSettings.ad_environment_type = source.readString()
                dfpAdSettings.publisher_code = source.readString()
                dfpAdSettings.du_key = source.readString()
                dfpAdSettings.page_id = source.readString()
                dfpAdSettings.page_level1 = source.readString()
                dfpAdSettings.page_level2 = source.readString()
                dfpAdSettings.page_section_tag = source.readString()
                dfpAdSettings.hb_adunit_ids = source.readString()
                dfpAdSettings.default_slot = source.readString()
                dfpAdSettings.sub_slot = source.readString()
                return dfpAdSettings
            }
            else -> {
                // Enum-like fields travel as names and are turned back into int codes. Each name
                // is matched by scanning IntEnums.codes for its group and comparing it with the
                // StringUtils name of each code. The first match wins, and a null, empty or
                // unmatched name leaves the code at 0.
                val adStat = AdStat()
                val typeName = source.readString()
                var typeCode = 0
                // TextUtils.isEmpty is true for both null and the empty string, so either one
                // skips the scan and keeps typeCode at 0.
                if (!TextUtils.isEmpty(typeName)) {
                    val typeCodes = IntEnums.codes(24).iterator()
                    while (true) {
                        if (!typeCodes.hasNext()) {
                            break
                        }
                        val code = typeCodes.next()
                        // The comparison ignores letter case, so a stored name that differs from
                        // the StringUtils name only in case still matches.
                        if (StringUtils.typeName(code).equals(typeName, ignoreCase = true)) {
                            typeCode = code
                            break
                        }
                    }
                }
                adStat.typeCode = typeCode
                // value and baseValue are nullable Doubles written with writeSerializable. Both
                // come between the type name and the currency name.
                adStat.value = source.readSerializable() as Double?
                adStat.baseValue = source.readSerializable() as Double?
                val currencyName = source.readString()
                var currencyCode = 0
                if (!TextUtils.isEmpty(currencyName)) {
                    val currencyCodes = IntEnums.codes(178).iterator()
                    while (true) {
                        if (!currencyCodes.hasNext()) {
                            break
                        }
                        val code = currencyCodes.next()
                        // Unlike the type, status and method lookups, the currency match is exact
                        // and case-sensitive, so a name in a different case ends with currencyCode
                        // 0.
                        if (StringUtils.currencyName(code) == currencyName) {
                            currencyCode = code
                            break
                        }
                    }
                }
                adStat.currencyCode = currencyCode
                // Three plain strings follow the currency name: itemId, itemName and itemCategory.
                adStat.itemId = source.readString()
                adStat.itemName = source.readString()
                adStat.itemCategory = source.readString()
                val statusName = source.readString()
                var statusCode = 0
                if (!TextUtils.isEmpty(statusName)) {
                    val statusCodes = IntEnums.codes(21).iterator()
                    while (true) {
                        if (!statusCodes.hasNext()) {
                            break
                        }
                        val code = statusCodes.next()
                        // This match ignores letter case, like the type lookup.
                        if (StringUtils.statusName(code).equals(statusName, ignoreCase = true)) {
                            statusCode = code
                            break
                        }
                    }
                }
                adStat.statusCode = statusCode
                val methodName = source.readString()
                var methodCode = 0
                if (!TextUtils.isEmpty(methodName)) {
                    val methodCodes = IntEnums.codes(8).iterator()
                    while (true) {
                        if (!methodCodes.hasNext()) {
                            break
                        }
                        val code = methodCodes.next()
                        // This match ignores letter case as well. An unmatched method name leaves
                        // methodCode at 0.
                        if (StringUtils.methodName(code).equals(methodName, ignoreCase = true)) {
                            methodCode = code
                            break
                        }
                    }
                }
                adStat.methodCode = methodCode
                adStat.description = source.readString()
                // price, quantity and total are nullable Doubles, and count is a nullable Int,
                // read in that order.
                adStat.price = source.readSerializable() as Double?
                adStat.quantity = source.readSerializable() as Double?
                adStat.count = source.readSerializable() as Int?
                adStat.total = source.readSerializable() as Double?
                adStat.trafficSource = source.readString()
                // After trafficSource come four more strings in fixed order: medium, campaign,
                // term and content.
                adStat.medium = source.readString()
                adStat.campaign = source.readString()
                adStat.term = source.readString()
                adStat.content = source.readString()
                adStat.minValue = source.readSerializable() as Double?
                adStat.maxValue = source.readSerializable() as Double?
                val tagList = source.readSerializable() as ArrayList<String>
                // The tags are added to the existing tags collection rather than replacing it, so
                // any entries it already holds remain.
                adStat.tags.addAll(tagList)
                // Like tags, the extras map must be non-null, and its entries are merged into the
                // existing extras with putAll.
                val extrasMap = source.readSerializable() as HashMap<String, String>
                adStat.extras.putAll(extrasMap)
                return adStat
            }
        }
    }

    /**
     * Uses the same code-to-class mapping as createFromParcel, with AdStat for any other code.
     * Every element starts as null. The runtime component type is the specific class, so storing
     * an object of another class into the returned array throws ArrayStoreException.
     */
    override fun newArray(size: Int): Array<Any?> {
        val anyArr: Array<Any?>
        when (type) {
            0 -> anyArr = arrayOfNulls<ShareInfo>(size) as Array<Any?>
            1 -> anyArr = arrayOfNulls<IndicatorState>(size) as Array<Any?>
            2 -> anyArr = arrayOfNulls<EditionInfo>(size) as Array<Any?>
            3 -> anyArr = arrayOfNulls<BookmarkData>(size) as Array<Any?>
            4 -> anyArr = arrayOfNulls<ExtendedTypeState>(size) as Array<Any?>
            5 -> anyArr = arrayOfNulls<InfoRecord>(size) as Array<Any?>
            6 -> anyArr = arrayOfNulls<CropResult>(size) as Array<Any?>
            7 -> anyArr = arrayOfNulls<CropOptions>(size) as Array<Any?>
            8 -> anyArr = arrayOfNulls<PageItem>(size) as Array<Any?>
            9 -> anyArr = arrayOfNulls<PageDetails>(size) as Array<Any?>
            10 -> anyArr = arrayOfNulls<PageRegion>(size) as Array<Any?>
            11 -> anyArr = arrayOfNulls<PageSection>(size) as Array<Any?>
            12 -> anyArr = arrayOfNulls<WrapLayoutParams>(size) as Array<Any?>
            13 -> anyArr = arrayOfNulls<ListItemLayoutParams>(size) as Array<Any?>
            14 -> anyArr = arrayOfNulls<LongNewsStatus>(size) as Array<Any?>
            15 -> anyArr = arrayOfNulls<EpaperInfo>(size) as Array<Any?>
            16 -> anyArr = arrayOfNulls<VersionedName>(size) as Array<Any?>
            17 -> anyArr = arrayOfNulls<RemoteSettings>(size) as Array<Any?>
            18 -> anyArr = arrayOfNulls<AccountConfig>(size) as Array<Any?>
            19 -> anyArr = arrayOfNulls<Credential>(size) as Array<Any?>
            20 -> anyArr = arrayOfNulls<CredentialPickerConfig>(size) as Array<Any?>
            21 -> anyArr = arrayOfNulls<HintRequest>(size) as Array<Any?>
            22 -> anyArr = arrayOfNulls<IdToken>(size) as Array<Any?>
            23 -> anyArr = arrayOfNulls<ContentItem>(size) as Array<Any?>
            24 -> anyArr = arrayOfNulls<BundledResult>(size) as Array<Any?>
            25 -> anyArr = arrayOfNulls<SignInConfiguration>(size) as Array<Any?>
            26 -> anyArr = arrayOfNulls<TextMessage>(size) as Array<Any?>
            27 -> anyArr = arrayOfNulls<DisplayUnit>(size) as Array<Any?>
            28 -> anyArr = arrayOfNulls<DfpAdSettings>(size) as Array<Any?>
            else -> anyArr = arrayOfNulls<AdStat>(size) as Array<Any?>
        }
        // The array has exactly size slots, so a size of 0 gives an empty array of the chosen
        // class.
        return anyArr
    }
}
