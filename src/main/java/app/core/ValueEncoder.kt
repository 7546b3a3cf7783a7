package app.core

class ValueEncoder {
  companion object {
    /**
     * XOR key; its characters cycle over the input.
     */
    private const val KEY = "4s5ydg2"

    // Each char is XOR-ed with the key, shifted by '0' and written as a comma separated number.
    @JvmStatic
    fun encode(input: String): String {
      val sb = StringBuilder()
      for (i in input.indices) {
        // The key index wraps, so with a seven-char key, input char 7 reuses key char 0.
        val c = input[i].code xor KEY[i % KEY.length].code
        sb.append(c + '0'.code)
        sb.append(',')
      }
      // Drops the trailing comma; an empty input would give a negative end index here.
      return sb.substring(0, sb.length - 1)
    }
  }
}
