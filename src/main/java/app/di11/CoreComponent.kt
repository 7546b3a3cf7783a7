package app.di11

/** The application-wide dependency graph handed to every feature graph. */
interface CoreComponent
