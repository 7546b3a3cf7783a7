package app.download

/**
 * State of one video download as the download manager reports it to its collectors.
 */
abstract class DownloadEvent
