package app.offer

/** Base of the offer screen's loggers (NoOpLogger). */
abstract class AbstractLogger
