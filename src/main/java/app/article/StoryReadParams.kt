/*
 * Identifies a story to mark read, with an optional last-modified timestamp.
 */
package app.article

data class StoryReadParams(val storyId: Long, val lastModifiedTimeStamp: Long?)
