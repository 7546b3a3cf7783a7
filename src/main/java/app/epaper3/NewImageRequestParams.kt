/*
 * Carries the remote file URL and the local file path for saving one image.
 */
package app.epaper3

data class NewImageRequestParams(val fileUrl:String,val filePath:String)
