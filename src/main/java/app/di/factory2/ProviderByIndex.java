/*
 * Returns one value from the held J1_2 module, and the index fixed at construction chooses which
 * of its methods to call. Results reached through J() or i() go through Dagger's
 * Preconditions.checkNotNull, which throws NullPointerException on null, while direct module calls
 * are returned unchecked. Many indices map to the same call: D() serves 2, 5, 8, 13, 20 and 22.
 */
package app.di.factory2;

import app.di.factory.Provider;
import dagger.internal.Preconditions;

import com.google.android.gms.internal.measurement.J1_2;

public final class ProviderByIndex implements Provider {
  /**
   * Fixed for the instance's life, so repeated get calls always take the same branch.
   */
  public final int      index;
  public final J1_2 module;

  public ProviderByIndex(J1_2 module, int index) {
    this.index = index;
    this.module = module;
  }

  @Override
  public final Object get() {
    // Index 15 returns J() itself, while 1, 4, 7 and 19 call a further method on it. Any index not
    // listed, negatives included, falls to the default.
    switch(this.index) {
    case 0:
      return this.module.F();
    case 1:
      {
        var result = this.module.J().k();
        Preconditions.checkNotNull(result);
        return result;
      }
    case 2:
      return this.module.D();
    case 3:
      return this.module.E();
    case 4:
      {
        var result = this.module.J().p();
        Preconditions.checkNotNull(result);
        return result;
      }
    case 5:
      return this.module.D();
    case 6:
      return this.module.E();
    case 7:
      {
        var result = this.module.J().o();
        Preconditions.checkNotNull(result);
        return result;
      }
    case 8:
      return this.module.D();
    case 9:
      return this.module.E();
    case 10:
      return this.module.u();
    case 11:
      return this.module.y();
    case 12:
      return this.module.z();
    case 13:
      return this.module.D();
    case 14:
      return this.module.E();
    case 15:
      return this.module.J();
    case 16:
      return this.module.F();
    case 17:
      {
        var result = this.module.i().B();
        Preconditions.checkNotNull(result);
        return result;
      }
    case 18:
      return this.module.G();
    case 19:
      {
        var result = this.module.J().l();
        Preconditions.checkNotNull(result);
        return result;
      }
    case 20:
      return this.module.D();
    case 21:
      return this.module.E();
    case 22:
      return this.module.D();
    case 23:
      return this.module.E();
    case 24:
      return this.module.C();
    case 25:
      return this.module.t();
    case 26:
      return this.module.u();
    case 27:
      return this.module.A();
    case 28:
      return this.module.B();
    default:
      {
        var result = this.module.i().j();
        Preconditions.checkNotNull(result);
        return result;
      }
    }
  }
}
