/*
 * Immutable title and action pair compared by value; both strings must be non-null for equals and
 * hashCode to work.
 */
package app.tabs;


public final class TrendingTopicsEvent {
  public final String title;
  public final String action;

  public TrendingTopicsEvent(String title, String action) {
    this.title = title;
    this.action = action;
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else {
      if (object instanceof TrendingTopicsEvent) {
        TrendingTopicsEvent other = (TrendingTopicsEvent) object;
        if (this.title.equals(other.title) && this.action.equals(other.action)) {
          return true;
        }
      }

      return false;
    }
  }

  public int hashCode() {
    // The factor 961 is 31 squared. For title "a" (97) and action "b" (98), the result is (97*31 +
    // 98) * 961 = 2983905.
    return (this.title.hashCode() * 31 + this.action.hashCode()) * 961;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Data(title=").append(this.title).append(", action=");
    return sb.append(this.action).append(", imgResource=null, id=0)").toString();
  }
}
