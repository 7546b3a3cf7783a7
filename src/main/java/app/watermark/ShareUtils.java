package app.watermark;

public final class ShareUtils {

  /** Prepends "*label:* " to the text when the label is not blank. */
  public static String withBoldPrefix(String label, String text) {
    String formatted;
    // A null or blank label leaves text unchanged. For example, label "News" with text "Hi" gives
    // "*News:* Hi".
    if (label != null && !kotlin.text.StringsKt.isBlank(label)) {
      StringBuilder sb = new StringBuilder();
      sb.append("*");
      sb.append(label);
      sb.append(":* ");
      sb.append(text);
      formatted = sb.toString();
    } else {
      formatted = text;
    }

    return formatted;
  }

  /** The share text of a story: its title after its slug in bold ("*slug:* title"). */
  public String buildShareText(String slug, String title) {
    return withBoldPrefix(slug, title);
  }
}
