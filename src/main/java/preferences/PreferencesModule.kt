package preferences

/** Module of the preference stores; the stores are built by the core graph, this module holds no state. */
class PreferencesModule
