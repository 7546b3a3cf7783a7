/*
 * Keeps video offering state in the lazily obtained MiraRixPrefs. It adds offering ids to a stored
 * set, and it decodes the stored offering JSON into MiraRixData, returning null when nothing is
 * stored.
 */
package com.valbeto.libraries.core.video.data.source.local

import dagger.Lazy
import kotlinx.serialization.json.Json
import timber.log.Timber
import app.pelnovio.MiraRixPrefs

class MiraRixPrefsStore(
    val sharedPreferences: Lazy<MiraRixPrefs>
) {

    val json = Json { ignoreUnknownKeys = true }

    fun addIdToMiraRixSet(
        miraRixId: String,
        miraRixIdExistSet: Set<String>
        ) {
        // Adding to a copy leaves the caller's set untouched, and an id that is already present
        // leaves the set unchanged.
        val finalSet: HashSet<String> = HashSet(miraRixIdExistSet)
        finalSet.add(miraRixId)
        sharedPreferences.get().miraRixIdExistSet = finalSet
        if (Timber.treeCount > 0) {
            Timber.d("Video Offering: addIdToMiraRixSet ${sharedPreferences.get().miraRixIdExistSet}")
        }
    }

    fun getMiraRixData(): MiraRixData? {
        val storedString = sharedPreferences.get().miraRixData
        if (storedString != null) {
            return json.decodeFromString<MiraRixData>(storedString)
        }
        return null
    }
}
