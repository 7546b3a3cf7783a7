/*
 * Supplies a title string on demand, looked up with the source adapter's context: variant 0 reads
 * the first fixed string id, and any other variant reads the second.
 */
package app.tabs;

import app.resources.StringResources;

import kotlin.jvm.functions.Function0;

public final class TitleStringSupplier implements Function0 {
  public final int variant;
  public final TabAdapter source;

  public TitleStringSupplier(TabAdapter source, int variant) {
    this.variant = variant;
    this.source = source;
  }

  @Override
  public final Object invoke() {
    switch (this.variant) {
      case 0:
        return StringResources.getString(2130968914, this.source.context);
      default:
        return StringResources.getString(2130968931, this.source.context);
    }
  }
}
