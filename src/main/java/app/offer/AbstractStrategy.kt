package app.offer

/** Base of the offer screen's link strategies (FAQ, TermsAndCondition, NullStrategy). */
abstract class AbstractStrategy
