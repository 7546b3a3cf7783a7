/*
 * Turns list columns into JSON text and back, using one lenient Json instance per converter.
 */
package converters

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Room converter of the transient database for list columns (banners.cityIds,
 * subscription_config_data.featuresList): a list is stored as its JSON array text. A null list is
 * stored as "" and read back as null, as the subscription config insert does.
 */
class StringListConverter {
    @JvmField
    val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }

    @TypeConverter
    fun fromList(list: List<String>?): String =
        if (list == null) "" else json.encodeToString(ListSerializer(String.serializer()), list)

    /**
     * Blank text reads as null, so only a null list comes back as null. An empty list is stored as
     * [] and reads back empty. Text that is not a JSON string array throws SerializationException.
     */
    @TypeConverter
    fun toList(text: String?): List<String>? =
        if (text.isNullOrBlank()) null else json.decodeFromString(ListSerializer(String.serializer()), text)
}
