package app.di

/** The home screen's lazily built helpers; HomeViewModel creates one on first use. */
class HomeLazyProvider
