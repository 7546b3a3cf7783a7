package locationresult

/** No address is known for the point [location] ("latitude,longitude"). */
class AddressNotFound(val location: String) : Exception("No address found for $location")
