package api

/** Retrofit service of the core API calls. */
interface ApiService
