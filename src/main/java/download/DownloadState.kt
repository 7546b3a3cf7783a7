package download

/**
 * State of one file download: Added, Downloading, Paused, Canceled, Completed or DownloadFailed.
 */
abstract class DownloadState
